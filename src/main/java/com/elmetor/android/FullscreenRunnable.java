/*
 * Switches the details screen into fullscreen playback when run. It sets the shared fullscreen
 * flag on DetailsActivity.Companion first, then hides the content layout, lets the window draw
 * past the screen limits, and requests landscape. It then dims the system bars, hides the
 * navigation bar, and stretches the shared player layout to fill its parent in both dimensions.
 */
package com.elmetor.android;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public final class FullscreenRunnable implements Runnable {
    final DetailsActivity activity;

    FullscreenRunnable(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void run() {
        // The flag is set before the null check on the content layout, so a missing layout leaves
        // the flag true while the NullPointerException is thrown.
        DetailsActivity.Companion.setFullscreen(true);
        ViewGroup contentLayout = DetailsActivity.getContentLayout(activity);
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
            // The flag is also the mask, so other flags stay unchanged.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Window window = activity.getWindow();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "getWindow()");
            View decorView = window.getDecorView();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decorView, "getWindow().decorView");
            // Low profile dims the bars and hide navigation removes the navigation bar; without an
            // immersive flag, the system clears hide navigation on the next user interaction with
            // the screen.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if (DetailsActivity.Companion.isWebPlayer()) {
                RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                if (playerLayout != null) {
                    // MATCH_PARENT in both dimensions lets the player take the whole area freed by
                    // hiding the content layout; the web player and the other player get the same
                    // sizing.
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
}
