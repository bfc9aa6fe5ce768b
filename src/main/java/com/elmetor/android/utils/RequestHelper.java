/*
 * Holds one Volley request queue and image loader for the whole process. Callers get the shared
 * helper from Companion.getOrCreateInstance, which creates it on the first call under a lock on
 * the factory. The constructor first stores the context in a static field, then builds the queue
 * from that context's application context, and then wraps the queue in an ImageLoader backed by
 * ImageLruCache. Requests are added through addToRequestQueue.
 */
package com.elmetor.android.utils;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class RequestHelper {


    public static final class VolleySingletonFactory {

        public final RequestHelper getOrCreateInstance(Context context) {
            synchronized (this) {
                // Only the first caller's context is used; once an instance exists, later contexts
                // are ignored.
                if (RequestHelper.getInstance() == null) {
                    RequestHelper.setInstance(new RequestHelper(context));
                }
                RequestHelper requestHelper = RequestHelper.getInstance();
                if (requestHelper!= null) {
                    return requestHelper;
                } else {
                    // throw null raises a NullPointerException.
                    throw null;
                }
            }
        }

        private VolleySingletonFactory() {
        }

        public VolleySingletonFactory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

    private static RequestHelper instance;
    public static final RequestHelper.VolleySingletonFactory Companion = new RequestHelper.VolleySingletonFactory((kotlin.jvm.internal.DefaultConstructorMarker)null);
    private static Context appContext;
    private RequestQueue requestQueue;
    private final ImageLoader imageLoader;

    public RequestHelper(Context context) {
        // getRequestQueue reads this static field, so it has to be set before the call below. Each
        // new helper overwrites it.
        appContext = context;

        requestQueue = this.getRequestQueue();

        ImageLoader imageLoader = new ImageLoader(this.requestQueue,
                (ImageLoader.ImageCache)(new ImageLruCache()));
         this.imageLoader = imageLoader;
    }

    public static final RequestHelper getInstance() {
        return instance;
    }

    public static final void setInstance(RequestHelper ourInstance) {
        instance = ourInstance;
    }

    public final <T> void addToRequestQueue(Request<T> req) {
        this.getRequestQueue().add(req);
    }

    public final RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            Context context = appContext;
            if (context == null) {
                throw null;
            }

            // The queue is built from the application context, so it is not tied to the lifetime
            // of an Activity passed to the constructor.
            this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }

        RequestQueue queue = this.requestQueue;
        if (queue!= null) {
            return queue;
        } else {
            throw null;
        }
    }

}
