/*
 * Switches the main panel to a new LiveTvFragment when clicked, then recolours the tab labels and
 * tab buttons so Live TV is the one in R.color.red_. The fragment goes to
 * MainFragment.setCurrentFragment, and then whatever getCurrentFragment returns goes to
 * displayFragment, before any view is touched. Labels are then coloured with setTextColor and
 * buttons with setColorFilter. Each view and each colour lookup goes through a MainFragment static
 * getter or panel.getActivity(). The first null met throws NullPointerException and leaves earlier
 * changes in place.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.LiveTvFragment;

/**
 * Carries no state beyond its panel, so every click runs the same fixed sequence.
 */
final class LiveTvIconClickListener implements View.OnClickListener {
    /**
     * The panel whose fragment and tab views are changed, read again at every step of onClick.
     */
    final MainFragment panel;

    /**
     * Saves the panel reference without checking it.
     */
    LiveTvIconClickListener(MainFragment panel) {
        this.panel = panel;
    }

    /**
     * The clicked view is unused, so the result is the same whichever view triggered it.
     */
    @Override
    public final void onClick(View it) {
        // A new LiveTvFragment instance is created for every click and handed to
        // setCurrentFragment.
        MainFragment.setCurrentFragment(this.panel, new LiveTvFragment());
        // Displays the fragment read back from the panel, which is the one just set. Because this
        // happens first, a later null still leaves the new fragment in place.
        MainFragment.displayFragment(this.panel, MainFragment.getCurrentFragment(this.panel));
        // Label recolouring starts at Home even though Live TV is the target. A null Home label
        // throws before any colour is set.
        TextView textView = MainFragment.getHomeText(this.panel);
        if (textView == null) {
            throw new NullPointerException();
        }
        // A fresh activity lookup precedes every colour lookup, and any null result throws instead
        // of skipping the view.
        Activity fragmentActivity = this.panel.getActivity();
        if (fragmentActivity != null) {
            // Home label goes to R.color.grey_20. The label order stays Home, Live TV, Movies,
            // Shows, Genre; only the one given red_ changes between handlers.
            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
            textView = MainFragment.getLiveTvText(this.panel);
            if (textView != null) {
                fragmentActivity = this.panel.getActivity();
                if (fragmentActivity != null) {
                    // Live TV is the only label given R.color.red_. Movies, Shows and Genre follow
                    // with R.color.grey_20.
                    textView.setTextColor(fragmentActivity.getResources().getColor(R.color.red_));
                    textView = MainFragment.getMoviesText(this.panel);
                    if (textView != null) {
                        fragmentActivity = this.panel.getActivity();
                        if (fragmentActivity != null) {
                            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
                            textView = MainFragment.getShowsText(this.panel);
                            if (textView != null) {
                                fragmentActivity = this.panel.getActivity();
                                if (fragmentActivity != null) {
                                    textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
                                    textView = MainFragment.getGenreText(this.panel);
                                    if (textView != null) {
                                        fragmentActivity = this.panel.getActivity();
                                        if (fragmentActivity != null) {
                                            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
                                            // Here the button pass starts with the Live TV button,
                                            // which is tinted R.color.red_ before any other button
                                            // is dimmed.
                                            ImageButton imageButton = MainFragment.getLiveTvButton(this.panel);
                                            if (imageButton != null) {
                                                fragmentActivity = this.panel.getActivity();
                                                if (fragmentActivity != null) {
                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.red_));
                                                    imageButton = MainFragment.getMoviesButton(this.panel);
                                                    if (imageButton != null) {
                                                        fragmentActivity = this.panel.getActivity();
                                                        if (fragmentActivity != null) {
                                                            // Movies, Home, Shows and Genre buttons each get
                                                            // R.color.grey_40, in that order. A null among them
                                                            // leaves the Live TV button already red_.
                                                            imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
                                                            imageButton = MainFragment.getHomeButton(this.panel);
                                                            if (imageButton != null) {
                                                                fragmentActivity = this.panel.getActivity();
                                                                if (fragmentActivity != null) {
                                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
                                                                    imageButton = MainFragment.getShowsButton(this.panel);
                                                                    if (imageButton != null) {
                                                                        fragmentActivity = this.panel.getActivity();
                                                                        if (fragmentActivity != null) {
                                                                            imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
                                                                            imageButton = MainFragment.getGenreButton(this.panel);
                                                                            if (imageButton != null) {
                                                                                fragmentActivity = this.panel.getActivity();
                                                                                if (fragmentActivity != null) {
                                                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
                                                                                    // Normal exit. Live TV's label and button are red_,
                                                                                    // the other four labels grey_20 and the other four
                                                                                    // buttons grey_40.
                                                                                    return;
                                                                                }
                                                                                // Each throw below closes the nearest open null
                                                                                // check above. This first one is for the activity
                                                                                // lookup before the Genre button.
                                                                                throw new NullPointerException();
                                                                            }
                                                                            throw new NullPointerException();
                                                                        }
                                                                        throw new NullPointerException();
                                                                    }
                                                                    throw new NullPointerException();
                                                                }
                                                                throw new NullPointerException();
                                                            }
                                                            throw new NullPointerException();
                                                        }
                                                        throw new NullPointerException();
                                                    }
                                                    throw new NullPointerException();
                                                }
                                                throw new NullPointerException();
                                            }
                                            // Thrown when getLiveTvButton returns null. All five
                                            // labels already have their new colours, and no button
                                            // filter has changed.
                                            throw new NullPointerException();
                                        }
                                        throw new NullPointerException();
                                    }
                                    throw new NullPointerException();
                                }
                                throw new NullPointerException();
                            }
                            throw new NullPointerException();
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        // Thrown when the first activity lookup is null. The fragment switch has happened, but no
        // view colour has.
        throw new NullPointerException();
    }
}
