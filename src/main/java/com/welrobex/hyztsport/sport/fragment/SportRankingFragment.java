/*
 * One period's energy ranking list, paged through SimpleListFragment. The position argument
 * selects a RECORD_PERIOD code that is sent with every page request to SportRankingPresenter. Each
 * successful response is first handed to the host's ISportRankingInterface and then fills or
 * extends the list, depending on the page field that loadData set. A failed later page steps the
 * base pageIndex back and stops further loading. Each row is a code-built SportItemView fed
 * through a wrapping SportRankingEntity.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.sport.contract.SportRankingContract;
import com.welrobex.hyztsport.sport.entity.MyRankingEntity;
import com.welrobex.hyztsport.sport.entity.SportRankingEntity;
import com.welrobex.hyztsport.sport.interf.ISportRankingInterface;
import com.welrobex.hyztsport.sport.presenter.SportRankingPresenter;
import com.welrobex.hyztsport.sport.view.SportItemView;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动排行的一页（tab）：所选周期按能量从高到低的排行榜（sportsPageRankingList），按页加载，每行为 SportItemView。
 * 周期下标顺序同 SportsRankingActivity 的 tab（本周、本月、今天、全部）。
 */
public class SportRankingFragment extends SimpleListFragment<SportRankingEntity.EnergyRankRspBean, BaseViewHolder>
        implements SportRankingContract.View {
    private static final String POSITION = "position";
    /**
     * Sent as the page size and returned from getPageSize, so both sides agree on page length.
     */
    private static final int PAGE_SIZE = 20;

    private SportRankingPresenter sportRankingPresenter;
    /**
     * Set directly instead of through the arguments, so a fragment the system recreates has it
     * null; resSportRankingData checks for that.
     */
    private ISportRankingInterface sportRankingInterface;
    /**
     * Last page number requested; the response handler reads it to pick replace, append or roll
     * back.
     */
    private int page = 1;

    public static SportRankingFragment newInstance(int position, ISportRankingInterface sportRankingInterface) {
        SportRankingFragment fragment = new SportRankingFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        fragment.sportRankingInterface = sportRankingInterface;
        return fragment;
    }

    private String recordPeriod() {
        // Position indexes RECORD_PERIOD directly and must be 0 to 3; missing arguments mean the
        // week period.
        return SportFragment.RECORD_PERIOD[getArguments() == null ? 0 : getArguments().getInt(POSITION)];
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        sportRankingPresenter = new SportRankingPresenter();
        return new BasePresenter[]{sportRankingPresenter};
    }

    @Override
    protected void loadData(int page) {
        this.page = page;
        sportRankingPresenter.reqSportRankingData(String.valueOf(page), String.valueOf(PAGE_SIZE), recordPeriod());
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void resSportRankingData(boolean isSuccess, SportRankingEntity entity) {
        // Skips responses that arrive after detach or before the adapter exists.
        if (getActivity() == null || adapter == null) {
            return;
        }
        if (!isSuccess) {
            mPtrLayout.finishRefresh();
            if (page > 1) {
                // 不再自动请求（否则失败的页会反复重试）；下拉刷新从第一页重来
                pageIndex--;
                adapter.loadMoreEnd();
            }
            ToastUtil.showNormal("排行榜加载失败");
            return;
        }
        if (sportRankingInterface != null) {
            // The host gets the whole response before the list is filled.
            sportRankingInterface.sportRanking(entity);
        }
        // A missing page or list becomes an empty list, so handleData and appendData never receive
        // null.
        List<SportRankingEntity.EnergyRankRspBean> list = entity.getPageRsp() == null || entity.getPageRsp().getList() == null
                ? new ArrayList<>() : entity.getPageRsp().getList();
        // Page 1 replaces the list, which is what pull-to-refresh requests; later pages append.
        if (page == 1) {
            handleData(list);
        } else {
            appendData(list);
        }
    }

    @Override
    public void resSportRankingOwnerData(boolean isSuccess, MyRankingEntity msg) {

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code, full width with wrapping height and a white background, so there
        // is no item layout to inflate.
        SportItemView itemView = new SportItemView(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setBackgroundColor(getResources().getColor(R.color.white));
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, SportRankingEntity.EnergyRankRspBean item) {
        // SportItemView 的一行取自 SportRankingEntity 的 energyRankRsp
        SportRankingEntity row = new SportRankingEntity();
        // A new wrapper is made on every bind, holding only this row's energyRankRsp.
        row.setEnergyRankRsp(item);
        ((SportItemView) holder.itemView).setData(row);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews2() {

    }
}
