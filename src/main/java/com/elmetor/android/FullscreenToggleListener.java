package com.elmetor.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

final class FullscreenToggleListener implements View.OnClickListener {
    final DetailsActivity activity;

    FullscreenToggleListener(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // One button switches both ways; the branch depends on the shared fullscreen flag.
        if (DetailsActivity.Companion.isFullscreen()) {
            DetailsActivity.Companion.setFullscreen(false);
            ViewGroup contentLayout = DetailsActivity.getContentLayout(activity);
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
                // Clearing 1536 removes both the 512 set below and the 1024 fullscreen flag.
                activity.getWindow().clearFlags(1536);
                activity.setRequestedOrientation(1);
                if (DetailsActivity.Companion.isWebPlayer()) {
                    RelativeLayout playerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (playerLayout != null) {
                        playerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, DetailsActivity.getPlayerHeight(activity)));
                        // Returning here keeps the exit branch from falling into the enter branch.
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RelativeLayout otherPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (otherPlayerLayout != null) {
                        otherPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, DetailsActivity.getPlayerHeight(activity)));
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
            DetailsActivity.Companion.setFullscreen(true);
            ViewGroup hiddenContentLayout = DetailsActivity.getContentLayout(activity);
            if (hiddenContentLayout != null) {
                hiddenContentLayout.setVisibility(View.GONE);
                // Entering repeats the steps of FullscreenRunnable: hide content, extend window,
                // lock landscape, hide bars.
                activity.getWindow().setFlags(512, 512);
                activity.setRequestedOrientation(0);
                Window window = activity.getWindow();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "getWindow()");
                View decorView = window.getDecorView();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(decorView, "getWindow().decorView");
                decorView.setSystemUiVisibility(3);
                if (DetailsActivity.Companion.isWebPlayer()) {
                    RelativeLayout fullPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (fullPlayerLayout != null) {
                        // Match-parent in both dimensions; leaving restores the stored player
                        // height.
                        fullPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    RelativeLayout otherFullPlayerLayout = DetailsActivity.Companion.getPlayerLayout();
                    if (otherFullPlayerLayout != null) {
                        otherFullPlayerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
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
