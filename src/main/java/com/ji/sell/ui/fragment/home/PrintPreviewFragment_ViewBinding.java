/*
 * Binds PrintPreviewFragment's toolbar, input and text fields to their views, and routes clicks on
 * the print text to onViewClicked. unbind clears the fields, removes that click listener and then
 * refuses a second call. The click view is kept in its own field because unbind needs it to detach
 * the listener after the target is gone.
 */
package com.ji.sell.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class PrintPreviewFragment_ViewBinding implements Unbinder {
  private PrintPreviewFragment target;

  /**
   * Holds the print view so unbind can remove its listener even after the target field is cleared.
   */
  private View printButton;

  @UiThread
  public PrintPreviewFragment_ViewBinding(PrintPreviewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPrintNo = Utils.findRequiredViewAsType(source, R.id.et_print_no, "field 'etPrintNo'", EditText.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductTime = Utils.findRequiredViewAsType(source, R.id.tv_product_time, "field 'tvProductTime'", TextView.class);
    // The view is looked up once, then cast for the field and reused for the listener, so both
    // refer to the same object.
    View view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    printButton = view;
    // DebouncingOnClickListener drops extra clicks that come right after an accepted one, so a
    // quick double tap does not start two prints.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintPreviewFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPrintNo = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductTime = null;
    target.tvPrint = null;

    // Removing the listener releases its reference to the fragment, which the anonymous listener
    // captured.
    printButton.setOnClickListener(null);
    printButton = null;
  }
}
