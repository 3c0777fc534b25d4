/*
 * Records a marker per audio entry and zone in a private SharedPreferences file named
 * "SettingsPref". The key is built from the five names and the zone id, and setAudioRewardVideo
 * must have been called for getAudioRewardVideo to return anything but -1.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefSettings {

    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public PrefSettings(Context context) {
        sharedPreferences = context.getSharedPreferences("SettingsPref", Context.MODE_PRIVATE);
        // A single editor is created here and reused for every later write.
        editor = sharedPreferences.edit();
    }

    public void setAudioRewardVideo(
            String audioName,
            String audioName1,
            String audioName2,
            String audioName3,
            String audioName4,
            int zoneId
    ) {
        // The key is the five names plus zoneId with no separator, and the stored value is zoneId
        // itself: names "a" to "e" with zone 3 give key "abcde3" holding 3. apply writes to disk
        // asynchronously.
        editor.putInt("" + audioName + audioName1 + audioName2 + audioName3 + audioName4 + zoneId, zoneId);
        editor.apply();
    }

    public int getAudioRewardVideo(
            String audioName,
            String audioName1,
            String audioName2,
            String audioName3,
            String audioName4,
            int zoneId
    ) {
        // Returns the stored zoneId, or -1 when that key was never written.
        return sharedPreferences.getInt(
                "" + audioName + audioName1 + audioName2 + audioName3 + audioName4 + zoneId, -1
        );
    }

}
