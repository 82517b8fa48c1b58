/*
 * Venue booking screen: once a location fix arrives it calls presenter.resVenueUserList with the
 * venue code from the launching Intent and the coordinates, and resAppointmentDetailData fills the
 * header, address view, title and saved-user grid. The user picks a reservation date from a wheel,
 * which queries that date's arrival times, then picks an arrival time and checks users; each
 * choice is written into one ReqAddUserInfo request. Adding or editing a user goes through
 * AddNewUserActivity, and the returned entity replaces any entry with the same paperwork number.
 * After login, the submit button validates the choices and sends the request through a second
 * presenter, addUserInfoPresenter.
 */
package com.welrobex.hyztsport.sport.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.common.views.CustomDialog;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.match.entity.ReqAddUserInfo;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.sport.adapter.AppointAddUserAdapter;
import com.welrobex.hyztsport.sport.adapter.EditUserInfoAdapter;
import com.welrobex.hyztsport.sport.contract.AddUserInfoContract;
import com.welrobex.hyztsport.sport.contract.AppointmentContract;
import com.welrobex.hyztsport.sport.entity.AppointAddUserEntity;
import com.welrobex.hyztsport.sport.entity.VenueDetailEntity;
import com.welrobex.hyztsport.sport.entity.VenueNewDetailBean;
import com.welrobex.hyztsport.sport.entity.VenueTimeEntity;
import com.welrobex.hyztsport.sport.presenter.AddUserInfoPresenter;
import com.welrobex.hyztsport.sport.presenter.AppointmentDetailPresenter;
import com.welrobex.hyztsport.sport.view.AppointmentAddressInfoView;
import com.welrobex.hyztsport.sport.view.AppointmentDetailHeaderView;
import com.welrobex.hyztsport.sport.view.AppointmentTimeView;
import com.welrobex.hyztsport.util.GDLocationUtil;
import com.welrobex.hyztsport.utils.MapUtil;
import com.welrobex.hyztsport.widget.CommonDialog;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.welrobex.hyztsport.widget.NoScrollGridView;
import com.welrobex.hyztsport.widget.ShadowLayout;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.welrobex.hyztsport.widget.selectedDialog.SelectDialog;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 预约详情
 */
