package com.mivorio.dev540689.app537763.Interfaces;

import com.mivorio.dev540689.app537763.Models.AppsModels;
import com.mivorio.dev540689.app537763.Models.AudioModels;

import java.util.List;

/**
 * Answer of ConnectionHelper, on the main thread: the config's three track lists (OurAnOne,
 * OurAnTwe, OurAnTri) and its promoted apps.
 */
public interface OnConnectionListener {
    void onConnectionSuccessful(List<AudioModels> listOne, List<AudioModels> listTwo,
                                List<AudioModels> listThree, List<AppsModels> appsList);

    void onConnectionFailed(String error);
}
