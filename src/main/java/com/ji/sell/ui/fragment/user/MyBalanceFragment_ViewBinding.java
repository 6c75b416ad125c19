/*
 * Binds the balance screen's toolbar on top of the pull-to-refresh bindings of its superclass.
 * unbind clears the toolbar before handing over to the superclass.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class MyBalanceFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
    private MyBalanceFragment target;

    @UiThread
    public MyBalanceFragment_ViewBinding(MyBalanceFragment target, View source) {
        super(target, source);
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MyBalanceFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // The superclass releases its own bindings last, after this class has cleared the toolbar.
        super.unbind();
    }
}
