package com.vison.baselibrary.listeners;

/**
 * Stand-in for the vendor base library's listener of a photo that FunctionHelper has saved.
 */
public interface OnPhotographListener {
    void onSuccess();
}
