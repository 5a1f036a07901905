/*
 * Runs the app's start-up under Robolectric as a command-line program: main runs the nested Run
 * test with JUnitCore and exits with 0 on success or 1 on failure. Run starts ASwitcher, builds
 * the activity it asked for from that same intent, prints the title, walks the view tree for the
 * header text and seven-day rows, and saves a PNG of the whole window under target/screenshots.
 */
package com.allafen.apps.zcalendar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.activity.ASwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: the launcher ASwitcher, then the screen it
 * opens. Prints that screen's title, header and grid rows (day, lunar label, status) and writes a
 * PNG of it. Run: mvn -q test-compile exec:exec@run-app
 */
public class AppMain {
    public static void main(String[] args) {
        // Running through JUnitCore lets the Robolectric runner and native graphics mode set up
        // Android; a plain main method would not have them.
        Result r = JUnitCore.runClasses(Run.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Activity launcher = Robolectric.buildActivity(ASwitcher.class).setup().get();
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // The screen class is taken from the launcher's intent, so the output follows the
            // saved view preference.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(screen, intent).setup().get();
            View root = a.getWindow().getDecorView();
            System.out.println(a.getTitle());
            print(root);

            // The bitmap takes the decor view's size after setup has laid it out; a window with no
            // size would fail here.
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/" + screen.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("wrote " + out);
        }

        static void print(View v) {
            // Hidden views and their children are skipped, so only the page on screen is printed.
            if (!v.isShown()) return;
            if (v.getId() == R.id.month_time || v.getId() == R.id.week_time) {
                System.out.println(((TextView) v).getText());
            }
            if (!(v instanceof ViewGroup)) return;
            ViewGroup g = (ViewGroup) v;
            // A group of seven LDay children is a grid row; it is printed as one line instead of
            // recursing into the cells.
            if (g.getChildCount() == 7 && g.getChildAt(0) instanceof LDay) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    LDay d = (LDay) g.getChildAt(i);
                    // Day number right-aligned to width 2, lunar label left-aligned to width 3,
                    // then the numeric status.
                    row.append(String.format("%2s %-3s%d  ", d.mDate.getText(), d.mLunar.getText(), d.mStatus));
                }
                System.out.println(row.toString().stripTrailing());
                return;
            }
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
