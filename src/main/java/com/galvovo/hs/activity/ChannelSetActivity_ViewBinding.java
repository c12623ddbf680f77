/*
 * Connects ChannelSetActivity's eleven row fields and its onClick handler to views in a given
 * layout tree, and undoes that connection in unbind. For each id, the constructor finds a required
 * view and casts it to TextView where the activity has a field for it. It then stores the view and
 * attaches a debouncing listener that forwards taps to target.onClick. The stored views let unbind
 * detach those listeners later; unbind also nulls the activity's fields and may be called only
 * once.
 */
package com.galvovo.hs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovo.hs.R;

public class ChannelSetActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and nulled by unbind, which is how a second
     * unbind call is detected.
     */
    private ChannelSetActivity target;

    /**
     * Each of these fields holds one clickable view from the constructor until unbind detaches its
     * listener and clears it.
     */
    private View view2131165240;
    private View view2131165241;
    private View view2131165242;
    private View view2131165243;
    private View view2131165244;
    private View view2131165245;
    private View view2131165246;
    private View view2131165247;
    private View view2131165248;
    private View view2131165238;
    private View view2131165239;
    private View view2131165216;

    /**
     * Searches the activity's whole window decor view, so it must run after the activity has set
     * its content view.
     */
    @UiThread
    public ChannelSetActivity_ViewBinding(ChannelSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelSetActivity_ViewBinding(final ChannelSetActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error that findRequiredView raises when the
        // id is not found under source.
        view = Utils.findRequiredView(source, R.id.channel1_tv, "field 'channel1Tv' and method 'onClick'");
        // castView checks the view against TextView.class and names the field in its error on a
        // mismatch.
        target.channel1Tv = Utils.castView(view, R.id.channel1_tv, "field 'channel1Tv'", TextView.class);
        // The view is kept here as well as in target.channel1Tv because unbind nulls the activity
        // field before it detaches listeners.
        view2131165240 = view;
        // The debouncing listener ignores a tap that follows the previous one too closely, so a
        // quick double tap on a row forwards one onClick call rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, which picks its action from the view's
                // id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel2_tv, "field 'channel2Tv' and method 'onClick'");
        target.channel2Tv = Utils.castView(view, R.id.channel2_tv, "field 'channel2Tv'", TextView.class);
        view2131165241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel3_tv, "field 'channel3Tv' and method 'onClick'");
        target.channel3Tv = Utils.castView(view, R.id.channel3_tv, "field 'channel3Tv'", TextView.class);
        view2131165242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel4_tv, "field 'channel4Tv' and method 'onClick'");
        target.channel4Tv = Utils.castView(view, R.id.channel4_tv, "field 'channel4Tv'", TextView.class);
        view2131165243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel5_tv, "field 'channel5Tv' and method 'onClick'");
        target.channel5Tv = Utils.castView(view, R.id.channel5_tv, "field 'channel5Tv'", TextView.class);
        view2131165244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel6_tv, "field 'channel6Tv' and method 'onClick'");
        target.channel6Tv = Utils.castView(view, R.id.channel6_tv, "field 'channel6Tv'", TextView.class);
        view2131165245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel7_tv, "field 'channel7Tv' and method 'onClick'");
        target.channel7Tv = Utils.castView(view, R.id.channel7_tv, "field 'channel7Tv'", TextView.class);
        view2131165246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel8_tv, "field 'channel8Tv' and method 'onClick'");
        target.channel8Tv = Utils.castView(view, R.id.channel8_tv, "field 'channel8Tv'", TextView.class);
        view2131165247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel9_tv, "field 'channel9Tv' and method 'onClick'");
        target.channel9Tv = Utils.castView(view, R.id.channel9_tv, "field 'channel9Tv'", TextView.class);
        view2131165248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel10_tv, "field 'channel10Tv' and method 'onClick'");
        target.channel10Tv = Utils.castView(view, R.id.channel10_tv, "field 'channel10Tv'", TextView.class);
        view2131165238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.channel11_tv, "field 'channel11Tv' and method 'onClick'");
        target.channel11Tv = Utils.castView(view, R.id.channel11_tv, "field 'channel11Tv'", TextView.class);
        view2131165239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button has no field in the activity, so it gets only the lookup and the
        // listener, with no cast.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131165216 = view;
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
        // Reading target into a local before clearing the field lets the rest of the method use
        // it, while any later call sees null.
        ChannelSetActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same eleven activity fields that the constructor assigned.
        target.channel1Tv = null;
        target.channel2Tv = null;
        target.channel3Tv = null;
        target.channel4Tv = null;
        target.channel5Tv = null;
        target.channel6Tv = null;
        target.channel7Tv = null;
        target.channel8Tv = null;
        target.channel9Tv = null;
        target.channel10Tv = null;
        target.channel11Tv = null;

        // Removing each listener drops the anonymous listener that captured target, so after
        // unbind the views no longer reference the activity through it.
        view2131165240.setOnClickListener(null);
        view2131165240 = null;
        view2131165241.setOnClickListener(null);
        view2131165241 = null;
        view2131165242.setOnClickListener(null);
        view2131165242 = null;
        view2131165243.setOnClickListener(null);
        view2131165243 = null;
        view2131165244.setOnClickListener(null);
        view2131165244 = null;
        view2131165245.setOnClickListener(null);
        view2131165245 = null;
        view2131165246.setOnClickListener(null);
        view2131165246 = null;
        view2131165247.setOnClickListener(null);
        view2131165247 = null;
        view2131165248.setOnClickListener(null);
        view2131165248 = null;
        view2131165238.setOnClickListener(null);
        view2131165238 = null;
        view2131165239.setOnClickListener(null);
        view2131165239 = null;
        view2131165216.setOnClickListener(null);
        view2131165216 = null;
    }
}
