/*
 * Connects MyFragment's view fields to the views in an inflated layout, and later disconnects
 * them. The constructor looks up each view by id and stores it in the matching field on the
 * fragment. unbind reverses this once, so each binding object is used for exactly one bind and one
 * unbind.
 */
package com.example.pusecurityup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;

/**
 * 我的
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvEwm = Utils.findRequiredViewAsType(source, R.id.tv_ewm, "field 'tvEwm'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvSignList = Utils.findRequiredViewAsType(source, R.id.tv_sign_list, "field 'tvSignList'", TextView.class);
    // tvLoginout is bound as a Button, so the fragment field must accept a Button.
    target.tvLoginout = Utils.findRequiredViewAsType(source, R.id.tv_loginout, "field 'tvLoginout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views after its view is gone.
    target.imageView3 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvEwm = null;
    target.tvRefresh = null;
    target.tvSignList = null;
    target.tvLoginout = null;
  }
}
