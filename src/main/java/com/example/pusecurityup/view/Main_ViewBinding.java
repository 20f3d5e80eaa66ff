/*
 * Connects Main's six layout views to its fields and sends clicks on each of them to
 * Main.onViewClicked, then undoes both in unbind. Each view is looked up by id under the source
 * view, cast to its field's type and kept in a private field of its own. Each also gets a
 * Butterknife debouncing click listener. unbind clears Main's fields, removes each listener and
 * drops the kept views.
 */
package com.example.pusecurityup.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.pusecurityup.R;

/**
 * @description  Butterknife绑定
 */
public class Main_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Main target;

  /**
   * Each of these holds one bound view only so that unbind can remove its listener.
   */
  private View view2131230810;

  private View view2131230873;

  private View view2131230875;

  private View view2131230967;

  private View view2131230876;

  private View view2131230874;

  @UiThread
  public Main_ViewBinding(Main target) {
    // Uses the window's decor view as the root, so Main's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main_ViewBinding(final Main target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method given here, when the id is not under
    // the source view.
    view = Utils.findRequiredView(source, R.id.contentPanel, "field 'contentPanel' and method 'onViewClicked'");
    target.contentPanel = Utils.castView(view, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_home, "field 'imgbtnHome' and method 'onViewClicked'");
    target.imgbtnHome = Utils.castView(view, R.id.imgbtn_home, "field 'imgbtnHome'", RadioButton.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_msg, "field 'imgbtnMsg' and method 'onViewClicked'");
    target.imgbtnMsg = Utils.castView(view, R.id.imgbtn_msg, "field 'imgbtnMsg'", RadioButton.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group gets a click listener too, though onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.rg_tab, "field 'rgTab' and method 'onViewClicked'");
    target.rgTab = Utils.castView(view, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_work, "field 'imgbtnWork' and method 'onViewClicked'");
    target.imgbtnWork = Utils.castView(view, R.id.imgbtn_work, "field 'imgbtnWork'", RadioButton.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_mal, "field 'imgbtnMal' and method 'onViewClicked'");
    target.imgbtnMal = Utils.castView(view, R.id.imgbtn_mal, "field 'imgbtnMal'", RadioButton.class);
    view2131230874 = view;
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
    Main target = this.target;
    // A second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentPanel = null;
    target.imgbtnHome = null;
    target.imgbtnMsg = null;
    target.rgTab = null;
    target.imgbtnWork = null;
    target.imgbtnMal = null;

    // Removing the listeners drops the views' references to Main that are held through the
    // anonymous listeners.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
  }
}
