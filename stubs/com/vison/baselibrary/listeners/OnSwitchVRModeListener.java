package com.vison.baselibrary.listeners;

/**
 * Stand-in for the vendor base library's listener of FunctionHelper's switch of the preview's VR split.
 */
public interface OnSwitchVRModeListener {
    void onOpen();
    void onClose();
}
