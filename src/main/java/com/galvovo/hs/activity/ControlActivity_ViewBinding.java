/*
 * Looks up ControlActivity's views inside a root view, stores each one in the activity's
 * non-private fields, and hangs a debounced click listener on each of the fifteen CustomButtons so
 * that a tap reaches the activity's single onClick. The constructor does all of this at once on
 * the UI thread, so the layout must already be inflated when it runs. unbind reverses the work and
 * may be called only once. Each clickable view is also kept in its own field here, because unbind
 * still needs the view to detach its listener after the activity's fields are cleared.
 */
package com.galvovo.hs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vison.baselibrary.widgets.CustomButton;
import com.vison.baselibrary.widgets.RockerView;
import com.vison.baselibrary.widgets.TrackView;
import com.vison.baselibrary.widgets.TrimView;
import com.vison.baselibrary.widgets.VerticalTrimView;
import com.galvovo.hs.R;

/**
 * Connects the layout to ControlActivity: fills every @BindView field and routes every @OnClick view
 * to onClick. One instance covers one binding, and unbind undoes it.
 */
public class ControlActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind nulls it, so null means the
     * binding has already been cleared.
     */
    private ControlActivity target;

    /**
     * Each of the fifteen fields below holds one view that received a click listener, in the order
     * the constructor binds them. unbind walks these fields to remove the listeners.
     */
    private View view2131165258;
    private View view2131165255;
    private View view2131165267;
    private View view2131165252;
    private View view2131165253;
    private View view2131165261;
    private View view2131165262;
    private View view2131165263;
    private View view2131165260;
    private View view2131165259;
    private View view2131165257;
    private View view2131165256;
    private View view2131165216;
    private View view2131165272;
    private View view2131165273;

    /**
     * Uses the window's decor view as the search root, so a view anywhere in the activity's window
     * can be found. The activity must have set its content view before this runs.
     */
    @UiThread
    public ControlActivity_ViewBinding(ControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ControlActivity_ViewBinding(final ControlActivity target, View source) {
        this.target = target;

        View view;
        // Buttons use the two-step form: find the plain View, then cast it. The plain reference is
        // also the one that gets the listener and is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.control_btn, "field 'controlBtn' and method 'onClick'");
        target.controlBtn = Utils.castView(view, R.id.control_btn, "field 'controlBtn'", CustomButton.class);
        view2131165258 = view;
        // The debouncing listener drops any click on a debounced view that arrives before the main
        // thread has run the re-enable it posts after the previous click. Otherwise it passes the
        // clicked view to onClick, which must tell the buttons apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.album_btn, "field 'albumBtn' and method 'onClick'");
        target.albumBtn = Utils.castView(view, R.id.album_btn, "field 'albumBtn'", CustomButton.class);
        view2131165255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in one call and get no listener. They therefore
        // have no field here, and unbind only nulls them on the activity.
        target.backgroundIv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'backgroundIv'", ImageView.class);
        target.directionTrv = Utils.findRequiredViewAsType(source, R.id.direction_trv, "field 'directionTrv'", RockerView.class);
        target.rotateHtv = Utils.findRequiredViewAsType(source, R.id.rotate_htv, "field 'rotateHtv'", TrimView.class);
        target.leftRightHtv = Utils.findRequiredViewAsType(source, R.id.left_right_htv, "field 'leftRightHtv'", TrimView.class);
        target.upDownVtv = Utils.findRequiredViewAsType(source, R.id.up_down_vtv, "field 'upDownVtv'", VerticalTrimView.class);
        target.powerTrv = Utils.findRequiredViewAsType(source, R.id.power_trv, "field 'powerTrv'", RockerView.class);
        // castView fails if the view under this id is not a CustomButton. The same find, cast,
        // remember and listen sequence repeats for every remaining button.
        view = Utils.findRequiredView(source, R.id.control_switch_btn, "field 'controlSwitchBtn' and method 'onClick'");
        target.controlSwitchBtn = Utils.castView(view, R.id.control_switch_btn, "field 'controlSwitchBtn'", CustomButton.class);
        view2131165267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.videoTimeChronometer = Utils.findRequiredViewAsType(source, R.id.video_time_chronometer, "field 'videoTimeChronometer'", Chronometer.class);
        target.handCountDownTv = Utils.findRequiredViewAsType(source, R.id.hand_count_down_tv, "field 'handCountDownTv'", TextView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.photo_btn, "field 'photoBtn' and method 'onClick'");
        target.photoBtn = Utils.castView(view, R.id.photo_btn, "field 'photoBtn'", CustomButton.class);
        view2131165252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn' and method 'onClick'");
        target.videoBtn = Utils.castView(view, R.id.video_btn, "field 'videoBtn'", CustomButton.class);
        view2131165253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stop_btn, "field 'stopBtn' and method 'onClick'");
        target.stopBtn = Utils.castView(view, R.id.stop_btn, "field 'stopBtn'", CustomButton.class);
        view2131165261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alt_hold_btn, "field 'altHoldBtn' and method 'onClick'");
        target.altHoldBtn = Utils.castView(view, R.id.alt_hold_btn, "field 'altHoldBtn'", CustomButton.class);
        view2131165262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gravity_btn, "field 'gravityBtn' and method 'onClick'");
        target.gravityBtn = Utils.castView(view, R.id.gravity_btn, "field 'gravityBtn'", CustomButton.class);
        view2131165263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_head_btn, "field 'noHeadBtn' and method 'onClick'");
        target.noHeadBtn = Utils.castView(view, R.id.no_head_btn, "field 'noHeadBtn'", CustomButton.class);
        view2131165260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_btn, "field 'speedBtn' and method 'onClick'");
        target.speedBtn = Utils.castView(view, R.id.speed_btn, "field 'speedBtn'", CustomButton.class);
        view2131165259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // trackView sits between two buttons only because of the field order; no lookup here
        // depends on an earlier one.
        target.trackView = Utils.findRequiredViewAsType(source, R.id.track_view, "field 'trackView'", TrackView.class);
        view = Utils.findRequiredView(source, R.id.rev_btn, "field 'revBtn' and method 'onClick'");
        target.revBtn = Utils.castView(view, R.id.rev_btn, "field 'revBtn'", CustomButton.class);
        view2131165257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vr_btn, "field 'vrBtn' and method 'onClick'");
        target.vrBtn = Utils.castView(view, R.id.vr_btn, "field 'vrBtn'", CustomButton.class);
        view2131165256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", CustomButton.class);
        view2131165216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_fly_btn, "field 'toFlyBtn' and method 'onClick'");
        target.toFlyBtn = Utils.castView(view, R.id.to_fly_btn, "field 'toFlyBtn'", CustomButton.class);
        view2131165272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_land_btn, "field 'toLandBtn' and method 'onClick'");
        target.toLandBtn = Utils.castView(view, R.id.to_land_btn, "field 'toLandBtn'", CustomButton.class);
        view2131165273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach the activity.
        ControlActivity target = this.target;
        // A second call fails here instead of reaching the view fields, which the first call has
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields stops the activity from holding on to the layout.
        // Any activity code that touches these fields afterwards sees null.
        target.controlBtn = null;
        target.albumBtn = null;
        target.backgroundIv = null;
        target.directionTrv = null;
        target.rotateHtv = null;
        target.leftRightHtv = null;
        target.upDownVtv = null;
        target.powerTrv = null;
        target.controlSwitchBtn = null;
        target.videoTimeChronometer = null;
        target.handCountDownTv = null;
        target.hintText = null;
        target.photoBtn = null;
        target.videoBtn = null;
        target.stopBtn = null;
        target.altHoldBtn = null;
        target.gravityBtn = null;
        target.noHeadBtn = null;
        target.speedBtn = null;
        target.trackView = null;
        target.revBtn = null;
        target.vrBtn = null;
        target.backBtn = null;
        target.toFlyBtn = null;
        target.toLandBtn = null;

        // Each button's listener is removed before its reference is dropped. The listener holds
        // the target, so a late click can no longer reach onClick on an unbound activity.
        view2131165258.setOnClickListener(null);
        view2131165258 = null;
        view2131165255.setOnClickListener(null);
        view2131165255 = null;
        view2131165267.setOnClickListener(null);
        view2131165267 = null;
        view2131165252.setOnClickListener(null);
        view2131165252 = null;
        view2131165253.setOnClickListener(null);
        view2131165253 = null;
        view2131165261.setOnClickListener(null);
        view2131165261 = null;
        view2131165262.setOnClickListener(null);
        view2131165262 = null;
        view2131165263.setOnClickListener(null);
        view2131165263 = null;
        view2131165260.setOnClickListener(null);
        view2131165260 = null;
        view2131165259.setOnClickListener(null);
        view2131165259 = null;
        view2131165257.setOnClickListener(null);
        view2131165257 = null;
        view2131165256.setOnClickListener(null);
        view2131165256 = null;
        view2131165216.setOnClickListener(null);
        view2131165216 = null;
        view2131165272.setOnClickListener(null);
        view2131165272 = null;
        view2131165273.setOnClickListener(null);
        view2131165273 = null;
    }
}
