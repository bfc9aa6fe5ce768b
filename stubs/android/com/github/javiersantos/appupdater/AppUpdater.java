/*
 * Stand-in for AppUpdater of the AppUpdater library (com.github.javiersantos.appupdater), which no
 * registry here serves. Written from the app's callers (MainActivity.onCreate, UpdateClickListener);
 * it has only the builder methods they call, under the library's names. It shows its answer as the
 * caller sets: an AlertDialog (Display.DIALOG) or a Snackbar (Display.SNACKBAR).
 */
package com.github.javiersantos.appupdater;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.Duration;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks for a newer version of the app and tells the user. {@link #start()} reads the JSON
 * descriptor {@code {"latestVersion","latestVersionCode","url","releaseNotes"}} from the URL given
 * to {@link #setUpdateJSON} on a background thread, then, on the main thread, compares
 * {@code latestVersion} with the installed versionName (dotted numbers) and shows the result:
 * an AlertDialog with the icon, cancelable as set, or a Snackbar on the activity's content view,
 * with the title and content for the case; its update button opens the descriptor's {@code url}.
 * When the installed version is the latest, it shows something only after showAppUpdated(true).
 * A failed download or an unreadable descriptor shows nothing.
 */
public class AppUpdater {
    private static final String TAG = "AppUpdater";

    private final Context context;
    private Display display = Display.DIALOG;
    private int iconRes;
    private boolean cancelable = true;
    private Duration duration = Duration.NORMAL;
    private UpdateFrom updateFrom = UpdateFrom.JSON;
    private String updateJsonUrl;
    private boolean showAppUpdated;
    private String titleUpdate = "Update available";
    private String contentUpdate;
    private String titleNoUpdate = "No update available";
    private String contentNoUpdate;
    private String buttonUpdate;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /** showEvery and the dismiss button are taken for the callers and not used. */
    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setDuration(Duration duration) {
        this.duration = duration;
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setUpdateJSON(String url) {
        this.updateJsonUrl = url;
        return this;
    }

    public AppUpdater setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /**
     * The count is ignored here. In AppUpdater, showEvery limits the answer to every given number
     * of checks.
     */
    public AppUpdater showEvery(Integer times) {
        return this;
    }

    /** Whether a check that finds no update says so. */
    public AppUpdater showAppUpdated(Boolean show) {
        this.showAppUpdated = show;
        return this;
    }

    public AppUpdater setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        this.titleUpdate = title;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        this.contentUpdate = content;
        return this;
    }

    public AppUpdater setTitleOnUpdateNotAvailable(String title) {
        this.titleNoUpdate = title;
        return this;
    }

    public AppUpdater setContentOnUpdateNotAvailable(String content) {
        this.contentNoUpdate = content;
        return this;
    }

    public AppUpdater setButtonUpdate(String text) {
        this.buttonUpdate = text;
        return this;
    }

    /**
     * The text is dropped here, and this stub's dialog has no dismiss button. AppUpdater shows a
     * dismiss button with this text.
     */
    public AppUpdater setButtonDismiss(String text) {
        return this;
    }

    /** Starts the check; the result appears later on the main thread. */
    public void start() {
        if (updateFrom != UpdateFrom.JSON || updateJsonUrl == null) {
            Log.w(TAG, "No update descriptor URL set");
            return;
        }
        final String url = updateJsonUrl;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject descriptor;
                try {
                    descriptor = fetchDescriptor(url);
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "Update check failed: " + url, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDescriptor(descriptor);
                    }
                });
            }
        }, TAG).start();
    }

    private static JSONObject fetchDescriptor(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
            }
            return new JSONObject(body.toString());
        } finally {
            connection.disconnect();
        }
    }

    private void onDescriptor(JSONObject descriptor) {
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        String latestVersion = descriptor.optString("latestVersion", null);
        if (latestVersion == null) {
            Log.w(TAG, "Update descriptor has no latestVersion");
            return;
        }
        if (compareVersions(latestVersion, installedVersion()) > 0) {
            show(titleUpdate, contentUpdate, descriptor.optString("url", null));
        } else if (showAppUpdated) {
            show(titleNoUpdate, contentNoUpdate, null);
        }
    }

    private String installedVersion() {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted version numbers piece by piece; missing or non-numeric pieces count as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int cmp = Long.compare(leadingNumber(left, i), leadingNumber(right, i));
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }

    private static long leadingNumber(String[] pieces, int index) {
        if (index >= pieces.length) {
            return 0;
        }
        Matcher matcher = Pattern.compile("^\\d{1,18}").matcher(pieces[index].trim());
        return matcher.find() ? Long.parseLong(matcher.group()) : 0;
    }

    /** Shows the title and content as set; with a non-null downloadUrl also the update button. */
    private void show(String title, String content, final String downloadUrl) {
        if (!(context instanceof Activity)) {
            Log.w(TAG, "A dialog or Snackbar needs an Activity");
            return;
        }
        if (display == Display.DIALOG) {
            showDialog(title, content, downloadUrl);
            return;
        }
        View root = ((Activity) context).findViewById(android.R.id.content);
        String text = content == null || content.isEmpty() ? title : title + "\n" + content;
        int length = duration == Duration.INDEFINITE ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG;
        Snackbar snackbar = Snackbar.make(root, text, length);
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(5);
        if (downloadUrl != null && buttonUpdate != null) {
            snackbar.setAction(buttonUpdate, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDownload(downloadUrl);
                }
            });
        }
        snackbar.show();
    }

    /** Shows an AlertDialog; without an update its only button closes it. */
    private void showDialog(String title, String content, final String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setIcon(iconRes)
                .setCancelable(cancelable);
        if (downloadUrl != null && buttonUpdate != null) {
            builder.setPositiveButton(buttonUpdate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openDownload(downloadUrl);
                }
            });
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }

    private void openDownload(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
