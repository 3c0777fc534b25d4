/*
 * Exercises the app's helper classes under Robolectric. The config fetch and the asset read must
 * report failure through their listeners, and the Hexing calls return a fixed message. Tools must
 * format times and run delayed work on the main looper's clock, DownloadHelper must write a served
 * body to a file with progress events, and DatabaseHelper must store and delete favourites.
 * Helpers that answer through callbacks are driven by idling the main looper until a one-slot
 * answer array is filled. Each ConfigServer sits in try-with-resources, so its status and body
 * hold only for the calls made inside that block.
 */
package com.mivorio.dev540689.app537763;

import static com.mivorio.dev540689.app537763.Screens.assertNoOpenCursor;
import static com.mivorio.dev540689.app537763.Screens.idle;
import static com.mivorio.dev540689.app537763.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivorio.dev540689.app537763.Activities.ActivityPrivacy;
import com.mivorio.dev540689.app537763.Helper.AssetReader33;
import com.mivorio.dev540689.app537763.Helper.ConnectionHelper;
import com.mivorio.dev540689.app537763.Helper.DatabaseHelper;
import com.mivorio.dev540689.app537763.Helper.DownloadHelper;
import com.mivorio.dev540689.app537763.Helper.Hexing;
import com.mivorio.dev540689.app537763.Helper.Tools;
import com.mivorio.dev540689.app537763.Interfaces.OnAssetReaderListener;
import com.mivorio.dev540689.app537763.Interfaces.OnConnectionListener;
import com.mivorio.dev540689.app537763.Interfaces.OnDownloadListListener;
import com.mivorio.dev540689.app537763.Models.AppsModels;
import com.mivorio.dev540689.app537763.Models.AudioModels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Starts a config fetch for link, then idles the main looper through idleUntil until one of
     * the two callbacks writes "done" or "failed". The one-element array lets the anonymous
     * listener write a result that this method can read. If neither callback fires within
     * idleUntil's 1000 rounds, null is returned.
     */
    private static String connect(Activity activity, String link) throws InterruptedException {
        String[] answer = {null};
        new ConnectionHelper(activity, link).setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionSuccessful(List<AudioModels> listOne, List<AudioModels> listTwo,
                                               List<AudioModels> listThree, List<AppsModels> appsList) {
                answer[0] = "done";
            }

            @Override
            public void onConnectionFailed(String error) {
                answer[0] = "failed";
            }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void theConfigFetchFailsOnANullLinkAnHttpErrorOrBadJson() throws Exception {
        // Any started activity serves as the context here.
        Activity activity = Robolectric.setupActivity(ActivityPrivacy.class);
        // A null link must fail without any server running.
        assertEquals("failed", connect(activity, null));
        // A 404 with an empty body must also end in onConnectionFailed.
        try (ConfigServer ignored = new ConfigServer(404, new byte[0])) {
            assertEquals("failed", connect(activity, Config.ONLINE_LINK));
        }
        // A 200 whose JSON stops after an opening array bracket must be reported as a failure
        // through the listener.
        try (ConfigServer ignored = new ConfigServer(200, "{\"OurAnOne\": [".getBytes(StandardCharsets.UTF_8))) {
            assertEquals("failed", connect(activity, Config.ONLINE_LINK));
        }

        String[] answer = {null};
        // No looper idling happens between setting this listener and the check below. The failure
        // for an empty track list must therefore already be delivered by the time the setter
        // returns.
        new AssetReader33(activity, new ArrayList<>()).setOnAssetsHandleListener(new OnAssetReaderListener() {
            @Override
            public void onAssetsHandleListener(List<AudioModels> dataList) {
                answer[0] = "list";
            }

            @Override
            public void onListFailed(String error) {
                answer[0] = "failed";
            }
        });
        assertEquals("failed", answer[0]);
    }

    @Test
    public void hexingKeepsItsKeyEncoded() {
        // Both calls are expected to return the same fixed message for the inputs shown.
        assertEquals("decoding is not available", Hexing.encryptMode("text"));
        assertEquals("decoding is not available", Hexing.decryptMode("0A1B"));
    }

    @Test
    public void toolsFormatTimesAndRunLater() {
        // 3723000 ms is 1 h 2 min 3 s. milliSecondsToTimer leaves the hour unpadded, while
        // formatSeconds, which takes seconds, pads every field to two digits.
        assertEquals("1:02:03", Tools.milliSecondsToTimer(3723000));
        assertEquals("01:02:03", Tools.formatSeconds(3723));
        boolean[] ran = {false};
        // The runnable is posted with a 300 ms delay. Idling 299 ms must not run it, and the one
        // further millisecond must, which pins the delay exactly.
        Tools.postDelayed(() -> ran[0] = true, 300);
        idle(299);
        assertEquals(false, ran[0]);
        idle(1);
        assertTrue(ran[0]);
    }

    @Test
    public void downloadHelperSavesAUrlToAFileWithProgress() throws Exception {
        // Fills 2048 bytes with the pattern 0..255 repeated, so a truncated or reordered copy
        // would not match byte for byte.
        byte[] body = new byte[2048];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        // newFile creates an empty file, so the helper has to write over an existing target.
        File output = folder.newFile("track.mp3");
        List<String> events = new ArrayList<>();
        // Each callback is recorded as a string, so the whole event sequence can be asserted;
        // status events are recorded as size text plus percent.
        OnDownloadListListener listener = new OnDownloadListListener() {
            @Override
            public void onDownloadedStatus(String fileSize, int progress) {
                events.add(fileSize + " " + progress);
            }

            @Override
            public void onDownloadedSuccessful(String fileName, String filePath) {
                events.add("saved " + fileName);
            }

            @Override
            public void onDownloadedFailed(String error) {
                events.add("failed");
            }
        };
        try (ConfigServer ignored = new ConfigServer(200, body)) {
            new DownloadHelper(Config.ONLINE_LINK, output).setOnDownloadListListener(listener);
            // Waits for the success event carrying the file's own name, so the server stays open
            // until the download has finished.
            idleUntil(() -> events.contains("saved track.mp3"));
        }
        // 2048 bytes are reported as 2.0 KB (2048 / 1024) at progress 100. The event list's text
        // is used as the failure message.
        assertTrue(events.toString(), events.contains("2.0 KB 100"));
        assertArrayEquals(body, Files.readAllBytes(output.toPath()));

        // The same listener and output file are reused, so the earlier events are cleared first.
        events.clear();
        try (ConfigServer ignored = new ConfigServer(404, new byte[0])) {
            new DownloadHelper(Config.ONLINE_LINK, output).setOnDownloadListListener(listener);
            // Any first event ends the wait. The assertion then requires it to be the only event
            // and a failure, so a 404 gives no status or success events.
            idleUntil(() -> !events.isEmpty());
        }
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void databaseHelperStoresListsAndDeletesFavourites() {
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.addFavourite("Rain", "a", "b", "c", "", "rain.wav");
        database.addFavourite("Wind", "a", "b", "c", "", "wind.wav");
        // Deletion is given the same six values that were used when adding Rain, after which only
        // Wind remains.
        database.deleteFavourite("Rain", "a", "b", "c", "", "rain.wav");
        assertEquals(1, database.getFavouriteList().size());
        // getAllFavourite joins the title and the file name with no separator, here Wind and
        // wind.wav.
        assertEquals("Windwind.wav", database.getFavouriteList().get(0).getAllFavourite());
        // Reading the list twice must leave no cursor unclosed.
        assertNoOpenCursor();
    }
}
