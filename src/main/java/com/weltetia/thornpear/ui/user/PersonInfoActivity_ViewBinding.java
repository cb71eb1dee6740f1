/*
 * Connects PersonInfoActivity's annotated fields and click handler to the views in a layout. The
 * constructor looks up each required view by id and assigns it to the matching field. Five of them
 * get a debouncing click listener that forwards the clicked view to onViewClicked. Those five
 * views are also kept here so unbind can remove their listeners. unbind clears every field, and a
 * second call throws.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private PersonInfoActivity target;

    /**
     * This field and the four after it hold the clickable views, so unbind can detach their
     * listeners after the activity's fields are cleared.
     */
    private View view7f09011c;

    private View view7f090326;

    private View view7f090299;

    private View view7f09029d;

    private View view7f090317;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // Uses the window's decor view as the root for the lookups, so every id is searched across
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required view fails the lookup if it is missing or of the wrong type. The quoted text
        // names the field for that error.
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        view7f09011c = view;
        // The debouncing listener drops repeated taps that come in quick succession. The view that
        // was tapped is passed on, so the switch in onViewClicked can tell which one it was.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClicked'");
        target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
        target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        view7f090317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        view7f090299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the phone and title views are bound without a click listener.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_image, "field 'mTvUploadImage' and method 'onViewClicked'");
        target.mTvUploadImage = Utils.castView(view, R.id.tv_upload_image, "field 'mTvUploadImage'", TextView.class);
        view7f090326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Checked first so that a repeated call fails clearly instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mIvHead = null;
        target.mEtNickName = null;
        target.mTvBirthday = null;
        target.mTvSex = null;
        target.mTvArea = null;
        target.mTvPhone = null;
        target.mTvUploadImage = null;

        // Removing the listeners drops their references to the activity held by the views.
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f090317.setOnClickListener(null);
        view7f090317 = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
    }
}
