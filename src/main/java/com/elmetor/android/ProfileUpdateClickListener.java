package com.elmetor.android;

import android.net.Uri;
import android.view.View;

import com.elmetor.android.utils.ApiUrls;

/**
 * Update button of the profile screen. idParam is "&&id=<stored id>"; the gender piece
 * ("&&gender=...") is the value ProfileLoadListener cached when the profile was loaded.
 */
final class ProfileUpdateClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    final String idParam;

    ProfileUpdateClickListener(ProfileActivity profileActivity, String idParam) {
        activity = profileActivity;
        this.idParam = idParam;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(new ApiUrls().getUpdateProfileUrl());
        sb.append("&&name=");
        // Name and email are trimmed and encoded, so an "&" typed into them cannot split the
        // query. Example: "Ann Lee" is sent as "&&name=Ann%20Lee".
        sb.append(Uri.encode(ProfileActivity.access$getNameInput$p(activity).getText().toString().trim()));
        sb.append("&&email=");
        sb.append(Uri.encode(ProfileActivity.access$getEmailInput$p(activity).getText().toString().trim()));
        // An empty password keeps the old one on the server.
        sb.append("&&password=");
        // The password is encoded but not trimmed, so any spaces in it are kept.
        sb.append(Uri.encode(ProfileActivity.access$getPasswordInput$p(activity).getText().toString()));
        sb.append(idParam);
        // Appended last, after idParam; this piece already begins with "&&".
        sb.append(ProfileActivity.access$getGenderParam$p(activity));
        ProfileActivity.access$updateProfile(activity, sb.toString());
    }
}
