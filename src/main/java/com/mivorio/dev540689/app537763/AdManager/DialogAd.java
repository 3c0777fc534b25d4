/*
 * Shows a transparent, centered, non-cancelable dialog without background dim as soon as it is
 * constructed, and after alertTime milliseconds calls the OnDialogAdFinish listener on the UI
 * thread unless the activity is finishing. The timer starts in the constructor, so the listener
 * must be set right after construction, before it fires; if setup throws, the same notification
 * runs at once.
 */
package com.mivorio.dev540689.app537763.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.mivorio.dev540689.app537763.R;

import java.util.Objects;

public class DialogAd extends Dialog {

    /**
     * Delay in milliseconds before the listener is notified.
     */
    public final int alertTime = 2000;
    private final Activity activity;

    private OnDialogAdFinish onDialogAdFinish;

    public interface OnDialogAdFinish{
        void onDialogAdFinish();
    }


    public DialogAd(Activity activity) {
        super(activity);
        this.activity = activity;

        try {
            setContentView(R.layout.dialog_ad);
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);

            // The no-argument Handler posts to the constructing thread's looper; runOnUiThread
            // then moves the notification to the UI thread.
            new Handler().postDelayed(()-> activity.runOnUiThread(this::onDismissAlert), alertTime);
            show();

        } catch (Exception e) {
            onDismissAlert();
        }
    }

    /**
     * Only notifies the listener; a null listener or a finishing activity makes it do nothing.
     */
    private void onDismissAlert() {
        activity.runOnUiThread(()->{
            if (!activity.isFinishing())
            {
                if (onDialogAdFinish!=null)
                    onDialogAdFinish.onDialogAdFinish();
            }
        });
    }

    public void setOnDialogAdFinish(OnDialogAdFinish onDialogAdFinish) {
        this.onDialogAdFinish = onDialogAdFinish;
    }
}
