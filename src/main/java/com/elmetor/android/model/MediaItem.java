/*
 * Mutable model for one video card. Its text fields start as "", and its two lists start empty:
 * episodes of VideoRef and seasons of Episode. Each setter rejects null through
 * checkParameterIsNotNull, so a getter never returns null. List setters swap the stored reference
 * rather than copying it, and list getters return the live list.
 */
package com.elmetor.android.model;

import java.util.ArrayList;

/**
 * One grid entry. MoviesLoadListener fills only the thumbnail, subtitle, title and videoId fields
 * from each JSON object, so the other fields keep their "" defaults.
 */
public final class MediaItem {

    private String subtitle = "";
    private String thumbnail = "";

    /**
     * Episodes are VideoRef entries, each a type and id pair, not full MediaItem objects.
     */
    private ArrayList<VideoRef> episodes = new ArrayList<>();
    /**
     * Holds Episode objects and is swapped as a whole by setSeasons.
     */
    private ArrayList<Episode> seasons = new ArrayList<>();
    private String type = "";
    private String videoId = "";
    private String title = "";
    private String year = "";
    /**
     * Changed only through setUrl; items built by FavoritesLoadListener keep "" here.
     */
    private String url = "";
    private String language = "";
    private String duration = "";
    private String description = "";
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.subtitle = str;
    }

    /**
     * Replaces the list reference, so later changes to the caller's list show through getEpisodes.
     */
    public final void setEpisodes(ArrayList<VideoRef> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.episodes = arrayList;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Reads the same type field as getType, so the two always return the same value.
     */
    public final String getVideoType() {
        return this.type;
    }

    /**
     * The home and live-TV listeners store "movie", "tvseries" or "tv" here.
     */
    public final void setType(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.type = str;
    }

    public final void setSeasons(ArrayList<Episode> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.seasons = arrayList;
    }

    public final ArrayList<Episode> getSeasons() {
        return this.seasons;
    }

    public final void setThumbnail(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.thumbnail = str;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setTitle(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setVideoId(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.videoId = str;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.url = str;
    }

    public final ArrayList<VideoRef> getEpisodes() {
        return this.episodes;
    }
    public final void setYear(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.year = str;
    }

}
