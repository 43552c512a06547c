package com.RenteNor.JandSof.farazlast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.VideoIndexProvider;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Makes the videos the tests list: Pets/cat.mp4 (oldest), Pets/dog.mkv, Trips/beach.mp4 (newest),
 * so that name order (beach, cat, dog), date order and folder order (Trips, Pets) all differ.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void makeVideos() throws IOException {
        video("Pets/cat.mp4", 1);
        video("Pets/dog.mkv", 2);
        video("Trips/beach.mp4", 3);
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        Robolectric.setupContentProvider(VideoIndexProvider.class, MediaStore.AUTHORITY);
        MainActivity.mCurrentlyWhere = 1;
    }

    File video(String path, int day) throws IOException {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(1600000000000L + day * 86400000L);
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return texts;
    }
}
