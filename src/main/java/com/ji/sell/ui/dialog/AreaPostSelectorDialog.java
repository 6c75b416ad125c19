/*
 * Shows a list of post codes in a dialog and colours the rows that match the current selection.
 * showPostCodes builds the adapter on its first call. Each row shows either a middle-level area
 * name or an area name with a shop count, and row taps are posted on EventBus as in the class
 * comment below. The caller reads the choice from that event, not from a return value.
 */
package com.ji.sell.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.app.BaseDialog;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.user.PostCode;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Centered list of post codes. Tapping a row closes the dialog and hands an Event holding the
 * select_code_refresh_ui string and the chosen code to EventBus.getDefault().post.
 */
public class AreaPostSelectorDialog extends BaseDialog {

    @BindView(R.id.v_list)
    RecyclerView mRecyclerView;
    /**
     * type, listener and postCodes are not read anywhere in this class.
     */
    private int type;
    private ActionDispatcher listener;
    CommonAdapter<PostCode> adapter;
    List<PostCode> postCodes;

    public AreaPostSelectorDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_city_seletor);
        ButterKnife.bind(this);
        // setCenterFullWidth comes from BaseDialog and is called before the layout manager is set
        // on the bound RecyclerView.
        setCenterFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);// 点击区域外，是否关闭dialog
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    @SuppressLint("SetTextI18n")
    public AreaPostSelectorDialog showPostCodes(List<PostCode> data, PostCode selectedPostCode) {
        if (adapter == null) {
            adapter = new CommonAdapter<PostCode>(context, R.layout.dialog_city_seletor_item, data)
            {
                private void onItemClicked(PostCode postCode, View view) {
                    // Closes the dialog before posting, so subscribers react after the list is
                    // gone.
                    AreaPostSelectorDialog.this.dismiss();
                    EventBus.getDefault().post(new Event<>(UiUtils.getStringById(mContext, R.string
                            .select_code_refresh_ui), postCode));
                }


                @Override
                protected void convert(ViewHolder holder, PostCode postCode, int position) {
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvNum = holder.getView(R.id.tv_num);
                    // A middle-level code shows its middle area name and no shop count. Any other
                    // code shows its area name and the shop count formatted with a_home.
                    if (postCode.isMiddlePostCode()) {   // 判断是否是二级邮编
                        tvName.setText(postCode.getPostAreaMiddle());
                        tvNum.setText("");
                    } else {
                        tvName.setText(postCode.getAreaName());
                        tvNum.setText(UiUtils.formatString(mContext, R.string.a_home, postCode.getShopNum()));
                    }
                    // Colour rule: with no selection every row is grey. If the selection is a
                    // middle-level code, every middle-level row is highlighted. Otherwise only
                    // non-middle rows whose id equals the selected id are highlighted. Example: a
                    // selected non-middle code with id 5 highlights the row with id 5 and leaves a
                    // middle row with id 5 grey.
                    if (selectedPostCode == null) {
                        tvName.setTextColor(UiUtils.getColor(mContext, R.color.text_424242));
                        tvNum.setTextColor(UiUtils.getColor(mContext, R.color.text_424242));
                    } else if (selectedPostCode.isMiddlePostCode()) {
                        if (postCode.isMiddlePostCode()) {
                            tvName.setTextColor(UiUtils.getColor(mContext, R.color.color_common));
                            tvNum.setTextColor(UiUtils.getColor(mContext, R.color.color_common));
                        } else {
                            tvName.setTextColor(UiUtils.getColor(mContext, R.color.text_424242));
                            tvNum.setTextColor(UiUtils.getColor(mContext, R.color.text_424242));
                        }
                    } else {
                        if (postCode.getPostCodeId() == selectedPostCode.getPostCodeId() && !postCode.isMiddlePostCode()) {
                            tvName.setTextColor(UiUtils.getColor(mContext, R.color.color_common));
                            tvNum.setTextColor(UiUtils.getColor(mContext, R.color.color_common));

                        } else {
                            tvName.setTextColor(UiUtils.getColor(mContext, R.color.text_424242));
                            tvNum.setTextColor(UiUtils.getColor(mContext, R.color.text_424242));
                        }
                    }
                    // The click listener is set again on every bind, so a recycled row always
                    // reports the post code it currently shows.
                    holder.getView(R.id.ll_parent).setOnClickListener(v -> onItemClicked(postCode, v));
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

}
