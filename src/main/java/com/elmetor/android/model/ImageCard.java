/*
 * Immutable image-and-title pair, set only through the constructor, which rejects null for either
 * value.
 */
package com.elmetor.android.model;

public final class ImageCard {
    private String image;
    private String title;

    /**
     * The labels "img" and "title" appear in the exception when a check fails.
     */
    public ImageCard(String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "img");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str2, "title");
        this.image = str;
        this.title = str2;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }
}
