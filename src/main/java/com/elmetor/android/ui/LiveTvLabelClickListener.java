/*
 * Does the same thing as LiveTvIconClickListener when its view is clicked. It installs a new
 * LiveTvFragment via setCurrentFragment and displays the panel's current fragment. It then sets
 * the Live TV label and button to R.color.red_, the other four labels to R.color.grey_20 and the
 * other four buttons to R.color.grey_40. Views come from MainFragment's static getters, and
 * colours are resolved through panel.getActivity().getResources(). Any null view or activity stops
 * the method with NullPointerException, after whatever was already changed.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.LiveTvFragment;

/**
 * Stateless apart from the panel reference, so each click runs the same sequence.
 */
final class LiveTvLabelClickListener implements View.OnClickListener {
    /**
     * Panel used for the fragment switch, for every view getter and for each activity lookup.
     */
    final MainFragment panel;

    /**
     * The panel is stored as passed in; null is not rejected here.
     */
    LiveTvLabelClickListener(MainFragment panel) {
        this.panel = panel;
    }

    /**
     * Which view was clicked makes no difference, because the argument is never read.
     */
    @Override
    public final void onClick(View it) {
        // Builds a new LiveTvFragment per click instead of reusing the one already shown.
        MainFragment.setCurrentFragment(this.panel, new LiveTvFragment());
        // The fragment displayed is read back from the panel after the set. Because this step
        // comes before any null check, the switch survives a later throw.
        MainFragment.displayFragment(this.panel, MainFragment.getCurrentFragment(this.panel));
        // Starts with the Home label. A null here throws with no colours changed yet.
        TextView textView = MainFragment.getHomeText(this.panel);
        if (textView == null) {
            throw new NullPointerException();
        }
        // getActivity is called again ahead of each colour resolution, ten times in a full run. A
        // null at any of them ends the method with a throw.
        Activity fragmentActivity = this.panel.getActivity();
        if (fragmentActivity != null) {
            // Home label is dimmed to R.color.grey_20, since Live TV is the selected tab in this
            // handler.
            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
            textView = MainFragment.getLiveTvText(this.panel);
            if (textView != null) {
                fragmentActivity = this.panel.getActivity();
                if (fragmentActivity != null) {
                    // Live TV label alone gets R.color.red_. The Movies, Shows and Genre labels
                    // after it get R.color.grey_20.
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
                                            // The first button handled is Live TV, which is tinted
                                            // R.color.red_ before the remaining four are dimmed.
                                            ImageButton imageButton = MainFragment.getLiveTvButton(this.panel);
                                            if (imageButton != null) {
                                                fragmentActivity = this.panel.getActivity();
                                                if (fragmentActivity != null) {
                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.red_));
                                                    imageButton = MainFragment.getMoviesButton(this.panel);
                                                    if (imageButton != null) {
                                                        fragmentActivity = this.panel.getActivity();
                                                        if (fragmentActivity != null) {
                                                            // Movies, Home, Shows and Genre buttons take
                                                            // R.color.grey_40, in that order.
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
                                                                                    // Full success path. The end state is the same as
                                                                                    // the icon listener's for Live TV: one red_ label
                                                                                    // and button, with the rest grey.
                                                                                    return;
                                                                                }
                                                                                // The throws unwind from the innermost null check
                                                                                // outwards. This one is for the activity lookup
                                                                                // before the Genre button.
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
                                            // Thrown when getLiveTvButton returns null. The labels
                                            // are already recoloured, but every button keeps its
                                            // old filter.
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
        // Thrown when the first getActivity is null. The fragment has switched, but the tab
        // colours are unchanged.
        throw new NullPointerException();
    }
}
