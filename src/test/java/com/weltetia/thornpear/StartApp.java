/*
 * Boots the main activity under Robolectric with native graphics and lets queued work run for a
 * while. It then renders the window's decor view into a 1080×1920 PNG at target/screen.png and
 * prints every visible, non-empty text in the view tree.
 */
package com.weltetia.thornpear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.thornpear.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against a running shop server replacement (README), writes the
 * screen to target/screen.png and prints the texts it shows. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The shop.port and shop.tunnel system properties override the defaults 8080 and 8443
        // passed to AppTestCase.reach.
        AppTestCase.reach(Integer.getInteger("shop.port", 8080), Integer.getInteger("shop.tunnel", 8443));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of idling the main looper with 100 ms sleeps give about five seconds for
        // responses from background threads to post back to the UI thread; idle alone returns at
        // once if nothing is queued yet.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size before drawing, so
        // the drawing covers the whole 1080×1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the test JVM's working directory, and the target
        // directory must already exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    /**
     * Walks the tree depth-first, parent before children; a view that is not VISIBLE is skipped
     * together with its whole subtree. Buttons and edit fields extend TextView, so their texts
     * print too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
