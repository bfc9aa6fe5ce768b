package com.elmetor.android.utils;

import android.graphics.Bitmap;

import d.a.a.a.l;

public final class ImageLruCache implements l.a_2 {

    private final b.e.g_2<String, Bitmap> bitmapCache;

    ImageLruCache() {

        // The backing map is constructed with 20. Keys are Strings and values are Bitmaps.
        bitmapCache = new b.e.g_2<>(20);

    }

}
