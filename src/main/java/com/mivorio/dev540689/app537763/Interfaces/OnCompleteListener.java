package com.mivorio.dev540689.app537763.Interfaces;

/**
 * A single callback that signals a finished task.
 */
public interface OnCompleteListener {
    void onComplete();
}
