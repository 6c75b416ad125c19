/*
 * Connects SearchProductFragment to its layout. The constructor looks up the required search field
 * and toolbar, and unbind nulls them, may run only once, and clears the parent binding last.
 */
package com.ji.sell.ui.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class SearchProductFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
    private SearchProductFragment target;

    @UiThread
    public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
        super(target, source);

        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SearchProductFragment target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.toolbar = null;

        super.unbind();
    }
}
