/*
 * Handles the server's reply to a remove-favorite request. It updates the activity's favorite
 * flag, shows the server's message and swaps the favorite icon. A "success" status marks the item
 * as not favorite and shows the outline icon. Any other status restores the favorite state and the
 * filled icon.
 */
package com.elmetor.android;

import android.widget.ImageView;

import com.android.volley.Response;
import com.elmetor.android.utils.MessageHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class RemoveFavoriteResponseListener<T>
implements Response.Listener<JSONObject> {
    RemoveFavoriteResponseListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A reply without a "status" key throws JSONException, which skips every UI change
            // below.
            if (response.getString("status").equals("success")) {
                // The flag is set before "message" is read. A reply without a message still
                // changes the flag, but the toast and icon are skipped.
                DetailsActivity.setFavorite(this.activity, false);
                MessageHelper messageHelper = new MessageHelper(this.activity);
                String message = response.getString("message");
                messageHelper.showSuccess(message);
                ImageView favoriteButton = DetailsActivity.getFavoriteButton(this.activity);
                favoriteButton.setBackgroundResource(R.drawable.outline_favorite_border_24);
                return;
            }
            // Any status other than "success" leaves the item as a favorite, so flag and icon go
            // back to the favorited state.
            DetailsActivity.setFavorite(this.activity, true);
            MessageHelper messageHelper = new MessageHelper(this.activity);
            String message = response.getString("message");
            messageHelper.showError(message);
            ImageView favoriteButton = DetailsActivity.getFavoriteButton(this.activity);
            favoriteButton.setBackgroundResource(R.drawable.outline_favorite_24);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    final DetailsActivity activity;
}
