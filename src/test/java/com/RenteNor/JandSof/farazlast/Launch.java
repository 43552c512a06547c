package com.RenteNor.JandSof.farazlast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;

import media.VideoIndexProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's start, not a test: Robolectric hosts it. Points external storage at the folder given
 * by -Dvideos, registers the media index stand-in, starts MainActivity and prints the texts shown.
 * mvn -q test -Dtest=Launch -Dvideos=/path/to/folder
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // Without -Dvideos the property is null and Paths.get throws NullPointerException.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("videos")));
        Robolectric.setupContentProvider(VideoIndexProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the committed fragment transaction run, so the list is on screen before printing.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden view hides its whole subtree, so its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
