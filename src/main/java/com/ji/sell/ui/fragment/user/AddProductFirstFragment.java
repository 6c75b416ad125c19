/*
 * The first step of adding a product: the user types a barcode and taps next. A valid code
 * triggers a product-detail request, and the reply, matched by hashCode, opens the second step
 * with the product details and the barcode.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.Subscribe;

/**
 * 添加商品 输入条码
 */

public class AddProductFirstFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvNext)
    TextView tvNext;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_add_product_first);
        // UserStore is passed in so that its change events reach onStoreChange.
        initView(UserStore.getInstance());
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.add_product_code));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().handleBackPressed());
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        // The trimmed code must have at least 10 characters before a request is sent; "12345" or
        // blank input makes the tap do nothing.
        if (!etCode.getText().toString().trim().equals("")) {
            if (etCode.getText().toString().trim().length() >= 10) {
                ProductMenu productMenu = new ProductMenu();
                productMenu.setBarCode(etCode.getText().toString().trim());
                actionsCreator.getProductMenuDetail(productMenu, mActivity, hashCode);
            }
        }
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent event) {
        // Only replies to this fragment's own requests are handled; failed lookups do nothing, so
        // the user stays on this step.
        if (event.getAction().getRequestCode() != hashCode) return;
        switch (event.getAction().getType()) {
            case "product_menu_detail":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    ProductMenu product = (ProductMenu) event.getAction().getData();
                    // When the lookup returns nothing, an empty product is used so the next step
                    // still opens with only the barcode filled in. The barcode is read again from
                    // the box at reply time.
                    if (product == null) product = new ProductMenu();
                    product.setBarCode(etCode.getText().toString().trim());
                    MainNavigator.getInstance().showAddProductTwo(product);
                }
                break;
        }

    }

}
