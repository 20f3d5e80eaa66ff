/*
 * Binds the eight views of MyDetails onto its package-private fields by resource id, and clears
 * them in unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which throws if the id is absent or the view has the wrong type.
 */
package com.example.pusecurityup.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;

public class MyDetails_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the bindings as cleared.
   */
  private MyDetails target;

  @UiThread
  public MyDetails_ViewBinding(MyDetails target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDetails_ViewBinding(MyDetails target, View source) {
    this.target = target;

    target.ivMa = Utils.findRequiredViewAsType(source, R.id.iv_ma, "field 'ivMa'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
    target.tvAddDate = Utils.findRequiredViewAsType(source, R.id.tv_add_date, "field 'tvAddDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNowAddress = Utils.findRequiredViewAsType(source, R.id.tv_now_address, "field 'tvNowAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field before clearing the views makes a second unbind
    // call throw instead of repeating the work.
    MyDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMa = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvCode = null;
    target.tvStartDate = null;
    target.tvAddDate = null;
    target.tvAddress = null;
    target.tvNowAddress = null;
  }
}
