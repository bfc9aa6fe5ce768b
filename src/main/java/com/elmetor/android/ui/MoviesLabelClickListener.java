/*
 * Handles a tap on the movies entry of MainFragment's bottom bar by making a new MoviesFragment
 * the current fragment, showing it, and recoloring the bar. The movies label and icon receive
 * red_; the home, live TV, shows and genre labels get grey_20 and their icons grey_40. All views
 * come from MainFragment's static accessors, and the activity is looked up again before every
 * color lookup. Because the fragment is switched first, a null view or activity later throws
 * NullPointerException with the new fragment already displayed and only some views recolored.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.MoviesFragment;

final class MoviesLabelClickListener implements View.OnClickListener {
    /**
     * MainFragment whose fragment slot and ten tab views are changed on each click.
     */
    final MainFragment mainFragment;

    MoviesLabelClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each tap builds a new MoviesFragment instance and replaces whatever the slot held, even
        // when movies is already the current tab.
        MainFragment.setCurrentFragment(this.mainFragment, new MoviesFragment());
        MainFragment mainFragment = this.mainFragment;
        // displayFragment gets the value read back from getCurrentFragment, so it depends on the
        // assignment on the line above having happened first.
        MainFragment.displayFragment(mainFragment, MainFragment.getCurrentFragment(mainFragment));
        // Labels are recolored in the order home, live TV, movies, shows, genre; only movies
        // differs, taking red_.
        TextView homeText = MainFragment.getHomeText(this.mainFragment);
        if (homeText != null) {
            Activity activity1 = this.mainFragment.getActivity();
            if (activity1 != null) {
                homeText.setTextColor(activity1.getResources().getColor(R.color.grey_20));
                TextView liveTvText = MainFragment.getLiveTvText(this.mainFragment);
                if (liveTvText != null) {
                    Activity activity2 = this.mainFragment.getActivity();
                    if (activity2 != null) {
                        liveTvText.setTextColor(activity2.getResources().getColor(R.color.grey_20));
                        TextView moviesText = MainFragment.getMoviesText(this.mainFragment);
                        if (moviesText != null) {
                            Activity activity3 = this.mainFragment.getActivity();
                            if (activity3 != null) {
                                // Selected label: red_, the same color used for the movies icon
                                // further down, so changing the highlight means changing both.
                                moviesText.setTextColor(activity3.getResources().getColor(R.color.red_));
                                TextView showsText = MainFragment.getShowsText(this.mainFragment);
                                if (showsText != null) {
                                    Activity activity4 = this.mainFragment.getActivity();
                                    if (activity4 != null) {
                                        showsText.setTextColor(activity4.getResources().getColor(R.color.grey_20));
                                        TextView genreText = MainFragment.getGenreText(this.mainFragment);
                                        if (genreText != null) {
                                            Activity activity5 = this.mainFragment.getActivity();
                                            if (activity5 != null) {
                                                genreText.setTextColor(activity5.getResources().getColor(R.color.grey_20));
                                                // Icons are handled in the order movies, home, live
                                                // TV, shows, genre, which differs from the label
                                                // order. When a tab is added, both sequences need
                                                // the new view.
                                                ImageButton moviesButton = MainFragment.getMoviesButton(this.mainFragment);
                                                if (moviesButton != null) {
                                                    Activity activity6 = this.mainFragment.getActivity();
                                                    if (activity6 != null) {
                                                        // setColorFilter tints the icon drawable with red_
                                                        // to mark the selected tab.
                                                        moviesButton.setColorFilter(activity6.getResources().getColor(R.color.red_));
                                                        ImageButton homeButton = MainFragment.getHomeButton(this.mainFragment);
                                                        if (homeButton != null) {
                                                            Activity activity7 = this.mainFragment.getActivity();
                                                            if (activity7 != null) {
                                                                homeButton.setColorFilter(activity7.getResources().getColor(R.color.grey_40));
                                                                ImageButton liveTvButton = MainFragment.getLiveTvButton(this.mainFragment);
                                                                if (liveTvButton != null) {
                                                                    Activity activity8 = this.mainFragment.getActivity();
                                                                    if (activity8 != null) {
                                                                        liveTvButton.setColorFilter(activity8.getResources().getColor(R.color.grey_40));
                                                                        ImageButton showsButton = MainFragment.getShowsButton(this.mainFragment);
                                                                        if (showsButton != null) {
                                                                            Activity activity9 = this.mainFragment.getActivity();
                                                                            if (activity9 != null) {
                                                                                // grey_40 for each unselected icon, a separate color
                                                                                // resource from the grey_20 used for unselected
                                                                                // labels.
                                                                                showsButton.setColorFilter(activity9.getResources().getColor(R.color.grey_40));
                                                                                ImageButton genreButton = MainFragment.getGenreButton(this.mainFragment);
                                                                                if (genreButton != null) {
                                                                                    Activity activity10 = this.mainFragment.getActivity();
                                                                                    if (activity10 != null) {
                                                                                        genreButton.setColorFilter(activity10.getResources().getColor(R.color.grey_40));
                                                                                        // Normal exit after all five labels and all five
                                                                                        // icons are recolored.
                                                                                        return;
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
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        // Thrown when the home label accessor returns null. This throw and each one above happen
        // after the fragment has already been switched and displayed.
        throw new NullPointerException();
    }
}
