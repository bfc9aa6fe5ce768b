/*
 * Handles the server reply to an add-to-favorites request from the details screen. When "status"
 * is "success", it shows the reply's "message" as a success note, sets the activity's favorite
 * flag to true and switches the favorite icon to the filled drawable. Any other status shows the
 * "message" as an error and leaves the flag and icon unchanged.
 */
package com.elmetor.android;

import android.widget.ImageView;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONObject;

final class AddFavoriteResponseListener<T> implements Response.Listener<JSONObject> {
    final DetailsActivity activity;

    AddFavoriteResponseListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        try {
            if ("success".equals(jsonObject.getString("status"))) {
                MessageHelper messageHelper = new MessageHelper(this.activity);
                String string = jsonObject.getString("message");
                messageHelper.showSuccess(string);
                // The flag is set only on a success status, so the activity's favorite state
                // changes together with the icon below.
                DetailsActivity.setFavorite(this.activity, true);
                ImageView favoriteIcon = DetailsActivity.getFavoriteIcon(this.activity);
                if (favoriteIcon != null) {
                    favoriteIcon.setBackgroundResource(R.drawable.outline_favorite_24);
                    return;
                } else {
                    throw null;
                }
            } else {
                MessageHelper messageHelper2 = new MessageHelper(this.activity);
                String string2 = jsonObject.getString("message");
                messageHelper2.showError(string2);
            }
        } catch (Exception e) {
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
