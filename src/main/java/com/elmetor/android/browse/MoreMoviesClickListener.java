/*
 * When HomeFragment's more-movies button is clicked, opens ItemMovieActivity with the movie list
 * URL and the title "Movies".
 */
package com.elmetor.android.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elmetor.android.ItemMovieActivity;
import com.elmetor.android.utils.ApiUrls;

final class MoreMoviesClickListener implements View.OnClickListener{
    final HomeFragment home;

    MoreMoviesClickListener(HomeFragment home) {
        this.home = home;
    }


    @Override
    public final void onClick(View it) {
        // The URL comes from the fragment's apiUrls at click time, which is set before this
        // listener is attached. A null apiUrls or a missing activity throws NullPointerException
        // instead of starting anything.
        Intent intent = new Intent(home.getContext(), ItemMovieActivity.class);
        ApiUrls apiUrls = home.getApiUrls();
        if (apiUrls == null) {
            throw new NullPointerException();
        }
        intent.putExtra("url", apiUrls.getMovieUrl());
        intent.putExtra("title", "Movies");
        Activity activity = home.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            throw new NullPointerException();
        }
    }
}
