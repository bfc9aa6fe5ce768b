package com.elmetor.android.model;

/**
 * Holds one episode's number in its season, picture, season name and file URL. All four start as empty strings, so a getter
 * returns "" until its setter runs.
 */
public final class Episode {

    /**
     * No field can hold null, because every setter rejects null.
     */
    private String number = "";
    private String thumbnail = "";
    private String seasonName = "";
    private String fileUrl = "";

    public final String getNumber() {
        return this.number;
    }

    /**
     * A null argument throws before the field changes, so getNumber never returns null.
     */
    public final void setNumber(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.number = str;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.thumbnail = str;
    }

    public final String getSeasonName() {
        return this.seasonName;
    }

    public final void setSeasonName(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.seasonName = str;
    }

    /**
     * Like the other setters, this throws on null, so getFileUrl returns either "" or the last
     * value set.
     */
    public final void setFileUrl(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.fileUrl = str;
    }
    public final String getFileUrl() {
        return fileUrl;
    }
}
