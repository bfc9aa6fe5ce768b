/*
 * When HomeFragment's more-TV button is clicked, opens ItemTVActivity with the live TV list URL
 * and the title "Live TV".
 */
package com.elmetor.android.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elmetor.android.ItemTVActivity;
import com.elmetor.android.utils.ApiUrls;

final class LiveTvClickListener implements View.OnClickListener {
    final HomeFragment home;

    LiveTvClickListener(HomeFragment home) {
        this.home = home;
    }


    @Override
    public final void onClick(View it) {
        // apiUrls is read at click time, and HomeFragment assigns it before attaching this
        // listener. The intent is built from the fragment's context but started through its
        // activity, and it throws NullPointerException if either lookup yields null.
        Intent intent = new Intent(home.getContext(), ItemTVActivity.class);
        ApiUrls apiUrls = home.getApiUrls();
        if (apiUrls == null) {
            throw new NullPointerException();
        }
        intent.putExtra("url", apiUrls.getTvUrl());
        intent.putExtra("title", "Live TV");
        Activity activity = home.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            throw new NullPointerException();
        }
    }

}
