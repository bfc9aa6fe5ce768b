/*
 * Click handler that advances DetailsActivity's resize-mode index by one, wrapping from 4 back to
 * 0. It applies the matching ExoPlayer AspectRatioFrameLayout mode to the player view and sets the
 * label to that mode's name. The label view and the player holder are reached statically on
 * DetailsActivity, so every instance of this listener acts on those same two views, while the
 * index is read from the activity it holds.
 */
package com.elmetor.android;

import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

final class ResizeModeClickListener implements View.OnClickListener {
    final DetailsActivity detailsActivity;

    ResizeModeClickListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    // Steps FIT -> ZOOM -> FIXED WIDTH -> FILL -> FIXED HEIGHT -> FIT, updating the label and the player's resize mode.
    @Override
    public final void onClick(View view) {
        DetailsActivity detailsActivity = this.detailsActivity;
        // The index must be 0 to 4. Any other value matches no branch, so clicks then change
        // nothing and the index stays where it is. In each branch the index is written first, so a
        // null view throws only after the index has already moved, which leaves the label and the
        // player out of step with it.
        if (detailsActivity.getResizeModeIndex() == 0) {
            detailsActivity.setResizeModeIndex(1);
            // This branch sets the player mode before the label, the reverse of the other
            // branches. If the player view is null, the exception comes before the label changes.
            com.google.android.exoplayer2.ui.PlayerView playerView = DetailsActivity.playerHolder.getPlayerView();
            if (playerView == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // ZOOM keeps the aspect ratio but enlarges the video to cover the whole view, cropping
            // what overflows.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            TextView resizeModeText = DetailsActivity.getResizeModeText();
            if (resizeModeText == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            resizeModeText.setText("ZOOM");
        } else if (detailsActivity.getResizeModeIndex() == 1) {
            detailsActivity.setResizeModeIndex(2);
            TextView resizeModeText = DetailsActivity.getResizeModeText();
            if (resizeModeText == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            resizeModeText.setText("FIXED WIDTH");
            com.google.android.exoplayer2.ui.PlayerView playerView = DetailsActivity.playerHolder.getPlayerView();
            if (playerView == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // FIXED WIDTH keeps the view's width and derives its height from the video's aspect
            // ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        } else if (detailsActivity.getResizeModeIndex() == 2) {
            detailsActivity.setResizeModeIndex(3);
            TextView resizeModeText = DetailsActivity.getResizeModeText();
            if (resizeModeText == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            resizeModeText.setText("FILL");
            com.google.android.exoplayer2.ui.PlayerView playerView = DetailsActivity.playerHolder.getPlayerView();
            if (playerView == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // FILL stretches the video to the view's bounds and ignores its aspect ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        } else if (detailsActivity.getResizeModeIndex() == 3) {
            detailsActivity.setResizeModeIndex(4);
            TextView resizeModeText = DetailsActivity.getResizeModeText();
            if (resizeModeText == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            resizeModeText.setText("FIXED HEIGHT");
            com.google.android.exoplayer2.ui.PlayerView playerView = DetailsActivity.playerHolder.getPlayerView();
            if (playerView == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // FIXED HEIGHT keeps the view's height and derives its width from the aspect ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        } else if (detailsActivity.getResizeModeIndex() == 4) {
            // From 4 the index wraps to 0, closing the five-step cycle: a sixth click after
            // starting at FIT lands on ZOOM again.
            detailsActivity.setResizeModeIndex(0);
            TextView resizeModeText = DetailsActivity.getResizeModeText();
            if (resizeModeText == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            resizeModeText.setText("FIT");
            com.google.android.exoplayer2.ui.PlayerView playerView = DetailsActivity.playerHolder.getPlayerView();
            if (playerView == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // FIT keeps the aspect ratio and fits the whole video inside the view, leaving bars
            // where the shapes differ.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        }
    }
}
