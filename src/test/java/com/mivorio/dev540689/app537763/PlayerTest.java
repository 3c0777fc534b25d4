/*
 * Starts Player with a title, a length text, an audio source and an online flag in its intent,
 * then checks what it shows and which source it opens. ShadowMediaPlayer's media info provider
 * records every data source opened and reports each as 61 seconds long. This lets the time texts
 * be checked against the Robolectric clock as it is idled.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.click;
import static com.mivorio.dev540689.app537763.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivorio.dev540689.app537763.Activities.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Kept per test instance, so each test sees only the sources that it caused.
     */
    private final List<DataSource> opened = new ArrayList<>();

    private Player play(String audio, boolean online) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            // Reports 61000 ms of duration and no preparation delay, so totalTime reads 0:01:01.
            return new ShadowMediaPlayer.MediaInfo(61000, 0);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("EXTRA_AUDIO_TITLE", "Rain").putExtra("EXTRA_AUDIO_TITLE3", "0:01")
                .putExtra("EXTRA_AUDIO", audio).putExtra("EXTRA_PLAYER_ONLINE_OFFLINE", online);
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        // Runs the looper once, so work posted during setup is done before the caller's checks.
        idle(0);
        return player;
    }

    private static String text(Player player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void playsABundledTrackPausesAndPlaysAgain() {
        // A bundled file name, with the online flag false.
        Player player = play("rain.wav", false);
        View root = player.getWindow().getDecorView();
        assertEquals("Rain", text(player, R.id.trackTitle));
        assertEquals("0:01", text(player, R.id.trackTitle3));
        assertEquals("0:01:01", text(player, R.id.totalTime));
        assertEquals(1, opened.size());
        assertEquals(player.getString(R.string.pause), text(player, R.id.playPause));

        // Two seconds of play move currentTime to 0:00:02. While paused, three more seconds leave
        // it there, and one second after resuming it reads 0:00:03, so time counts only while
        // playing.
        idle(2000);
        assertEquals("0:00:02", text(player, R.id.currentTime));
        click(root, R.id.playPause);
        assertEquals(player.getString(R.string.play), text(player, R.id.playPause));
        idle(3000);
        assertEquals("0:00:02", text(player, R.id.currentTime));
        click(root, R.id.playPause);
        idle(1000);
        assertEquals("0:00:03", text(player, R.id.currentTime));

        // Back finishes the player.
        click(root, R.id.back);
        assertTrue(player.isFinishing());
    }

    @Test
    public void streamsAnOnlineTrackFromItsUrl() {
        play("https://example.com/morning-1.mp3", true);
        // Online mode opens the URL itself as the data source.
        assertEquals(DataSource.toDataSource("https://example.com/morning-1.mp3"), opened.get(0));
    }
}
