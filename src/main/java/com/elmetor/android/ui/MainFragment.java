/*
 * Builds the tab screen in two steps. onCreateView inflates the layout, stores the five icon and
 * label views and attaches their listeners. onViewCreated then runs the Home listener once, so a
 * child fragment is on screen from the start. The fields stay null until onCreateView runs, so a
 * listener that reads them earlier gets null.
 */
package com.elmetor.android.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmetor.android.R;

/**
 * The tab screen MainActivity puts into its fragment container: an inner container for the child
 * fragment and a bar of five tabs (Home, Live TV, Movies, Shows, Genre), each an icon and a label.
 * The tab listeners of this package switch the child fragment and recolour the tabs through the
 * static accessors below.
 */
public final class MainFragment extends Fragment {
    /**
     * The child fragment chosen by the last tab click. ShowsTabClickListener sets it just before
     * passing it to displayFragment.
     */
    private Fragment currentFragment;
    private TextView homeText;
    private TextView liveTvText;
    private TextView moviesText;
    private TextView showsText;
    private TextView genreText;
    private ImageButton homeButton;
    private ImageButton liveTvButton;
    private ImageButton moviesButton;
    private ImageButton showsButton;
    private ImageButton genreButton;

    /**
     * Public no-argument constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public MainFragment() {
        super();
    }

    /**
     * Static so that the listener classes, which hold only a MainFragment reference, can set the
     * private field.
     */
    public static final void setCurrentFragment(MainFragment mainFragment, Fragment fragment) {
        mainFragment.currentFragment = fragment;
    }

    public static final Fragment getCurrentFragment(MainFragment mainFragment) {
        return mainFragment.currentFragment;
    }

    /**
     * Replaces the child fragment shown in the inner container.
     */
    public static final void displayFragment(MainFragment mainFragment, Fragment fragment) {
        // Uses the child fragment manager, so the tab content lives inside this fragment. replace
        // removes whatever child was in the container, and commit schedules the change on the main
        // thread instead of running it at once.
        mainFragment.getChildFragmentManager().beginTransaction().replace(R.id.main_fragment_container, fragment).commit();
    }

    /**
     * This getter and the ones below return null until onCreateView has run.
     */
    public static final TextView getHomeText(MainFragment mainFragment) {
        return mainFragment.homeText;
    }

    public static final TextView getLiveTvText(MainFragment mainFragment) {
        return mainFragment.liveTvText;
    }

    public static final TextView getMoviesText(MainFragment mainFragment) {
        return mainFragment.moviesText;
    }

    public static final TextView getShowsText(MainFragment mainFragment) {
        return mainFragment.showsText;
    }

    public static final TextView getGenreText(MainFragment mainFragment) {
        return mainFragment.genreText;
    }

    public static final ImageButton getHomeButton(MainFragment mainFragment) {
        return mainFragment.homeButton;
    }

    public static final ImageButton getLiveTvButton(MainFragment mainFragment) {
        return mainFragment.liveTvButton;
    }

    public static final ImageButton getMoviesButton(MainFragment mainFragment) {
        return mainFragment.moviesButton;
    }

    public static final ImageButton getShowsButton(MainFragment mainFragment) {
        return mainFragment.showsButton;
    }

    public static final ImageButton getGenreButton(MainFragment mainFragment) {
        return mainFragment.genreButton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // The casts expect these ids to be an ImageButton and a TextView in fragment_main;
        // findViewById returns null for an id that is not in the layout.
        this.homeButton = (ImageButton) view.findViewById(R.id.home_button);
        this.homeText = (TextView) view.findViewById(R.id.home_text);
        this.liveTvButton = (ImageButton) view.findViewById(R.id.live_tv_button);
        this.liveTvText = (TextView) view.findViewById(R.id.live_tv_text);
        this.moviesButton = (ImageButton) view.findViewById(R.id.movies_button);
        this.moviesText = (TextView) view.findViewById(R.id.movies_text);
        this.showsButton = (ImageButton) view.findViewById(R.id.shows_button);
        this.showsText = (TextView) view.findViewById(R.id.shows_text);
        this.genreButton = (ImageButton) view.findViewById(R.id.genre_button);
        this.genreText = (TextView) view.findViewById(R.id.genre_text);

        // Each tab's icon and label get one listener of the pair that shows that tab's fragment.
        this.homeButton.setOnClickListener(new HomeIconClickListener(this));
        this.homeText.setOnClickListener(new HomeLabelClickListener(this));
        this.liveTvButton.setOnClickListener(new LiveTvIconClickListener(this));
        this.liveTvText.setOnClickListener(new LiveTvLabelClickListener(this));
        this.moviesButton.setOnClickListener(new MoviesIconClickListener(this));
        this.moviesText.setOnClickListener(new MoviesLabelClickListener(this));
        // Shows and Genre use one listener class for both icon and label, with a new instance for
        // each view, while the other three tabs have separate icon and label classes.
        this.showsButton.setOnClickListener(new ShowsTabClickListener(this));
        this.showsText.setOnClickListener(new ShowsTabClickListener(this));
        this.genreButton.setOnClickListener(new GenreTabClickListener(this));
        this.genreText.setOnClickListener(new GenreTabClickListener(this));
        // The view is returned with every field set, so the listeners can read the fields once
        // onViewCreated runs.
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts on Home: the Home tab's listener shows a new HomeFragment and highlights Home.
        new HomeIconClickListener(this).onClick(this.homeButton);
    }
}
