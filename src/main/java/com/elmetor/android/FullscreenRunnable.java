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
            e.c.a.b_2.a(window, "getWindow()");
            View decorView = window.getDecorView();
            e.c.a.b_2.a(decorView, "getWindow().decorView");
            // Visibility 3 hides the navigation bar and sets low-profile mode.
            decorView.setSystemUiVisibility(3);
            if (DetailsActivity.Companion.isWebPlayer()) {
                RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                if (playerLayout != null) {
                    playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                } else {
                    e.c.a.b_2.a();
                    throw null;
                }
            } else {
                RelativeLayout otherPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                if (otherPlayerLayout != null) {
                    otherPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                } else {
                    e.c.a.b_2.a();
                    throw null;
                }
            }
        } else {
            e.c.a.b_2.a();
            throw null;
        }
    }
}
