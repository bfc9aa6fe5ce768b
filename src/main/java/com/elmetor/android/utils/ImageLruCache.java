/*
 * Caches decoded bitmaps by URL for Volley's ImageLoader.
 */
package com.elmetor.android.utils;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public final class ImageLruCache implements ImageLoader.ImageCache {

    private final androidx.collection.LruCache<String, Bitmap> bitmapCache;

    ImageLruCache() {

        // The default sizeOf counts each entry as 1, so the cache holds 20 bitmaps and then evicts
        // the least recently used one.
        bitmapCache = new androidx.collection.LruCache<>(20);

    }

    @Override
    public Bitmap getBitmap(String url) {
        return bitmapCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        bitmapCache.put(url, bitmap);
    }
}
