/*
 * Lets a user whose shop is open, or who holds the convenience permission, write a blackboard post
 * and submit it from the toolbar menu. setupData reads the login to set isOpenShop and put the
 * shop and post code on the shared RequestDynamic, then fills the amount grid. sendRequest asks
 * for the convenience permission, and its answer arrives asynchronously in onStoreChange. The type
 * buttons, the submit check and the amount grid all read these two flags, and onViewClicked
 * records the chosen type that clickSubmit copies into the request. A successful add pops the
 * screen and posts the bus event that makes MyDynamicFragment refresh.
 */
package com.ji.sell.ui.fragment.dynamic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.DimenUtils;
import com.gavin.common.util.UiUtils;
import com.gavin.common.util.viewdivider.DividerGridItemDecoration;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.request.RequestDynamic;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Form for publishing a blackboard post: title, content, post type and a red packet amount. Types
 * 0–3 follow isOpenShop, and type 4 follows isConvenient.
 */
public class PublishDynamicFragment extends ParentLazyFragment{
  /**
   * Fixed amounts shown in the grid. They are copied into redLists once in setupData, and convert
   * shows each with the 元 suffix.
   */
  private String[] reds = {"1", "2", "3", "5", "7", "10", "15", "20"};//红包数组
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.et_title)
  EditText etTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.iv_type_local)
  ImageView ivTypeLocal;
  @BindView(R.id.iv_type_lost)
  ImageView ivTypeLost;
  @BindView(R.id.iv_type_recycle)
  ImageView ivTypeRecycle;
  @BindView(R.id.iv_type_service)
  ImageView ivTypeService;
  @BindView(R.id.iv_type_convenience)
  ImageView ivTypeConvenience;

  /**
   * Post type sent with the request, 0 to 4 by button; it stays 0 if no button is tapped.
   */
  private int type = 0;
  //当前选中的红包
  private String currRed;
  private List<String> redLists;//红包List
  private CommonAdapter<String> adapter;
  /**
   * Set only to true, in setupData, when the login's shop is open; nothing clears it.
   */
  private boolean isOpenShop;
  private HomeStore homeStore;
  private RequestDynamic requestDynamic;
  private long shopId;
  /**
   * Filled from the is_convenient reply, so it is false until that reply arrives.
   */
  private boolean isConvenient;

  public PublishDynamicFragment() {
    redLists = new ArrayList<>();
    homeStore = HomeStore.getInstance();
    requestDynamic = new RequestDynamic();
  }

  //校验输入并调用接口
  private void clickSubmit(){
    // Submit is refused only when the user has neither permission; either one is enough.
    if (!isOpenShop  && !isConvenient){
      UiUtils.showShortToast(mActivity,getActivityStr(R.string.no_dynamic_permission));
      return;
    }

    if (TextUtils.isEmpty(etTitle.getText().toString())){
      UiUtils.showShortToast(mActivity,getActivityStr(R.string.please_select_title));
      return;
    }

    // The title must have at least 3 characters, so "ab" is rejected and "abc" passes.
    if (etTitle.getText().toString().length() < 3){
      UiUtils.showShortToast(mActivity,getActivityStr(R.string.title_rule));
      return;
    }

    if (TextUtils.isEmpty(etContent.getText().toString())){
      UiUtils.showShortToast(mActivity,getActivityStr(R.string.please_select_content));
      return;
    }

    // Content may have at most 2000 characters: 2000 passes and 2001 is rejected.
    if (etContent.getText().toString().length() > 2000){
      UiUtils.showShortToast(mActivity,getActivityStr(R.string.content_rule));
      return;
    }
    // Only title, content and type are written here; the shop id and post code were already set on
    // the same object in setupData.
    requestDynamic.setTitle(getEditString(etTitle));
    requestDynamic.setContent(getEditString(etContent));
    requestDynamic.setType(type);
    // The reply returns to onStoreChange as add_black_board, tagged with hashCode.
    actionsCreator.addBlackBoard(requestDynamic,mActivity,hashCode);
  }

  //设置便民类型按钮的状态
  private void setConvenienceData(){
    // A disabled button also stops taps from reaching onViewClicked, so type 4 cannot be chosen
    // without the permission.
    if (isConvenient){
      ivTypeConvenience.setEnabled(true);
      ivTypeConvenience.setBackgroundResource(R.drawable.bg_stroke_common_radius9);
      ivTypeConvenience.setImageResource(R.mipmap.board_type_convenience_ora);
    } else {
      ivTypeConvenience.setEnabled(false);
      ivTypeConvenience.setBackgroundResource(R.drawable.bg_stroke_b7_radius9);
      ivTypeConvenience.setImageResource(R.mipmap.board_type_convenience_grey);
    }
  }

  //设置黑板布局颜色
  private void setDynamicData(){
    // Resets all four shop type buttons either to the enabled, unselected look or to the grey,
    // disabled look. onViewClicked calls this first, so that only the tapped button is then drawn
    // as selected.
    if (isOpenShop){
      ivTypeLocal.setEnabled(true);
      ivTypeLost.setEnabled(true);
      ivTypeRecycle.setEnabled(true);
      ivTypeService.setEnabled(true);

      ivTypeLocal.setBackgroundResource(R.drawable.bg_stroke_common_radius9);
      ivTypeLost.setBackgroundResource(R.drawable.bg_stroke_common_radius9);
      ivTypeRecycle.setBackgroundResource(R.drawable.bg_stroke_common_radius9);
      ivTypeService.setBackgroundResource(R.drawable.bg_stroke_common_radius9);

      ivTypeLocal.setImageResource(R.mipmap.board_type_sale_ora);
      ivTypeLost.setImageResource(R.mipmap.board_type_lost_ora);
      ivTypeRecycle.setImageResource(R.mipmap.board_type_recycle_ora);
      ivTypeService.setImageResource(R.mipmap.board_type_service_ora);
    } else {
      ivTypeLocal.setEnabled(false);
      ivTypeLost.setEnabled(false);
      ivTypeRecycle.setEnabled(false);
      ivTypeService.setEnabled(false);

      ivTypeLocal.setBackgroundResource(R.drawable.bg_stroke_b7_radius9);
      ivTypeLost.setBackgroundResource(R.drawable.bg_stroke_b7_radius9);
      ivTypeRecycle.setBackgroundResource(R.drawable.bg_stroke_b7_radius9);
      ivTypeService.setBackgroundResource(R.drawable.bg_stroke_b7_radius9);

      ivTypeLocal.setImageResource(R.mipmap.board_type_sale_grey);
      ivTypeLost.setImageResource(R.mipmap.board_type_lost_grey);
      ivTypeRecycle.setImageResource(R.mipmap.board_type_recycle_grey);
      ivTypeService.setImageResource(R.mipmap.board_type_service_grey);
    }
  }

  /**
   * Creates the adapter on the first call; later calls only redraw it.
   */
  private void setRedAdapter(){
    if (adapter == null){
      adapter = new CommonAdapter<String>(mActivity,R.layout.item_dynamic_red,redLists) {
        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(ViewHolder holder, String item, int position) {
          TextView textView = holder.getView(R.id.tv_menu_item);
          // Without either permission, every amount is drawn grey. Otherwise the amount equal to
          // currRed is filled and the rest are outlined. currRed starts as null, so nothing is
          // highlighted at first.
          if (isOpenShop || isConvenient){
            if (item.equals(currRed)){
              textView.setBackgroundResource(R.drawable.bg_common_radius4);
              textView.setTextColor(UiUtils.getColor(mContext,R.color.text_white));
            } else {
              textView.setBackgroundResource(R.drawable.bg_stroke_common_radius4);
              textView.setTextColor(UiUtils.getColor(mContext,R.color.color_common));
            }
          } else {
            textView.setBackgroundResource(R.drawable.bg_stroke_b7_radius4);
            textView.setTextColor(UiUtils.getColor(mContext,R.color.text_b7b7b7));
          }

          textView.setText(item + "元");
          holder.getConvertView().setOnClickListener(v -> selectRed(item,v));
        }

        private void selectRed(String item,View view){
          // Taps are ignored without either permission. Otherwise one amount becomes current, and
          // the full redraw moves the highlight off the previous amount.
          if (!isOpenShop && !isConvenient) return;

          currRed = item;
          notifyDataSetChanged();
        }
      };
      recyclerView.setAdapter(adapter);
    } else
      adapter.notifyDataSetChanged();
  }

  private void setRedData(){
    // Four columns, so the eight amounts fill two rows.
    recyclerView.setLayoutManager(new GridLayoutManager(mActivity,4));
    recyclerView.addItemDecoration(new DividerGridItemDecoration(4, DimenUtils.dp2pxRound(8),false));
    setRedAdapter();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
    super.onCreateOptionsMenu(menu,inflater);

    this.menu = menu;
    inflater.inflate(R.menu.submit,menu);
    setMenuTextColor(R.id.clear,R.string.submit,R.color.text_white,true);
  }

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState){
    super.onCreateViewLazy(savedInstanceState);
    // Pan mode keeps the window size and shifts the content, so the focused field stays visible
    // above the keyboard.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    setContentView(R.layout.fragment_publish_dynamic);
    initView(homeStore);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    // Any selected menu item triggers submit; returning true marks the item as handled.
    clickSubmit();
    return true;
  }

  @Subscribe
  public void onStoreChange(HomeStore.HomeChangeEvent homeChangeEvent){
    // Ignores replies that carry another request code, as in MyDynamicFragment.
    if (homeChangeEvent.getAction().getRequestCode() != hashCode) return;

    switch (homeChangeEvent.getAction().getType()){
      case "add_black_board":
        if (homeChangeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS){
          // The screen goes back first, and then the refresh event for the post list is posted. A
          // failed add leaves the form open.
          MainNavigator.getInstance().handleBackPressed();  //发布成功，返回并通知列表刷新
          EventBus.getDefault().post(new Event<>(getActivityStr(R.string.publish_dynamic_refresh_list),""));
        }
        break;
      case "is_convenient": //获取是否有便民权限
        if (homeChangeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS)
          isConvenient = (boolean) homeChangeEvent.getAction().getData();
        break;
    }
  }

  @OnClick({R.id.iv_type_local,R.id.iv_type_lost,R.id.iv_type_recycle,
    R.id.iv_type_service,R.id.iv_type_convenience})
  public void onViewClicked(View view){
    // Each case first redraws every button as unselected, then highlights the tapped one and
    // stores its type. For example, tapping recycle sets type 2.
    switch (view.getId()){
      case R.id.iv_type_local:
        setDynamicData();
        setConvenienceData();
        ivTypeLocal.setBackgroundResource(R.drawable.bg_common_radius9);
        ivTypeLocal.setImageResource(R.mipmap.board_type_sale_white);
        type = 0;
        break;
      case R.id.iv_type_lost:
        setDynamicData();
        setConvenienceData();
        ivTypeLost.setBackgroundResource(R.drawable.bg_common_radius9);
        ivTypeLost.setImageResource(R.mipmap.board_type_lost_white);
        type = 1;
        break;
      case R.id.iv_type_recycle:
        setDynamicData();
        setConvenienceData();
        ivTypeRecycle.setBackgroundResource(R.drawable.bg_common_radius9);
        ivTypeRecycle.setImageResource(R.mipmap.board_type_recycle_white);
        type = 2;
        break;
      case R.id.iv_type_service:
        setDynamicData();
        setConvenienceData();
        ivTypeService.setBackgroundResource(R.drawable.bg_common_radius9);
        ivTypeService.setImageResource(R.mipmap.board_type_service_white);
        type = 3;
        break;
      case R.id.iv_type_convenience:
        setDynamicData();
        setConvenienceData();
        ivTypeConvenience.setBackgroundResource(R.drawable.bg_common_radius9);
        ivTypeConvenience.setImageResource(R.mipmap.board_type_convenience_white);
        type = 4;
        break;
    }
  }

  @Override
  public void sendRequest(){
    super.sendRequest();
    // The permission query goes out after the parent's request, and its reply sets isConvenient.
    actionsCreator.isConvenient(mActivity,hashCode);
  }

  @Override
  protected void setupData(){
    super.setupData();

    LoginResult loginResult = UserSession.loadLoginResult(mActivity);
    if (loginResult != null){
      // CommonUtils.isShopOpen grants the shop permission, and only then is the shop id attached
      // to the request.
      if (CommonUtils.isShopOpen(loginResult.getShopVo())){
        isOpenShop = true;
        requestDynamic.setShopId(loginResult.getShopVo().getShopId());
      }

      if (loginResult.getPostCodeVo() != null)
        requestDynamic.setPostCodeId(loginResult.getPostCodeVo().getPostCodeId());
    }

    // The amounts are added before setRedData so the adapter has all eight on creation. Each call
    // to setupData appends them again.
    redLists.addAll(Arrays.asList(reds));
    setRedData();
  }

  @Override
  protected void setupView(){
    super.setupView();

    toolbar.setTitle(UiUtils.getStringById(mActivity,R.string.publish_dynamic));
    toolbar.setNavigationIcon(R.mipmap.ico_back);
    getAppActivity().setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    // Needed so onCreateOptionsMenu runs and the submit item appears.
    setHasOptionsMenu(true);
  }
}
