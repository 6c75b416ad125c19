/*
 * Butter Knife binding for PublishCommunityFragment. It implements Unbinder directly, with no
 * parent binding, and assigns the toolbar, title field, content field and recycler view. unbind
 * nulls all four, so they must not be used after unbinding.
 */
package com.ji.sell.ui.fragment.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public final class PublishCommunityFragment_ViewBinding implements Unbinder {
  private PublishCommunityFragment target;

  @UiThread
  public PublishCommunityFragment_ViewBinding(PublishCommunityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view has another type, so a layout
    // change fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    PublishCommunityFragment target = this.target;
    // A repeated unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etTitle = null;
    target.recyclerView = null;
    target.etContent = null;
  }
}
