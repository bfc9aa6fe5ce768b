package com.elmetor.android.utils;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

public final class MyAppClass extends Application {
    private static Context appContext;
    public static final MyAppClass.AppContextHolder Companion = new MyAppClass.AppContextHolder((e.c.a.a_2)null);

    public static final class AppContextHolder {
        private AppContextHolder() {

        }

        public AppContextHolder(e.c.a.a_2 defaultConstructorMarker) {
            this();
        }

        public final Context getContext() {
            return MyAppClass.getAppContext();
        }
    }

    /**
     * Returns null until onCreate has run, so nothing may read it earlier.
     */
    public static final  Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the notification setup below, so that code and its callbacks can already
        // reach the context.
        appContext = (Context)this;

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.a(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.a();



        // Defaults to true, so push is on until something writes false to "status" in the "push"
        // preferences.
        if (getSharedPreferences("push", MODE_PRIVATE).getBoolean("status",true)){
            OneSignal.f(true);
        }else {
            OneSignal.f(false);
        }

    }
}
