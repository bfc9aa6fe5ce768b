/*
 * Keeps small pieces of download and playback state in SharedPreferences, with each value in its
 * own preferences file whose name matches its key. The Companion accessor pairs setters with
 * getters for most of these values, and static methods track whether a download has started
 * through a stored tag string. Every write uses commit, so it is finished before the method
 * returns. Getters fall back to an empty string, zero or false when nothing was stored.
 */
package com.elmetor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class MediaLinks {


    public static final class DownloadPrefsAccessor {
        public final String getDownloadName(Context context) {


            SharedPreferences sharedPreferences = context.getSharedPreferences("Downloadname",
                    Context.MODE_PRIVATE);
            // Returns an empty string until a download name has been saved.
            String str = sharedPreferences.getString("Downloadname", "");

            return str;
        }


        public final void setSeasonIndex(Context context, int seasonClick) {
            // commit blocks until the write is stored, and its boolean result is dropped.
            context.getSharedPreferences("ClIKseasonk", Context.MODE_PRIVATE).edit().putInt("ClIKseasonk", seasonClick).commit();
        }

        public final void setDownloadName(Context context, String editable) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("Downloadname",
                    Context.MODE_PRIVATE);

            // editable.toString() throws NullPointerException on null, so callers must pass a
            // non-null name. The same holds for the other string setters.
            sharedPreferences.edit().putString("Downloadname", editable.toString()).commit();


        }

        public final void setRefreshing(Context context, boolean refreshing) {

            SharedPreferences sharedPreferences = context.getSharedPreferences("setRefreshing",
                    Context.MODE_PRIVATE);

            sharedPreferences.edit().putBoolean("setRefreshing", refreshing).commit();
        }

        public final String getDownloadUrl(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Downloadurl",
                    Context.MODE_PRIVATE);
            String str = sharedPreferences.getString("Downloadurl", "");
            return str;
        }

        public final void setDownloadUrl(Context context, String editable) {
            context.getSharedPreferences("Downloadurl", Context.MODE_PRIVATE).edit().putString("Downloadurl", editable.toString()).commit();

        }

        public final String getSavedKey(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ClIK",
                    Context.MODE_PRIVATE);
            String str = sharedPreferences.getString("ClIK", "");
            return str;
        }

        /**
         * The value is stored as a string, not a boolean.
         */
        public final void setPipEnabled(Context context, String editable) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("PipEnabled",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("PipEnabled", editable.toString());
            editor.commit();
        }

        public final int getSeasonIndex(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ClIKseasonk",
                    Context.MODE_PRIVATE);
            // Defaults to 0 when no season index has been saved.
            return sharedPreferences.getInt("ClIKseasonk", 0);
        }

        public final void setSavedKey(Context context, String episodeClick) {
            context.getSharedPreferences("ClIK", Context.MODE_PRIVATE).edit().putString("ClIK", episodeClick.toString()).commit();
        }

        public final boolean isRefreshing(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("setRefreshing",
                    Context.MODE_PRIVATE);
            // Defaults to false until setRefreshing is first called.
            return sharedPreferences.getBoolean("setRefreshing", false);
        }

        private DownloadPrefsAccessor() {
        }

        /**
         * The marker argument is ignored; the static block passes null here to build Companion.
         */
        public DownloadPrefsAccessor(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
    /**
     * Used as both the preferences file name and the key. It is also the non-empty tag that
     * setDownloadStarted stores for true.
     */
    private static final String downloadStartTag = "dowloadstart";
    public static final MediaLinks.DownloadPrefsAccessor Companion;

    /** The download start tag; a download has started while it is not empty. */
    public static void setDownloadStartTag(Context context, String tag) {
        context.getSharedPreferences(downloadStartTag, Context.MODE_PRIVATE).edit().putString(downloadStartTag, tag).commit();
    }

    public static boolean isDownloadStarted(Context context) {
        // Any non-empty stored tag counts as started, and the missing-value default counts as not
        // started.
        return !context.getSharedPreferences(downloadStartTag, Context.MODE_PRIVATE).getString(downloadStartTag, "").isEmpty();
    }

    public static void setDownloadStarted(Context context, boolean started) {
        // true stores the constant tag itself, and false stores an empty string, which
        // isDownloadStarted reads as not started.
        setDownloadStartTag(context, started ? downloadStartTag : "");
    }

    static {
        MediaLinks.DownloadPrefsAccessor accessor = new MediaLinks.DownloadPrefsAccessor((kotlin.jvm.internal.DefaultConstructorMarker)null);
        Companion = accessor;
    }
}
