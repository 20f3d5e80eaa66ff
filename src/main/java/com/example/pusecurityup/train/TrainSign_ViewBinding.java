/*
 * ButterKnife binding for TrainSign: the constructor looks up 22 views by id inside a root view
 * and writes them into the activity's fields, and unbind sets the same fields back to null. Only
 * one unbind is allowed per binding, because the target reference is dropped on the first call and
 * checked on later ones. The activity must have its layout set before the binding is built, or a
 * lookup fails.
 */
package com.example.pusecurityup.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;

public class TrainSign_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and that
   * null state marks the binding as spent.
   */
  private TrainSign target;

  @UiThread
  public TrainSign_ViewBinding(TrainSign target) {
    // Uses the window's decor view as the search root, so any view in the whole activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainSign_ViewBinding(TrainSign target, View source) {
    // Stored before the lookups so unbind can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent from the layout or the view has a
    // different class. The quoted field name is used in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSignHinitNormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_hinit_normal, "field 'tvSignHinitNormal'", TextView.class);
    target.tvSignHinitAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_sign_hinit_abnormal, "field 'tvSignHinitAbnormal'", TextView.class);
    target.tvTrainedTitle = Utils.findRequiredViewAsType(source, R.id.tv_trained_title, "field 'tvTrainedTitle'", TextView.class);
    target.tvTrainedDate = Utils.findRequiredViewAsType(source, R.id.tv_trained_date, "field 'tvTrainedDate'", TextView.class);
    target.tvTrainedAddress = Utils.findRequiredViewAsType(source, R.id.tv_trained_address, "field 'tvTrainedAddress'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTrainUnit = Utils.findRequiredViewAsType(source, R.id.tv_train_unit, "field 'tvTrainUnit'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTrainDate = Utils.findRequiredViewAsType(source, R.id.tv_train_date, "field 'tvTrainDate'", TextView.class);
    target.tvTrainType = Utils.findRequiredViewAsType(source, R.id.tv_train_type, "field 'tvTrainType'", TextView.class);
    target.tvTrainTel = Utils.findRequiredViewAsType(source, R.id.tv_train_tel, "field 'tvTrainTel'", TextView.class);
    target.tvTrainAddress = Utils.findRequiredViewAsType(source, R.id.tv_train_address, "field 'tvTrainAddress'", TextView.class);
    target.tvContant = Utils.findRequiredViewAsType(source, R.id.tv_contant, "field 'tvContant'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llTrainSign = Utils.findRequiredViewAsType(source, R.id.ll_train_sign, "field 'llTrainSign'", LinearLayout.class);
    // A TextClock, which shows the current time itself, so no code here updates it.
    target.tcSign = Utils.findRequiredViewAsType(source, R.id.tc_sign, "field 'tcSign'", TextClock.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the field can be cleared before the views are released.
    TrainSign target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so the binding no longer holds a reference to the
    // activity.
    this.target = null;

    // Nulling each field lets the views be released with the activity, and it matches the list of
    // lookups in the constructor one for one.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvSignHinitNormal = null;
    target.tvSignHinitAbnormal = null;
    target.tvTrainedTitle = null;
    target.tvTrainedDate = null;
    target.tvTrainedAddress = null;
    target.llDetails = null;
    target.tvType = null;
    target.tvTrainUnit = null;
    target.tvTeacher = null;
    target.tvTrainDate = null;
    target.tvTrainType = null;
    target.tvTrainTel = null;
    target.tvTrainAddress = null;
    target.tvContant = null;
    target.llTitle = null;
    target.tvSign = null;
    target.llSign = null;
    target.llTrainSign = null;
    target.tcSign = null;
    target.rlTitle = null;
  }
}
