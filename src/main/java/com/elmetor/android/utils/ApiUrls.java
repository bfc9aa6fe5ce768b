/*
 * Builds the addresses of the REST server's endpoints by appending a path and the start of a query
 * to a base read from the server_url string resource. It also holds the ad settings in one static
 * AdConfig shared by the whole process, which other code writes and reads. An ApiUrls object reads
 * the resource once, in its constructor, so the app context must exist before one is made. Its
 * getters only join strings and contact no server.
 */
package com.elmetor.android.utils;

import com.elmetor.android.R;

/**
 * URLs of the app's REST server. The server address is the resource R.string.server_url. Each
 * getter ends where its caller goes on: with "?" when the caller appends "&&key=value" pieces, with
 * "page=" or "email=" when it appends the value alone.
 */
public final class ApiUrls {
    /** Ad settings of the server's home-page object, stored by browse.HomeResponseListener. */
    public static final AdConfig Companion = new AdConfig();
    /**
     * Companion and adConfig name the same single instance, so a value set through either is seen
     * by every reader, including the static getAdStatus.
     */
    public static final AdConfig adConfig = Companion;

    private final String api;

    public ApiUrls() {
        api = MyAppClass.getAppContext().getString(R.string.server_url) + "api/";
    }

    public static final class AdConfig {
        /**
         * Holds "0" until something sets it; the test base sets it back to "0" before each test,
         * because this static object outlives any single activity.
         */
        private String adStatus = "0";
        private String bannerAdUnitId = "";
        private String interstitialAdUnitId = "";

        /**
         * Private, so Companion is the only instance that code outside ApiUrls can reach.
         */
        private AdConfig() {
        }

        public final String getAdStatus() {
            return adStatus;
        }

        /**
         * getShowAds and getAdEnabled read the same field as getAdStatus; all three always return
         * one value.
         */
        public final String getShowAds() {
            return adStatus;
        }

        public final String getAdEnabled() {
            return adStatus;
        }

        public final void setAdStatus(String status) {
            adStatus = status;
        }

        public final String getBannerAdUnitId() {
            return bannerAdUnitId;
        }

        public final void setBannerAdUnitId(String id) {
            bannerAdUnitId = id;
        }

        public final String getInterstitialAdUnitId() {
            return interstitialAdUnitId;
        }

        public final void setInterstitialAdUnitId(String id) {
            interstitialAdUnitId = id;
        }
    }

    /**
     * Static shortcut for callers that have no ApiUrls object; it reads the shared instance.
     */
    public static String getAdStatus() {
        return Companion.getAdStatus();
    }

    public String getHomePageUrl() {
        return api + "home?";
    }

    public String getSliderUrl() {
        return api + "slider?";
    }

    public String getMovieItemsUrl() {
        return api + "latest_movies?";
    }

    public String getSeriesItemsUrl() {
        return api + "latest_tvseries?";
    }

    public String getTvItemsUrl() {
        return api + "featured_tv?";
    }

    public String getItemsUrl() {
        return api + "home_genres?";
    }

    /**
     * Ends in "page=" so the caller appends only the number, e.g. page 2 gives
     * "…api/movies?page=2".
     */
    public String getMovieUrl() {
        return api + "movies?page=";
    }

    /**
     * Returns the same movies URL as getMovieUrl, still waiting for its page number; getMoviesUrl
     * does the same.
     */
    public String getFirstPageUrl() {
        return getMovieUrl();
    }

    public String getMoviesUrl() {
        return getMovieUrl();
    }

    public String getSeriesUrl() {
        return api + "tvseries?page=";
    }

    public String getTvSeriesUrl() {
        return getSeriesUrl();
    }

    /**
     * Returns the TV-series page URL, the same string as getSeriesUrl and getTvSeriesUrl.
     */
    public String getPageUrl() {
        return getSeriesUrl();
    }

    public String getTvUrl() {
        return api + "live_tv?page=";
    }

    public String getLiveTvUrl() {
        return getTvUrl();
    }

    public String getMoviesByGenreUrl() {
        return api + "movies_by_genre?";
    }

    public String getGenreUrl() {
        return api + "genres?";
    }

    public String getSearchUrl() {
        return api + "search?";
    }

    /** Favourites of a user; the caller appends "&&user_id=" and "&&page=". */
    public String getFavoritesUrl() {
        return api + "favorites?";
    }

    public String getAddFavoriteUrl() {
        return api + "add_favorite?";
    }

    public String getRemoveFavoriteUrl() {
        return api + "remove_favorite?";
    }

    public String getFavoriteStatusUrl() {
        return api + "verify_favorite?";
    }

    public String getDetailsUrl() {
        return api + "details?";
    }

    public String getCommentsUrl() {
        return api + "comments?";
    }

    public String getAddCommentUrl() {
        return api + "add_comment?";
    }

    public String getRepliesUrl() {
        return api + "replies?";
    }

    public String getAddReplyUrl() {
        return api + "add_reply?";
    }

    public String getLoginUrl() {
        return api + "login?";
    }

    public String getSignUpUrl() {
        return api + "signup?";
    }

    public String getPassResetUrl() {
        return api + "password_reset?";
    }

    /** Profile of the user with the e-mail that the caller appends. */
    public String getProfileUrl() {
        return api + "user_details?email=";
    }

    public String getUpdateProfileUrl() {
        return api + "update_profile?";
    }

    /** The app-update descriptor that AppUpdater reads. */
    public String getUpdateUrl() {
        return MyAppClass.getAppContext().getString(R.string.server_url) + "update.json";
    }
}
