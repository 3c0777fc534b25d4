package com.mivorio.dev540689.app537763.Models;

/**
 * A track of a list, or a native-ad placeholder row between tracks (hasNative). trackName4 holds
 * the picture's address and trackPath the audio: an asset name offline, a URL online.
 */
public class AudioModels {

    private String trackName, trackName1, trackName2, trackName3, trackName4, trackPath;
    private boolean locked, hasNative;

    public AudioModels(String trackName, String trackName1, String trackName2, String trackName3,
                       String trackName4, String trackPath, boolean locked) {
        this.trackName = trackName;
        this.trackName1 = trackName1;
        this.trackName2 = trackName2;
        this.trackName3 = trackName3;
        this.trackName4 = trackName4;
        this.trackPath = trackPath;
        this.locked = locked;
    }

    public AudioModels(boolean hasNative) {
        this.hasNative = hasNative;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackName1() {
        return trackName1;
    }

    public String getTrackName2() {
        return trackName2;
    }

    public String getTrackName3() {
        return trackName3;
    }

    public String getTrackName4() {
        return trackName4;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHasNative() {
        return hasNative;
    }
}
