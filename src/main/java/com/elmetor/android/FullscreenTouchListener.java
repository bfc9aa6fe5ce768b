/*
 * Enters fullscreen playback when the screen is touched while the device is already in landscape.
 * It reads the current configuration orientation, then applies immersive system UI flags and sets
 * the shared fullscreen flag on DetailsActivity.Companion. It also hides the content layout, locks
 * landscape, and stretches the shared player layout. Unlike the click handlers, it leaves the
 * window layout flags unchanged.
 */
package com.elmetor.android;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

final class FullscreenTouchListener implements View.OnTouchListener {
    final DetailsActivity activity;

    FullscreenTouchListener(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The orientation comes from the resource configuration, which reflects the screen as it
        // is now rather than the orientation the activity last requested.
        Resources resources = activity.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources, "this@DetailsActivity.resources");
        // In portrait a touch does nothing here and the event is never consumed.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Window window = activity.getWindow();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "this@DetailsActivity.getWindow()");
            View decorView = window.getDecorView();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decorView, "this@DetailsActivity.getWindow().decorView");
            // Immersive mode keeps the bars hidden while the player fills the screen.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // The flag is set after the system bars are hidden but before the content layout
            // check, so a null layout throws with the bars hidden and the flag already true.
            DetailsActivity.Companion.setFullscreen(true);
            ViewGroup contentLayout = DetailsActivity.getContentLayout(activity);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
                // Landscape is locked so a later rotation does not undo the fullscreen layout.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (DetailsActivity.Companion.isWebPlayer()) {
                    RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (playerLayout != null) {
                        playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RelativeLayout otherPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (otherPlayerLayout != null) {
                        otherPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
        // Returning false on every path passes the same touch on to the view's own handling, such
        // as click detection, even after fullscreen was entered. Each landscape touch repeats all
        // these steps, even when the player is already fullscreen.
        return false;
    }
}
