/*
 * Binds the four TextViews and one Button of NoticeDetails by resource id and nulls them on
 * unbind, in the same ButterKnife pattern as MyDetails_ViewBinding.
 */
package com.example.pusecurityup.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;

public class NoticeDetails_ViewBinding implements Unbinder {
  private NoticeDetails target;

  @UiThread
  public NoticeDetails_ViewBinding(NoticeDetails target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetails_ViewBinding(NoticeDetails target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContant = Utils.findRequiredViewAsType(source, R.id.tv_contant, "field 'tvContant'", TextView.class);
    // The view with id tv_loginout is cast to Button, so the layout must declare a Button or a
    // subclass there, or binding throws.
    target.tvLoginout = Utils.findRequiredViewAsType(source, R.id.tv_loginout, "field 'tvLoginout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetails target = this.target;
    // unbind works once. The target is cleared before the fields, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUser = null;
    target.tvDate = null;
    target.tvContant = null;
    target.tvLoginout = null;
  }
}
