/*
 * When HomeFragment's more-series button is clicked, opens ItemSeriesActivity with the series list
 * URL and the title "TV Series".
 */
package com.elmetor.android.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elmetor.android.ItemSeriesActivity;
import com.elmetor.android.utils.ApiUrls;

final class MoreSeriesClickListener implements View.OnClickListener {
    final HomeFragment home;

    MoreSeriesClickListener(HomeFragment home) {
        this.home = home;
    }


    @Override
    public final void onClick(View it) {
        // Reads apiUrls when clicked, after onViewCreated has assigned it. The intent is built
        // with the fragment's context but started through getActivity(), and a null apiUrls or a
        // null activity throws NullPointerException.
        Intent intent = new Intent(this.home.getContext(), ItemSeriesActivity.class);
        ApiUrls apiUrls = this.home.getApiUrls();
        if (apiUrls == null) {
            throw new NullPointerException();
        }
        intent.putExtra("url", apiUrls.getSeriesUrl());
        intent.putExtra("title", "TV Series");
        Activity activity = this.home.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            throw new NullPointerException();
        }
    }


}
