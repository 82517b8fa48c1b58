/*
 * Lists the signed-in user's matches for one competition status, under a header with apply, finish
 * and win counts and a status selector. loadPage asks MyMatchPresenter for the counts and for one
 * list page. The answers come back in resMatchDetailHeaderData and resMyMatchData, and the stored
 * page decides whether rows are replaced or appended. Each row holds three sub-views, and
 * bindMyMatchItem shows the ones that fit the match and apply status. The sub-views report taps to
 * this fragment's onItemClick, which opens MatchDetailActivity with the match code.
 * setCurrentSearchType has to be called before the header is built to affect it.
 */
package com.welrobex.hyztsport.match.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragmentV3;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.match.activity.MatchDetailActivity;
import com.welrobex.hyztsport.match.contract.MyMatchContract;
import com.welrobex.hyztsport.match.entity.MyMatchDetailEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailHeaderEntity;
import com.welrobex.hyztsport.match.entity.MyMatchItemEntity;
import com.welrobex.hyztsport.match.presenter.MyMatchPresenter;
import com.welrobex.hyztsport.match.view.MatchRegisteredItemView;
import com.welrobex.hyztsport.match.view.MatchStatusConditionView;
import com.welrobex.hyztsport.match.view.MyMatchInfoItemFinishView;
import com.welrobex.hyztsport.match.view.MyMatchInfoItemView;
import com.welrobex.hyztsport.match.view.ViewMyMatchHeaderView;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MyMatchInfoFragment extends SimpleListFragmentV3
        implements MyMatchContract.View, IItemListener {


    private ViewMyMatchHeaderView matchHeaderView;
    private ViewMyMatchHeaderView matchHeaderFinsh;
    private ViewMyMatchHeaderView matchHeaderWin;
    private int page = 1;
    private MyMatchPresenter myMatchPresenter;
    public static final String MATCH_DETAIL_CODE = "match_detail_code";

    /**
     * Status sent with each list request. It starts as "APPLYING" and is changed by the header's
     * status selector.
     */
    public String competitionStatus = "APPLYING";
    /**
     * Read only in createLoadingHeader, so setting it after the header exists has no visible
     * effect.
     */
    private boolean finishMatch = false;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, Object item) {
        bindMyMatchItem((MyEventItemViewHolder) holder, position, (MyMatchItemEntity) item);
    }

    public void setCurrentSearchType(boolean isFinish){
        this.finishMatch = isFinish;
    }

    /**
     * Every row first sets all three sub-views visible and then narrows by status. Because rows
     * are recycled, the reset keeps one row's hidden views from carrying over to the next. A
     * status other than the three handled leaves all three visible.
     */
    protected void bindMyMatchItem(MyEventItemViewHolder holder, int position, MyMatchItemEntity item) {
        holder.matchRegisteredItemView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
            intent.putExtra(MATCH_DETAIL_CODE, item.getCompetitionCode());
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        });
        holder.myMatchInfoItemView.updateInfo(item,false);
        holder.myMatchInfoItemView.setListener(this);
        holder.matchRegisteredItemView.setListener(this);
        holder.match_finish_item.setListener(this);

        holder.matchRegisteredItemView.updateInfo(item);
        holder.match_finish_item.updateInfo(item);
        holder.matchRegisteredItemView.setVisibility(View.VISIBLE);

        holder.myMatchInfoItemView.setVisibility(View.VISIBLE);
        holder.match_finish_item.setVisibility(View.VISIBLE);
        //比赛已结束
        if ("END".equals(item.getCompetitionStatus())) {
            holder.matchRegisteredItemView.setVisibility(View.GONE);
            holder.myMatchInfoItemView.setVisibility(View.GONE);
            holder.match_finish_item.setVisibility(View.VISIBLE);
            String applyStatus = item.getApplyStatus();
            if ("undone".equals(applyStatus)){
                holder.myMatchInfoItemView.setVisibility(View.GONE);
                holder.myMatchInfoItemView.updateInfo(item,false);
                holder.match_finish_item.setVisibility(View.VISIBLE);
            }else  if("finished".equals(applyStatus)){
                holder.myMatchInfoItemView.setVisibility(View.VISIBLE);
                holder.match_finish_item.setVisibility(View.GONE);
            }
        } else if ("MATCHING".equals(item.getCompetitionStatus())) {
            holder.matchRegisteredItemView.setVisibility(View.GONE);
            holder.myMatchInfoItemView.setVisibility(View.VISIBLE);
            // Only the in-progress case refreshes the info view with the true flag.
            holder.myMatchInfoItemView.updateInfo(item,true);
            holder.match_finish_item.setVisibility(View.GONE);
        } else if ("APPLYING".equals(item.getCompetitionStatus())) {
            holder.matchRegisteredItemView.setVisibility(View.VISIBLE);
            holder.myMatchInfoItemView.setVisibility(View.GONE);
            holder.match_finish_item.setVisibility(View.GONE);
        }
    }

    protected MyEventItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_match_info, parent, false);
        return new MyEventItemViewHolder(view);
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        return new BasePresenter[]{myMatchPresenter = new MyMatchPresenter()};
    }

    @Override
    protected void loadPage(int page) {
        // One loading dialog covers two requests. Both reply handlers close it, so it closes when
        // the first reply arrives.
        LoadingDialogUtil.show(getActivity());
        myMatchPresenter.reqMyMatchDetailHeaderData();
        // Stored before the list request so resMyMatchData can tell page 1 from later pages.
        this.page = page;
        myMatchPresenter.reqMyMatchListData(String.valueOf(page), String.valueOf(20), competitionStatus);
    }

    @Override
    public void resMyMatchData(boolean isSuccess, List<MyMatchItemEntity> data) {
        LoadingDialogUtil.close();
        // The rows are replaced on page 1 and appended otherwise. isSuccess is not checked, so
        // whatever data arrives is passed on.
        if (page == 1) {
            showData(data, false, false);
        } else {
            appendData(data);
        }
    }

    @Override
    public void resMatchDetailHeaderData(boolean isSuccess, MyMatchDetailHeaderEntity data) {
        LoadingDialogUtil.close();
        // Fills the three header counters: applied, finished and won.
        if (isSuccess && data != null) {
            if (data != null) {
                matchHeaderView.updateInfo("报名", data.getApplyNum());
                matchHeaderFinsh.updateInfo("完成", data.getFinishesNum());
                matchHeaderWin.updateInfo("获胜", data.getVictoryNum());
            }
        }
    }

    @Override
    public void resMatchDetailData(boolean isSuccess, MyMatchDetailEntity data) {

    }

    @Override
    public void resOnlineApply(boolean isSuccess, String errMessage) {

    }

    /**
     * The three sub-views report taps with these tags and the match code as data. Only a String
     * payload opens the detail screen; any other payload is ignored.
     */
    @Override
    public void onItemClick(Object data, int position) {
        switch (position) {
            case MatchRegisteredItemView.GOTO_MATCH_DETAIL:
            case MyMatchInfoItemFinishView.MY_MATCH_ITEM_FINISH_TAG:
            case MyMatchInfoItemView.MATCH_ITEM_ING_DETAIL:
                if (data instanceof String) {
                    String entity = (String) data;
                    Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                    intent.putExtra(MATCH_DETAIL_CODE, entity);
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    protected View createLoadingHeader() {
        // Binds the counter views that resMatchDetailHeaderData fills, so this must run before
        // that reply arrives. The selector updates its display via updateCurrentInfo when
        // finishMatch is set.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_match_info_header, null);

        matchHeaderView = headerView.findViewById(R.id.match_sign_up);
        matchHeaderFinsh = headerView.findViewById(R.id.match_finish);
        matchHeaderWin = headerView.findViewById(R.id.match_win_victory);

        MatchStatusConditionView myMatchInfoItemView = headerView.findViewById(R.id.match_condition_view);
        if (finishMatch){
            myMatchInfoItemView.updateCurrentInfo();
        }
        myMatchInfoItemView.setListener(new IItemListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Positions 0 to 2 map to "APPLYING", "MATCHING" and "END". Any other position
                // keeps the current status, and the list still refreshes.
                switch (position) {
                    case 0:
                        competitionStatus = "APPLYING";
                        break;
                    case 1:
                        competitionStatus = "MATCHING";

                        break;
                    case 2:
                        competitionStatus = "END";
                        break;
                }
                refreshData();
            }
        });
        return headerView;
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews2() {
    }

    /**
     * Holds the three per-row sub-views that bindMyMatchItem switches between.
     */
    public static class MyEventItemViewHolder extends BaseViewHolder {

        public MyMatchInfoItemView myMatchInfoItemView;
        public MatchRegisteredItemView matchRegisteredItemView;
        public MyMatchInfoItemFinishView match_finish_item;

        public MyEventItemViewHolder(View itemView) {
            super(itemView);
            myMatchInfoItemView = getView(R.id.my_match_info_view);
            matchRegisteredItemView = getView(R.id.match_registered_item);
            match_finish_item = getView(R.id.match_finish_item);

        }
    }


}
