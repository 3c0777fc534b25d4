/*
 * Runs one MediaPlayer per screen. onCreate fills the title views and the picture from the intent
 * extras, sets a URL or asset source, and prepares it asynchronously. The prepared listener
 * enables the button and starts playback. startPlaying and the pause branch start and stop a
 * one-second tick on the main-thread Handler, and onDestroy stops the tick before releasing the
 * player.
 */
package com.mivorio.dev540689.app537763.Activities;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.mivorio.dev540689.app537763.Helper.Tools;
import com.mivorio.dev540689.app537763.Helper.Utils;
import com.mivorio.dev540689.app537763.R;

import java.io.IOException;

/**
 * Plays the track that a list hands on: EXTRA_AUDIO is a bundled asset for the offline list and a
 * URL for the online ones (EXTRA_PLAYER_ONLINE_OFFLINE). Playback stops when the screen is left.
 */
public class Player extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private Button playPause;
    private TextView currentTime;
    /**
     * The main looper makes updateTime run on the UI thread, where it may set currentTime's text.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms. Pause, completion and onDestroy remove it, and startPlaying
     * posts it again.
     */
    private final Runnable updateTime = new Runnable() {
        @Override
        public void run() {
            currentTime.setText(Tools.milliSecondsToTimer(mediaPlayer.getCurrentPosition()));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            Utils.setAnimationViews(v);
        });
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.player_title);

        ((TextView) findViewById(R.id.trackTitle)).setText(getIntent().getStringExtra("EXTRA_AUDIO_TITLE"));
        ((TextView) findViewById(R.id.trackTitle1)).setText(getIntent().getStringExtra("EXTRA_AUDIO_TITLE1"));
        ((TextView) findViewById(R.id.trackTitle2)).setText(getIntent().getStringExtra("EXTRA_AUDIO_TITLE2"));
        ((TextView) findViewById(R.id.trackTitle3)).setText(getIntent().getStringExtra("EXTRA_AUDIO_TITLE3"));
        ImageView picture = findViewById(R.id.trackTitle4);
        Glide.with(this).load(getIntent().getStringExtra("EXTRA_AUDIO_TITLE4")).error(R.drawable.progress).into(picture);

        currentTime = findViewById(R.id.currentTime);
        TextView totalTime = findViewById(R.id.totalTime);
        playPause = findViewById(R.id.playPause);
        // Kept off until onPrepared, so a tap can't reach isPlaying or start before the player is
        // prepared.
        playPause.setEnabled(false);
        playPause.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(updateTime);
                playPause.setText(R.string.play);
            } else {
                startPlaying();
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            totalTime.setText(Tools.milliSecondsToTimer(mp.getDuration()));
            playPause.setEnabled(true);
            startPlaying();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(updateTime);
            playPause.setText(R.string.play);
        });
        try {
            String audio = getIntent().getStringExtra("EXTRA_AUDIO");
            // Online tracks hand the URL straight to setDataSource. Offline ones open the asset by
            // name and pass its descriptor, start offset and length, because an asset descriptor
            // points into a larger file.
            if (getIntent().getBooleanExtra("EXTRA_PLAYER_ONLINE_OFFLINE", false)) {
                mediaPlayer.setDataSource(audio);
            } else {
                try (AssetFileDescriptor descriptor = getAssets().openFd(audio)) {
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                }
            }
            // Returns at once; the prepared listener finishes the setup when the source is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getApplicationContext(), "This track can't be played", Toast.LENGTH_SHORT).show();
        }
    }

    private void startPlaying() {
        mediaPlayer.start();
        playPause.setText(R.string.pause);
        handler.post(updateTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed before release, so no pending tick calls getCurrentPosition on a released
        // player.
        handler.removeCallbacks(updateTime);
        mediaPlayer.release();
    }
}
