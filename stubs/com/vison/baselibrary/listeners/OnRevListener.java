package com.vison.baselibrary.listeners;

/**
 * Stand-in for the vendor base library's listener of FunctionHelper's switch of the preview's 180° flip.
 */
public interface OnRevListener {
    void onStart();
    void onEnd();
}
