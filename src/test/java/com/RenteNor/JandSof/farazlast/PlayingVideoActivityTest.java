/*
 * Drives PlayingVideoActivity the way the lists open it: the intent extras path, name and pos,
 * plus the static mWhereFrom and mBucketName, over the three test videos. The tests check playback
 * state through ShadowVideoView, next and previous in both the all-videos and folder orders,
 * pause, seek bar, repeat, lock, touch gestures, volume, brightness, and what a rebuilt activity
 * restores. Time moves only through pass, which advances the main looper, so delayed hiding and
 * playback ticks happen at known moments. Touches are raw MotionEvents sent to the gesture frame.
 */
package com.RenteNor.JandSof.farazlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The screen is 1000 by 600 dp, landscape, at mdpi, where one dp is one pixel. So x 900 lies in
 * the right part of the screen and x 100 in the left.
 */
@Config(qualifiers = "w1000dp-h600dp-land-mdpi")
public class PlayingVideoActivityTest extends AppTest {
    ActivityController<PlayingVideoActivity> controller;
    PlayingVideoActivity activity;

    /** Opens the player as the lists do: whereFrom 1 is all videos, 2 the folder bucket. */
    void play(String path, String name, int pos, int whereFrom, String bucket) {
        // Frames wait for their vsync: otherwise each redraw of playCycler's 1 ms ticks moves the
        // clock by a frame and the looper never idles.
        ShadowChoreographer.setPaused(true);
        PlayingVideoActivity.mWhereFrom = whereFrom;
        // The statics are set before the activity is built, as the lists set them before starting
        // it.
        PlayingVideoActivity.mBucketName = bucket;
        // An explicit component in the app's package, so the intent goes straight to the player.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.RenteNor.JandSof.farazlast",
                PlayingVideoActivity.class.getName());
        intent.putExtra("path", new File(storage.getRoot(), path).getAbsolutePath());
        intent.putExtra("name", name);
        intent.putExtra("pos", pos);
        controller = Robolectric.buildActivity(PlayingVideoActivity.class, intent).setup();
        activity = controller.get();
    }

    <T extends View> T view(int id) {
        // The cast is unchecked: a T that is wrong for the id fails with ClassCastException where
        // the result is used.
        return (T) activity.findViewById(id);
    }

    ShadowVideoView video() {
        return shadowOf((VideoView) view(R.id.videoView2));
    }

    String title() {
        return ((TextView) view(R.id.fsSongName)).getText().toString();
    }

    int icon(int id) {
        // Icons are compared by the resource id their drawable was loaded from.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    int position() {
        return ((VideoView) view(R.id.videoView2)).getCurrentPosition();
    }

    static void pass(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void click(int id) {
        view(id).performClick();
    }

    /** Touches the gesture frame: a finger down at x, y that moves by dy (0 for a tap). */
    void touch(float x, float y, float dy) {
        long down = SystemClock.uptimeMillis();
        View frame = view(R.id.fsFLayout);
        // All three events share the down time and come 20 ms apart, with meta state 0.
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dy != 0) {
            // A negative dy moves the finger up, since screen y grows downward.
            frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    void doubleTap(float x) {
        touch(x, 300, 0);
        // The 100 ms gap lies inside Android's default 300 ms double-tap timeout.
        pass(100);
        touch(x, 300, 0);
    }

    @Test
    public void playsTheTappedVideoWithItsTitle() {
        play("Pets/cat.mp4", "cat", 1, 1, null);
        assertTrue(video().getVideoPath().endsWith("Pets/cat.mp4"));
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertEquals("cat", title());
    }

    @Test
    public void nextAndPreviousWrapThroughAllVideos() {
        play("Pets/dog.mkv", "dog", 2, 1, null);
        click(R.id.fsIncrem);
        // By name the order is beach 0, cat 1, dog 2. Next from dog at 2 wraps to beach at 0,
        // previous wraps back to dog, and previous again gives cat.
        assertTrue(video().getVideoPath().endsWith("Trips/beach.mp4"));
        assertEquals("beach", title());
        click(R.id.fsDecr);
        assertEquals("dog", title());
        click(R.id.fsDecr);
        assertTrue(video().getVideoPath().endsWith("Pets/cat.mp4"));
        assertEquals("cat", title());
    }

    @Test
    public void nextAndPreviousStayInTheFolder() {
        play("Pets/dog.mkv", "dog", 0, 2, "Pets");
        // In Pets, newest first, dog is 0 and cat is 1. Previous from 0 wraps to cat, and next
        // from cat wraps back to dog, never reaching beach.
        click(R.id.fsDecr);
        assertTrue(video().getVideoPath().endsWith("Pets/cat.mp4"));
        assertEquals("cat", title());
        click(R.id.fsIncrem);
        assertTrue(video().getVideoPath().endsWith("Pets/dog.mkv"));
        assertEquals("dog", title());
    }

    @Test
    public void pausePlaySwitchesStateAndIcon() {
        play("Pets/cat.mp4", "cat", 1, 1, null);
        // The pause icon shows while playing, and the play icon while paused.
        assertEquals(R.drawable.ic_pause, icon(R.id.fsPause));
        click(R.id.fsPause);
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        assertEquals(R.drawable.ic_play, icon(R.id.fsPause));
        click(R.id.fsPause);
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertEquals(R.drawable.ic_pause, icon(R.id.fsPause));
    }

    @Test
    public void seekBarFollowsPlaybackAndDraggingSeeks() {
        play("Pets/cat.mp4", "cat", 1, 1, null);
        video().setDuration(125000);
        // The shadow does not prepare the file, so the prepared callback is called by hand. The
        // bar's max then equals the 125000 ms duration.
        video().getOnPreparedListener().onPrepared(null);
        SeekBar bar = view(R.id.fsSeekBar);
        assertEquals(125000, bar.getMax());

        // fromUser true is what a drag reports. pass(100) gives playCycler's ticks time to bring
        // the position, bar and labels up to date.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 5000, true);
        pass(100);
        assertEquals(5000, position());
        assertEquals(5000, bar.getProgress());
        assertEquals("0:05", ((TextView) view(R.id.fsFirstTime)).getText().toString());
        // 5000 ms shows as 0:05, and the remaining 125000 - 5000 = 120000 ms shows as - 2:00.
        assertEquals("- 2:00", ((TextView) view(R.id.fsSecondTime)).getText().toString());
    }

    @Test
    public void repeatReplaysAtTheEndOrClosesWhenOff() {
        play("Pets/cat.mp4", "cat", 1, 1, null);
        click(R.id.fsRepeat);
        assertEquals(R.drawable.ic_repeatone, icon(R.id.fsRepeat));
        assertEquals("Repeat Song Is Enabled", ShadowToast.getTextOfLatestToast());
        ((VideoView) view(R.id.videoView2)).seekTo(90000);
        // After the seek to 90000 ms, a position of 0 proves that completion rewound the same file
        // and started it again.
        video().getOnCompletionListener().onCompletion(null);
        assertFalse(activity.isFinishing());
        assertEquals(0, position());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertTrue(video().getVideoPath().endsWith("Pets/cat.mp4"));

        click(R.id.fsRepeat);
        assertEquals(R.drawable.ic_repeat, icon(R.id.fsRepeat));
        assertEquals("Repeat Song Is Disabled", ShadowToast.getTextOfLatestToast());
        video().getOnCompletionListener().onCompletion(null);
        // With repeat off, completion closes the player.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockHidesControlsAndIgnoresGesturesUntilUnlocked() {
        play("Pets/cat.mp4", "cat", 1, 1, null);
        click(R.id.fsLock);
        assertEquals(View.GONE, view(R.id.fsControls).getVisibility());
        assertEquals(View.GONE, view(R.id.fsDetails).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.unLock).getVisibility());
        doubleTap(900);
        // While locked, neither a double tap nor an upward swipe on the right has any effect: the
        // position stays 0 and the volume panel stays hidden.
        touch(900, 500, -100);
        assertEquals(0, position());
        assertEquals(View.GONE, view(R.id.fsSound).getVisibility());
        assertEquals(View.GONE, view(R.id.fsControls).getVisibility());

        click(R.id.unLock);
        assertEquals(View.VISIBLE, view(R.id.fsControls).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fsDetails).getVisibility());
        assertEquals(View.GONE, view(R.id.unLock).getVisibility());
    }

    @Test
    public void tapTogglesControlsAndDoubleTapSkipsTenSeconds() {
        play("Pets/cat.mp4", "cat", 1, 1, null);
        touch(500, 300, 0);
        assertEquals(View.GONE, view(R.id.fsControls).getVisibility());
        // A single tap in the middle hides the controls and the rotate button, and the next tap
        // shows the controls again.
        assertEquals(View.GONE, view(R.id.fsRotate).getVisibility());
        touch(500, 300, 0);
        assertEquals(View.VISIBLE, view(R.id.fsControls).getVisibility());
        // The pause keeps the coming double tap from pairing with these taps.
        pass(1000);

        ((VideoView) view(R.id.videoView2)).seekTo(30000);
        doubleTap(900);
        // x 900 is on the right, so the double tap moves 30000 ms forward by 10000 to 40000.
        assertEquals(40000, position());
        assertEquals(View.VISIBLE, view(R.id.fsIncre).getVisibility());
        pass(2000);
        // After 2000 ms the indicator is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.fsIncre).getVisibility());
        doubleTap(100);
        // x 100 is on the left, so the double tap moves 40000 back by 10000 to 30000.
        assertEquals(30000, position());
        assertEquals(View.VISIBLE, view(R.id.fsDecre).getVisibility());
    }

    @Test
    public void swipeOnTheRightAndTheBarSetTheVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        play("Pets/cat.mp4", "cat", 1, 1, null);
        touch(900, 400, -100);
        // An upward swipe of 100 px on the right raises the music stream by one, from 5 to 6, and
        // the label shows the new level.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, view(R.id.fsSound).getVisibility());
        assertEquals("6", ((TextView) view(R.id.fsVolum)).getText().toString());
        touch(900, 300, 100);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        pass(5000);
        // The volume panel is hidden again 5000 ms after the last swipe.
        assertEquals(View.GONE, view(R.id.fsSound).getVisibility());

        SeekBar bar = view(R.id.volumeSeelBar);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 9, true);
        // A change on the volume bar sets the stream to the bar's progress at once.
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void swipeOnTheLeftSetsBrightnessOnceAllowedAndBackPutsItBack() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100);
        AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                "com.RenteNor.JandSof.farazlast", AppOpsManager.MODE_ERRORED);
        play("Pets/cat.mp4", "cat", 1, 1, null);
        // With WRITE_SETTINGS refused for the app, a brightness swipe opens the system screen for
        // granting it. Brightness and its panel stay unchanged.
        touch(100, 400, -100);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(View.GONE, view(R.id.fsBright).getVisibility());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                "com.RenteNor.JandSof.farazlast", AppOpsManager.MODE_ALLOWED);
        touch(100, 400, -100);
        touch(100, 400, -100);
        assertEquals(110, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(View.VISIBLE, view(R.id.fsBright).getVisibility());
        assertEquals("6", ((TextView) view(R.id.fsBrigh)).getText().toString());
        touch(100, 300, 100);
        // The swipe down takes brightness from 110 to 105, which is 5 for a 100 px swipe.
        assertEquals(105, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));

        activity.onBackPressed();
        // Back writes back the brightness found at start, 100, whatever the swipes set.
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));

        // The back image and the end of the video put it back too.
        play("Pets/cat.mp4", "cat", 1, 1, null);
        // A new player is built here, while the system setting carries over from the last one.
        touch(100, 400, -100);
        click(R.id.fsback);
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
        play("Pets/cat.mp4", "cat", 1, 1, null);
        touch(100, 400, -100);
        video().getOnCompletionListener().onCompletion(null);
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotateStateVideoAndPlaceSurviveARestartOfTheProcessAndBackCloses() {
        play("Pets/dog.mkv", "dog", 0, 2, "Pets");
        click(R.id.fsRotate);
        // The config is landscape, so the first rotate asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // In Pets, next from dog at 0 goes to cat at 1.
        click(R.id.fsIncrem);
        ((VideoView) view(R.id.videoView2)).seekTo(42000);

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        // A new process starts with the static fields at their defaults.
        PlayingVideoActivity.mWhereFrom = 1;
        PlayingVideoActivity.mBucketName = null;
        // The rebuilt activity gets the old intent, which still names dog, together with the saved
        // bundle.
        activity = Robolectric.buildActivity(PlayingVideoActivity.class, activity.getIntent()).setup(saved).get();
        assertTrue(video().getVideoPath().endsWith("Pets/cat.mp4"));
        assertEquals("cat", title());
        // cat at 42000 ms shows that the video and its place come from the bundle, not from the
        // intent extras.
        assertEquals(42000, position());
        click(R.id.fsRotate);
        // The second rotate gives landscape, so the portrait choice was restored too.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.fsDecr);
        // In the all-videos order, previous from cat would give beach. dog shows the folder list
        // was restored even though mWhereFrom was reset to 1.
        assertTrue(video().getVideoPath().endsWith("Pets/dog.mkv"));

        click(R.id.fsback);
        // The back image closes the player.
        assertTrue(activity.isFinishing());
    }
}
