/*
 * Connects MainActivity's view fields to the views with the matching ids, and clears them again on
 * unbind.
 */
package com.weltetia.thornpear.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;

/**
 * 首页
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to be of the given class; the quoted field
        // name is used in the error if it is not.
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
        target.mRbMenu = Utils.findRequiredViewAsType(source, R.id.rb_menu, "field 'mRbMenu'", RadioButton.class);
        target.mRbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'mRbMessage'", RadioButton.class);
        target.mRgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRgMain'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails here because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContent = null;
        target.mRbHome = null;
        target.mRbMenu = null;
        target.mRbMessage = null;
        target.mRgMain = null;
    }
}
