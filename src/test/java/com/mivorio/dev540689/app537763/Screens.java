package com.mivorio.dev540689.app537763;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app537763.Helper.ApplicationPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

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

    /**
     * The view of a list's row, laid out tall enough to hold every row.
     */
    public static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 8000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails when a database cursor was left open: Robolectric keeps the close guard of each
     * resource that is still open.
     */
    public static void assertNoOpenCursor() {
        for (Throwable open : ShadowCloseGuard.getErrors())
            assertFalse(open.getMessage(), String.valueOf(open.getMessage()).contains("Cursor"));
    }

    public static ApplicationPrefs prefs() {
        return new ApplicationPrefs(RuntimeEnvironment.getApplication());
    }
}
