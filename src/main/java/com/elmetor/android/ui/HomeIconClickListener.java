/*
 * Switches the main panel to a new HomeFragment when clicked, then recolours the panel's five tab
 * labels and five tab buttons so that only Home is shown in R.color.red_. onClick first gives the
 * new fragment to MainFragment.setCurrentFragment, then passes whatever getCurrentFragment returns
 * to displayFragment, and only after that touches any view. Every TextView and ImageButton comes
 * from a static getter on MainFragment, and every colour is resolved through
 * panel.getActivity().getResources(). A null at any step throws NullPointerException at that
 * point, after the fragment switch and any earlier recolours have already happened.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.HomeFragment;

/**
 * Holds only a reference to its panel and changes no state of its own, so the same instance gives
 * the same result on every click.
 */
final class HomeIconClickListener implements View.OnClickListener {
    /**
     * The panel whose fragment slot and tab views onClick updates; every MainFragment static call
     * and every getActivity lookup goes through this reference.
     */
    final MainFragment panel;

    /**
     * Stores the panel as given, without a null check.
     */
    HomeIconClickListener(MainFragment panel) {
        this.panel = panel;
    }

    /**
     * The clicked view is ignored, so the outcome depends only on the panel, whichever view this
     * listener is attached to.
     */
    @Override
    public final void onClick(View it) {
        // A new HomeFragment is built on every click, so setCurrentFragment receives a fresh
        // instance each time rather than a reused one.
        MainFragment.setCurrentFragment(this.panel, new HomeFragment());
        // Reads the fragment back through getCurrentFragment, so displayFragment is given whatever
        // the panel now stores. This runs before any null check, so the fragment switch still
        // happens if a later null stops the recolouring.
        MainFragment.displayFragment(this.panel, MainFragment.getCurrentFragment(this.panel));
        // Recolouring starts with the Home label. If it is missing, the method throws before any
        // colour changes, but after the switch above.
        TextView textView = MainFragment.getHomeText(this.panel);
        if (textView == null) {
            throw new NullPointerException();
        }
        // The activity is fetched again before each of the ten colour lookups. A null result
        // throws rather than skipping that view.
        Activity fragmentActivity = this.panel.getActivity();
        if (fragmentActivity != null) {
            // The Home label takes R.color.red_. The Live TV, Movies, Shows and Genre labels
            // follow, in that order, with R.color.grey_20.
            textView.setTextColor(fragmentActivity.getResources().getColor(R.color.red_));
            // One variable is reused for each label in turn. Each getter result is null-checked
            // before its colour is set, and the matching throw sits at the far end of the nesting.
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
                                            // Buttons are handled only after all five labels and
                                            // are tinted with setColorFilter. In this handler the
                                            // Movies button comes first and takes R.color.grey_40.
                                            ImageButton imageButton = MainFragment.getMoviesButton(this.panel);
                                            if (imageButton != null) {
                                                fragmentActivity = this.panel.getActivity();
                                                if (fragmentActivity != null) {
                                                    imageButton.setColorFilter(fragmentActivity.getResources().getColor(R.color.grey_40));
                                                    imageButton = MainFragment.getHomeButton(this.panel);
                                                    if (imageButton != null) {
                                                        fragmentActivity = this.panel.getActivity();
                                                        if (fragmentActivity != null) {
                                                            // The Home button is the only one given
                                                            // R.color.red_. Live TV, Shows and Genre then get
                                                            // R.color.grey_40.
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
                                                                                    // Reached only when all ten views and all ten
                                                                                    // activity lookups were non-null. At that point the
                                                                                    // Home label and button are red_, four labels are
                                                                                    // grey_20 and four buttons are grey_40.
                                                                                    return;
                                                                                }
                                                                                // Each throw below pairs with the nearest unmatched
                                                                                // null check above, working outwards. This one
                                                                                // belongs to the activity lookup before the Genre
                                                                                // button; the last one belongs to the first lookup.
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
                                            // Thrown when getMoviesButton returns null. By then
                                            // all five labels have their new colours, but no
                                            // button filter has been touched.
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
        // Thrown when the first getActivity returns null. The Home label was found, but no colour
        // has been applied yet.
        throw new NullPointerException();
    }
}
