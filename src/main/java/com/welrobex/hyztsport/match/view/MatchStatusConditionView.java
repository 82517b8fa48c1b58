/*
 * A four-tab status selector for matches built on an inflated layout. Each tab has a label
 * TextView and an indicator View. Clicking a label restyles all labels, shows only that tab's
 * indicator and records a tab index. The index is then reported to an optional IItemListener.
 * updateCurrentInfo selects the finished tab from code without notifying the listener.
 */
package com.welrobex.hyztsport.match.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

public class MatchStatusConditionView extends RelativeLayout implements NoConfusion {

  /**
   * Optional; when it is null, clicks still restyle the tabs but nothing is reported.
   */
  private IItemListener mListener;
  /**
   * The value reported to the listener: 0 for all-match and sign-up tabs, 1 for the in-match tab,
   * 2 for the finished tab.
   */
  private int currentTab = 0;
  @BindView(R.id.rl_condition_all_match)
  RelativeLayout rl_condition_all_match;
  @BindView(R.id.rl_condition_sign_up_ing)
  RelativeLayout rl_condition_sign_up_ing;
  @BindView(R.id.rl_condition_match_ing)
  RelativeLayout rl_condition_match_ing;
  @BindView(R.id.rl_condition_finished)
  RelativeLayout rl_condition_finished;

  @BindView(R.id.tv_condition_all_match)
  TextView tv_condition_all_match;
  @BindView(R.id.tv_condition_sign_up_ing)
  TextView tv_condition_sign_up_ing;
  @BindView(R.id.tv_condition_match_ing)
  TextView tv_condition_match_ing;
  @BindView(R.id.tv_condition_finished)
  TextView tv_condition_finished;

  @BindView(R.id.view_condition_all_match)
  View view_condition_all_match;
  @BindView(R.id.view_condition_sign_up_ing)
  View view_condition_sign_up_ing;
  @BindView(R.id.view_condition_match_ing)
  View view_condition_match_ing;
  @BindView(R.id.view_condition_finished)
  View view_condition_finished;

  /**
   * Both arrays are in the same tab order and are filled only after binding, so the loops in
   * setCheck and setCheckView see real views.
   */
  private View[] viewsTv,viewsV;

  public MatchStatusConditionView(Context context) {
    super(context);
    init();
  }

  public MatchStatusConditionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout must be inflated into this view before ButterKnife.bind, otherwise the bound
    // fields would be null when the arrays are built.
    inflater.inflate(R.layout.view_match_condition_layout, this, true);
    ButterKnife.bind(this);

    viewsTv = new View[]{tv_condition_all_match, tv_condition_sign_up_ing, tv_condition_match_ing, tv_condition_finished};
    viewsV = new View[]{view_condition_all_match, view_condition_sign_up_ing, view_condition_match_ing, view_condition_finished};

  }

  public void setListener(IItemListener listener) {
    this.mListener = listener;
  }

  /**
   * Selects the finished tab and sets index 2 without calling the listener.
   */
  public void updateCurrentInfo(){
    setCheck(R.id.tv_condition_finished);
    setCheckView(R.id.view_condition_finished);
    currentTab = 2;

  }

  /**
   * The label with the matching id gets the highlight color at 16sp and every other label gets the
   * plain color at 14sp. The cast holds because viewsTv holds only TextView fields.
   */
  private void setCheck(int selectId){
    for (View v:viewsTv) {
      if(v.getId() == selectId){
        ((TextView)v).setTextColor(getResources().getColor(R.color.color_5EC58E));
        ((TextView)v).setTextSize(16f);
      }else{
        ((TextView)v).setTextColor(getResources().getColor(R.color.color_3F3F3F));
        ((TextView)v).setTextSize(14f);
      }
    }
  }

  /**
   * Only the indicator with the matching id stays VISIBLE; the others become GONE, so they also
   * take no layout space.
   */
  private void setCheckView(int selectId){
    for (View v:viewsV) {
      if(v.getId() == selectId){
        v.setBackgroundColor(getResources().getColor(R.color.color_5EC58E));
        v.setVisibility(View.VISIBLE);
      }else{
        v.setBackgroundColor(getResources().getColor(R.color.color_3F3F3F));
        v.setVisibility(View.GONE);
      }
    }
  }

  @OnClick({R.id.tv_condition_all_match,R.id.tv_condition_sign_up_ing,R.id.tv_condition_match_ing,R.id.tv_condition_finished,
  R.id.view_condition_all_match,R.id.view_condition_sign_up_ing,R.id.view_condition_finished,R.id.view_condition_match_ing})
  public void onClicker(View view) {
    // For example, tapping the in-match label highlights it, shows its indicator and sets index 1.
    // A click on any view_* id falls to default, which leaves styling and index unchanged.
    switch (view.getId()) {
      case R.id.tv_condition_all_match:
        setCheck(view.getId());
        setCheckView(R.id.view_condition_all_match);
        currentTab = 0;
        break;
      case R.id.tv_condition_sign_up_ing:
        setCheck(view.getId());
        setCheckView(R.id.view_condition_sign_up_ing);
        currentTab = 0;
        break;
      case R.id.tv_condition_finished:
        setCheck(view.getId());
        setCheckView(R.id.view_condition_finished);
        currentTab = 2;
        break;
      case R.id.tv_condition_match_ing:
        setCheck(view.getId());
        setCheckView(R.id.view_condition_match_ing);
        currentTab = 1;
        break;
      default:
        break;
    }
    // Fires for every handled click, including view_* clicks, passing a null item and the current
    // index.
    if (mListener != null)
      mListener.onItemClick(null, currentTab);
  }

}
