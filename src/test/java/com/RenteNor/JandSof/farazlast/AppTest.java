/*
 * Base for the Robolectric tests. Before each test it writes three empty video files with chosen
 * modification times into a fresh temporary folder and makes that folder external storage. It then
 * registers Index under the media authority and resets Index.cursors and
 * MainActivity.mCurrentlyWhere. Subclasses use idle to run queued main-thread work and rows to
 * read the texts of a list.
 */
package com.RenteNor.JandSof.farazlast;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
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
        // The index lists storage at each query, so pointing storage here after the files are
        // written is enough.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // cursors is static, so it must be emptied here or its count would include cursors from
        // earlier tests.
        Index.cursors.clear();
        Robolectric.setupContentProvider(Index.class, MediaStore.AUTHORITY);
        // Reset to the value MainActivity starts with, since a test may leave it at 0 or 2.
        MainActivity.mCurrentlyWhere = 1;
    }

    /** The media index, keeping each cursor it hands out so that a test can see it closed. */
    public static class Index extends VideoIndexProvider {
        static List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    File video(String path, int day) throws IOException {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // setLastModified takes milliseconds, so each day adds 86,400,000 ms. Day 3 is thus
        // 172,800,000 ms after day 1.
        file.setLastModified(1600000000000L + day * 86400000L);
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child 1 of each row is taken as its text view. Only rows currently attached as
            // children of the list are read.
            texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return texts;
    }
}
