/*
 * Connects PublishDynamicFragment's views and click handlers to the inflated layout, and undoes
 * this on unbind. The constructor looks up each required view by id and casts it to the field's
 * type. Each of the five type buttons is also kept in a field here and given a debouncing listener
 * that forwards the click to onViewClicked. unbind first sets target to null, so a second call
 * throws. It then clears the fragment's view fields and detaches every listener, so the views no
 * longer hold a reference to the fragment.
 */
package com.ji.sell.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class PublishDynamicFragment_ViewBinding implements Unbinder{
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PublishDynamicFragment target;
  /**
   * Kept only so unbind can remove the click listener; the next four fields play the same role for
   * the other type buttons.
   */
  private View ivTypeLocalView;
  private View ivTypeLostView;
  private View ivTypeRecycleView;
  private View ivTypeServiceView;
  private View ivTypeConvenienceView;

  @UiThread
  public PublishDynamicFragment_ViewBinding(PublishDynamicFragment target,View source){
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source,R.id.et_title,"field 'etTitle'",EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'",RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source,R.id.et_content,"field 'etContent'",EditText.class);
    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // handler method. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source,R.id.iv_type_local,"field 'ivTypeLocal' and method 'onViewClicked'");
    target.ivTypeLocal = Utils.castView(view,R.id.iv_type_local,"field 'ivTypeLocal'",ImageView.class);
    ivTypeLocalView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled a post queued after the first click, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_type_lost,"field 'ivTypeLost' and method 'onViewClicked'");
    target.ivTypeLost = Utils.castView(view,R.id.iv_type_lost,"field 'ivTypeLost'",ImageView.class);
    ivTypeLostView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_type_recycle,"field 'ivTypeRecycle' and method 'onViewClicked'");
    target.ivTypeRecycle = Utils.castView(view,R.id.iv_type_recycle,"field 'ivTypeRecycle'",ImageView.class);
    ivTypeRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_type_service,"field 'ivTypeService' and method 'onViewClicked'");
    target.ivTypeService = Utils.castView(view,R.id.iv_type_service,"field 'ivTypeService'",ImageView.class);
    ivTypeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_type_convenience,"field 'ivTypeConvenience' and method 'onViewClicked'");
    target.ivTypeConvenience = Utils.castView(view,R.id.iv_type_convenience,"field 'ivTypeConvenience'",ImageView.class);
    ivTypeConvenienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind(){
    PublishDynamicFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etTitle = null;
    target.recyclerView = null;
    target.etContent = null;
    target.ivTypeLocal = null;
    target.ivTypeLost = null;
    target.ivTypeRecycle = null;
    target.ivTypeService = null;
    target.ivTypeConvenience = null;

    // The listeners are detached after the fields are cleared, so neither the fragment nor the
    // views keep references to each other after unbind.
    ivTypeLocalView.setOnClickListener(null);
    ivTypeLocalView = null;
    ivTypeLostView.setOnClickListener(null);
    ivTypeLostView = null;
    ivTypeRecycleView.setOnClickListener(null);
    ivTypeRecycleView = null;
    ivTypeServiceView.setOnClickListener(null);
    ivTypeServiceView = null;
    ivTypeConvenienceView.setOnClickListener(null);
    ivTypeConvenienceView = null;
  }
}
