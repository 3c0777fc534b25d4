/*
 * ConsentManager's answer: the consent status as text, or an error message.
 */
package com.mivorio.dev540689.app537763.AdManager.ConsentManager;

public interface ConsentStatus {
    void ConsentSuccessfully(String status);

    void ConsentError(String status);
}
