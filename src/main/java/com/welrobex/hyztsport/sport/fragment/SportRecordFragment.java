/*
 * Two presenters feed one screen. The list presenter answers each loadData call through
 * respSportRecord. The sport presenter answers loadSummary through resSportHomeData, which fills
 * the header. The page field links request and reply, so the most recent request, not the reply
 * itself, decides whether rows replace or extend the list. periodIndex chooses both the
 * highlighted tab and the period key sent for the summary. The header views must exist before
 * showPeriodTabs or showSummary run, and createHeaderView builds them before calling either.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.sport.contract.SportContract;
import com.welrobex.hyztsport.sport.contract.SportRecordListContract;
import com.welrobex.hyztsport.sport.entity.SportRecordEntity;
import com.welrobex.hyztsport.sport.entity.SportTabEntity;
import com.welrobex.hyztsport.sport.presenter.SportPresenter;
import com.welrobex.hyztsport.sport.presenter.SportRecordListPresenter;
import com.welrobex.hyztsport.utils.DpiUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 运动记录：页头为所选周期（本周、本月、今日、累计，顺序同 SportFragment.RECORD_PERIOD）的能量、时间、距离
 * （sportsRecordSelected），其下为当前用户的运动记录，新的在前，按页加载（sportsRecord）。
 */
