package com.vison.baselibrary.listeners;

/**
 * Stand-in for the vendor base library's listener of the drone's messages that are not video (its remote's buttons).
 */
public interface AnalysisListener {
    void data(int type, byte[] data);
}
