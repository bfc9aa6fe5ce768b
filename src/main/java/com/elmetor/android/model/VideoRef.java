/*
 * Type-and-id pair used as the element of MediaItem's episodes list. Both fields start as "" and
 * the setters throw on null, so the getters never yield null.
 */
package com.elmetor.android.model;

public final class VideoRef {
    private String type = "";
    private String id = "";
    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.type = str;
    }

    public final void setId(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.id = str;
    }

    public final String getId() {
        return this.id;
    }
}
