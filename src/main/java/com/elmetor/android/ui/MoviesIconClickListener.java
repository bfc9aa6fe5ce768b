/*
 * Switches the main panel to a new MoviesFragment when clicked, then recolours the five tab labels
 * and five tab buttons so Movies is the one in R.color.red_. As in the other tab handlers, the
 * fragment goes to setCurrentFragment, and then getCurrentFragment's result goes to
 * displayFragment before any view is touched. Labels are set with setTextColor and buttons with
 * setColorFilter, each colour resolved through panel.getActivity().getResources(). The first null
 * view or activity throws NullPointerException, with everything before it already applied.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.MoviesFragment;

/**
 * Holds just the panel reference, so every click follows the same path.
 */
final class MoviesIconClickListener implements View.OnClickListener {
    /**
     * Panel passed to each MainFragment static call and used for every activity lookup.
     */
    final MainFragment panel;

    /**
     * Stores the panel as given, with no null check.
     */
    MoviesIconClickListener(MainFragment panel) {
        this.panel = panel;
    }

    /**
     * The view argument is not used, so the click source does not affect the outcome.
     */
    @Override
    public final void onClick(View it) {
        // Each click hands setCurrentFragment a freshly created MoviesFragment.
        MainFragment.setCurrentFragment(this.panel, new MoviesFragment());
        // Shows the fragment now held by the panel. This runs before the view checks, so it stays
        // switched even if recolouring fails part way.
        MainFragment.displayFragment(this.panel, MainFragment.getCurrentFragment(this.panel));
        // Home label is fetched first. If it is null, the method throws before any colour is set.
        TextView textView = MainFragment.getHomeText(this.panel);
        if (textView == null) {
            throw new NullPointerException();
        }
        // Each of the ten colour lookups is preceded by its own getActivity call and null check.
        Activity fragmentActivity = this.panel.getActivity();
        if (fragmentActivity != null) {
            // Home label goes to R.color.grey_20, then Live TV also gets grey_20, before Movies is
            // reached.
            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
            textView = MainFragment.getLiveTvText(this.panel);
            if (textView != null) {
                fragmentActivity = this.panel.getActivity();
                if (fragmentActivity != null) {
                    textView.setTextColor(fragmentActivity.getResources().getColor(R.color.grey_20));
                    textView = MainFragment.getMoviesText(this.panel);
                    if (textView != null) {
                        fragmentActivity = this.panel.getActivity();
                        if (fragmentActivity != null) {
                            // Movies label is the one set to R.color.red_. Shows and Genre that
                            // follow get R.color.grey_20.
                            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.red_));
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
                                            // The button pass starts with the Movies button, which
                                            // takes R.color.red_ as its colour filter.
                                            ImageButton imageButton = MainFragment.getMoviesButton(this.panel);
                                            if (imageButton != null) {
                                                fragmentActivity = this.panel.getActivity();
                                                if (fragmentActivity != null) {
                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.red_));
                                                    imageButton = MainFragment.getHomeButton(this.panel);
                                                    if (imageButton != null) {
                                                        fragmentActivity = this.panel.getActivity();
                                                        if (fragmentActivity != null) {
                                                            // Home, Live TV, Shows and Genre buttons follow with
                                                            // R.color.grey_40. A null among them leaves the
                                                            // Movies button already red_.
                                                            imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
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
                                                                                    // Only reached once all ten views and lookups were
                                                                                    // non-null. Movies' label and button are red_, and
                                                                                    // the other four of each are grey.
                                                                                    return;
                                                                                }
                                                                                // Each throw below matches the closest unclosed null
                                                                                // check above. This one is for the activity lookup
                                                                                // before the Genre button colour.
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
                                            // Thrown when getMoviesButton returns null. All five
                                            // labels are recoloured, with Movies in red_, but no
                                            // button has changed.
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
        // Thrown when the first getActivity returns null. The fragment switch has run, but no tab
        // colour has changed.
        throw new NullPointerException();
    }
}
