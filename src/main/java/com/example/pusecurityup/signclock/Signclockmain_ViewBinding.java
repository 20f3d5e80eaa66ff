/*
 * Connects the view fields of Signclockmain to the views in its layout, and releases them again.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * accepts any root view. It looks up each id and assigns the view to the matching field, failing
 * if a view is missing or has the wrong type. unbind clears the stored target and every bound
 * field, and a second call throws because the target is already null.
 */
package com.example.pusecurityup.signclock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;

public class Signclockmain_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private Signclockmain target;

    @UiThread
    public Signclockmain_ViewBinding(Signclockmain target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Signclockmain_ViewBinding(Signclockmain target, View source) {
        this.target = target;

        // Each lookup passes the field's name as text, which appears in the error message when the
        // id is not found or has the wrong type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
        target.textClock = Utils.findRequiredViewAsType(source, R.id.textClock, "field 'textClock'", TextClock.class);
        target.ivSbIcon = Utils.findRequiredViewAsType(source, R.id.iv_sb_icon, "field 'ivSbIcon'", ImageView.class);
        // view_line is bound as a plain View, so no type check is made for it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.ivXbIcon = Utils.findRequiredViewAsType(source, R.id.iv_xb_icon, "field 'ivXbIcon'", ImageView.class);
        target.tvSbTitle = Utils.findRequiredViewAsType(source, R.id.tv_sb_title, "field 'tvSbTitle'", TextView.class);
        target.tvSbTime = Utils.findRequiredViewAsType(source, R.id.tv_sb_time, "field 'tvSbTime'", TextView.class);
        target.tvSbAddress = Utils.findRequiredViewAsType(source, R.id.tv_sb_address, "field 'tvSbAddress'", TextView.class);
        target.tvSbUpdate = Utils.findRequiredViewAsType(source, R.id.tv_sb_update, "field 'tvSbUpdate'", TextView.class);
        target.llSb = Utils.findRequiredViewAsType(source, R.id.ll_sb, "field 'llSb'", LinearLayout.class);
        target.tvXbTitle = Utils.findRequiredViewAsType(source, R.id.tv_xb_title, "field 'tvXbTitle'", TextView.class);
        target.tvXbTime = Utils.findRequiredViewAsType(source, R.id.tv_xb_time, "field 'tvXbTime'", TextView.class);
        target.tvXbAddress = Utils.findRequiredViewAsType(source, R.id.tv_xb_address, "field 'tvXbAddress'", TextView.class);
        target.tvXbUpdate = Utils.findRequiredViewAsType(source, R.id.tv_xb_update, "field 'tvXbUpdate'", TextView.class);
        target.llXb = Utils.findRequiredViewAsType(source, R.id.ll_xb, "field 'llXb'", LinearLayout.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tcSign = Utils.findRequiredViewAsType(source, R.id.tc_sign, "field 'tcSign'", TextClock.class);
        target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
        target.tvSignHinitNormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_hinit_normal, "field 'tvSignHinitNormal'", TextView.class);
        target.tvSignHinitAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_hinit_abnormal, "field 'tvSignHinitAbnormal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Signclockmain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views; any later use of them
        // in Signclockmain would find null.
        target.ivHead = null;
        target.tvName = null;
        target.tvUserType = null;
        target.textClock = null;
        target.ivSbIcon = null;
        target.viewLine = null;
        target.ivXbIcon = null;
        target.tvSbTitle = null;
        target.tvSbTime = null;
        target.tvSbAddress = null;
        target.tvSbUpdate = null;
        target.llSb = null;
        target.tvXbTitle = null;
        target.tvXbTime = null;
        target.tvXbAddress = null;
        target.tvXbUpdate = null;
        target.llXb = null;
        target.tvSign = null;
        target.tcSign = null;
        target.llSign = null;
        target.tvSignHinitNormal = null;
        target.tvSignHinitAbnormal = null;
    }
}
