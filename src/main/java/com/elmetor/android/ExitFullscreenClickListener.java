/*
 * Handles a click that either leaves fullscreen playback or closes the details screen, depending
 * on the fullscreen flag held on DetailsActivity.Companion and shared with the other fullscreen
 * handlers. When the flag is set, the click clears it, shows the content layout again, drops the
 * window's no-limits and fullscreen flags, and asks for portrait. It then gives the shared player
 * layout full width and the activity's player height. When the flag is clear, the click finishes
 * the activity.
 */
package com.elmetor.android;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

final class ExitFullscreenClickListener implements View.OnClickListener {
    final DetailsActivity activity;

    ExitFullscreenClickListener(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (DetailsActivity.Companion.isFullscreen()) {
            DetailsActivity.Companion.setFullscreen(false);
            ViewGroup contentLayout = DetailsActivity.getContentLayout(activity);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (DetailsActivity.Companion.isWebPlayer()) {
                    RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (playerLayout != null) {
                        // The height comes from DetailsActivity.getPlayerHeight instead of
                        // MATCH_PARENT, so the player stops filling the screen vertically and
                        // returns to the size the activity holds.
                        playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DetailsActivity.getPlayerHeight(activity)));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RelativeLayout otherPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (otherPlayerLayout != null) {
                        otherPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DetailsActivity.getPlayerHeight(activity)));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                // A null content layout throws a NullPointerException after the flag was already
                // set to false, so the shared state reads as not fullscreen even though nothing
                // was restored.
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            activity.finish();
        }
    }
}
