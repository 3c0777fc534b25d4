/*
 * Formatting and timing helpers: two functions that render durations as clock strings, a delayed
 * callback on the main thread, a ResultReceiver a caller can poll for a result code, and a click
 * callback interface. The static methods need no instance; IMMResult is an inner class, so it can
 * only be created through a Tools instance.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import com.mivorio.dev540689.app537763.Interfaces.OnCompleteListener;

public class Tools {

    Context context;

    public Tools(Context context) {
        this.context = context;
    }

    /**
     * Function to Convert milliseconds time to
     * Timer Format
     * Hours:Minutes:Seconds
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString;
        String minutesString;
        String secondsString;

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // Example 3,725,000 ms: hours 1, remainder 125,000 gives minutes 2 and seconds 5, so the
        // result is "1:02:05"; hours are never padded.
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        finalTimerString = hours + ":";

        // Prepending 0 to minutes if it is one digit
        if (minutes < 10) {
            minutesString = "0" + minutes;
        } else {
            minutesString = "" + minutes;
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutesString + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    public class IMMResult extends ResultReceiver {
        /**
         * Stays -1 until a result arrives; volatile so the thread polling in getResult sees a
         * write made on the thread that calls onReceiveResult.
         */
        public volatile int result = -1;   // default Result to unknown

        public IMMResult() {
            // With a null Handler, onReceiveResult runs directly on whichever thread sends the
            // result.
            super(null);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle data) {
            result = resultCode;
        }

        // poll result value for up to 500 milliseconds
        public int getResult() {
            try {
                int sleep = 0;
                // Sleeps at most five times, blocking the caller about 500 ms, and returns -1 if
                // nothing arrived; an interrupt ends the wait early with the current value.
                while (result == -1 && sleep < 500) {
                    Thread.sleep(100);
                    sleep += 100;
                }
            } catch (InterruptedException e) {
                Log.e("IMMResult", e.getMessage());
            }
            return result;
        }
    }

    public interface onItemClickListener{
        void onClick(int status, String totalDown);
    }

    public static void postDelayed(OnCompleteListener onCompleteListener, int timeDelay){
        Handler handler = new Handler(Looper.getMainLooper());
        // The Handler targets the main looper, so onComplete runs on the main thread after
        // timeDelay ms whichever thread calls this; no handle is returned to cancel it.
        handler.postDelayed(onCompleteListener::onComplete,timeDelay);
    }

    public static String formatSeconds(long seconds){
        String formatter = "";
        // Example 3,725 s: hr 1, min 2, sec 5, formatted as "01:02:05"; every part is padded to
        // two digits, and hours above 99 simply print more digits.
        long sec = seconds % 3600 % 60;
        long min = seconds % 3600 / 60;
        long hr = seconds / 3600;

        if(hr < 10){
            formatter += "0";
        }
        formatter += hr+":";

        if(min < 10){
            formatter += "0";
        }
        formatter += min+":";

        if(sec < 10){
            formatter += "0";
        }
        formatter += sec;

        return formatter;
    }
}
