/*
 * Click handler that lists DetailsActivity's subtitles through showSubtitles, or shows a "No
 * subtitles found!" message when the list is empty.
 */
package com.elmetor.android;

import android.view.View;

import com.elmetor.android.utils.MessageHelper;

import java.util.ArrayList;

final class SubtitlesClickListener implements View.OnClickListener {
    final DetailsActivity detailsActivity;

    SubtitlesClickListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList subtitles = DetailsActivity.access$getSubtitles$p(this.detailsActivity);
        // A null list throws instead of showing the message. Only an empty list counts as having
        // no subtitles.
        if (subtitles != null) {
            if (subtitles.size() == 0) {
                new MessageHelper(this.detailsActivity).showMessage("No subtitles found!");
            } else {
                DetailsActivity detailsActivity = this.detailsActivity;
                // The list is read again through the accessor for this call, so showSubtitles gets
                // whatever the activity holds at this moment.
                detailsActivity.showSubtitles(detailsActivity, DetailsActivity.access$getSubtitles$p(detailsActivity));
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
