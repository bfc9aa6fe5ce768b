/*
 * Drives DetailsActivity under Robolectric for movie, series and live-channel items and checks
 * what the player is loaded with after each tap. Every test opens a screen through open, which
 * builds the activity from an intent carrying the vType and id extras. The current media item is
 * then read from the player reached through DetailsActivity's companion, not through a given
 * activity, so a second screen opened in the same test is checked through the same getter.
 * Expected URIs come from url, which joins server_url, media/ and a path, and toast reads either a
 * custom message view or the plain toast text.
 */
package com.elmetor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: movie, series and live-channel details with their player. */
public class DetailsTest extends AppTestBase {
    /**
     * Builds the activity and runs setup, which takes it through create, start and resume, so the
     * screen is returned while its network loads may still be pending.
     */
    static DetailsActivity open(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("vType", type).putExtra("id", id);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the player has no current item, so callers can assert that nothing is
     * playing instead of failing on a null dereference.
     */
    private static MediaItem.PlaybackProperties playing() {
        MediaItem item = DetailsActivity.Companion.getPlayerView().getPlayer().getCurrentMediaItem();
        return item == null ? null : item.playbackProperties;
    }

    /**
     * Gives the current URI as a string, or null when nothing is loaded, so it can be compared
     * with assertEquals and used inside idleUntil conditions.
     */
    private static String uri() {
        return playing() == null ? null : playing().uri.toString();
    }

    /**
     * No slash is added between the two parts, so server_url must end with one; for example
     * url("movie/1.mp4") is server_url followed by media/movie/1.mp4.
     */
    static String url(String path) {
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + "media/" + path;
    }

    /** Text of the latest toast, plain or MessageHelper's custom view. */
    static String toast() {
        // Handles both a missing toast and a toast without a view; only when the view holds an
        // R.id.message TextView is that text used, otherwise Robolectric's recorded toast text is
        // returned.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view != null && view.findViewById(R.id.message) != null
                ? ((TextView) view.findViewById(R.id.message)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Walks one movie through server switching, the resize cycle, fullscreen on and off, a
     * subtitle choice and a download, in that order, since several steps check the source the
     * previous step left selected.
     */
    @Test
    public void movieServersPlaybackResizeFullscreenSubtitlesAndDownload() {
        DetailsActivity a = open("movie", "1");
        RecyclerView servers = a.findViewById(R.id.server_recycler);
        // Two server rows must be laid out, and the first server's MP4 is expected to be loaded
        // already, before any tap.
        idleUntil("both servers listed", () -> servers.getChildCount() == 2);
        assertEquals("The Copper Lantern", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url("movie/1.mp4"), uri());

        // Tapping the second server row switches to its HLS source; the short idle lets the switch
        // reach the player before the URI is read.
        servers.getChildAt(1).performClick();
        idleFor(100);
        assertEquals(url("movie/1.m3u8"), uri());

        TextView label = a.findViewById(R.id.tv_resize_mode);
        // The ints are ExoPlayer's AspectRatioFrameLayout resize constants (FIT 0, FIXED_WIDTH 1,
        // FIXED_HEIGHT 2, FILL 3, ZOOM 4), so names[k] and modes[k] must stay paired; the first
        // tap already gives ZOOM.
        String[] names = {"ZOOM", "FIXED WIDTH", "FILL", "FIXED HEIGHT", "FIT"};
        int[] modes = {4, 1, 3, 2, 0};
        for (int k = 0; k < 5; k++) {
            a.findViewById(R.id.img_resize).performClick();
            assertEquals(names[k], label.getText().toString());
            assertEquals(modes[k], DetailsActivity.playerHolder.getPlayerView().getResizeMode());
        }

        // Entering fullscreen hides content_layout and requests landscape; the second tap must
        // show content_layout again.
        a.findViewById(R.id.img_fullscreen).performClick();
        assertTrue(DetailsActivity.Companion.isFullscreen());
        assertEquals(View.GONE, a.findViewById(R.id.content_layout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        a.findViewById(R.id.img_fullscreen).performClick();
        assertFalse(DetailsActivity.Companion.isFullscreen());
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_layout).getVisibility());

        // The latest dialog is taken to be the subtitle picker; it must hold two entries with
        // Arabic at index 1.
        a.findViewById(R.id.img_subtitles).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertEquals("Arabic", picker.getListView().getAdapter().getItem(1).toString());
        shadowOf(picker).clickOnItem(1);
        idleFor(100);
        // Picking a subtitle must keep the HLS source chosen earlier and attach the .ar.vtt track
        // as the item's first subtitle.
        assertEquals(url("movie/1.m3u8"), uri());
        assertEquals(url("movie/1.ar.vtt"), playing().subtitles.get(0).uri.toString());

        // After one tap on the second download row, DownloadManager holds two requests, the 720
        // link at index 0 and the 480 link at index 1, while the toast names only the 480p
        // quality.
        a.findViewById(R.id.img_download).performClick();
        RecyclerView links = a.findViewById(R.id.download_recycler);
        links.getChildAt(1).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, downloads.getRequestCount());
        assertEquals(url("movie/1-720.mp4"), shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals(url("movie/1-480.mp4"), shadowOf(downloads.getRequest(1)).getUri().toString());
        assertEquals("Download started: The Copper Lantern 480p", toast());

        // The main screen coming back to the front closes the details screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(a.isFinishing());
    }

    /**
     * Checks the season and episode lists, the Running... marker following the tapped episode, and
     * then a live channel opened as a second details screen.
     */
    @Test
    public void seriesSeasonsAndEpisodesThenLiveChannel() {
        DetailsActivity a = open("tvseries", "10");
        RecyclerView seasons = a.findViewById(R.id.season_recycler);
        idleUntil("both seasons shown", () -> seasons.getChildCount() == 2);
        // Episodes sit in a nested list inside the first season's row; season 1 has three, and its
        // first episode is loaded without any tap.
        RecyclerView episodes = seasons.getChildAt(0).findViewById(R.id.episode_recycler);
        idleUntil("season 1's episodes shown", () -> episodes.getChildCount() == 3);
        assertEquals("Season 2", ((TextView) seasons.getChildAt(1).findViewById(R.id.season_name)).getText().toString());
        assertEquals(url("series/10/1/1.mp4"), uri());
        assertEquals("Running...", status(episodes, 0));

        // After the tap the marker moves: row 0 goes back to Watch Now and row 1 shows Running....
        episodes.getChildAt(1).performClick();
        idleFor(100);
        assertEquals(url("series/10/1/2.mp4"), uri());
        assertEquals("Watch Now", status(episodes, 0));
        assertEquals("Running...", status(episodes, 1));
        // A rebind of the running row does not load its episode again.
        MediaItem running = DetailsActivity.Companion.getPlayerView().getPlayer().getCurrentMediaItem();
        episodes.getAdapter().notifyDataSetChanged();
        idleFor(100);
        // assertSame compares identity, so even an equal but newly built MediaItem for the same
        // episode would fail here.
        assertSame(running, DetailsActivity.Companion.getPlayerView().getPlayer().getCurrentMediaItem());

        // The live channel opens in a new activity, and the player read through the companion must
        // move to its m3u8 stream.
        open("tv", "20");
        idleUntil("the live stream to play", () -> url("tv/20.m3u8").equals(uri()));
    }

    /**
     * getChildAt indexes laid-out children, so the asked row must be on screen; the text is read
     * from its running_status view.
     */
    private static String status(RecyclerView episodes, int row) {
        return ((TextView) episodes.getChildAt(row).findViewById(R.id.running_status)).getText().toString();
    }

    /**
     * Movie 999 is unknown to the server: the Not found toast and the retry view appear, a retry
     * hides the view until the request fails again, and no media is ever loaded.
     */
    @Test
    public void unknownItemShowsRetryItemsWithoutExtrasSaySoAndBackLeavesFullscreenFirst() {
        DetailsActivity a = open("movie", "999");
        idleUntil("the retry view", () -> a.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE);
        assertEquals("Not found", toast());
        a.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.retry_layout).getVisibility());
        idleUntil("the retry view again", () -> a.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE);
        assertNull(uri());

        // Movie 5 plays but has no subtitles or download links, so the download list stays hidden,
        // both buttons only toast, and no download request is made.
        DetailsActivity b = open("movie", "5");
        idleUntil("movie 5 to play", () -> url("movie/5.mp4").equals(uri()));
        assertEquals(View.GONE, b.findViewById(R.id.download_recycler).getVisibility());
        b.findViewById(R.id.img_subtitles).performClick();
        assertEquals("No subtitles found!", toast());
        b.findViewById(R.id.img_download).performClick();
        assertEquals("No Download link.", toast());
        assertEquals(0, shadowOf((DownloadManager) b.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // With fullscreen on, back leaves fullscreen, requests portrait and keeps the screen open;
        // only the back image then finishes the activity.
        b.findViewById(R.id.img_fullscreen).performClick();
        b.onBackPressed();
        assertFalse(DetailsActivity.Companion.isFullscreen());
        assertEquals(View.VISIBLE, b.findViewById(R.id.content_layout).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, b.getRequestedOrientation());
        assertFalse(b.isFinishing());
        b.findViewById(R.id.img_back).performClick();
        assertTrue(b.isFinishing());
    }
}
