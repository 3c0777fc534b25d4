package com.mivorio.dev540689.app537763;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: running the main looper as time passes, the screens started, the prefs.
 */
public class Screens {

    /**
     * Runs the main looper until done holds: work that a background thread (the config fetch, the
     * asset read) posts to it, and what it delays, on Robolectric's clock.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            idle(100);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The next activity that the app started, null when none.
     */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(0);
    }

    public static ApplicationPrefs prefs() {
        return new ApplicationPrefs(RuntimeEnvironment.getApplication());
    }
}
