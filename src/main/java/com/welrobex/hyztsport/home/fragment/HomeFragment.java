package com.welrobex.hyztsport.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.welrobex.hyztsport.Constant;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.base.BaseListFragment;
import com.welrobex.hyztsport.common.views.CustomDialog;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.home.activity.ChangeAddressActivity;
import com.welrobex.hyztsport.home.adapter.HomeFloorAdapter;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.home.entity.QueryHomeDataEntity;
import com.welrobex.hyztsport.home.fragment.contract.HomeContract;
import com.welrobex.hyztsport.home.fragment.presenter.HomePresenter;
import com.welrobex.hyztsport.home.view.HomeBottomTipView;
import com.welrobex.hyztsport.main.home.scaner.ActivityScanerCode;
import com.welrobex.hyztsport.mine.activity.MyMessageActivity;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.mine.login.event.LoginEvent;
import com.welrobex.hyztsport.mine.login.event.MsgEvent;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.util.LogUtil;
import com.welrobex.hyztsport.util.StatusBarUtil;
import com.welrobex.hyztsport.utils.NotificationsUtils;
import com.welrobex.hyztsport.widget.CircleView;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It fetches the location, then requests the floors for that position, and shows a
 * title bar that fades in as the list scrolls.
 */
public class HomeFragment extends BaseListFragment implements HomeContract.View {

    @BindView(R.id.home_address)
    TextView home_address;
    /**
     * Static and shared by all instances; overwritten with the district on every location result.
     */
    public static String address;
    private HomePresenter homePresenter;
    @BindView(R.id.iv_message)
    ImageView iv_message;

    @BindView(R.id.circleview_home)
    CircleView circleview_home;

