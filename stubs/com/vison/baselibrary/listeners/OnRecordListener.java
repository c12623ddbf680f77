package com.vison.baselibrary.listeners;

/**
 * Stand-in for the vendor base library's listener of FunctionHelper's recording, started and stopped.
 */
public interface OnRecordListener {
    void onStart();
    void onStop();
}
