package com.mivorio.dev540689.app537763.Models;

/**
 * A row of the favourites database: the five names of a track and its path.
 */
public class AudioFavourite {

    private final String audioName, audioName1, audioName2, audioName3, audioName4, audioPath;

    public AudioFavourite(String audioName, String audioName1, String audioName2, String audioName3,
                          String audioName4, String audioPath) {
        this.audioName = audioName;
        this.audioName1 = audioName1;
        this.audioName2 = audioName2;
        this.audioName3 = audioName3;
        this.audioName4 = audioName4;
        this.audioPath = audioPath;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioName1() {
        return audioName1;
    }

    public String getAudioName2() {
        return audioName2;
    }

    public String getAudioName3() {
        return audioName3;
    }

    public String getAudioName4() {
        return audioName4;
    }

    public String getAudioPath() {
        return audioPath;
    }

    /**
     * The key that AdapterList1 compares: the name followed directly by the path.
     */
    public String getAllFavourite() {
        return audioName + audioPath;
    }
}