public class SportRecordFragment extends SimpleListFragment<SportRecordEntity.ListBean, SportRecordFragment.RecordViewHolder>
        implements SportRecordListContract.View, SportContract.View {
    /**
     * Sent as the size of each list request and returned by getPageSize, so both sides of paging
     * count the same rows.
     */
    private static final int PAGE_SIZE = 10;

    private SportRecordListPresenter recordListPresenter;
    private SportPresenter sportPresenter;
    /**
     * 最近请求的页：1 替换列表，其后各页追加
     */
    private int page = 1;
    /**
     * Index into both SportFragment.RECORD_PERIOD and periodViews; 0 selects the week tab until
     * setRecordPeriod changes it.
     */
    private int periodIndex = 0;

    /**
     * Null until createHeaderView runs; it serves as the sign that the header views exist, so
     * setRecordPeriod and resSportHomeData leave the views alone before then.
     */
    private View headerView;
    private TextView[] periodViews;
    private TextView tvEnergy;
    private TextView tvDuration;
    private TextView tvDistance;

    /**
     * 选择汇总的周期（SportFragment.RECORD_PERIOD 的下标）；页面已在时立即刷新汇总
     */
    public void setRecordPeriod(int position) {
        periodIndex = position;
        // Before the header is built only the index is kept; createHeaderView then highlights that
        // tab, and the next first-page load fetches its summary.
        if (headerView != null) {
            showPeriodTabs();
            loadSummary();
        }
    }

    /**
     * Both presenters are created here and kept in fields, which loadData and loadSummary use;
     * sportPresenter may not be attached yet, and loadSummary checks for that.
     */
    @Override
    public BasePresenter[] addCommonPresenter() {
        recordListPresenter = new SportRecordListPresenter();
        sportPresenter = new SportPresenter();
        return new BasePresenter[]{recordListPresenter, sportPresenter};
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // 无记录时页头（周期汇总）仍然显示
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    protected View createHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.sport_record_header, recyclerView, false);
        periodViews = new TextView[]{headerView.findViewById(R.id.tv_record_period_week), headerView.findViewById(R.id.tv_record_period_month),
                headerView.findViewById(R.id.tv_record_period_today), headerView.findViewById(R.id.tv_record_period_total)};
        // Each tab captures its own index in a final copy, so a tap on the third tab calls
        // setRecordPeriod(2) and asks for the today summary.
        for (int i = 0; i < periodViews.length; i++) {
            final int index = i;
            periodViews[i].setOnClickListener(v -> setRecordPeriod(index));
        }
        tvEnergy = headerView.findViewById(R.id.tv_record_energy);
        tvDuration = headerView.findViewById(R.id.tv_record_duration);
        tvDistance = headerView.findViewById(R.id.tv_record_distance);
        showPeriodTabs();
        // Dashes stay until the first summary reply arrives.
        showSummary(null);
        return headerView;
    }

    @Override
    protected View createEmptyView() {
        TextView emptyView = new TextView(getActivity());
        emptyView.setPadding(0, DpiUtils.dpToPx(40.0F), 0, 0);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(getResources().getColor(R.color.common_999));
        emptyView.setText("暂无运动记录");
        return emptyView;
    }

    private void showPeriodTabs() {
        for (int i = 0; i < periodViews.length; i++) {
            periodViews[i].setSelected(i == periodIndex);
            // Selected state and text color both follow periodIndex, so only the tab at that index
            // is highlighted.
            periodViews[i].setTextColor(getResources().getColor(i == periodIndex ? R.color.color_5EC58E : R.color.common_999));
        }
    }

    private void loadSummary() {
        // No request is made while the presenter is not attached to this view.
        if (sportPresenter != null && sportPresenter.isViewAttached()) {
            // periodIndex must be a valid index of RECORD_PERIOD, or this throws
            // ArrayIndexOutOfBoundsException; setRecordPeriod does not check the range.
            sportPresenter.reqSportHomeData(SportFragment.RECORD_PERIOD[periodIndex]);
        }
    }

    @Override
    protected void loadData(int page) {
        // Recorded before the request so the reply is matched to it. Only page 1, the refresh,
        // also reloads the header summary.
        this.page = page;
        if (page == 1) {
            loadSummary();
        }
        // Page number and size go to the presenter as strings, for example "2" and "10".
        recordListPresenter.reqSportRecordListData(String.valueOf(page), String.valueOf(PAGE_SIZE));
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void respSportRecord(boolean isSuccess, List<SportRecordEntity.ListBean> list) {
        // A reply that comes after the fragment has left its activity, or before the adapter
        // exists, is dropped.
        if (getActivity() == null || adapter == null) {
            return;
        }
        if (!isSuccess) {
            // The refresh indicator stops on any failure; on page 1 the current rows stay as they
            // were.
            mPtrLayout.finishRefresh();
            if (page > 1) {
                // 不再自动请求（否则失败的页会反复重试）；下拉刷新从第一页重来
                pageIndex--;
                adapter.loadMoreEnd();
            }
            ToastUtil.showNormal("运动记录加载失败");
            return;
        }
        // Page 1 replaces the rows and keeps the header; later pages are added at the end.
        if (page == 1) {
            handleDataKeepHeader(list, false);
        } else {
            appendData(list);
        }
    }

    @Override
    public void resSportHomeData(boolean isSuccess, SportTabEntity msg) {
        if (getActivity() == null || headerView == null) {
            return;
        }
        // A failed summary shows dashes, so numbers left from an earlier period are cleared.
        showSummary(isSuccess ? msg : null);
    }

    private void showSummary(SportTabEntity data) {
        if (data == null) {
            tvEnergy.setText("--");
            tvDuration.setText("--");
            tvDistance.setText("--");
            return;
        }
        tvEnergy.setText(String.valueOf(data.getEnergy()));
        tvDuration.setText(String.valueOf(data.getDuration()));
        tvDistance.setText(km(data.getDistance()));
    }

    /**
     * 距离单位为米，显示为千米
     */
    private static String km(int meters) {
        // Zero prints as "0" rather than "0.00". Other values keep two decimals with a dot, for
        // example 1234 meters gives "1.23" and 1500 gives "1.50".
        return meters == 0 ? "0" : String.format(Locale.CHINA, "%.2f", meters / 1000f);
    }

    /**
     * 运动项目的名称；未知的项目显示其代码
     */
    static String sportName(String code) {
        // A null code gets a generic name. Matching is exact and case-sensitive, so "RUNNING" maps
        // but "running" reaches the default and is shown as it is.
        if (code == null) {
            return "运动";
        }
        switch (code) {
            case "JUMP_ROPE":
                return "跳绳";
            case "RUNNING":
                return "跑步";
            case "WALKING":
                return "健走";
            case "darts":
                return "飞镖";
            case "INTELLIGENT_INTERACTION":
                return "智能互动";
            case "bike":
                return "单车";
            default:
                return code;
        }
    }

    @Override
    protected RecordViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_record, parent, false));
    }

    @Override
    protected void bindItem(RecordViewHolder holder, int position, SportRecordEntity.ListBean item) {
        // 器材（如跳绳）优先于运动方式（如计数跳）作为项目名
        holder.tvType.setText(sportName(item.getEquipTypeCode() != null ? item.getEquipTypeCode() : item.getSportType()));
        holder.tvTime.setText(item.getGmtCreate());
        holder.tvEnergy.setText(item.getEnergy() + " 千卡");
        holder.tvDuration.setText(item.getDuration() + " 分钟");
        // The third column shows the count when times is positive, otherwise the distance: times 0
        // with distance 2500 shows 2.50 kilometers.
        holder.tvExtra.setText(item.getTimes() > 0 ? item.getTimes() + " 次" : km(item.getDistance()) + " 千米");
    }

    /**
     * Holds the five text views of one record row, looked up once when the row is inflated.
     */
    public static class RecordViewHolder extends BaseViewHolder {
        TextView tvType;
        TextView tvTime;
        TextView tvEnergy;
        TextView tvDuration;
        TextView tvExtra;

        public RecordViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_record_item_type);
            tvTime = itemView.findViewById(R.id.tv_record_item_time);
            tvEnergy = itemView.findViewById(R.id.tv_record_item_energy);
            tvDuration = itemView.findViewById(R.id.tv_record_item_duration);
            tvExtra = itemView.findViewById(R.id.tv_record_item_extra);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews2() {

    }
}
