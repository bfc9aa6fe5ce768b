/*
 * Toggles the details screen between normal and fullscreen playback on each click, using the
 * fullscreen flag on DetailsActivity.Companion as the shared state it reads and flips. The exit
 * branch takes the same steps as the exit click listener but never finishes the activity. The
 * enter branch takes the same steps as FullscreenRunnable. Both branches resize the single shared
 * player layout, so whichever handler runs last decides its size.
 */
package com.elmetor.android;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

final class FullscreenToggleListener implements View.OnClickListener {
    final DetailsActivity activity;

    FullscreenToggleListener(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // True means the player is currently fullscreen and this click restores it; false means
        // this click expands it.
        if (DetailsActivity.Companion.isFullscreen()) {
            DetailsActivity.Companion.setFullscreen(false);
            ViewGroup contentLayout = DetailsActivity.getContentLayout(activity);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
                // Both window flags are cleared in one call by OR-ing them; clearing a flag that
                // is not set leaves it cleared, so this is harmless after an enter path that only
                // set no-limits.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (DetailsActivity.Companion.isWebPlayer()) {
                    RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (playerLayout != null) {
                        // Restores the width to MATCH_PARENT and the height to the activity's
                        // player height, then returns; the enter branch below is never reached in
                        // the same click.
                        playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DetailsActivity.getPlayerHeight(activity)));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RelativeLayout otherPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (otherPlayerLayout != null) {
                        otherPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DetailsActivity.getPlayerHeight(activity)));
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // Entering sets the flag before checking the content layout, so a null layout throws
            // with the flag already true and nothing else changed.
            DetailsActivity.Companion.setFullscreen(true);
            ViewGroup hiddenContentLayout = DetailsActivity.getContentLayout(activity);
            if (hiddenContentLayout != null) {
                hiddenContentLayout.setVisibility(View.GONE);
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Window window = activity.getWindow();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "getWindow()");
                View decorView = window.getDecorView();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decorView, "getWindow().decorView");
                // The system UI flags are applied after the orientation request; hide navigation
                // without an immersive flag is cleared by the system as soon as the user touches
                // the screen.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (DetailsActivity.Companion.isWebPlayer()) {
                    RelativeLayout fullPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (fullPlayerLayout != null) {
                        // This MATCH_PARENT sizing stays until an exit path sets the height back
                        // from getPlayerHeight.
                        fullPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RelativeLayout otherFullPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (otherFullPlayerLayout != null) {
                        otherFullPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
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
    }
}
