package com.elmetor.android.model;

/**
 * Holds one comment entry. Every field starts as an empty string, so the getters return "" rather
 * than null before any setter runs.
 */
public final class CommentItem {
    private String label = "";
    private String url = "";
    private String code = "";
    private String image = "";


    public final String getCode() {
        return this.code;
    }

    public final void setCode(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.code = str;
    }


    public final String getImage() {
        return this.image;
    }

    public final void setImage(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.image = str;
    }


    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.url = str;
    }


    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.label = str;
    }
}
