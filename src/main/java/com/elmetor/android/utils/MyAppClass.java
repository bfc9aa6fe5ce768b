/*
 * Application subclass that keeps a static reference to itself as the app context and sets up
 * OneSignal push notifications at startup. The static context stays null until onCreate runs, and
 * Companion.getContext just returns it.
 */
package com.elmetor.android.utils;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

public final class MyAppClass extends Application {
    private static Context appContext;
    public static final MyAppClass.AppContextHolder Companion = new MyAppClass.AppContextHolder((kotlin.jvm.internal.DefaultConstructorMarker)null);

    public static final class AppContextHolder {
        private AppContextHolder() {

        }

        public AppContextHolder(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Context getContext() {
            return MyAppClass.getAppContext();
        }
    }

    public static final  Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = (Context)this;

        // Notifications that arrive while the app is in the foreground are shown as notifications.
        // The user is unsubscribed when system notifications are turned off.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();



        // The push subscription follows the status flag in the push preferences. It defaults to
        // subscribed when the flag was never set.
        if (getSharedPreferences("push", MODE_PRIVATE).getBoolean("status",true)){
            OneSignal.setSubscription(true);
        }else {
            OneSignal.setSubscription(false);
        }

    }
}
