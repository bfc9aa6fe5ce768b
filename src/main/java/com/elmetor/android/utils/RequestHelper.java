package com.elmetor.android.utils;

import android.content.Context;

import d.a.a.a.l;
import d.a.a.q;
import d.a.a.r;

public final class RequestHelper {


    public static final class VolleySingletonFactory {

        public final RequestHelper getOrCreateInstance(Context context) {
            // Locks on the single Companion object, so only one RequestHelper can be created.
            synchronized (this) {
                if (RequestHelper.getInstance() == null) {
                    RequestHelper.setInstance(new RequestHelper(context));
                }
                RequestHelper requestHelper = RequestHelper.getInstance();
                if (requestHelper!= null) {
                    return requestHelper;
                } else {
                    throw null;
                }
            }
        }

        private VolleySingletonFactory() {
        }

        public VolleySingletonFactory(e.c.a.a_2 defaultConstructorMarker) {
            this();
        }

    }

    private static RequestHelper instance;
    public static final RequestHelper.VolleySingletonFactory Companion = new RequestHelper.VolleySingletonFactory((e.c.a.a_2)null);
    /**
     * Static, so each new RequestHelper overwrites it. getRequestQueue depends on it.
     */
    private static Context appContext;
    private r requestQueue;
    private final l imageLoader;

    public RequestHelper(Context context) {
        // This must be set before getRequestQueue runs below, because that call reads appContext.
        appContext = context;

        requestQueue = this.getRequestQueue();

        l imageLoader = new l(this.requestQueue,
                (l.a_2)(new ImageLruCache()));
         this.imageLoader = imageLoader;
    }

    public static final RequestHelper getInstance() {
        return instance;
    }

    public static final void setInstance(RequestHelper ourInstance) {
        instance = ourInstance;
    }

    public final <T> void addToRequestQueue(q<T> req) {
        this.getRequestQueue().a(req);
    }

    public final r getRequestQueue() {
        if (this.requestQueue == null) {
            Context context = appContext;
            if (context == null) {
                // throw null raises NullPointerException when no context was ever supplied.
                throw null;
            }

            // Built from the application context, so the queue does not hold on to an Activity.
            this.requestQueue = d.a.a.a.q.a(context.getApplicationContext());
        }

        r queue = this.requestQueue;
        if (queue!= null) {
            return queue;
        } else {
            throw null;
        }
    }

}