    @BindView(R.id.iv_home_qr)
    ImageView iv_home_qr;
    @BindView(R.id.home_title_bar)
    View titleBar;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.ll_id_state_tip)
    HomeBottomTipView homeBottomTipView;
    private CustomDialog customDialog;
    public static boolean isHaveDots = false;
    /**
     * Set by ChangeAddressFragment to the id of the chosen address. It stays empty until one is
     * picked.
     */
    public static String sysId = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        // Sets the push alias with sequence 0 from the register code of the user who logged in,
        // then reloads the floors.
        JPushInterface.setAlias(getContext(),0,event.userInfo.getRegister().getRegisterCode());
        loadData(1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A finish duration of 0 makes the header go away as soon as the refresh ends.
        mPtrLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setFinishDuration(0));
        mPtrLayout.setEnableAutoLoadMore(false);
        mPtrLayout.setEnableRefresh(true);
        mPtrLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadData ignores the page number, so any value triggers a full reload.
                loadData(10);
            }
        });

        setNotification();
    }

    private void setNotification() {
        // The dialog appears every time the activity is created while notifications are off.
        if (!NotificationsUtils.isNotificationEnabled(getActivity())) {
            notificationTipDialog();
        }
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        homePresenter = new HomePresenter();
        return new BasePresenter[]{homePresenter};
    }

    @Override
    protected void initViews2() {
        if (getActivity() != null) {
            StatusBarUtil.setColor(getActivity(), getActivity().getResources().getColor(R.color.color_F3F4F5));
        }
        // Unregistered in onDestroy. A second register call on the same instance is rejected by
        // EventBus, so this must run once per instance.
        EventBus.getDefault().register(this);
        setTitleBackGround();
        if (homePresenter != null) {
            homePresenter.requestMsgCount();
        }
    }

    /**
     * Scan and messages need a login first. The tip view only hides itself.
     */
    @OnClick({R.id.iv_home_qr, R.id.iv_message,R.id.ll_id_state_tip})
    public void onClicker(View view) {
        switch (view.getId()) {
            case R.id.iv_home_qr:
                LoginUtil.performNeedLogin((BaseActivity) getContext(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getContext(), ActivityScanerCode.class);
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
            case R.id.iv_message:
                LoginUtil.performNeedLogin((BaseActivity) getContext(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getContext(), MyMessageActivity.class);

                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
            case R.id.ll_id_state_tip:{
                homeBottomTipView.setVisibility(View.GONE);
            }break;
        }
    }

    @Override
    protected void loadData(int page) {
        // The loading dialog is closed in responseHomeData, and only while the activity is still
        // alive.
        LoadingDialogUtil.show(getActivity());
        getLocationData();
    }

    private void getLocationData() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {

                // Location data comes first; the home request below is built from its coordinates.
                address = location.getDistrict();
                QueryHomeDataEntity queryHomeDataEntity = new QueryHomeDataEntity();
                queryHomeDataEntity.setMyLatitude(location.getLatitude() + "");
                queryHomeDataEntity.setMyLongitude(location.getLongitude() + "");
                queryHomeDataEntity.setType("COMPETITION_RECOMMEND");
                queryHomeDataEntity.setRecordPeriod("todayRecord");
                queryHomeDataEntity.setVenueType("SMART");
                // The city label and its click handler are set only for a non-empty city. The home
                // request is sent either way.
                if (location.getCity() != null && location.getCity().length() > 0) {
                    Constant.NOW_CITY = location.getCity();
                    home_address.setText(location.getCity() + " ");
                    home_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ChangeAddressActivity.class);
                            // On return only the result code 22 is checked, not this request code.
                            startActivityForResult(intent, 22);
                        }
                    });
                }

                homePresenter.requestHomeData(queryHomeDataEntity);
            }
        });
        // A second lookup that only logs the location detail.
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                LogUtil.d("location:", location.getLocationDetail());
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        List<HomeFloorEntity> list = new ArrayList<>();
        return new HomeFloorAdapter(recyclerView, list);
    }

    @Override
    protected int getPageSize() {
        return 100;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void notificationTipDialog() {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_home_notification, null);
        customDialog = new CustomDialog(getActivity(), dialogView, R.style.MyDialog);
        CustomShapeTextView confirm = dialogView.findViewById(R.id.tv_open_notification);
        dialogView.findViewById(R.id.iv_notica_closed_dialog).setOnClickListener(v -> {
            customDialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            NotificationsUtils.requestNotify(getActivity());
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * 设置标题栏渐变以及刷新状态标题栏改变
     */
    private void setTitleBackGround() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (titleBar != null) {
                    // At 120 dp of scroll the bar becomes opaque. For example, 60 dp gives a ratio
                    // of 0.5 and an alpha of 127.
                    float mVisibleOffset = DensityUtils.dp2px(120);//滑动该距离后标题栏完全不透明
                    int scrollHeight = recyclerView.computeVerticalScrollOffset();
                    float offsetRatio = scrollHeight / (mVisibleOffset * 1.0f);

                    if (offsetRatio <= 1) {
                        // A negative offset is held at fully transparent.
                        if (offsetRatio < 0) {
                            titleBar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                            tvHomeTitle.setTextColor(Color.argb((int) 0, 255, 255, 255));
                        } else {
                            titleBar.setBackgroundColor(Color.argb((int) (255 * offsetRatio), 255, 255, 255));
                            tvHomeTitle.setTextColor(Color.argb((int) (255 * offsetRatio), 177, 177, 177));
                        }
                    } else {
                        // Past 120 dp the title turns dark grey, where it was light grey while
                        // fading.
                        titleBar.setBackgroundColor(Color.argb((int) (255), 255, 255, 255));
                        tvHomeTitle.setTextColor(Color.argb((int) (255), 51, 51, 51));
                    }
                }
            }
        });
        mPtrLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int height, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int height, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int height, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int height, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Hidden while pulling down. Shown again once the refresh finishes, is canceled or
                // returns to idle.
                if (newState == RefreshState.RefreshFinish || newState == RefreshState.PullDownCanceled || newState == RefreshState.None) {
                    titleBar.setVisibility(View.VISIBLE);
                    tvHomeTitle.setVisibility(View.VISIBLE);
                } else if (newState == RefreshState.PullDownToRefresh) {
                    titleBar.setVisibility(View.GONE);
                    tvHomeTitle.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void responseHomeData(boolean success, HomeFloorEntity data) {

        // Does nothing once the activity is finishing or destroyed, and then the loading dialog is
        // not closed here.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            LoadingDialogUtil.close();
            if (success) {
                List<HomeFloorEntity> list = new ArrayList<>();
                // Three floors, types 1 to 3. Each shares the same banner, venue and sport data
                // from one response, so data must not be null on success.
                for (int i = 1; i <= 3; i++) {
                    HomeFloorEntity entity = new HomeFloorEntity();
                    entity.type = i;
                    entity.setBannerRsp(data.getBannerRsp());
                    entity.setVenueRsp(data.getVenueRsp());
                    entity.setRegSportsInfoRsp(data.getRegSportsInfoRsp());
                    list.add(entity);
                }
                // Replaces the floors but keeps the header.
                handleDataKeepHeader(list, true);
                homeBottomTipView.setVisibility(View.VISIBLE);
            } else {
                mPtrLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void resMsgCount(boolean success, boolean data) {
        if (success) {
            // The dot shows exactly when data is false. The same value is posted to other
            // listeners through MsgEvent.
            isHaveDots = !data;
            circleview_home.setVisibility(isHaveDots?View.VISIBLE:View.INVISIBLE);
            MsgEvent.post(!data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GDLocationUtil.destroy();
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        // Static flag, reset so the next HomeFragment starts without the dot.
        isHaveDots = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code set by ChangeAddressFragment. A missing or empty name leaves the
        // label unchanged.
        if (data != null && resultCode == 22) {//获取返回的地址
            String s = data.getStringExtra("selectAddress");
            if (s != null && !s.equals("")) {
                home_address.setText(s);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the unread dot each time the fragment is shown or hidden.
        if (homePresenter!=null){
            homePresenter.requestMsgCount();
        }
    }
}
