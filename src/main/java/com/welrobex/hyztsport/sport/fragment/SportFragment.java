/*
 * Sport tab home. It keeps the selected period index and, on resume, when the tab is shown again,
 * and when a period tab is tapped, it asks SportPresenter for that period's figures. The response
 * fills the header through showData, which also renders placeholders before data arrives or on
 * failure. Taps on the header and on entries from the middle and footer views go through
 * needLogin, which runs the follow-up action only after a successful login. The venue booking
 * entry is the exception and opens directly.
 */
package com.welrobex.hyztsport.sport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.base.BaseFragment;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.sport.activity.SkipRopeModelSelectActivity;
import com.welrobex.hyztsport.sport.activity.SportRecordActivity;
import com.welrobex.hyztsport.sport.activity.SportsRankingActivity;
import com.welrobex.hyztsport.sport.activity.VenueBookingActivity;
import com.welrobex.hyztsport.sport.contract.SportContract;
import com.welrobex.hyztsport.sport.entity.SportTabEntity;
import com.welrobex.hyztsport.sport.presenter.SportPresenter;
import com.welrobex.hyztsport.sport.view.SportFooterView;
import com.welrobex.hyztsport.sport.view.SportMiddleFloorView;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;

import java.util.Locale;

/**
 * 运动 tab：上部为当前用户所选周期（本周、本月、今日、累计）的能量、时长、距离、排名与超过的用户比例
 * （sportsRecordSelected），中部为智能跳绳入口，底部为运动排行榜、场馆预约、运动记录入口。
 * 跳绳、排行榜与运动记录需先登录。
 */
public class SportFragment extends BaseFragment implements SportContract.View, IItemListener {

    /**
     * 周期，顺序同 SportsRankingActivity；下标作为 "position" 传给运动记录页
     */
    public static final String[] RECORD_PERIOD = {"weekRecord", "monthRecord", "todayRecord", "totalRecord"};

    @BindView(R.id.iv_sport_head)
    ImageView ivSportHead;
    @BindView(R.id.tv_sport_nick_name)
    TextView tvSportNickName;
    @BindView(R.id.tv_sport_gender)
    TextView tvSportGender;
    @BindView(R.id.tv_sport_energy)
    TextView tvSportEnergy;
    @BindView(R.id.tv_sport_duration)
    TextView tvSportDuration;
    @BindView(R.id.tv_sport_distance)
    TextView tvSportDistance;
    @BindView(R.id.tv_sport_rank)
    TextView tvSportRank;
    @BindView(R.id.tv_sport_percent)
    TextView tvSportPercent;
    @BindView(R.id.sport_middle_floor_view)
    SportMiddleFloorView sportMiddleFloorView;
    @BindView(R.id.sport_footer_view)
    SportFooterView sportFooterView;

    private SportPresenter sportPresenter;
    /**
     * Tab views in the same order as RECORD_PERIOD; built once in initViews2.
     */
    private TextView[] periodViews;
    /**
     * Index into RECORD_PERIOD and periodViews; 0 means the week period until a tab is tapped.
     */
    private int periodIndex = 0;

