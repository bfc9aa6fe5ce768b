/*
 * Loads one item's details by the "vType" and "id" extras and fills the server, download-link,
 * season and comment lists, which the adapters read. The same screen also plays the selected
 * stream. onCreate binds the static Companion state to this screen's views, builds a fresh player,
 * wires the listeners and adapters, and then calls reload. reload sends the details, comments and
 * favourite-status requests, and their callbacks refill the lists in place. Playback always goes
 * through the static play method. play records the source URL and type in Companion, so refresh
 * and a subtitle choice can replay the same source. MediaLinks holds the current download URL and
 * name, which onCreate clears and which showDetails, startDownload and loadEpisode set. onDestroy
 * clears the static state only when the player view belongs to this instance.
 */
package com.elmetor.android;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.elmetor.android.adapter.CommentAdapter;
import com.elmetor.android.adapter.SeasonAdapter;
import com.elmetor.android.adapter.ServerAdapter;
import com.elmetor.android.adapter.DownloadLinkAdapter;
import com.elmetor.android.model.CommentItem;
import com.elmetor.android.model.MediaItem;
import com.elmetor.android.model.Episode;
import com.elmetor.android.model.VideoRef;
import com.elmetor.android.servicesd.StorageDirInitializer;
import com.elmetor.android.utils.ApiUrls;
import com.elmetor.android.utils.InterstitialAdLoader;
import com.elmetor.android.utils.MediaLinks;
import com.elmetor.android.utils.MessageHelper;
import com.elmetor.android.utils.MyAppClass;
import com.elmetor.android.utils.RequestHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Details of one movie, series or live channel (extras "vType" and "id"): title, description,
 * poster, servers, download links, seasons, comments and the favourite flag, with the selected
 * stream playing in an ExoPlayer. The player and its views are static (Companion) because the
 * adapters play servers and episodes through a bare {@code new DetailsActivity()}.
 */
public class DetailsActivity extends AppCompatActivity implements DownloadCallback {

    /** Static player state shared by the screen and the bare instances the adapters create. */
    public static final class Companion {
        /**
         * Container of the player; onCreate reads its layout height into playerHeight before
         * anything can resize it.
         */
        private RelativeLayout playerLayout;
        private PlayerView playerView;
        private SimpleExoPlayer player;
        private ImageView episodesView;
        private TextView resizeModeText;
        /**
         * Read by onConfigurationChanged and onBackPressed to decide whether to enter or leave
         * fullscreen.
         */
        private boolean fullscreen;
        /**
         * The last URL passed to play. It stays "" until something plays after onCreate or after
         * onDestroy's reset.
         */
        private String sourceUrl = "";
        /**
         * The value "hls" makes play set the M3U8 MIME type. refreshPlayer and a subtitle change
         * replay with this same type.
         */
        private String sourceType = "";
        /** The chosen subtitle (label in subtitle, URL in url), or null. */
        private MediaItem subtitle;

        /**
         * The private constructor keeps the static field below as the only instance.
         */
        private Companion() {
        }

        public final RelativeLayout getPlayerLayout() {
            return this.playerLayout;
        }

        public final PlayerView getPlayerView() {
            return this.playerView;
        }

        public final ImageView getEpisodesView() {
            return this.episodesView;
        }

        public final String getSourceUrl() {
            return this.sourceUrl;
        }

        public final boolean isFullscreen() {
            return this.fullscreen;
        }

        public final void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }

