/*
 * Does the same thing as HomeIconClickListener when its view is clicked. It installs a new
 * HomeFragment in the panel through setCurrentFragment, then displays it through displayFragment.
 * It then gives the Home label and Home button R.color.red_, the other labels R.color.grey_20 and
 * the other buttons R.color.grey_40. All views come from MainFragment's static getters, and all
 * colours come from panel.getActivity().getResources(). Any null view or activity throws
 * NullPointerException at that point, and work already done is not rolled back.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.HomeFragment;

/**
 * Listener whose only state is the panel reference, so repeated clicks repeat exactly the same
 * steps.
 */
final class HomeLabelClickListener implements View.OnClickListener {
    /**
     * The panel passed to every MainFragment static call and used for each activity lookup.
     */
    final MainFragment panel;

    /**
     * Keeps the given panel unchecked; nothing else is set up.
     */
    HomeLabelClickListener(MainFragment panel) {
        this.panel = panel;
    }

    /**
     * The clicked view is not read, so the view this listener is attached to has no effect on what
     * happens.
     */
    @Override
    public final void onClick(View it) {
        // Each click creates a fresh HomeFragment rather than checking whether Home is already
        // current.
        MainFragment.setCurrentFragment(this.panel, new HomeFragment());
        // The fragment shown is the one read back from the panel after the set, not the local
        // instance. Showing it comes before the view updates, so a later throw does not undo it.
        MainFragment.displayFragment(this.panel, MainFragment.getCurrentFragment(this.panel));
        // The first view fetched is the Home label, and a null here throws before any recolouring.
        TextView textView = MainFragment.getHomeText(this.panel);
        if (textView == null) {
            throw new NullPointerException();
        }
        // The activity is looked up anew for every colour resolved below, ten times in all. Each
        // lookup has its own null check and throw.
        Activity fragmentActivity = this.panel.getActivity();
        if (fragmentActivity != null) {
            // Home label set to R.color.red_. After it, the Live TV, Movies, Shows and Genre
            // labels are each set to R.color.grey_20.
            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.red_));
            // Labels are fetched one at a time into the same variable. A null label stops the
            // chain, and labels later in the order keep their previous colours.
            textView = MainFragment.getLiveTvText(this.panel);
            if (textView != null) {
                fragmentActivity = this.panel.getActivity();
                if (fragmentActivity != null) {
                    textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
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
                                            // The button pass starts only after every label has
                                            // been coloured. The Movies button is tinted first,
                                            // with R.color.grey_40, via setColorFilter.
                                            ImageButton imageButton = MainFragment.getMoviesButton(this.panel);
                                            if (imageButton != null) {
                                                fragmentActivity = this.panel.getActivity();
                                                if (fragmentActivity != null) {
                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
                                                    imageButton = MainFragment.getHomeButton(this.panel);
                                                    if (imageButton != null) {
                                                        fragmentActivity = this.panel.getActivity();
                                                        if (fragmentActivity != null) {
                                                            // Home button gets R.color.red_. The Live TV, Shows
                                                            // and Genre buttons that follow get R.color.grey_40.
                                                            imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.red_));
                                                            imageButton = MainFragment.getLiveTvButton(this.panel);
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
                                                                                    // Normal exit. Exactly one label and one button,
                                                                                    // both for Home, now carry red_.
                                                                                    return;
                                                                                }
                                                                                // Throws unwind outwards, each matching the closest
                                                                                // open null check above. This one is for the
                                                                                // activity lookup before the Genre button colour.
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
                                            // Reached if getMoviesButton returns null. All five
                                            // labels are already recoloured, while every button
                                            // keeps its earlier filter.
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
        // Reached when the very first activity lookup is null. The fragment has switched, but no
        // label or button colour has changed.
        throw new NullPointerException();
    }
}
