/*
 * Binds the views of a TrainAddress screen into its fields and later releases them. The
 * one-argument constructor searches the window's decor view, so the activity's layout must already
 * be set; the two-argument constructor accepts any root view to search. Every lookup is required,
 * so a missing id or a wrong widget type fails while the binding is being constructed. unbind
 * clears each bound field and the held target, and it can run only once.
 */
package com.example.pusecurityup.trainAddress;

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

public class TrainAddress_ViewBinding implements Unbinder {
  private TrainAddress target;

  @UiThread
  public TrainAddress_ViewBinding(TrainAddress target) {
    // Uses the decor view as the search root, which covers the whole content layout set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainAddress_ViewBinding(TrainAddress target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mapLongitude = Utils.findRequiredViewAsType(source, R.id.map_longitude, "field 'mapLongitude'", TextView.class);
    target.mapLatitude = Utils.findRequiredViewAsType(source, R.id.map_latitude, "field 'mapLatitude'", TextView.class);
    target.tcSign = Utils.findRequiredViewAsType(source, R.id.tc_sign, "field 'tcSign'", TextClock.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.activityPopup = Utils.findRequiredViewAsType(source, R.id.activityPopup, "field 'activityPopup'", LinearLayout.class);
    // Bound as a plain View, so no widget type is checked for this field.
    target.layout_view = Utils.findRequiredView(source, R.id.layout_view, "field 'layout_view'");
    target.changeAddressLocationImg = Utils.findRequiredViewAsType(source, R.id.change_address_location_img, "field 'changeAddressLocationImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainAddress target = this.target;
    // A second unbind finds the target already nulled and throws rather than quietly clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvAddressDetail = null;
    target.tvAddress = null;
    target.mapLongitude = null;
    target.mapLatitude = null;
    target.tcSign = null;
    target.tvSign = null;
    target.llSign = null;
    target.activityPopup = null;
    target.layout_view = null;
    target.changeAddressLocationImg = null;
  }
}
