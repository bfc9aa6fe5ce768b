/*
 * Switches the tab screen to a new TvSeriesFragment and then recolours the tab bar, in that order,
 * so the fragment change is made even if the recolouring stops part-way. Each tab view is read
 * through MainFragment's static getters, and the activity is fetched again before every colour
 * lookup. A null view or a missing activity throws NullPointerException at that step and leaves
 * the colours already set in place. Labels turn grey_20 in the order home, live TV, movies, genre,
 * and icons turn grey_40 in the order live TV, movies, home, genre, with the shows view last in
 * red_ each time.
 */
package com.elmetor.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elmetor.android.R;
import com.elmetor.android.browse.TvSeriesFragment;

/**
 * Handler for the shows tab. It replaces MainFragment's current fragment with a new
 * TvSeriesFragment, displays it, then recolours all five tab labels and icons so only the shows tab
 * is highlighted.
 */
final class ShowsTabClickListener implements View.OnClickListener {
    /**
     * The tab screen whose views this handler recolours; it is set once, in the constructor.
     */
    final MainFragment mainFragment;

    /**
     * Only the tab screen is kept; the views are looked up again on each click, so a click sees
     * the views that onCreateView stored.
     */
    ShowsTabClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new TvSeriesFragment is created on every click, so each tap starts a fresh load rather
        // than reusing an earlier instance.
        MainFragment.setCurrentFragment(this.mainFragment, new TvSeriesFragment());
        // displayFragment reads back the fragment just stored, so both steps use the same new
        // TvSeriesFragment.
        MainFragment mainFragment = this.mainFragment;
        MainFragment.displayFragment(mainFragment, MainFragment.getCurrentFragment(mainFragment));
        TextView homeText = MainFragment.getHomeText(this.mainFragment);
        if (homeText != null) {
            // getActivity is null when MainFragment is not attached to an activity, and the
            // colours are read from the activity's resources.
            Activity activity1 = this.mainFragment.getActivity();
            if (activity1 != null) {
                // Resources.getColor turns the colour resource id into the ARGB value that
                // setTextColor takes.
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
                                moviesText.setTextColor(activity3.getResources().getColor(R.color.grey_20));
                                TextView genreText = MainFragment.getGenreText(this.mainFragment);
                                if (genreText != null) {
                                    Activity activity4 = this.mainFragment.getActivity();
                                    if (activity4 != null) {
                                        genreText.setTextColor(activity4.getResources().getColor(R.color.grey_20));
                                        TextView showsText = MainFragment.getShowsText(this.mainFragment);
                                        if (showsText != null) {
                                            Activity activity5 = this.mainFragment.getActivity();
                                            if (activity5 != null) {
                                                // The shows label is highlighted; every other label in
                                                // this method gets grey_20.
                                                showsText.setTextColor(activity5.getResources().getColor(R.color.red_));
                                                ImageButton liveTvButton = MainFragment.getLiveTvButton(this.mainFragment);
                                                if (liveTvButton != null) {
                                                    Activity activity6 = this.mainFragment.getActivity();
                                                    if (activity6 != null) {
                                                        // Icons are tinted with setColorFilter instead of a
                                                        // text colour, and they use grey_40 where the labels
                                                        // use grey_20.
                                                        liveTvButton.setColorFilter(activity6.getResources().getColor(R.color.grey_40));
                                                        ImageButton moviesButton = MainFragment.getMoviesButton(this.mainFragment);
                                                        if (moviesButton != null) {
                                                            Activity activity7 = this.mainFragment.getActivity();
                                                            if (activity7 != null) {
                                                                moviesButton.setColorFilter(activity7.getResources().getColor(R.color.grey_40));
                                                                // The icon order differs from the label order: here
                                                                // home is tinted third, after live TV and movies.
                                                                ImageButton homeButton = MainFragment.getHomeButton(this.mainFragment);
                                                                if (homeButton != null) {
                                                                    Activity activity8 = this.mainFragment.getActivity();
                                                                    if (activity8 != null) {
                                                                        homeButton.setColorFilter(activity8.getResources().getColor(R.color.grey_40));
                                                                        ImageButton genreButton = MainFragment.getGenreButton(this.mainFragment);
                                                                        if (genreButton != null) {
                                                                            Activity activity9 = this.mainFragment.getActivity();
                                                                            if (activity9 != null) {
                                                                                genreButton.setColorFilter(activity9.getResources().getColor(R.color.grey_40));
                                                                                ImageButton showsButton = MainFragment.getShowsButton(this.mainFragment);
                                                                                if (showsButton != null) {
                                                                                    Activity activity10 = this.mainFragment.getActivity();
                                                                                    if (activity10 != null) {
                                                                                        // The shows icon is highlighted.
                                                                                        showsButton.setColorFilter(activity10.getResources().getColor(R.color.red_));
                                                                                        // The normal exit, reached only when every view
                                                                                        // exists and the activity was present at all ten
                                                                                        // lookups.
                                                                                        return;
                                                                                    }
                                                                                    // Reached when the activity is gone at the last
                                                                                    // lookup: the new fragment and all five labels are
                                                                                    // already set, and only the shows icon is left
                                                                                    // untinted.
                                                                                    throw new NullPointerException();
                                                                                }
                                                                                // Reached when the shows icon is null; the live TV,
                                                                                // movies, home and genre icons are already grey_40.
                                                                                throw new NullPointerException();
                                                                            }
                                                                            throw new NullPointerException();
                                                                        }
                                                                        throw new NullPointerException();
                                                                    }
                                                                    throw new NullPointerException();
                                                                }
                                                                // Reached when the home icon is null; the live TV
                                                                // and movies icons are already tinted, and the genre
                                                                // and shows icons are not.
                                                                throw new NullPointerException();
                                                            }
                                                            throw new NullPointerException();
                                                        }
                                                        throw new NullPointerException();
                                                    }
                                                    throw new NullPointerException();
                                                }
                                                // Reached when the live TV icon is null; all five
                                                // labels are already coloured, with shows in red,
                                                // but no icon is tinted yet.
                                                throw new NullPointerException();
                                            }
                                            // Reached when the activity is gone just before the
                                            // shows label: the home, live TV, movies and genre
                                            // labels are grey and nothing is highlighted.
                                            throw new NullPointerException();
                                        }
                                        throw new NullPointerException();
                                    }
                                    throw new NullPointerException();
                                }
                                // Reached when the genre label is null; the home, live TV and
                                // movies labels are grey_20 and no icon has changed.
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
            // Reached when MainFragment has no activity at the first lookup. The new fragment was
            // already passed to displayFragment, and no colour has changed yet.
            throw new NullPointerException();
        }
        // Reached when homeText is null, as it is before MainFragment.onCreateView stores it; the
        // handler stops before changing any colour.
        throw new NullPointerException();
    }
}