        /** Every source plays in ExoPlayer; there is no web player. */
        public final boolean isWebPlayer() {
            return false;
        }
    }

    public static final Companion Companion = new Companion();
    /**
     * playerHolder is the same object as Companion, so state written through either name is seen
     * through the other.
     */
    public static final Companion playerHolder = Companion;

    /** The comment dialog's text field, with the screen that owns it. */
    public static final class CommentDialogInput {
        final DetailsActivity activity;
        private final EditText input;

        CommentDialogInput(DetailsActivity activity, EditText input) {
            this.activity = activity;
            this.input = input;
        }

        /**
         * Reads the field at call time, so it returns whatever is typed when the listener calls
         * it, not the text at dialog creation.
         */
        public static String getComment(CommentDialogInput dialogInput) {
            return dialogInput.input.getText().toString();
        }
    }

    /** The logged-in user (SharedPreferences "user"). */
    public static final class Session {
        public static String getUserId() {
            // Reads through the application context, so it works without an activity. It returns
            // "0" when no id is stored.
            return MyAppClass.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("id", "0");
        }
    }

    /**
     * Compared with "tvseries" to decide whether seasons are parsed and the episode selection is
     * reset.
     */
    private String vType = "";
    /**
     * Goes into the details, comments, favourite and comment-posting URLs.
     */
    private String videoId = "";
    /**
     * The prefix of every download name. It is "" until showDetails runs, so an earlier download
     * name is just " " plus the label.
     */
    private String title = "";
    private String commentsUrl = "";
    private SharedPreferences userPrefs;
    private boolean favorite;
    /**
     * The player container's layout height as declared. For match_parent or wrap_content this is
     * the negative layout constant, not pixels.
     */
    private int playerHeight;
    private int resizeModeIndex;
    /**
     * The latest comment dialog. Listeners reach it through getDialog, and onDestroy dismisses it.
     */
    private AlertDialog dialog;

    /**
     * These lists are handed by reference to the adapters in onCreate. They are cleared and
     * refilled in place, and never replaced, or the adapters would keep showing the old objects.
     */
    private final ArrayList<MediaItem> servers = new ArrayList<>();
    private final ArrayList<MediaItem> downloads = new ArrayList<>();
    private final ArrayList<MediaItem> subtitles = new ArrayList<>();
    private final ArrayList<VideoRef> episodeList = new ArrayList<>();
    private final ArrayList<Episode> episodes = new ArrayList<>();
    private final ArrayList<String> seasonNames = new ArrayList<>();
    private final ArrayList<CommentItem> comments = new ArrayList<>();

    private ServerAdapter serverAdapter;
    private DownloadLinkAdapter downloadAdapter;
    private SeasonAdapter seasonAdapter;
    private CommentAdapter commentAdapter;

    private ViewGroup contentLayout;
    private View retryLayout;
    private TextView retryText;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView posterView;
    private ImageView favoriteButton;
    private TextView serversLabel;
    private TextView downloadsLabel;
    private RecyclerView serverRecycler;
    private RecyclerView downloadRecycler;
    private RecyclerView seasonRecycler;
    private RecyclerView commentsRecycler;
    private EditText commentInput;

    public DetailsActivity() {
    }

    // Accessors used by the listeners of this package.

    public static ViewGroup getCommentsContainer(DetailsActivity a) {
        return a.commentsRecycler;
    }

    public static ArrayList getComments(DetailsActivity a) {
        return a.comments;
    }

    /** The comment-list URL, which reloadComments fetches. */
    public static String getCommentsUrl(DetailsActivity a) {
        return a.commentsUrl;
    }

    /**
     * Fetches whatever URL it is given, which need not be commentsUrl.
     */
    public static void reloadComments(DetailsActivity a, String url) {
        a.fetchComments(url);
    }

    public static EditText getCommentInput(DetailsActivity a) {
        return a.commentInput;
    }

    public static String getVideoId(DetailsActivity a) {
        return a.videoId;
    }

    public static void postComment(DetailsActivity a, String url) {
        // Sends the comment as a GET whose query carries the text. The response goes to
        // CommentPostListener and failures go to CommentErrorListener.
        DetailsRequest request = new DetailsRequest(a, url, Request.Method.GET, url, null, new CommentPostListener<>(a), new CommentErrorListener(a));
        RequestHelper.Companion.getOrCreateInstance(a).addToRequestQueue(request);
    }

    public static AlertDialog getDialog(DetailsActivity a) {
        return a.dialog;
    }

    public static void setFavorite(DetailsActivity a, boolean favorite) {
        // Sets only the flag. The icon is not touched here.
        a.favorite = favorite;
    }

    public static ImageView getFavoriteButton(DetailsActivity a) {
        return a.favoriteButton;
    }

    public static ImageView getFavoriteIcon(DetailsActivity a) {
        return a.favoriteButton;
    }

    public static ArrayList getEpisodeList(DetailsActivity a) {
        return a.episodeList;
    }

    public static void startDownload(DetailsActivity a, String url, String name) {
        // Starts the download directly without updating MediaLinks, unlike the instance
        // startDownload.
        a.download(url, name);
    }

    public static ViewGroup getContentLayout(DetailsActivity a) {
        return a.contentLayout;
    }

    public static int getPlayerHeight(DetailsActivity a) {
        return a.playerHeight;
    }

    public static TextView getResizeModeText() {
        // Null after the owning screen's onDestroy.
        return Companion.resizeModeText;
    }

    public static String access$getSourceUrl$p(DetailsActivity a) {
        // Reads the shared Companion URL, so every instance gets the same value.
        return Companion.sourceUrl;
    }

    public static ArrayList access$getSubtitles$p(DetailsActivity a) {
        return a.subtitles;
    }

    public int getResizeModeIndex() {
        // Starts at 0. This class only stores it for the listeners that get and set it.
        return this.resizeModeIndex;
    }

    public void setResizeModeIndex(int index) {
        this.resizeModeIndex = index;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_details);
        String type = this.getIntent().getStringExtra("vType");
        // Missing extras become "", so the string comparisons and URL building below never see
        // null.
        this.vType = type != null ? type : "";
        String id = this.getIntent().getStringExtra("id");
        this.videoId = id != null ? id : "";
        this.userPrefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);

        // A player left by an earlier details screen is released; this screen owns the static state now.
        if (Companion.player != null) {
            Companion.player.release();
            Companion.player = null;
        }
        // Binds the shared state to this screen's views and resets the source, subtitle and
        // fullscreen flag, so nothing from an earlier screen leaks into this one.
        Companion.playerLayout = (RelativeLayout) this.findViewById(R.id.player_layout);
        Companion.playerView = (PlayerView) this.findViewById(R.id.player_view);
        Companion.episodesView = (ImageView) this.findViewById(R.id.img_episodes);
        Companion.resizeModeText = (TextView) this.findViewById(R.id.tv_resize_mode);
        Companion.fullscreen = false;
        Companion.sourceUrl = "";
        Companion.sourceType = "";
        Companion.subtitle = null;
        // A fresh player built with this activity as context. play builds a new one only if this
        // one has been released.
        Companion.player = new SimpleExoPlayer.Builder(this).build();
        Companion.playerView.setPlayer(Companion.player);
        Companion.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // The label matches the FIT resize mode set just above.
        Companion.resizeModeText.setText("FIT");
        Companion.playerView.setOnTouchListener(new FullscreenTouchListener(this));
        // Taken before any fullscreen change, so it is the height declared in the layout.
        this.playerHeight = Companion.playerLayout.getLayoutParams().height;

        this.contentLayout = (ViewGroup) this.findViewById(R.id.content_layout);
        this.retryLayout = this.findViewById(R.id.retry_layout);
        this.retryText = (TextView) this.findViewById(R.id.tv_retry);
        this.titleView = (TextView) this.findViewById(R.id.tv_title);
        this.descriptionView = (TextView) this.findViewById(R.id.tv_description);
        this.posterView = (ImageView) this.findViewById(R.id.img_poster);
        this.favoriteButton = (ImageView) this.findViewById(R.id.img_favorite);
        this.serversLabel = (TextView) this.findViewById(R.id.tv_servers);
        this.downloadsLabel = (TextView) this.findViewById(R.id.tv_downloads);
        this.commentInput = (EditText) this.findViewById(R.id.et_comment);

        this.findViewById(R.id.img_back).setOnClickListener(new ExitFullscreenClickListener(this));
        this.findViewById(R.id.img_fullscreen).setOnClickListener(new FullscreenToggleListener(this));
        this.findViewById(R.id.img_resize).setOnClickListener(new ResizeModeClickListener(this));
        this.findViewById(R.id.img_subtitles).setOnClickListener(new SubtitlesClickListener(this));
        this.findViewById(R.id.img_refresh).setOnClickListener(new DetailsRefreshClickListener(this));
        this.findViewById(R.id.img_download).setOnClickListener(new DownloadClickListener(this));
        this.findViewById(R.id.btn_retry).setOnClickListener(new DetailsButtonClickListener(this));
        // The comment button gets the user preferences, presumably to check the login state
        // itself. The dialog icon below goes through showCommentDialog, which checks the "status"
        // flag here.
        this.findViewById(R.id.btn_comment).setOnClickListener(new CommentClickListener(this, this.userPrefs));
        this.findViewById(R.id.img_comment_dialog).setOnClickListener(view -> this.showCommentDialog());
        // Shows the not-favourite icon until fetchFavoriteStatus answers. Logged-out users keep
        // it.
        this.favoriteButton.setBackgroundResource(R.drawable.outline_favorite_border_24);
        this.favoriteButton.setOnClickListener(view -> this.toggleFavorite());

        this.serverRecycler = (RecyclerView) this.findViewById(R.id.server_recycler);
        // Servers scroll sideways in a single row; download links below do the same.
        this.serverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.serverAdapter = new ServerAdapter(this, this.servers);
        this.serverAdapter.setClickListener(new ServerItemClickListener(this));
        this.serverRecycler.setAdapter(this.serverAdapter);

        this.downloadRecycler = (RecyclerView) this.findViewById(R.id.download_recycler);
        this.downloadRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity is passed as the DownloadCallback, so a chosen link arrives at
        // startDownload.
        this.downloadAdapter = new DownloadLinkAdapter(this, this.downloads, this);
        this.downloadRecycler.setAdapter(this.downloadAdapter);

        this.seasonRecycler = (RecyclerView) this.findViewById(R.id.season_recycler);
        this.seasonRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list scrolls with the enclosing page instead of on its
        // own.
        this.seasonRecycler.setNestedScrollingEnabled(false);
        this.seasonAdapter = new SeasonAdapter(this, this.episodes, this.seasonNames);
        this.seasonRecycler.setAdapter(this.seasonAdapter);

        this.commentsRecycler = (RecyclerView) this.findViewById(R.id.comments_recycler);
        this.commentsRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.commentsRecycler.setNestedScrollingEnabled(false);
        this.commentAdapter = new CommentAdapter(this, this.comments);
        this.commentsRecycler.setAdapter(this.commentAdapter);
        // Built once per screen. For id 42 the URL ends in "&&videos_id=42", and every reload
        // reuses it.
        this.commentsUrl = new ApiUrls().getCommentsUrl() + "&&videos_id=" + this.videoId;

        // The download link of an earlier item must not carry over.
        MediaLinks.Companion.setDownloadUrl(this, "");
        // Both the URL and the name are cleared; showDetails or a link choice sets them again.
        MediaLinks.Companion.setDownloadName(this, "");
        if (this.vType.equals("tvseries")) {
            // No episode clicked yet: the first episode of the first season plays.
            MediaLinks.Companion.setSavedKey(this, "");
            MediaLinks.Companion.setSeasonIndex(this, 0);
        }

        // The interstitial loads only when the ad status is exactly "1".
        if ("1".equals(ApiUrls.Companion.getAdStatus())) {
            InterstitialAdLoader.INSTANCE.loadInterstitialAd(this);
        }

        // Runs after all views and adapters exist, because the response callbacks write into them.
        this.reload();

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Starting in landscape enters fullscreen. Posting to the layout runs it after the
            // view has been laid out.
            Companion.playerLayout.post(new FullscreenRunnable(this));
        }
    }

    /** Loads the details, the comments and, when logged in, the favourite flag. */
    public void reload() {
        // Hides the retry panel before a new attempt, so a stale failure does not stay on screen.
        this.retryLayout.setVisibility(View.GONE);
        // For type "movie" and id 42 the URL ends in "&&type=movie&&id=42".
        String url = new ApiUrls().getDetailsUrl() + "&&type=" + this.vType + "&&id=" + this.videoId;
        // On a network failure, the retry panel is shown first and the error is then passed on to
        // FetchErrorListener.
        DetailsRequest request = new DetailsRequest(this, url, Request.Method.GET, url, null, response -> this.showDetails((JSONObject) response), error -> {
            this.showRetry(this.getString(R.string.fetch_error));
            new FetchErrorListener(this).onErrorResponse(error);
        });
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
        // Comments are fetched on every reload. The favourite state is fetched only when "status"
        // marks a logged-in user.
        this.fetchComments(this.commentsUrl);
        if (this.userPrefs.getBoolean("status", false)) {
            this.fetchFavoriteStatus();
        }
    }

    private void showRetry(String message) {
        // The retry panel carries either the server's own error message or the generic fetch
        // error.
        this.retryText.setText(message);
        this.retryLayout.setVisibility(View.VISIBLE);
    }

    private void showDetails(JSONObject response) {
        // An error status shows the server's message and leaves every list as it was.
        if ("error".equals(response.optString("status"))) {
            String message = response.optString("message");
            this.showRetry(message);
            new MessageHelper(this).showError(message);
            return;
        }
        // optString returns "" for a missing key, so absent fields show as empty text rather than
        // failing.
        this.title = response.optString("title");
        this.titleView.setText(this.title);
        this.descriptionView.setText(response.optString("description"));
        String thumbnail = response.optString("thumbnail_url");
        // The poster loads only for a non-empty URL, since Picasso throws on an empty path.
        if (!thumbnail.isEmpty()) {
            Picasso.get().load(thumbnail).into(this.posterView);
        }

        this.servers.clear();
        JSONArray videos = response.optJSONArray("videos");
        // A missing "videos" array gives an empty list, which hides the servers label and row.
        for (int i = 0; videos != null && i < videos.length(); i++) {
            JSONObject video = videos.optJSONObject(i);
            MediaItem server = new MediaItem();
            // MediaItem carries the server label in its subtitle field and the stream type in its
            // type field.
            server.setSubtitle(video.optString("label"));
            server.setUrl(video.optString("file_url"));
            server.setType(video.optString("file_type"));
            this.servers.add(server);
        }
        int serverVisibility = this.servers.isEmpty() ? View.GONE : View.VISIBLE;
        this.serversLabel.setVisibility(serverVisibility);
        this.serverRecycler.setVisibility(serverVisibility);
        // Binding row 0 (the selected row) plays the first server.
        this.serverAdapter.notifyDataSetChanged();

        this.downloads.clear();
        JSONArray links = response.optJSONArray("download_links");
        for (int i = 0; links != null && i < links.length(); i++) {
            JSONObject link = links.optJSONObject(i);
            MediaItem item = new MediaItem();
            item.setSubtitle(link.optString("label"));
            item.setUrl(link.optString("download_url"));
            this.downloads.add(item);
        }
        int downloadVisibility = this.downloads.isEmpty() ? View.GONE : View.VISIBLE;
        this.downloadsLabel.setVisibility(downloadVisibility);
        this.downloadRecycler.setVisibility(downloadVisibility);
        this.downloadAdapter.notifyDataSetChanged();
        if (!this.downloads.isEmpty()) {
            // The first link becomes the default download while no link has been chosen. With no
            // links, the values cleared in onCreate stay empty.
            MediaLinks.Companion.setDownloadUrl(this, this.downloads.get(0).getUrl());
            // For title "Movie" and label "720p", the name is "Movie 720p".
            MediaLinks.Companion.setDownloadName(this, this.downloadName(this.downloads.get(0).getSubtitle()));
        }

        this.subtitles.clear();
        JSONArray subs = response.optJSONArray("subtitles");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            JSONObject sub = subs.optJSONObject(i);
            MediaItem item = new MediaItem();
            // The language becomes the label that showSubtitles lists.
            item.setSubtitle(sub.optString("language"));
            item.setUrl(sub.optString("url"));
            this.subtitles.add(item);
        }

        this.episodes.clear();
        this.seasonNames.clear();
        JSONArray seasons = response.optJSONArray("season");
        // Seasons are parsed only for "tvseries". Other types end with both lists empty, so the
        // season list is hidden.
        for (int i = 0; this.vType.equals("tvseries") && seasons != null && i < seasons.length(); i++) {
            JSONObject season = seasons.optJSONObject(i);
            String seasonName = season.optString("seasons_name");
            // seasonNames and episodes are flat parallel data. Each episode carries its season
            // name, which is what ties it to its season.
            this.seasonNames.add(seasonName);
            JSONArray seasonEpisodes = season.optJSONArray("episodes");
            for (int j = 0; seasonEpisodes != null && j < seasonEpisodes.length(); j++) {
                JSONObject episode = seasonEpisodes.optJSONObject(j);
                Episode item = new Episode();
                item.setSeasonName(seasonName);
                // The episode number in its season: the card shows "Episode : 2", the download name is "Season 1E2".
                item.setNumber(String.valueOf(j + 1));
                item.setFileUrl(episode.optString("file_url"));
                item.setThumbnail(episode.optString("image_url"));
                this.episodes.add(item);
            }
        }
        // The season list is shown only when at least one season was parsed.
        this.seasonRecycler.setVisibility(this.seasonNames.isEmpty() ? View.GONE : View.VISIBLE);
        this.seasonAdapter.notifyDataSetChanged();
    }

    private void fetchComments(String url) {
        // The caller may have just emptied the list, so the adapter is told before the request.
        this.commentAdapter.notifyDataSetChanged();
        // Each response replaces the whole list, so refetching never duplicates comments.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            this.comments.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject object = response.optJSONObject(i);
                CommentItem comment = new CommentItem();
                comment.setCommentId(object.optString("comments_id"));
                comment.setUserName(object.optString("user_name"));
                comment.setUserImageUrl(object.optString("user_img_url"));
                comment.setText(object.optString("comments"));
                this.comments.add(comment);
            }
            this.commentAdapter.notifyDataSetChanged();
        }, new FetchErrorListener(this));
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    private String favoriteQuery() {
        // For stored user id 7 and video 42 the query is "&&user_id=7&&videos_id=42". The user id
        // is "0" when none is stored.
        return "&&user_id=" + this.userPrefs.getString("id", "0") + "&&videos_id=" + this.videoId;
    }

    private void fetchFavoriteStatus() {
        String url = new ApiUrls().getFavoriteStatusUrl() + this.favoriteQuery();
        DetailsJsonRequest request = new DetailsJsonRequest(this, url, Request.Method.GET, url, null, response -> {
            // Any value other than "1" counts as not favourite. Errors are ignored, so the icon
            // keeps its last state.
            this.favorite = "1".equals(response.optString("is_favorite"));
            this.favoriteButton.setBackgroundResource(this.favorite ? R.drawable.outline_favorite_24 : R.drawable.outline_favorite_border_24);
        }, NoOpErrorListener.INSTANCE);
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    private void toggleFavorite() {
        // Logged-out users are sent to the login screen with a message, and no request is sent.
        if (!this.userPrefs.getBoolean("status", false)) {
            this.startActivity(new Intent(this, LoginActivity.class));
            new MessageHelper(this).showError(this.getString(R.string.login_first));
            return;
        }
        DetailsObjectRequest request;
        // The request is chosen from the current flag, which fetchFavoriteStatus and setFavorite
        // set.
        if (this.favorite) {
            String url = new ApiUrls().getRemoveFavoriteUrl() + this.favoriteQuery();
            request = new DetailsObjectRequest(this, url, Request.Method.GET, url, null, new RemoveFavoriteResponseListener<>(this), new FetchErrorListener(this));
        } else {
            String url = new ApiUrls().getAddFavoriteUrl() + this.favoriteQuery();
            request = new DetailsObjectRequest(this, url, Request.Method.GET, url, null, new AddFavoriteResponseListener<>(this), new FetchErrorListener(this));
        }
        RequestHelper.Companion.getOrCreateInstance(this).addToRequestQueue(request);
    }

    private void showCommentDialog() {
        // The same login check as the favourite toggle, so logged-out users never see the comment
        // dialog.
        if (!this.userPrefs.getBoolean("status", false)) {
            this.startActivity(new Intent(this, LoginActivity.class));
            new MessageHelper(this).showError(this.getString(R.string.login_first));
            return;
        }
        View view = this.getLayoutInflater().inflate(R.layout.dialog_comment, null);
        // The dialog's field is wrapped with this screen, so the submit listener reads the text at
        // click time.
        CommentDialogInput dialogInput = new CommentDialogInput(this, (EditText) view.findViewById(R.id.dialog_comment_input));
        // Carries the type and id of this item to the submit listener.
        VideoRef video = new VideoRef();
        video.setType(this.vType);
        video.setId(this.videoId);
        view.findViewById(R.id.dialog_submit).setOnClickListener(new DetailsSubmitClickListener(dialogInput, video));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new DetailsCancelClickListener(this));
        view.findViewById(R.id.dialog_close).setOnClickListener(new CancelDialogListener(this));
        // Kept in a field so listeners can close it through getDialog and onDestroy can dismiss
        // it.
        this.dialog = new AlertDialog.Builder(this).setView(view).create();
        this.dialog.show();
    }

    /** Posts text as a comment of user userId on video id (the comment dialog). */
    public void postComment(String userId, String id, String text) {
        // Whitespace-only text is rejected before any request is sent.
        if (text.trim().isEmpty()) {
            new MessageHelper(this).showError(this.getString(R.string.comment_empty));
            return;
        }
        // Only the text is percent-encoded, so "hi there" becomes "hi%20there". The ids go into
        // the URL as they are.
        String url = new ApiUrls().getAddCommentUrl() + "&&videos_id=" + id + "&&user_id=" + userId + "&&comment=" + Uri.encode(text);
        postComment(this, url);
    }

    /** A download link was chosen (DownloadLinkAdapter): it becomes the download and starts. */
    @Override
    public void startDownload(String url, String label) {
        // The chosen link becomes the current download in MediaLinks before it starts.
        String name = this.downloadName(label);
        MediaLinks.Companion.setDownloadUrl(this, url);
        MediaLinks.Companion.setDownloadName(this, name);
        this.download(url, name);
    }

    private String downloadName(String label) {
        // An empty label gives just the title. "Movie" with "1080p" gives "Movie 1080p".
        return label.isEmpty() ? this.title : this.title + " " + label;
    }

    private void download(String url, String name) {
        StorageDirInitializer.init(this);
        String extension = "";
        // The extension comes from the last path segment, query excluded. ".../film.mp4?t=1" gives
        // ".mp4", and a segment without a dot gives none.
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.'));
        }
        // Every character outside letters, digits, dot, underscore and hyphen becomes "_". "Movie
        // 720p" with ".mp4" becomes "Movie_720p.mp4".
        String fileName = name.replaceAll("[^A-Za-z0-9._-]", "_") + extension;
        // The file goes into the "ElmeTor" folder at the external storage root.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "ElmeTor"), fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        // The system notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(file));
        try {
            DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            new MessageHelper(this).showMessage("Download started: " + name);
        } catch (RuntimeException e) {
            new MessageHelper(this).showError("Download failed: " + e.getMessage());
        }
    }

    /** Plays a server; works on a bare instance (static state and ctx only). */
    public void loadServer(String url, String type, Context ctx, String label) {
        // A null or empty URL leaves the current playback and subtitle untouched.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Switching servers drops the chosen subtitle and starts from the beginning.
        Companion.subtitle = null;
        play(ctx, url, type, 0);
    }

    /**
     * Plays an episode (id is its file URL; name such as "Season 1E2" names its download); works on
     * a bare instance (static state and ctx only).
     */
    public void loadEpisode(String id, String thumbnail, Context ctx, String name) {
        if (id == null || id.isEmpty()) {
            return;
        }
        // The episode's URL and name become the current download, replacing the details link.
        MediaLinks.Companion.setDownloadUrl(ctx, id);
        MediaLinks.Companion.setDownloadName(ctx, name);
        Companion.subtitle = null;
        // URLs containing ".m3u8" are typed "hls", so refreshPlayer later replays them as HLS too.
        play(ctx, id, id.contains(".m3u8") ? "hls" : "", 0);
    }

    /** Restarts the current source, keeping the chosen subtitle. */
    public void refreshPlayer(Context ctx, String sourceUrl) {
        if (sourceUrl == null || sourceUrl.isEmpty()) {
            return;
        }
        // The subtitle is not cleared, so a refresh keeps it, but playback restarts at position 0.
        play(ctx, sourceUrl, Companion.sourceType, 0);
    }

    /** Offers the subtitles; the chosen one is side-loaded into the current source. */
    public void showSubtitles(Context ctx, ArrayList<MediaItem> subtitles) {
        String[] names = new String[subtitles.size()];
        // The names keep the list's order, so the dialog's index picks the matching subtitle.
        for (int i = 0; i < names.length; i++) {
            names[i] = subtitles.get(i).getSubtitle();
        }
        new AlertDialog.Builder(ctx).setTitle("Subtitles").setItems(names, (dialogInterface, which) -> {
            Companion.subtitle = subtitles.get(which);
            // The current position is kept, so a subtitle change resumes where playback was
            // instead of restarting.
            long position = Companion.player != null ? Companion.player.getCurrentPosition() : 0;
            play(ctx, Companion.sourceUrl, Companion.sourceType, position);
        }).show();
    }

    /** True while a DetailsActivity's player is still alive (it is released in onDestroy). */
    public boolean shouldKill() {
        return Companion.player != null;
    }

    private static void play(Context ctx, String url, String type, long position) {
        // URL and type are recorded before the view check, so a later refresh or subtitle choice
        // knows the source even if nothing could play.
        Companion.sourceUrl = url;
        Companion.sourceType = type != null ? type : "";
        // With no bound view, which is the case after the owner's onDestroy, the source is only
        // recorded.
        if (Companion.playerView == null) {
            return;
        }
        // Rebuilds the player if it has been released while a view is still bound.
        if (Companion.player == null) {
            Companion.player = new SimpleExoPlayer.Builder(ctx).build();
            Companion.playerView.setPlayer(Companion.player);
        }
        com.google.android.exoplayer2.MediaItem.Builder builder = new com.google.android.exoplayer2.MediaItem.Builder().setUri(url);
        // Either check selects HLS, so an "hls" server whose URL has no ".m3u8" still plays as
        // HLS.
        if (Companion.sourceType.equals("hls") || url.contains(".m3u8")) {
            builder.setMimeType(MimeTypes.APPLICATION_M3U8);
        }
        MediaItem subtitle = Companion.subtitle;
        if (subtitle != null) {
            // A URL ending in ".srt" is read as SubRip. Every other URL is read as WebVTT.
            String mimeType = subtitle.getUrl().endsWith(".srt") ? MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_VTT;
            builder.setSubtitles(Collections.singletonList(new com.google.android.exoplayer2.MediaItem.Subtitle(
                    Uri.parse(subtitle.getUrl()), mimeType, subtitle.getSubtitle(), C.SELECTION_FLAG_DEFAULT)));
        }
        // The new item replaces the previous one and starts at the given position. prepare and
        // setPlayWhenReady then begin playback.
        Companion.player.setMediaItem(builder.build(), position);
        Companion.player.prepare();
        Companion.player.setPlayWhenReady(true);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Turning to landscape enters fullscreen once. Turning back to portrait does not leave it
        // here.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !Companion.isFullscreen()) {
            Companion.playerLayout.post(new FullscreenRunnable(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen. Only a second back, outside fullscreen, closes the screen.
        if (Companion.isFullscreen()) {
            new ExitFullscreenClickListener(this).onClick(null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the shared view belongs to this screen, since a newer details screen
        // may own the player.
        if (Companion.player != null && Companion.playerView != null && Companion.playerView.getContext() == this) {
            Companion.player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.dialog != null) {
            // Dismissing before destruction keeps an open comment dialog from outliving its
            // window.
            this.dialog.dismiss();
        }
        // Only the screen that owns the shared view releases the player and resets the state. A
        // newer screen that has taken over is left playing.
        if (Companion.playerView != null && Companion.playerView.getContext() == this) {
            if (Companion.player != null) {
                Companion.player.release();
                Companion.player = null;
            }
            Companion.playerView.setPlayer(null);
            Companion.playerView = null;
            Companion.playerLayout = null;
            Companion.episodesView = null;
            Companion.resizeModeText = null;
            Companion.fullscreen = false;
            Companion.sourceUrl = "";
            Companion.sourceType = "";
            Companion.subtitle = null;
        }
        super.onDestroy();
    }
}
