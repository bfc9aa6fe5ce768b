package com.elmetor.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

public final class FullscreenRunnable implements Runnable {
    final DetailsActivity activity;

    FullscreenRunnable(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void run() {
        // Fullscreen state is set first so other listeners see it before the layout changes
        // finish.
        DetailsActivity.Companion.setFullscreen(true);
        ViewGroup contentLayout = DetailsActivity.getContentLayout(activity);
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
            // Flag 512 lets the window extend past the screen bounds, and the same value is the
            // mask so other flags stay unchanged.
            activity.getWindow().setFlags(512, 512);
            activity.setRequestedOrientation(0);
            Window window = activity.getWindow();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "getWindow()");
            View decorView = window.getDecorView();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decorView, "getWindow().decorView");
            // Visibility 3 hides the navigation bar and sets low-profile mode.
            decorView.setSystemUiVisibility(3);
            if (DetailsActivity.Companion.isWebPlayer()) {
                RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                if (playerLayout != null) {
                    playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                RelativeLayout otherPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                if (otherPlayerLayout != null) {
                    otherPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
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
