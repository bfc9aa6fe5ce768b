package com.elmetor.android;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elmetor.android.adapter.NavAdapter;
import com.elmetor.android.model.ImageCard;
import com.elmetor.android.ui.MainFragment;
import com.elmetor.android.ui.FavoritesFragment;

/**
 * Drawer item handler set in MainActivity.onCreate. It acts on the tapped item by its title from
 * the nav_item_name arrays (logged in: Home, Favourites, Profile, Settings, Logout; logged out:
 * Home, Settings, Login), then closes the drawer.
 */
class NavItemClickHandler implements NavAdapter.NavItemClickCallback {
    final MainActivity activity;

    NavItemClickHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(View view, ImageCard imageCard, int position, NavAdapter.NavViewHolder navViewHolder) {
        String title = imageCard.getTitle();
        // Items are matched on their displayed title. If a title in nav_item_name changes without
        // these strings changing, that item only closes the drawer.
        if (title.equals("Home")) {
            this.activity.replaceFragment(new MainFragment());
        } else if (title.equals("Favourites")) {
            this.activity.replaceFragment(new FavoritesFragment());
        } else if (title.equals("Profile")) {
            this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
        } else if (title.equals("Settings")) {
            this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        } else if (title.equals("Login")) {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        } else if (title.equals("Logout")) {
            // LogoutClickListener clears the login flag and restarts MainActivity, whose
            // onNewIntent rebuilds the drawer with the logged-out items.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            dialogBuilder.setMessage("Do you want to logout ?");
            dialogBuilder.setPositiveButton("YES", new LogoutClickListener(this));
            dialogBuilder.setNegativeButton("Cancel", new CancelClickListener());
            dialogBuilder.create().show();
        }
        // Runs for every item, including after the logout dialog is shown, so the drawer closes
        // behind that dialog.
        this.activity.getDrawerLayout().closeDrawers();
    }
}
