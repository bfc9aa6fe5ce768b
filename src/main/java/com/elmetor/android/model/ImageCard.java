package com.elmetor.android.model;

/**
 * There are no setters, so the image and title stay as passed to the constructor.
 */
public final class ImageCard {
    private String image;
    private String title;

    public ImageCard(String str, String str2) {
        e.c.a.b_2.b(str, "img");
        e.c.a.b_2.b(str2, "title");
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