public class AppointmentDetailsActivity extends BaseActivity<AppointmentDetailPresenter>
        implements EditUserInfoAdapter.DeleteUserAppointmentInfo, AddUserInfoContract.View, AppointmentContract.View, IItemListener {

    /**
     * Banner header; resAppointmentDetailData fills it only when the venue reply carries banner
     * URLs.
     */
    @BindView(R.id.appointment_detail_header_floor_view)
    AppointmentDetailHeaderView appointmentDetailHeaderView;

    @BindView(R.id.appointment_title_bar_bg)
    ShadowLayout appointment_title_bar_bg;

    @BindView(R.id.appointment_address_info)
    AppointmentAddressInfoView appointmentAddressInfoView;

    @BindView(R.id.appointment_time_view)
    AppointmentTimeView appointmentTimeView;

    @BindView(R.id.add_user_grid_view)
    NoScrollGridView add_user_grid_view;

    /**
     * Submit button; setGotoAppointBg swaps its background between two drawables as choices are
     * made.
     */
    @BindView(R.id.btn_appointment_goto)
    RelativeLayout btn_appointment_goto;
    /**
     * 用户信息
     */
    private AppointAddUserAdapter appointAddUserAdapter;

    /**
     * Row that opens AddNewUserActivity; hidden whenever five or more users are selected, so the
     * selection cannot grow past five from here.
     */
    @BindView(R.id.rl_add_user)
    RelativeLayout rl_add_user;

    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;

    /**
     * Lists only the selected users, fed by editUserInfoAdapter, which reports delete and edit
     * requests back through this activity.
     */
    @BindView(R.id.user_add_recyclerview)
    RecyclerView user_add_recyclerview;
    /**
     * Venue name in the title bar; its alpha is driven by scrolling, starting fully transparent.
     */
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;

    /**
     * One request code serves both adding a new user and editing an existing one, since both
     * results are handled the same way.
     */
    private static final int ADD_USER_CODE = 1;

    /**
     * Reservable dates shown in the date wheel, filled by resVenueReserveData.
     */
    private List<String> venueReserveList = new ArrayList<>();
    /**
     * Bare arrival times, kept index-aligned with venueReceiveList so a picked label can be mapped
     * back to its time.
     */
    private List<String> venueReceiveList1 = new ArrayList<>();
    /**
     * Arrival-time labels with remaining places, shown in the arrival wheel; empty until a date
     * has been chosen.
     */
    private List<String> venueReceiveList = new ArrayList<>();
    private EditUserInfoAdapter editUserInfoAdapter;
    /**
     * All users known to this screen, both saved ones from the server and ones added here; each
     * entry's checked flag marks it as selected.
     */
    private List<AppointAddUserEntity> arrayList = new ArrayList<>();

    private AddUserInfoPresenter addUserInfoPresenter;

    private TextView receiveTimeTextView;

    private TextView checkTimeTextView;

    /**
     * Chosen reservation date; an empty string means none has been picked yet, which
     * isGotoAppointment and isUsed test.
     */
    private String reserveVenueData = "";
    /**
     * Chosen arrival time without the remaining-places suffix; empty means not picked.
     */
    private String receiveData = "";
    /**
     * Intent extra key under which the venue detail is passed to AppointmentKnowMoreActivity.
     */
    public static final String APPOINTMENT_DATA = "appointment_data";
    /**
     * Intent extra key carrying the user being edited to AddNewUserActivity.
     */
    public static final String ADD_INFO_ENTITY = "add_info_entity";

    /**
     * Venue code read from the "venue_code" extra; it is sent with every presenter request on this
     * screen.
     */
    private String code;

    /**
     * The booking request built up step by step; it is created only when the first location result
     * arrives, so the date and time handlers and gotoAppointment depend on that having happened.
     */
    private ReqAddUserInfo reqAddUserInfo;

    /**
     * Set by resAppointmentDetailData and used for the know-more screen and map navigation.
     */
    private VenueDetailEntity venueDetailEntity;

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_detail_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client started in getLocationData when the screen goes away.
        GDLocationUtil.destroy();
        // arrayList holds this screen's users. It is cleared here and again in init so the screen
        // never starts with stale users.
        arrayList.clear();
    }

    private void initScrollView() {
        // Sets the initial submit background; isUsed reads appointAddUserAdapter, so this must run
        // after init has created it.
        setGotoAppointBg();
        /**
         * 根据滚动距离改变标题透明度
         */
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Scroll distance over which the title fades from transparent to opaque.
            int scrollThreshold = DensityUtils.dp2px(170);
            int whiteColorRgb = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0xffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fading is only recalculated while the previous position was under the threshold.
                // For example, with a threshold of 340 px, scrolling to 170 px gives alpha 0.5,
                // and any scroll past 340 px is clamped to full opacity.
                if (lastScrollY < scrollThreshold) {
                    scrollY = Math.min(scrollThreshold, scrollY);
                    mScrollY = scrollY > scrollThreshold ? scrollThreshold : scrollY;
                    float alpha = mScrollY * 1.0f / scrollThreshold;
                    tvPublicTitle.setAlpha(alpha);
                }
                // Records the raw position when the previous one was already past the threshold,
                // so a scroll back up resumes fading on the next event.
                lastScrollY = scrollY;
            }
        });
        tvPublicTitle.setAlpha(0);
    }

    private int mScrollY = 0;

    @Override
    public BasePresenter[] addCommonPresenter() {
        // The created presenter is also kept in addUserInfoPresenter, which gotoAppointment uses
        // to submit the booking.
        return new BasePresenter[]{addUserInfoPresenter = new AddUserInfoPresenter()};
    }

    private void getLocationData() {
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The venue code is read only inside the location callback, so it stays null until
                // a location is delivered.
                code = getIntent().getStringExtra("venue_code");
                /**
                 * 初始化请求接口
                 */
                reqAddUserInfo = new ReqAddUserInfo();
                // Coordinates are sent as plain strings built from the location's doubles.
                String lng = location.getLongitude() + "";
                String lat = location.getLatitude() + "";

                reqAddUserInfo.setCode(code); //体育馆ID
                // The loading dialog opened here is closed by the response callbacks, each of
                // which calls LoadingDialogUtil.close.
                LoadingDialogUtil.show(AppointmentDetailsActivity.this);
                presenter.resVenueUserList(code, lng, lat);
            }
        });
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {

            }
        });
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Starts from an empty user list before the server's users are appended in
        // resAppointmentDetailData.
        arrayList.clear();
        if (getIntent() != null) {
            getLocationData();
        }
        tvRightBtn.setVisibility(View.GONE);
        initOnClick();

        // Reuses the grid adapter if one already exists and only swaps in the list; otherwise it
        // binds a new one to the grid.
        if (appointAddUserAdapter == null) {
            appointAddUserAdapter = new AppointAddUserAdapter(getContext(), arrayList);
            add_user_grid_view.setAdapter(appointAddUserAdapter);
        } else {
            appointAddUserAdapter.setList(arrayList);
        }

        /**
         * 点击监听，显示删除编辑项
         */
        appointAddUserAdapter.setListener(new IItemListener() {
            @Override
            public void onItemClick(Object o, int flag) {
                // On each grid tap the selected-users list, the add-row visibility and the submit
                // background are resynced from the grid adapter's current selection.
                editUserInfoAdapter.setData(appointAddUserAdapter.getSelectedUserData());
                rl_add_user.setVisibility(appointAddUserAdapter.getSelectedUserData().size() >= 5 ? View.GONE : View.VISIBLE);
                setGotoAppointBg();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        user_add_recyclerview.setLayoutManager(layoutManager);

        // Created after the grid listener is registered, but the listener only runs on a tap, by
        // which time this adapter exists.
        editUserInfoAdapter = new EditUserInfoAdapter(this, this);
        user_add_recyclerview.setAdapter(editUserInfoAdapter);
        // Runs last because setGotoAppointBg inside it needs both adapters set up.
        initScrollView();
    }

    private void initOnClick() {
        // Both views report taps back through onItemClick, distinguished by their flag constants.
        appointmentAddressInfoView.setListener(this);
        appointmentTimeView.setListener(this);
    }

    /**
     * 预约成功确认弹窗
     */
    private void appointmentDialog() {
        View rootView = View.inflate(this, R.layout.dialog_appoint_goto, null);
        CustomDialog checkListDialog = new CustomDialog(this, rootView, R.style.MyDialog);
        TextView tv_left = rootView.findViewById(R.id.tv_left);
        TextView tv_right = rootView.findViewById(R.id.tv_right);
        tv_right.setOnClickListener(view -> {
            // The confirm button opens the user's appointment list with argument 1 and closes the
            // dialog.
            MyAppointmentActivity.launch(1, this);
            checkListDialog.dismiss();
        });
        tv_left.setOnClickListener(view -> {
            checkListDialog.dismiss();
        });
        checkListDialog.show();
    }

    private void gotoAppointment() {
        if (appointAddUserAdapter != null) {
            // The request takes whatever users are checked at the moment of submitting.
            reqAddUserInfo.setReservePersonReq(appointAddUserAdapter.getSelectedUserData());
        }
        LoadingDialogUtil.show(this);
        // The token is read at submit time, after the login check in onClicker, so a freshly
        // logged-in session is used.
        String token = TokenManager.getInstance().getToken();
        reqAddUserInfo.setToken(token);
        addUserInfoPresenter.reqAddUserInfo(reqAddUserInfo);
    }

    /**
     * Checks run in order and stop at the first failure with its own toast. For example, a picked
     * date with no arrival time shows the arrival-time prompt even if no users are selected. The
     * two user-count checks are skipped when the grid adapter is null.
     */
    private boolean isGotoAppointment() {
        if (TextUtils.isEmpty(reserveVenueData)) {
            ToastUtil.showNormal("请选择预约日期");
            return false;
        } else if (TextUtils.isEmpty(receiveData)) {
            ToastUtil.showNormal("请选择到馆时间");
            return false;
        } else if (appointAddUserAdapter != null && appointAddUserAdapter.getSelectedUserData().size() < 1) {
            ToastUtil.showNormal("请选择预约用户");
            return false;
        } else if (appointAddUserAdapter != null && appointAddUserAdapter.getSelectedUserData().size() > 5) {
            ToastUtil.showNormal("最多可选5人");
            return false;
        }
        return true;
    }

    /**
     * True once any of date, arrival time or user selection is present; it only picks the submit
     * background and does not gate submission.
     */
    private boolean isUsed() {
        if (!TextUtils.isEmpty(reserveVenueData)
                || !TextUtils.isEmpty(receiveData) || appointAddUserAdapter.getSelectedUserData().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void setGotoAppointBg() {
        Drawable imageDrawable = getResources().getDrawable(R.drawable.iv_appoint_un_used);
        Drawable faceCertificationDrawable = getResources().getDrawable(R.drawable.iv_appointment_used);
        // The used drawable is shown when isUsed is true, the unused one otherwise.
        btn_appointment_goto.setBackground(isUsed() ? faceCertificationDrawable : imageDrawable);
    }

    @Override
    public AppointmentDetailPresenter getPresenter() {
        return new AppointmentDetailPresenter();
    }

    /**
     * Back closes the screen, the add row opens the user form for a result, and the submit button
     * requires a login first.
     */
    @OnClick({R.id.rl_add_user, R.id.btn_appointment_goto, R.id.iv_left_back})
    public void onClicker(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.rl_add_user:
                Intent addIntent = new Intent(this, AddNewUserActivity.class);
                startActivityForResult(addIntent, ADD_USER_CODE);
                break;
            case R.id.btn_appointment_goto:
                LoginUtil.performNeedLogin(this, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        // Validation and submission run only in the login success callback;
                        // cancelling login does nothing.
                        if (isGotoAppointment()) {
                            gotoAppointment();
                        }
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with this request code is read as a
        // user.
        if (data != null && requestCode == ADD_USER_CODE) {
            AppointAddUserEntity addUserEntity = (AppointAddUserEntity) data.getSerializableExtra("add_user_info");
            updateCurrentUserInfo(addUserEntity);
        }
    }

    /**
     * 对照已经添加的用户，更新显示用户
     */
    private void updateCurrentUserInfo(AppointAddUserEntity newAppointAddUserEntity) {
        // Replaces at most one entry with the same paperwork number, appends the returned user at
        // the end, then rebuilds the selected list from checked flags. For example, with [A
        // checked, B] and an edited B returned checked, the list becomes [A, B] and both are
        // selected, so the add row stays visible (2 < 5).
        List<AppointAddUserEntity> newAddData = new ArrayList<>();
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<AppointAddUserEntity> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                AppointAddUserEntity data = iterator.next();
                if (data.getPaperworkNum().equals(newAppointAddUserEntity.getPaperworkNum())) {
                    iterator.remove();
                    // Stops after the first match, so only one entry with that paperwork number is
                    // removed.
                    break;
                }
            }
        }
        arrayList.add(newAppointAddUserEntity);
        for (AppointAddUserEntity data : arrayList) {
            if (data.isChecked()) {
                newAddData.add(data);
            }
        }
        // Both adapters are refreshed together so the grid and the selected list stay in step.
        appointAddUserAdapter.setList(arrayList);
        editUserInfoAdapter.setData(newAddData);
        rl_add_user.setVisibility(newAddData.size() >= 5 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deleteAppointmentInfo(int position) {
        // Delete requests from the selected-users list are confirmed through a dialog before
        // anything changes.
        deteleInfo(position);
    }

    private void deteleInfo(int position) {
        // The left button is the confirm button, and its action is wired through
        // setNegativeListener.
        new CommonDialog(getContext()).setTitleStr("确定要删除该用户？")
                .setDialogType(CommonDialog.DialogTypeEnum.TWO_BTN_NO_CONTENT)
                .setLeftButton("确定").setRightButton("取消")
                .setNegativeListener((v) -> {
                    if (arrayList == null || arrayList.size() < position) {
                        return;
                    }
                    // The user is not removed from arrayList; unchecking it drops it from the
                    // selected list, which is rebuilt from the checked flags below.
                    List<AppointAddUserEntity> newData = new ArrayList<>();
                    List<AppointAddUserEntity> appointAddData = appointAddUserAdapter.getSelectedUserData();
                    for (AppointAddUserEntity data : arrayList) {
                        // Here the user is found by paperwork number. Only the first entry with
                        // that number is unchecked.
                        if (data.getPaperworkNum().equals(appointAddData.get(position).getPaperworkNum())) {
                            data.setChecked(false);
                            break;
                        }
                    }
                    for (AppointAddUserEntity data : arrayList) {
                        if (data.isChecked()) {
                            newData.add(data);
                        }
                    }
                    // Passes the full list to the grid so the unchecked user still appears there,
                    // just unselected.
                    setUserInfoData(newData, arrayList);
                }).show();
    }

    @Override
    public void editInfo(int position, AppointAddUserEntity appointAddUserEntity) {
        /**
         * 编辑用户信息
         */
        appointAddUserEntity.setChecked(true);
        // The edited user comes back through onActivityResult under ADD_USER_CODE, where
        // updateCurrentUserInfo replaces it by paperwork number.
        Intent intent1 = new Intent(this, AddNewUserActivity.class);
        intent1.putExtra(ADD_INFO_ENTITY, appointAddUserEntity);
        startActivityForResult(intent1, ADD_USER_CODE);
    }

    private void setUserInfoData(List<AppointAddUserEntity> newData, List<AppointAddUserEntity> data) {
        // Updates the selected list, the grid and the add-row visibility in one place; callers
        // pass the checked subset and the full list.
        editUserInfoAdapter.setData(newData);
        appointAddUserAdapter.setList(data);
        rl_add_user.setVisibility(appointAddUserAdapter.getSelectedUserData().size() >= 5 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(Object o, int flag) {
        switch (flag) {
            case AppointmentAddressInfoView.APPOINTMENT_KNOW_MORE:
                Intent intent = new Intent(this, AppointmentKnowMoreActivity.class);
                // venueDetailEntity is only set after resAppointmentDetailData has succeeded.
                intent.putExtra(APPOINTMENT_DATA, venueDetailEntity);
                startActivity(intent);
                break;
            case AppointmentTimeView.SELECTED_APPOINTMENT_DATE:
                // The tapped TextView is kept so the chosen value can be written back into it when
                // the dialog returns.
                if (o != null && o instanceof TextView) {
                    checkTimeTextView = (TextView) o;
                    showDateDialog(checkTimeTextView, false);
                }
                break;
            case AppointmentTimeView.RECEIVE_TIME_CODE:
                if (o != null && o instanceof TextView) {
                    receiveTimeTextView = (TextView) o;
                    showDateDialog(receiveTimeTextView, true);
                }
                break;
            case AppointmentAddressInfoView.GOTO_MAP_INFO:   //开启导航
                //调用地图
                MapUtil.gotoMap(this, venueDetailEntity.getLatitude(),
                        venueDetailEntity.getLongitude(), venueDetailEntity.getAddress());
                break;

        }
    }

    /**
     * 预约日期选择
     */
    private void showDateDialog(TextView checkTimeTextView, boolean isReceive) {
        // Arrival times exist only after a date has been picked and its times returned, so the
        // wheel is not opened before then.
        if (isReceive && venueReceiveList.size() == 0) {
            ToastUtil.showNormal("请先选择预约时间");
            return;
        }
        SelectDialog selectDialog = new SelectDialog(this, R.style.MyDialogBg, "预约时间");
        selectDialog.show();
        // The same dialog type serves both pickers; only the list given to the wheel differs.
        selectDialog.setDateInfoWheel(isReceive ? venueReceiveList : venueReserveList);
        selectDialog.setListener(new IItemListener() {
            @Override
            public void onItemClick(Object o, int flag) {

                if (o != null) {
                    if (isReceive) {
                        // The entry shows the time with its remaining places; venueReceiveList1
                        // holds the bare arrival time at the same index.
                        receiveData = venueReceiveList1.get(venueReceiveList.indexOf(o.toString()));
                        reqAddUserInfo.setArriveTime(receiveData);
                        checkTimeTextView.setText(receiveData);
                        setGotoAppointBg();
                    } else {
                        reserveVenueData = o.toString();
                        reqAddUserInfo.setReserveDate(reserveVenueData);
                        checkTimeTextView.setText(reserveVenueData);
                        /**
                         * 根据日期查询到馆时间和剩余人数
                         * 返回 resReceiveVenueData()
                         */
                        presenter.reqReceiveVenueDate(code, reserveVenueData);
                        setGotoAppointBg();
                    }
                }
                // The dialog is dismissed whether or not a value was returned.
                if (selectDialog != null) selectDialog.dismiss();
            }
        });
    }

    @Override
    public void resAppointmentDetailData(boolean isSuccess, VenueNewDetailBean venueNewDetailBean) {
        LoadingDialogUtil.close();
        // Reservable dates are requested after this reply whether or not it succeeded.
        presenter.reqVenueReserveData(code); //可预约日期
        if (isSuccess) {
            venueDetailEntity = venueNewDetailBean.getVenueRsp();
            if (venueNewDetailBean != null && venueNewDetailBean.getVenueRsp() != null) {
                tvPublicTitle.setText(venueNewDetailBean.getVenueRsp().getName());
                if (venueNewDetailBean.getVenueRsp().getBannerUrls() != null)
                    appointmentDetailHeaderView.setData(venueNewDetailBean.getVenueRsp().getBannerUrls());
                appointmentAddressInfoView.updateInfo(venueNewDetailBean.getVenueRsp());
            }
            // Appends to this screen's list. The list was cleared in init, so each screen starts
            // from the server's list.
            arrayList.addAll(venueNewDetailBean.getReservePersonRsp());
            // The grid is refreshed after the server's saved users are added.
            appointAddUserAdapter.setList(arrayList);
        }
    }

    @Override
    public void resVenueUserListData(boolean isSuccess, Object object) {
    }

    @Override
    public void resVenueReserveData(boolean isSuccess, List<VenueTimeEntity> venueRspList) {
        // Each date in the reply is appended to venueReserveList, which feeds the date wheel in
        // showDateDialog.
        LoadingDialogUtil.close();
        if (isSuccess) {
            if (venueRspList != null && venueRspList.size() > 0) {
                for (VenueTimeEntity data : venueRspList) {
                    venueReserveList.add(data.getReserveDate());
                }
            }
        } else {
            venueReserveList = null;
        }
    }

    @Override
    public void resReceiveVenueData(boolean isSuccess, List<VenueTimeEntity> venueRspList) {
        LoadingDialogUtil.close();
        if (isSuccess) {
            // 换了预约日期后只保留该日期的到馆时间
            venueReceiveList.clear();
            venueReceiveList1.clear();
            if (venueRspList != null && venueRspList.size() > 0) {
                for (VenueTimeEntity data : venueRspList) {
                    // Both lists grow at the same index for each reply entry, which the
                    // arrival-time picker in showDateDialog relies on to map a label back to its
                    // time.
                    venueReceiveList.add(data.getArriveTime() + "  剩余名额" + data.getRemainNum());
                    venueReceiveList1.add(data.getArriveTime());
                }
            }
        }
    }

    @Override
    public void resAddUserData(boolean isSuccess, Object object) {
        LoadingDialogUtil.close();
        // After a successful booking every user is unchecked and left out of edit mode, the
        // selected list is emptied and the confirmation dialog is shown.
        if (isSuccess) {
            if (arrayList != null) {
                for (AppointAddUserEntity data : arrayList) {
                    data.setChecked(false);
                    data.setEdit(false);
                }
            }
            setUserInfoData(new ArrayList<>(), arrayList);
            appointmentDialog();
        }
    }

    @Override
    public void getPaperworkType(boolean isSuccess, List<String> responseData) {

    }

    @Override
    public void resCheckReceiveData(boolean isSuccess, Object object) {

    }

    @Override
    public void resAddUserFailData(boolean isSuccess, String empty) {
        LoadingDialogUtil.close();
        // Shows the failure message string passed in by the presenter as a toast.
        ToastUtil.showNormal(empty);
    }
}
