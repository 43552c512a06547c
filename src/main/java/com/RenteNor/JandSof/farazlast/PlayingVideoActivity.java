/*
 * Plays one video full screen and lets the user move through a list of device videos read from
 * MediaStore, either every video or those in one folder. onCreate sets up the views, loads the
 * list according to the static mWhereFrom and mBucketName, and starts the path passed in the
 * intent. It then wires the buttons, the seek bars and the gestures. Several int fields act as
 * two-state toggles, holding 1 or 2, which the click handlers and gesture callbacks read and flip.
 * Screen brightness is written to the system setting once permission is confirmed, and
 * onBackPressed puts back the value read at start.
 */
package com.RenteNor.JandSof.farazlast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.RenteNor.JandSof.farazlast.Models.VideoModel;

import java.util.ArrayList;

/**
 * The activity is its own touch listener and gesture listener. Touches on the video frame go
 * through a GestureDetector to the tap, scroll and double-tap callbacks below.
 */
public class PlayingVideoActivity extends AppCompatActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    VideoView mVideoView;
    private static final String TAG = "abc";
    ImageView mPausePlay, mNextVideo, mPrevVideo, mLockScr, mUnlockScr, mBackBtn, mReplay, mRotate;
    SeekBar mSeekBar, mVolumeSeek, mBrightSeekBar;
    TextView mCurrentTitle, mFirstText, mSecondText, mCurrentVol, mCurrentBri;
    /**
     * mCurrentPosition holds a playback offset in milliseconds taken from saved state. mPosition
     * is the index of the current video in arrayListVideos.
     */
    int mCurrentPosition, mPosition;
    AudioManager mAudioManager;
    FrameLayout mFrame;
    /**
     * 1 means playing, with the pause icon shown. 2 means paused.
     */
    int mPauseIndex = 1;
    /**
     * 1 means unlocked. 2 means locked: the controls are hidden, and onScroll and onDoubleTap do
     * nothing.
     */
    int mLockIndex = 1;
    /**
     * mControlsIndex starts at 2 because the controls begin visible, so the first tap hides them.
     * mRotateIndex 1 means the next rotate click asks for portrait.
     */
    int mRepeatIndex = 1, mControlsIndex = 2, mRotateIndex = 1;
    String mVideoPath, mVideoName;
    RelativeLayout mControls, mBrightLayout, mTopBar, mSoundShow;
    Handler mHandler;
    Runnable mRunnable;
    GestureDetector mGestureDetector;
    TextView mIncreText, mDecreText;
    Boolean mPlayAgain = true;
    ArrayList<VideoModel> arrayListVideos;
    /**
     * These are static and set before launch, so init can read them; onCreate also restores them
     * from saved state. 1 loads every video and 2 loads the folder named by mBucketName. Any other
     * value leaves the list empty and mPosition at 0.
     */
    public static int mWhereFrom = 1;
    public static String mBucketName;
    Context context;
    /**
     * Holds a system brightness value on the 0..255 scale read in setBrightness.
     */
    int mBrightness = 1;
    int mStartBrightness;
    /**
     * Becomes true once write-settings permission is confirmed. It gates the brightness gestures
     * and the restore in onBackPressed. No shown code sets it back to false.
     */
    Boolean success = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playing_video);
        // After a restart of the process the static fields are back at their defaults, so the
        // list's source comes from the saved state.
        if (savedInstanceState != null) {
            mWhereFrom = savedInstanceState.getInt("from");
            mBucketName = savedInstanceState.getString("bucket");
        }
        // init must run first because it finds the views and builds the list that startingVideo
        // and the control handlers use.
        init();
        startingVideo();
        addingControls();
        setSeekbar();
        volumeSeekBar();
    }

    // Method For Initialization Of Views Using findViewById Method
    private void init() {
        mVideoView = (VideoView) findViewById(R.id.videoView2);
        mPausePlay = (ImageView) findViewById(R.id.fsPause);
        mNextVideo = (ImageView) findViewById(R.id.fsIncrem);
        mPrevVideo = (ImageView) findViewById(R.id.fsDecr);
        mLockScr = (ImageView) findViewById(R.id.fsLock);
        mUnlockScr = (ImageView) findViewById(R.id.unLock);
        mBackBtn = (ImageView) findViewById(R.id.fsback);
        mReplay = (ImageView) findViewById(R.id.fsRepeat);
        mSeekBar = (SeekBar) findViewById(R.id.fsSeekBar);
        mCurrentTitle = (TextView) findViewById(R.id.fsSongName);
        mFirstText = (TextView) findViewById(R.id.fsFirstTime);
        mSecondText = (TextView) findViewById(R.id.fsSecondTime);
        mFrame = (FrameLayout) findViewById(R.id.fsFLayout);
        mRotate = (ImageView) findViewById(R.id.fsRotate);
        mCurrentVol = (TextView) findViewById(R.id.fsVolum);
        mVolumeSeek = (SeekBar) findViewById(R.id.volumeSeelBar);
        mCurrentBri = (TextView) findViewById(R.id.fsBrigh);
        mBrightSeekBar = (SeekBar) findViewById(R.id.brightnesSeelBar);
        // This application context is the one used for the brightness reads and writes to system
        // settings.
        context = getApplicationContext();
        mTopBar = (RelativeLayout) findViewById(R.id.fsDetails);
        mSoundShow = (RelativeLayout) findViewById(R.id.fsSound);
        mControls = (RelativeLayout) findViewById(R.id.fsControls);
        mBrightLayout = (RelativeLayout) findViewById(R.id.fsBright);
        mIncreText = (TextView) findViewById(R.id.fsIncre);
        mDecreText = (TextView) findViewById(R.id.fsDecre);
        arrayListVideos = new ArrayList<VideoModel>();
        // The hardware volume keys then act on the music stream, which is the same stream the
        // volume seek bar and the scroll gestures change.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mFrame.setOnTouchListener(this);
        // GestureDetector also treats the activity as its double-tap listener, because the
        // activity implements OnDoubleTapListener.
        mGestureDetector = new GestureDetector(this, this);
        if (mWhereFrom == 1) {
            getVideos();
            // Here "pos" is an index into the list just loaded, so that next and previous carry on
            // from the video that was opened.
            mPosition = getIntent().getIntExtra("pos", 0);
        } else if (mWhereFrom == 2) {
            getVideosInsideFolder(mBucketName);
            mPosition = getIntent().getIntExtra("pos", 0);
        }
        // The starting brightness is read here, before any gesture can change it.
        setBrightness();
    }

    //Method For Starting The Video According To the Given Path
    private void startingVideo() {
        // The path and name come from the launching intent, while the index was read in init. All
        // three extras are expected to describe the same video.
        mVideoPath = getIntent().getStringExtra("path");
        mVideoName = getIntent().getStringExtra("name");
        mCurrentTitle.setText(mVideoName);
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.start();
        mPauseIndex = 1;
        // Returning true marks the error as handled. VideoView then shows no error dialog and does
        // not call the completion listener; playback is simply started again.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mVideoView.start();
                return true;
            }
        });
    }


    //Method For Adding Controls With The Help Of SetOnClickListeners
    private void addingControls() {
        mNextVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before a new path is loaded into the same VideoView.
                mVideoView.stopPlayback();
                // Moves forward and wraps at the end. With 5 videos, index 2 goes to 3, and index
                // 4 goes back to 0.
                if (mPosition < (arrayListVideos.size() - 1)) {
                    mVideoPath = arrayListVideos.get(mPosition + 1).getStr_path();
                    mPosition++;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    mPauseIndex = 1;
                } else {
                    Log.d(TAG, "Else Called");
                    mPosition = 0;
                    mVideoPath = arrayListVideos.get(mPosition).getStr_path();
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    mPauseIndex = 1;
                }
                // Both branches leave mPosition on the new video, so the title is read from the
                // list once, after the branch.
                mVideoName = arrayListVideos.get(mPosition).getTitle();
                mCurrentTitle.setText(mVideoName);

            }
        });


        mPrevVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopPlayback();
                // Moves back and wraps at the start. With 5 videos, index 0 goes to 4, and so does
                // any index at or past the list size.
                if (mPosition < arrayListVideos.size() && (mPosition > 0)) {
                    mVideoPath = arrayListVideos.get(mPosition - 1).getStr_path();
                    mPosition--;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    mPauseIndex = 1;
                } else {
                    mPosition = arrayListVideos.size() - 1;
                    mVideoPath = arrayListVideos.get(mPosition).getStr_path();
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    mPauseIndex = 1;
                }
                mVideoName = arrayListVideos.get(mPosition).getTitle();
                mCurrentTitle.setText(mVideoName);
            }
        });


        mPausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playCycler is called in both branches. When paused, isPlaying is false, so it
                // only sets the seek bar and posts nothing. After a resume it starts the update
                // loop again.
                if (mPauseIndex == 1) {
                    mVideoView.pause();
                    mPausePlay.setImageResource(R.drawable.ic_play);
                    mPauseIndex = 2;
                    playCycler();
                } else {
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    mPauseIndex = 1;
                    playCycler();
                }
            }
        });


        mLockScr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides everything except the unlock icon, which is the only way back
                // because onSingleTapUp will not show the controls while locked.
                if (mLockIndex == 1) {
                    mControls.setVisibility(View.GONE);
                    mTopBar.setVisibility(View.GONE);
                    mRotate.setVisibility(View.GONE);
                    mUnlockScr.setVisibility(View.VISIBLE);
                    mLockIndex = 2;
                } else if (mLockIndex == 2) {
                    mControls.setVisibility(View.VISIBLE);
                    mTopBar.setVisibility(View.VISIBLE);
                    mRotate.setVisibility(View.VISIBLE);
                    mUnlockScr.setVisibility(View.GONE);
                    mLockIndex = 1;
                }
            }
        });

        mUnlockScr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon only acts in the locked state. mControlsIndex is left as it was.
                if (mLockIndex == 2) {
                    mLockIndex = 1;
                    mControls.setVisibility(View.VISIBLE);
                    mTopBar.setVisibility(View.VISIBLE);
                    mRotate.setVisibility(View.VISIBLE);
                    mUnlockScr.setVisibility(View.GONE);
                }
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through onBackPressed lets the starting brightness be put back.
                onBackPressed();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // mRepeatIndex 1 means repeat is off and the activity closes at the end; 2 reloads
                // the same path and plays it from the start.
                if (mRepeatIndex == 1) {
                    onBackPressed();
                } else {
                    // The same path is loaded again and sought to 0 so repeat-one starts from the
                    // beginning.
                    mVideoView.stopPlayback();
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.seekTo(0);
                    mVideoView.start();
                }
            }
        });

        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPlayAgain and mRepeatIndex always flip together; mPlayAgain false means
                // repeat-one is on.
                if (mPlayAgain) {
                    mReplay.setImageResource(R.drawable.ic_repeatone);
                    Toast.makeText(PlayingVideoActivity.this, "Repeat Song Is Enabled", Toast.LENGTH_SHORT).show();
                    mPlayAgain = false;
                    mRepeatIndex = 2;
                } else {
                    mReplay.setImageResource(R.drawable.ic_repeat);
                    Toast.makeText(PlayingVideoActivity.this, "Repeat Song Is Disabled", Toast.LENGTH_SHORT).show();
                    mPlayAgain = true;
                    mRepeatIndex = 1;
                }
            }
        });

        mRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rotation can recreate the activity, so onSaveInstanceState stores this toggle
                // under "ind".
                if (mRotateIndex == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mRotateIndex = 2;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    mRotateIndex = 1;
                }
            }
        });
    }


    //Method For Seekbar And To Perform Related Functions
    private void setSeekbar() {
        // Created on the main thread during onCreate, so the runnables that playCycler posts run
        // on the UI thread.
        mHandler = new Handler();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The maximum is the duration in milliseconds, so progress and playback position
                // share one scale. Each new path prepares again, which rescales the bar after next
                // or previous.
                mSeekBar.setMax(mVideoView.getDuration());
                mVideoView.start();
                playCycler();
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The progress that playCycler sets in code would
                // otherwise seek the video to where it already is.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    //Method For Text Increment In TextViews When Video Is Played
    private void playCycler() {
        // While the video plays, each call posts a runnable 1 ms later that calls playCycler again
        // and then refreshes both time labels. The loop ends on the first call that finds playback
        // stopped. mRunnable holds only the newest runnable.
        mSeekBar.setProgress(mVideoView.getCurrentPosition());

        if (mVideoView.isPlaying()) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    playCycler();
                    String elapsedTime = createTimeLabel(mVideoView.getCurrentPosition());
                    mFirstText.setText(elapsedTime);

                    // The remaining time is the duration minus the position. For example, 125000 −
                    // 65000 = 60000 ms, which shows as "- 1:00".
                    String remainingTIme = createTimeLabel(mVideoView.getDuration() - mVideoView.getCurrentPosition());
                    mSecondText.setText("- " + remainingTIme);
                }
            };

            mHandler.postDelayed(mRunnable, 1);
        }
    }


    private void volumeSeekBar() {
        try {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The bar's range is 0 up to the stream's maximum index, and it starts at the current
            // volume.
            mVolumeSeek.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mVolumeSeek.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is not checked, so progress set in code from onScroll passes
                    // through here too and sets the same volume again.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
        }
    }

    //Method For Calculating Time Labels According To Video Duration
    private String createTimeLabel(int time) {
        // Converts milliseconds to m:ss without folding minutes into hours. For example, 65000
        // gives "1:05", and 3725000 gives 3725 s, which is 62 min 5 s, shown as "62:05".
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;
        String timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;
        return timeLabel;

    }

    //Method For Setting CurrentBrightness Reading By Default
    private void setBrightness() {
        // Falls back to 0 when the setting is absent; mStartBrightness keeps this starting value
        // so onBackPressed can put it back.
        mBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        mStartBrightness = mBrightness;
        // 255 matches the 0..255 range of SCREEN_BRIGHTNESS, so progress can be written straight
        // to the setting.
        mBrightSeekBar.setMax(255);
        mBrightSeekBar.setProgress(mBrightness);
        mBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mBrightness < 0) {
                    mBrightness = 0;
                } else if (mBrightness > 255) {
                    mBrightness = 255;
                }
                // The progress, which the bar keeps within 0..255, goes straight to the system
                // setting. This also runs when onScroll sets progress in code, which is how the
                // gestures change brightness.
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Method For Permission Of Brightness
    private void getPermissionForBrightness() {
        // Below API 23 writing settings is granted at install, so success is set at once.
        if (Build.VERSION.SDK_INT >= 23) {
            // When the permission is missing, the system settings screen is opened and success
            // stays false. The current gesture changes nothing, and a later scroll checks the
            // permission again.
            boolean value = Settings.System.canWrite(getApplicationContext());
            if (value) {
                success = true;
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The "package:" URI opens the settings screen on this app's own entry.
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                startActivityForResult(intent, 1000);

            }
        } else {
            success = true;
        }
    }

    //Method Will Be Called When System Is Destroyed And Restored
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", mVideoPath);
        // Unlike the intent extra of the same name, this "pos" is a playback offset in
        // milliseconds, not a list index.
        outState.putInt("pos", mVideoView.getCurrentPosition());
        outState.putInt("ind", mRotateIndex);
        outState.putString("name", mVideoName);
        outState.putInt("index", mPosition);
        // "from" and "bucket" are read back in onCreate before init, so the list is rebuilt from
        // the same source.
        outState.putInt("from", mWhereFrom);
        outState.putString("bucket", mBucketName);
    }


    //Method Will Be Called Once The State Is Restored
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate has already started the intent's video. It replaces that with
        // the saved path and seeks to the saved offset.
        super.onRestoreInstanceState(savedInstanceState);

        mVideoPath = savedInstanceState.getString("path");
        mCurrentPosition = savedInstanceState.getInt("pos");
        mRotateIndex = savedInstanceState.getInt("ind", 1);
        mVideoName = savedInstanceState.getString("name");
        mCurrentTitle.setText(mVideoName);
        // The list index saved under "index" replaces the one that init read from the intent.
        mPosition = savedInstanceState.getInt("index");
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.seekTo(mCurrentPosition);
        mVideoView.start();

    }

    @Override
    public void onBackPressed() {
        // The restore runs only once permission was confirmed. mStartBrightness is the value
        // captured in setBrightness.
        if (success) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, mStartBrightness);
        }

        super.onBackPressed();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every touch, so the frame keeps getting the rest of each gesture
        // for the detector.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // Any single tap first closes the volume and brightness popups.
        mBrightLayout.setVisibility(View.GONE);
        mSoundShow.setVisibility(View.GONE);

        // mControlsIndex 1 means the controls are hidden and the next tap shows them; any other
        // state, including a locked screen, hides them.
        if (mControlsIndex == 1 && mLockIndex == 1) {
            mControls.clearAnimation();
            mTopBar.clearAnimation();

            mControls.setVisibility(View.VISIBLE);
            mTopBar.setVisibility(View.VISIBLE);
            mRotate.setVisibility(View.VISIBLE);

            mRotate.clearAnimation();
            // Showing slides the rotate button and the controls back to their resting offset and
            // fades the top bar in. The hiding branch slides them down by their own height.
            mRotate.animate().translationY(0).setDuration(300);
            mControls.animate().translationY(0).setDuration(300);
            mTopBar.animate().alpha(1).setDuration(600);
            mControlsIndex = 2;
        } else {

            mControls.clearAnimation();
            mTopBar.clearAnimation();
            mRotate.clearAnimation();

            mRotate.animate().translationY(mRotate.getHeight()).setDuration(300);
            mControls.animate().translationY(mControls.getHeight()).setDuration(300);
            mTopBar.animate().alpha(0).setDuration(600);


            mControls.setVisibility(View.GONE);
            mTopBar.setVisibility(View.GONE);
            mRotate.setVisibility(View.GONE);

            mControlsIndex = 1;

        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mLockIndex == 1) {
            //Increase Volume
            if (distanceY > 3 && e1.getX() > 600) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, 0);
                // The bar is synced to the volume the stream actually reports, and the label shows
                // the same value.
                mVolumeSeek.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                Log.d(TAG, "onScroll: " + mVolumeSeek.getProgress());
                mCurrentVol.setText("" + mVolumeSeek.getProgress());
                mSoundShow.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                // Each event posts its own 4-second hide for the popup.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSoundShow.setVisibility(View.GONE);
                    }
                }, 4000);

            }

            //Decrease Volume
            else if (-distanceY > 3 && e1.getX() > 600) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1, 0);
                mVolumeSeek.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                Log.d(TAG, "onScroll: " + mVolumeSeek.getProgress());
                mCurrentVol.setText("" + mVolumeSeek.getProgress());
                mSoundShow.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSoundShow.setVisibility(View.GONE);

                    }
                }, 4000);

                //Increase Brightness
            } else if (distanceY > 3 && e1.getX() < 900) {
                Log.d(TAG, "onScroll: Increasing Brightness");
                getPermissionForBrightness();

                if (success) {
                    mSoundShow.setVisibility(View.GONE);
                    // Each event adds 5 on the 0..255 scale. setProgress keeps the value within
                    // the bar's range, and its listener writes the value to the system setting.
                    mBrightSeekBar.setProgress(mBrightSeekBar.getProgress() + 5);
                    // Dividing by 17 shows the level as 0..15. For example, 130 shows as 7 and 255
                    // shows as 15.
                    mCurrentBri.setText("" + mBrightSeekBar.getProgress() / 17);
                    mBrightLayout.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBrightLayout.setVisibility(View.GONE);
                        }
                    }, 4000);
                }

            }  //Decrease Brightness

            else if (-distanceY > 3 && e1.getX() < 900) {
                Log.d(TAG, "onScroll: Decreasing Brightness");
                getPermissionForBrightness();
                if (success) {
                    mSoundShow.setVisibility(View.GONE);
                    mBrightLayout.setVisibility(View.VISIBLE);
                    // Each event subtracts 5, and the bar keeps the value at 0 or above before its
                    // listener writes it.
                    mBrightSeekBar.setProgress(mBrightSeekBar.getProgress() - 5);
                    mCurrentBri.setText("" + mBrightSeekBar.getProgress() / 17);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBrightLayout.setVisibility(View.GONE);
                        }
                    }, 4000);
                }
            }
        }

        // Returns true whether or not any branch acted.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mLockIndex == 1) {
            mSoundShow.setVisibility(View.GONE);
            mBrightLayout.setVisibility(View.GONE);
            // A double tap to the right of x = 600 skips forward 10000 ms, and elsewhere skips
            // back 10000 ms. Each shows its label for 1 second.
            if (e.getX() > 600) {
                mDecreText.setVisibility(View.GONE);
                mVideoView.seekTo(mVideoView.getCurrentPosition() + 10000);
                mIncreText.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIncreText.setVisibility(View.INVISIBLE);
                    }
                }, 1000);

            } else {
                mVideoView.seekTo(mVideoView.getCurrentPosition() - 10000);
                mIncreText.setVisibility(View.GONE);
                mDecreText.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDecreText.setVisibility(View.INVISIBLE);

                    }
                }, 1000);
            }
        }

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }



    //Method For Getting Media Videos Inside Folders
    public void getVideosInsideFolder(String bucketName) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Thumbnails.DATA};
        // LIKE with no wildcards added, so it matches only folder names equal to bucketName, apart
        // from LIKE's case rules and any % or _ inside the name.
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " like?";
        String[] selectionArgs = new String[]{bucketName};

        // Newest first within a folder, while getVideos sorts all videos by file name; the index in
        // "pos" must come from a list sorted the same way.
        String OrderBy = MediaStore.Video.Media.DATE_ADDED;
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, selection, selectionArgs, OrderBy + " DESC");

        Log.d(TAG, bucketName);

        // getColumnIndexOrThrow throws if a projected column is not in the cursor.
        int data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int thumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
        int title = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int bucket = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        // Rows are added in cursor order, so an index into this list follows the DATE_ADDED DESC
        // ordering.
        while (cursor.moveToNext()) {
            VideoModel vm = new VideoModel();
            vm.setBoolean_selected(false);
            vm.setStr_path(cursor.getString(data));
            vm.setTitle(cursor.getString(title));
            vm.setBucketName(cursor.getString(bucket));
            vm.setStr_thumb(cursor.getString(thumb));

            arrayListVideos.add(vm);
        }
        // Closing releases the cursor once every row has been copied into models.
        cursor.close();
    }




    //Method For Getting All Videos In The Storage
    private void getVideos() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Thumbnails.DATA};
        String OrderBy = MediaStore.Video.Media.DISPLAY_NAME;

        // No selection is given, so every video in external storage is listed, sorted by display
        // name ascending.
        Cursor cursor = getApplication().getContentResolver().query(uri, projection, null, null, OrderBy + " ASC");

        int data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int thumb = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
        int title = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int album = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        // One model is added per row in cursor order. The same mapping is used as in
        // getVideosInsideFolder, so the next and previous handlers read both lists alike.
        while (cursor.moveToNext()) {
            VideoModel videoModel = new VideoModel();
            videoModel.setBoolean_selected(false);
            videoModel.setStr_path(cursor.getString(data));
            videoModel.setTitle(cursor.getString(title));
            videoModel.setBucketName(cursor.getString(album));
            videoModel.setStr_thumb(cursor.getString(thumb));
            arrayListVideos.add(videoModel);
        }
        cursor.close();
    }

}