    @Override
    public BasePresenter[] addCommonPresenter() {
        // Kept in a field so loadData can reach it and check it is attached before requesting.
        sportPresenter = new SportPresenter();
        return new BasePresenter[]{sportPresenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void initViews2() {
        // Order must match RECORD_PERIOD: tab i requests RECORD_PERIOD[i], so tapping the month
        // tab (index 1) sends "monthRecord".
        periodViews = new TextView[]{rootView.findViewById(R.id.tv_period_week), rootView.findViewById(R.id.tv_period_month),
                rootView.findViewById(R.id.tv_period_today), rootView.findViewById(R.id.tv_period_total)};
        for (int i = 0; i < periodViews.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int index = i;
            periodViews[i].setOnClickListener(v -> selectPeriod(index));
        }
        sportMiddleFloorView.setListener(this);
        sportFooterView.setListener(this);
        showPeriodTabs();
        // Fills placeholders before the first response; a logged-out user sees the login tip
        // instead of "--".
        showData(null);
    }

    private void selectPeriod(int index) {
        // Stores the index first so both the tab highlight and the request use the new period.
        periodIndex = index;
        showPeriodTabs();
        loadData();
    }

    private void showPeriodTabs() {
        for (int i = 0; i < periodViews.length; i++) {
            periodViews[i].setSelected(i == periodIndex);
            // Text color changes with the selected state, green for the active tab and grey for
            // the others.
            periodViews[i].setTextColor(getResources().getColor(i == periodIndex ? R.color.color_5EC58E : R.color.common_999));
        }
    }

    private void loadData() {
        // Does nothing until the presenter exists and its view is attached, so early lifecycle
        // calls send no request.
        if (sportPresenter != null && sportPresenter.isViewAttached()) {
            sportPresenter.reqSportHomeData(RECORD_PERIOD[periodIndex]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While another tab covers this fragment, resume does not reload; onHiddenChanged loads
        // once it is shown.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回运动 tab 时刷新（可能刚登录或刚运动过）
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void resSportHomeData(boolean isSuccess, SportTabEntity msg) {
        // The response can arrive after the screen has closed or before the views exist; rendering
        // is then skipped.
        if (getActivity() == null || getActivity().isFinishing() || rootView == null) {
            return;
        }
        // A failed request is shown the same way as no data.
        showData(isSuccess ? msg : null);
    }

    /**
     * 无数据（未登录或请求失败）时显示 "--"
     */
    private void showData(SportTabEntity data) {
        if (data == null) {
            // Logged in with no data shows "--"; logged out shows the login tip.
            tvSportNickName.setText(TokenManager.getInstance().isLogin() ? "--" : getString(R.string.sport_login_tip));
            tvSportGender.setText("");
            ivSportHead.setImageResource(R.drawable.iv_img_touxiang);
            tvSportEnergy.setText("--");
            tvSportDuration.setText("--");
            tvSportDistance.setText("--");
            tvSportRank.setText(getString(R.string.sport_rank, "--"));
            tvSportPercent.setText(getString(R.string.sport_percent, "--"));
            return;
        }
        tvSportNickName.setText(text(data.getNickName()));
        String gender = text(data.getGender());
        // Gender goes through text(), so a numeric 1.0 also becomes "1" and shows 男; any other
        // value shows nothing.
        tvSportGender.setText("1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "");
        String head = text(data.getHeadImgUrl());
        // text() turns a null URL into an empty string, so both null and empty fall back to the
        // default avatar.
        if (head.isEmpty()) {
            ivSportHead.setImageResource(R.drawable.iv_img_touxiang);
        } else {
            ImageLoaderUtil.showImgRound(ivSportHead, head, 100);
        }
        tvSportEnergy.setText(String.valueOf(data.getEnergy()));
        tvSportDuration.setText(String.valueOf(data.getDuration()));
        // 距离单位为米，显示为千米
        tvSportDistance.setText(data.getDistance() == 0 ? "0" : String.format(Locale.CHINA, "%.2f", data.getDistance() / 1000f));
        // Rank also goes through text(), so 2.0 prints as 2 and a null rank leaves the slot empty.
        tvSportRank.setText(getString(R.string.sport_rank, text(data.getRank())));
        tvSportPercent.setText(getString(R.string.sport_percent, data.getPercent() == null ? "--" : data.getPercent()));
    }

    /**
     * Object 字段经 Gson 解析后数字为 Double（如 rank 2.0），按整数显示
     */
    private static String text(Object value) {
        // null becomes an empty string, numbers are truncated with intValue (2.7 shows 2), and
        // anything else uses toString.
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            return String.valueOf(((Number) value).intValue());
        }
        return value.toString();
    }

    @OnClick(R.id.ll_sport_user)
    public void onUserClick(View view) {
        // Prompts login when needed and reloads the header once login succeeds.
        needLogin(this::loadData);
    }

    /**
     * 中部与底部楼层的入口；SportFooterView 与 SportMiddleFloorView 只传入口码
     */
    @Override
    public void onItemClick(Object ele, int src) {
        // Codes come from two different views; any code that matches no case is ignored.
        switch (src) {
            case SportFooterView.ONCLICK_SPORT_PAI_HANG_BANG:
                needLogin(() -> IntentUtils.gotoActivity(getActivity(), SportsRankingActivity.class));
                break;
            case SportFooterView.ONCLICK_VENUE_BOOKING:
                // Venue booking is the only entry here that opens without requiring login.
                IntentUtils.gotoActivity(getActivity(), VenueBookingActivity.class);
                break;
            case SportFooterView.ONCLICK_VENUE_SPORT_REPORT:
                needLogin(() -> {
                    Intent intent = new Intent(getActivity(), SportRecordActivity.class);
                    // Passes the current period index so the record page receives the same period,
                    // for example 1 for month.
                    intent.putExtra("position", periodIndex);
                    startActivity(intent);
                });
                break;
            case SportMiddleFloorView.ONCLICK_SKIP_ROPE:
                needLogin(() -> IntentUtils.gotoActivity(getActivity(), SkipRopeModelSelectActivity.class));
                break;
        }
    }

    private void needLogin(Runnable then) {
        // Casts the host to BaseActivity, so this fragment must live inside one.
        LoginUtil.performNeedLogin((BaseActivity) getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginUserCanceled() {

            }

            @Override
            public void onLoginSuccess() {
                // The fragment may have been detached while login was shown; the action is then
                // dropped.
                if (getActivity() != null) {
                    then.run();
                }
            }
        });
    }
}
