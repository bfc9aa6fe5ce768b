package com.elmetor.android.model;

/**
 * Holds one season's link, picture, title and id. All four start as empty strings, so a getter
 * returns "" until its setter runs.
 */
public final class Season {

    private String url = "";
    private String thumbnail = "";
    private String title = "";
    private String id = "";

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.url = str;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.thumbnail = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }

    public final void setId(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.id = str;
    }
    public final String getId() {
        return id;
    }
}
