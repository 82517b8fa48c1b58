/*
 * Draws four filter tabs, each a label with an underline, and reports the chosen tab index to the
 * listener. viewsTv and viewsV are built in init after binding and are parallel: position i in
 * each belongs to tab i, 0 to 3. A tap on a label turns that label green and larger, shows only
 * its underline, records the index in currentTab and calls the listener with a null item and that
 * index. Nothing in this code highlights a tab at construction.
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

public class MatchSelectedConditionView extends RelativeLayout implements NoConfusion {

    @BindView(R.id.rl_condition_all_match)
    RelativeLayout rl_condition_all_match;
    @BindView(R.id.tv_condition_all_match)
    TextView tv_condition_all_match;
    @BindView(R.id.view_condition_all_match)
    View view_condition_all_match;
    @BindView(R.id.rl_condition_sign_up_ing)
    RelativeLayout rl_condition_sign_up_ing;
    @BindView(R.id.tv_condition_sign_up_ing)
    TextView tv_condition_sign_up_ing;
    @BindView(R.id.view_condition_sign_up_ing)
    View view_condition_sign_up_ing;
    @BindView(R.id.rl_condition_match_ing)
    RelativeLayout rl_condition_match_ing;
    @BindView(R.id.tv_condition_match_ing)
    TextView tv_condition_match_ing;
    @BindView(R.id.view_condition_match_ing)
    View view_condition_match_ing;
    @BindView(R.id.rl_condition_finished)
    RelativeLayout rl_condition_finished;
    @BindView(R.id.tv_condition_finished)
    TextView tv_condition_finished;
    @BindView(R.id.view_condition_finished)
    View view_condition_finished;
    /**
     * Filled in init in the same order as the tab indexes used by onClicker.
     */
    private View[] viewsTv;
    private View[] viewsV;
    /**
     * Index of the last tapped tab; 0 until a label is tapped.
     */
    private int currentTab = 0;
    private IItemListener mListener;

    public MatchSelectedConditionView(Context context) {
        super(context);
        init();
    }

    public MatchSelectedConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_match_check_condition_layout, this, true);
        ButterKnife.bind(this);
        viewsTv = new View[]{tv_condition_all_match, tv_condition_sign_up_ing, tv_condition_match_ing, tv_condition_finished};
        viewsV = new View[]{view_condition_all_match, view_condition_sign_up_ing, view_condition_match_ing, view_condition_finished};
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    public void updateLoginInfo() {

    }




    /**
     * The label whose id matches turns green at size 16 and every other label gray at 14, in
     * scaled pixels; an id matching no label leaves all four unselected.
     */
    private void setCheck(int checkId) {
        for (View v : viewsTv) {
            if (v.getId() == checkId) {
                ((TextView) v).setTextColor(getResources().getColor(R.color.color_5EC58E));
                ((TextView) v).setTextSize(16);
            } else {
                ((TextView) v).setTextColor(getResources().getColor(R.color.color_3F3F3F));
                ((TextView) v).setTextSize(14);
            }
        }
    }

    /**
     * Only the matching underline is visible; the others are hidden after their color is set.
     */
    private void setCheckView(int checkId) {
        for (View v : viewsV) {
            if (v.getId() == checkId) {
                v.setBackgroundColor(getResources().getColor(R.color.color_5EC58E));
                v.setVisibility(View.VISIBLE);
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.color_3F3F3F));
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Underline ids are listed too but fall to the default branch, so they change neither the
     * highlight nor currentTab, yet the listener is still called: after tapping the finished tab
     * (3), a tap on any underline reports 3 again.
     */
    @OnClick({R.id.tv_condition_all_match, R.id.tv_condition_sign_up_ing, R.id.tv_condition_match_ing, R.id.tv_condition_finished
            , R.id.view_condition_all_match, R.id.view_condition_sign_up_ing, R.id.view_condition_match_ing, R.id.view_condition_finished})
    public void onClicker(View view) {
        switch (view.getId()) {
            case R.id.tv_condition_all_match:
                // The label gets its own id, and the underline paired with it is selected by id.
                setCheck(view.getId());
                setCheckView(R.id.view_condition_all_match);
                currentTab = 0;
                break;
            case R.id.tv_condition_sign_up_ing:
                setCheck(view.getId());
                setCheckView(R.id.view_condition_sign_up_ing);
                currentTab = 1;
                break;
            case R.id.tv_condition_match_ing:
                setCheck(view.getId());
                setCheckView(R.id.view_condition_match_ing);
                currentTab = 2;
                break;
            case R.id.tv_condition_finished:
                setCheck(view.getId());
                setCheckView(R.id.view_condition_finished);
                currentTab = 3;
                break;
            default:
                break;
        }
        // Runs after currentTab is updated, so the callback receives the new index.
        if (mListener != null) {
            mListener.onItemClick(null, currentTab);
        }
    }
}
