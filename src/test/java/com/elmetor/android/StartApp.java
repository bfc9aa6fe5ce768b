/*
 * Runs the app's launch path and reports what the main screen shows. The splash's start intent
 * builds MainActivity, and the test waits until the Home tab's list has items. It then lays the
 * window out at a fixed size, prints its visible texts and saves a PNG of it. The qualifiers give
 * a 360x640 dp screen at xhdpi, which is twice the density, so 720x1280 pixels, the size used by
 * the measure specs and the bitmap. Native graphics mode lets draw produce real pixels.
 */
package com.elmetor.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of `mvn test`): starts the app as its users do, in its host
 * Robolectric, against the stand-in server: the launcher activity, the splash's hand-over to
 * MainActivity, the Home tab filled from the server; prints the main screen's texts and writes
 * target/main-screen.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        Intent[] next = new Intent[1];
        idleUntil("the splash to hand over", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idleUntil("the Home tab to load", () -> {
            // The list is looked up again on each poll because the Home fragment and its list only
            // appear after the activity starts.
            RecyclerView movies = main.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
            return movies != null && movies.getAdapter() != null && movies.getAdapter().getItemCount() > 0;
        });
        View screen = main.getWindow().getDecorView();
        // Measuring and laying out at exactly the bitmap size makes the drawn window fill the
        // 720x1280 image.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        System.out.println("Main screen of " + main.getTitle() + ":");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Skips any view that is not VISIBLE, along with all of its children. Empty texts are not
     * printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
