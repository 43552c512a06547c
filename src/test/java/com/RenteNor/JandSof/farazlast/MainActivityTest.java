/*
 * Drives MainActivity over the three test videos. It checks which fragment and rows show at start,
 * the videos button, tapping rows into PlayingVideoActivity, back, cursor closing, restoring after
 * a process restart, and the stored folder layout and theme. Each start idles the main looper
 * after setup so that fragment commits and list loading finish before rows are read. Preferences
 * written in a test stay for later activities in that same test, which is how persistence is
 * checked.
 */
package com.RenteNor.JandSof.farazlast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

import com.RenteNor.JandSof.farazlast.Fragments.FoldersFragment;
import com.RenteNor.JandSof.farazlast.Fragments.VideosFragment;
import com.RenteNor.JandSof.farazlast.Models.VideosFolderFrag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static RecyclerView list(MainActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    static Intent tap(MainActivity activity, RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        idle();
        // Returns and removes the next recorded started intent, or null if the tap started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensOnFoldersListNewestFolderFirst() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof FoldersFragment);
        // Trips holds the newest video (day 3) while Pets' newest is day 2. Newest first therefore
        // gives Trips, Pets, whereas name order would give Pets, Trips.
        assertEquals(asList("Trips", "Pets"), rows(list(activity, R.id.folder_recycler)));
    }

    @Test
    public void videosButtonListsAllVideosByFileNameAndTapOpensPlayer() {
        MainActivity activity = start();
        activity.findViewById(R.id.videosBtn).performClick();
        idle();
        assertTrue(shown(activity) instanceof VideosFragment);
        RecyclerView videos = list(activity, R.id.videos_recycler);
        // By name the titles are beach, cat, dog; by date they would be cat, dog, beach.
        assertEquals(asList("beach", "cat", "dog"), rows(videos));

        Intent intent = tap(activity, videos, 1);
        assertEquals(PlayingVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("path").endsWith("Pets/cat.mp4"));
        assertEquals("cat", intent.getStringExtra("name"));
        // Row 1 is cat, and pos is its row index in that list. mWhereFrom 1 marks the all-videos
        // list.
        assertEquals(1, intent.getIntExtra("pos", -1));
        assertEquals(1, PlayingVideoActivity.mWhereFrom);

        activity.findViewById(R.id.foldersBtn).performClick();
        idle();
        assertTrue(shown(activity) instanceof FoldersFragment);
    }

    @Test
    public void folderListsItsVideosNewestFirstAndBackReturnsToFolders() {
        MainActivity activity = start();
        // Child 1 is Pets, the second folder in the list.
        list(activity, R.id.folder_recycler).getChildAt(1).performClick();
        idle();
        assertTrue(shown(activity) instanceof VideosFolderFrag);
        RecyclerView videos = list(activity, R.id.foldervideos_recycler);
        // dog (day 2) comes before cat (day 1), so a folder's videos are newest first.
        assertEquals(asList("dog", "cat"), rows(videos));

        Intent intent = tap(activity, videos, 0);
        assertTrue(intent.getStringExtra("path").endsWith("Pets/dog.mkv"));
        assertEquals("dog", intent.getStringExtra("name"));
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertEquals(2, PlayingVideoActivity.mWhereFrom);
        // From a folder, mWhereFrom is 2 and the bucket name reaches the player through the static
        // mBucketName.
        assertEquals("Pets", PlayingVideoActivity.mBucketName);

        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof FoldersFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The first back, at 2, shows the folders list. The second, now at 1, reaches the
        // superclass and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsCloseTheirCursors() {
        MainActivity activity = start();
        list(activity, R.id.folder_recycler).getChildAt(1).performClick();
        activity.findViewById(R.id.videosBtn).performClick();
        idle();
        // Three cursors were handed out across the start and the two clicks, and every one must be
        // closed by now.
        assertEquals(3, Index.cursors.size());
        for (Cursor cursor : Index.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void folderVideosComeBackWhenTheProcessIsRestarted() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        list(controller.get(), R.id.folder_recycler).getChildAt(1).performClick();
        idle();
        Bundle saved = new Bundle();
        // The bundle receives the fragment state, and the controller then takes the activity down.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // A new process starts with the static fields at their defaults.
        FoldersFragment.mBucketone = null;
        MainActivity.mCurrentlyWhere = 1;
        // With the statics reset, the folder rows below can come only from state the fragment kept
        // in the bundle.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        idle();
        assertEquals(asList("dog", "cat"), rows(list(activity, R.id.foldervideos_recycler)));
        // onBackPressed calls showFolders only at 2. Reaching the folders list therefore shows
        // that the restored fragment set mCurrentlyWhere back to 2.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof FoldersFragment);
    }

    @Test
    public void pickedFolderLayoutIsShownAndKept() {
        MainActivity activity = start();
        // clickMenuItem returns what onOptionsItemSelected returned, and idle runs the replacing
        // commit.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.layoutGrid));
        idle();
        RecyclerView.LayoutManager layout = list(activity, R.id.folder_recycler).getLayoutManager();
        // The grid layout has two columns.
        assertEquals(2, ((GridLayoutManager) layout).getSpanCount());
        assertEquals(asList("Trips", "Pets"), rows(list(activity, R.id.folder_recycler)));

        // A second activity reads the stored choice, so the grid must show without any menu click.
        activity = start();
        assertTrue(list(activity, R.id.folder_recycler).getLayoutManager() instanceof GridLayoutManager);
        shadowOf(activity).clickMenuItem(R.id.layoutList);
        idle();
        layout = list(activity, R.id.folder_recycler).getLayoutManager();
        assertFalse(layout instanceof GridLayoutManager);
        assertTrue(layout instanceof LinearLayoutManager);
    }

    static boolean isLight(MainActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        // isLightTheme resolves to nonzero data in a light theme and to zero in a dark one.
        return value.data != 0;
    }

    @Test
    public void pickedThemeRecreatesTheActivityAndIsKept() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity light = controller.get();
        assertTrue(isLight(light));
        shadowOf(light).clickMenuItem(R.id.themeDark);
        idle();
        // recreate leaves the controller holding a new instance, built with the dark theme.
        assertFalse(controller.get() == light);
        assertFalse(isLight(controller.get()));

        // A fresh start still reads the stored dark choice.
        assertFalse(isLight(start()));
    }
}
