/*
 * Click handler that starts a download in DetailsActivity, using the URL and the file name that
 * MediaLinks derives from that same activity.
 */
package com.elmetor.android;

import android.view.View;

import com.elmetor.android.utils.MediaLinks;
import com.elmetor.android.utils.MessageHelper;

final class DownloadClickListener implements View.OnClickListener {
    final DetailsActivity detailsActivity;

    DownloadClickListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // An empty URL means there is no link, so the user sees a message and no download starts.
        if (MediaLinks.Companion.getDownloadUrl(this.detailsActivity).equals("")) {
            new MessageHelper(this.detailsActivity).showMessage("No Download link.");
            return;
        }
        DetailsActivity detailsActivity = this.detailsActivity;
        DetailsActivity.startDownload(detailsActivity, MediaLinks.Companion.getDownloadUrl(detailsActivity), MediaLinks.Companion.getDownloadName(this.detailsActivity));
    }
}
