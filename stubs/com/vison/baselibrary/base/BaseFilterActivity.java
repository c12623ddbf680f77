package com.vison.baselibrary.base;

/**
 * Stand-in for the vendor base library's camera screen. While it is on screen, BaseApplication
 * hands it each video frame from the drone as onCbData(5, frame, length).
 */
public class BaseFilterActivity extends BaseActivity {

    static BaseFilterActivity onScreen;

    private boolean showPhotoAnimation = true;

    /** Whether FunctionHelper.photograph flashes the screen when it takes a photo. */
    public void setShowPhotoAnimation(boolean show) {
        showPhotoAnimation = show;
    }

    public boolean isShowPhotoAnimation() {
        return showPhotoAnimation;
    }

    public void onCbData(int type, byte[] params, int len) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onScreen = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onScreen == this) {
            onScreen = null;
        }
    }
}
