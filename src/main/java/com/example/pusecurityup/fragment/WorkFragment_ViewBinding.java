/*
 * Connects WorkFragment's annotated view fields to the views in its inflated layout, and clears
 * them later. The constructor resolves each id against source and assigns the result to the
 * fragment. unbind undoes this exactly once, so the fragment stops referring to those views.
 */
package com.example.pusecurityup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Unbinder lets the caller hold this object and release all fields with one unbind call.
 */
public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class. The
    // quoted field name is used in that error message.
    target.ivFanhui = Utils.findRequiredViewAsType(source, R.id.iv_fanhui, "field 'ivFanhui'", ImageView.class);
    target.ivShaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    target.classHeader = Utils.findRequiredViewAsType(source, R.id.class_header, "field 'classHeader'", ClassicsHeader.class);
    target.rvSusperson = Utils.findRequiredViewAsType(source, R.id.rv_susperson, "field 'rvSusperson'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    // layout_view is found without a type check because its field is a plain View.
    target.layout_view = Utils.findRequiredView(source, R.id.layout_view, "field 'layout_view'");
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.ivWd = Utils.findRequiredViewAsType(source, R.id.iv_wd, "field 'ivWd'", ImageView.class);
    target.rlWd = Utils.findRequiredViewAsType(source, R.id.rl_wd, "field 'rlWd'", RelativeLayout.class);
    target.tvYd = Utils.findRequiredViewAsType(source, R.id.tv_yd, "field 'tvYd'", TextView.class);
    target.ivYd = Utils.findRequiredViewAsType(source, R.id.iv_yd, "field 'ivYd'", ImageView.class);
    target.rlYd = Utils.findRequiredViewAsType(source, R.id.rl_yd, "field 'rlYd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // target is cleared before the fields are nulled, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding views after its view is destroyed.
    target.ivFanhui = null;
    target.ivShaixuan = null;
    target.classHeader = null;
    target.rvSusperson = null;
    target.refreshLayout = null;
    target.imgEmpty = null;
    target.layout_view = null;
    target.tvWd = null;
    target.ivWd = null;
    target.rlWd = null;
    target.tvYd = null;
    target.ivYd = null;
    target.rlYd = null;
  }
}
