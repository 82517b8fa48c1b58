/*
 * Runs the "Mine" tab: it shows a user header, a grid of three shortcut tiles and a settings list,
 * and sends each tap to a screen, mostly behind LoginUtil.performNeedLogin. Login state is read
 * from TokenManager at startup and then kept current by EventBus login, message and profile-update
 * events. A logged-out tap on the header starts one-key phone login through PhoneNumberAuthHelper,
 * whose token listener either passes the token to LoginPresenter.oneLogin or falls back to
 * LoginActivity. Profile choices from the supplement dialog build up in the shared registerBean,
 * which UseInfoPresenter sends to the server; onResume relies on mUIConfig, which initViews2
 * builds.
 */
package com.welrobex.hyztsport.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welrobex.hyztsport.MyApplication;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.common.IItemViewListener;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.home.entity.HomeFloorEntity;
import com.welrobex.hyztsport.home.fragment.contract.HomeContract;
import com.welrobex.hyztsport.home.fragment.presenter.HomePresenter;
import com.welrobex.hyztsport.main.StaticWebViewActivity;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.mine.activity.BodyDataActivity;
import com.welrobex.hyztsport.mine.activity.MyBodyHealthyActivity;
import com.welrobex.hyztsport.mine.activity.MyMessageActivity;
import com.welrobex.hyztsport.mine.activity.SettingActivity;
import com.welrobex.hyztsport.mine.activity.UpdateNickActivity;
import com.welrobex.hyztsport.mine.adapter.MyInfoGridAdapter.BMyInfoGridItemEntity;
import com.welrobex.hyztsport.mine.contract.LoginAccountContract;
import com.welrobex.hyztsport.mine.contract.UserInfoContract;
import com.welrobex.hyztsport.mine.login.LoginActivity;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.mine.login.UserInfoUtils;
import com.welrobex.hyztsport.mine.login.config.BaseUIConfig;
import com.welrobex.hyztsport.mine.login.dialog.PersionInfoSupplementDialog;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.mine.login.entity.RegisterBean;
import com.welrobex.hyztsport.mine.login.event.LoginEvent;
import com.welrobex.hyztsport.mine.login.event.MsgEvent;
import com.welrobex.hyztsport.mine.login.event.UpdateInfoEvent;
import com.welrobex.hyztsport.mine.presenter.LoginPresenter;
import com.welrobex.hyztsport.mine.presenter.UseInfoPresenter;
import com.welrobex.hyztsport.mine.view.GenderSelectDialog;
import com.welrobex.hyztsport.mine.view.MineSettingItemView;
import com.welrobex.hyztsport.mine.view.MyInfoGridView;
import com.welrobex.hyztsport.mine.view.MyInfoHeaderView;
import com.welrobex.hyztsport.sport.activity.MyAppointmentActivity;
import com.welrobex.hyztsport.sport.activity.SportRecordActivity;
import com.welrobex.hyztsport.sport.activity.SportsRankingActivity;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.util.StatusBarUtil;
import com.welrobex.hyztsport.utils.DefaultData;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;
import com.welrobex.hyztsport.utils.MockRequest;
import com.welrobex.hyztsport.widget.CircleView;
import com.welrobex.hyztsport.widget.SimpleItem;
import com.welrobex.hyztsport.widget.picker.DataPicker;
import com.welrobex.hyztsport.widget.picker.PickOption;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.welrobex.hyztsport.widget.selectedDialog.SelectDialog;
import com.welrobex.hyztsport.widget.selectedDialog.bean.HeightEntity;
import com.welrobex.hyztsport.widget.selectedDialog.bean.WeightEntity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.zenvotia.common.base.BaseFragment;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.picture.PictureBean;
import com.zenvotia.common.picture.PictureSelector;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.weixin.WXManager;
import com.zenvotia.common.weixin.model.WxInfo;
import com.zenvotia.common.weixin.presenter.WXPresenter;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 我的Fragment
 */
public class MineFragment extends BaseFragment<UseInfoPresenter> implements IItemViewListener, HomeContract.View, LoginAccountContract.View, UserInfoContract.View, IItemListener {

    /**
     * Per-instance tag taken from the runtime class's simple name, so a subclass would log under
     * its own name.
     */
    protected String logTag = getClass().getSimpleName();

    /**
     * Fragment-manager tag for the profile supplement dialog, which both onLoginEvent and the
     * header-login branch of onItemClick show.
     */
    private static final String MINE_UPTADE_INFO_TAG = "mine_update_info_tag";
    /**
     * Grid tile type codes, matched in onItemClick's switch together with
     * MyInfoHeaderView.CLICK_LOGIN_BTN and BaseUIConfig.ONCLICK_WECHAT; a duplicate value among
     * these case labels would not compile.
     */
    private static final int MY_APPOINTMENT = 10001;
    //我的比赛
    private static final int MINE_MATCH_TAG = 10002;
    //我的排行
    private static final int MINE_PAIHANG = 10003;

    /**
     * Pattern used both for the birthday row's text and for the birthday stored in registerBean,
     * so the two always agree.
     */
    public static final String TIME_YYYY_MM_DD = "yyyy-MM-dd";
    private static final String MINE_LOGIN_THIRD = "mine_login_third";
    /**
     * Request code for UpdateNickActivity; onActivityResult checks for it to pick up the edited
     * nickname.
     */
    private static final int UPDATE_NICK_CODE = 9;

    @BindView(R.id.header_layout)
    MyInfoHeaderView myInfoHeaderView;
    @BindView(R.id.circle_mine)
    CircleView circle_mine;

    @BindView(R.id.my_info_grid_view)
    MyInfoGridView myInfoGridView;

    @BindView(R.id.mine_setting_item_view)
    MineSettingItemView mineSettingItemView;

    /**
     * Description text view of the dialog's nickname row, captured when that row is tapped so
     * onActivityResult can write the returned name into it.
     */
    private TextView nickName;

    /**
     * Shared by every birthday picker: it starts at the current time and each pick overwrites it
     * in place, so the next picker opens on the last chosen date.
     */
    private Date mInitBirthday = new Date();
    private GenderSelectDialog genderSelectDialog;
    /**
     * Image view that receives the chosen picture; it is set from the header avatar or the dialog
     * avatar before the picker opens, and read later by onActivityResult and getUploadUrl.
     */
    private ImageView ivAvatarUpdate;
    /**
     * Collects the profile edits; getUserInfoData replaces it with the server copy, updateUserInfo
     * sends it, and onDestroy clears it.
     */
    private RegisterBean registerBean;
    //一键登录
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private LoginPresenter loginPresenter;
    private HomePresenter homePresenter;
    /**
     * Auth-page UI config built in initViews2 over the auth helper with this fragment as its
     * listener; oneKeyLogin configures the page through it and onResume forwards to it.
     */
    private BaseUIConfig mUIConfig;

    /**
     * Style selector passed to BaseUIConfig.init.
     */
    private static final int DIALOG_BY_BOTTOM = 4;

    /**
     * Intent extra key that tells LoginActivity to open in phone-binding mode.
     */
    public static final String IS_BIND_PHONE = "is_Bind_phone";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // Both extra presenters are kept in fields so callbacks can call oneLogin and
        // requestMsgCount directly; the returned array hands them to the base class.
        loginPresenter = new LoginPresenter();
        homePresenter = new HomePresenter();
        return new BasePresenter[]{loginPresenter, homePresenter};
    }

    @Override
    public UseInfoPresenter getPresenter() {
        // The base class keeps this instance as presenter, which upLoadPic, updateUserInfo and
        // requestUserInfo use.
        return new UseInfoPresenter();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status bar styling is applied only while the fragment is attached to an activity.
        if (getActivity() != null) {
            StatusBarUtil.setTransparentForWindow(getActivity());
            StatusBarUtil.StatusBarLightMode(getActivity());
        }
    }

    @Override
    protected void initViews2() {
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per view lifetime.
        EventBus.getDefault().register(this);
        myInfoGridView.setFocusable(false);
        myInfoGridView.setListener(this);
        List<BMyInfoGridItemEntity> list = buildList();
        myInfoGridView.setInfo(list);
        setSettingInfoClick();
        myInfoHeaderView.setListener(this);
        registerBean = new RegisterBean();
        // Paints the header from cached login state straight away; requestUserInfo then fetches
        // the server profile into registerBean when a user is logged in.
        myInfoHeaderView.updateLoginInfo(TokenManager.getInstance().isLogin(), UserInfoUtils.getUserInfo());
        requestUserInfo();
        // Any exception from SDK setup is only printed, so the rest of the view setup above has
        // already completed and the screen still works.
        try {
            String APPID = "YOUR_AUTH_SDK_SECRET";
            sdkInit(APPID);
            mUIConfig = BaseUIConfig.init(DIALOG_BY_BOTTOM, getActivity(), mPhoneNumberAuthHelper, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void oneKeyLogin() {
        // Gets the helper again with the listener built in sdkInit, configures the auth page, then
        // asks for a token with a 5000 ms timeout; the result arrives in mTokenResultListener.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(MyApplication.context, mTokenResultListener);
        //开始获取token
        mUIConfig.configAuthPage();
        getLoginToken(5000);

    }

    /**
     * 获取登录的token
     * timeout为超时时间，单位为毫秒
     */
    public void getLoginToken(int timeout) {

        // The loading dialog shown here is closed by whichever token callback fires first.
        mPhoneNumberAuthHelper.getLoginToken(getActivity(), timeout);
        LoadingDialogUtil.show(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        registerBean = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Phone login and WeChat login share this path.
        if (event.type == LoginEvent.TYPE_LOGIN_IN || event.type == LoginEvent.TYPE_LOGIN_IN_WECHAT) {
            if (event != null && event.userInfo != null && event.userInfo.getRegister() != null) {
                Log.d("这个是登录EVENTBUS", "onLoginEvent: mine");
                // Sets the push alias to the user's register code so pushes reach this user;
                // logout removes it with deleteAlias using the same sequence number 0.
                JPushInterface.setAlias(getContext(), 0, event.userInfo.getRegister().getRegisterCode());
                // An empty token means the account still needs a phone number, so LoginActivity
                // opens in binding mode and the header is left unchanged.
                if (TextUtils.isEmpty(event.userInfo.getToken())) {
                    //绑定手机号进行登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(IS_BIND_PHONE, true);
                    getActivity().startActivity(intent);
                } else {
                    myInfoHeaderView.updateLoginInfo(true, event.userInfo);

                    // Accounts flagged as first registrations are asked to fill in their profile
                    // right away.
                    if (event.userInfo.getRegister().isFirstRegister()) {
                        PersionInfoSupplementDialog.newInstance(getActivity(), this).show(getFragmentManager(), MINE_UPTADE_INFO_TAG);
                    }
                }

            }
        } else if (event.type == LoginEvent.TYPE_LOGIN_OUT) {
            JPushInterface.deleteAlias(getContext(), 0);
            myInfoHeaderView.updateLoginInfo(false, null);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        if (event != null) {
            // msgRead true shows the red dot; false hides it but keeps its layout space.
            circle_mine.setVisibility(event.msgRead ? View.VISIBLE : View.INVISIBLE);
        }
    }


    private void sdkInit(String AppId) {

        // 创建登录结果的监听器
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {

                LoadingDialogUtil.close();

                try {
                    // 处理 Sdk 的登录结果
                    TokenRet ret = TokenRet.fromJson(s);
                    "600001".equals(ret.getCode());
                    // Only this result code goes on to the server exchange, and only while the
                    // host activity is alive; any other success code just closes the dialog.
                    if ("600000".equals(ret.getCode()) && getActivity() != null && !getActivity().isFinishing()) {
                        /**
                         * 将获取的token放到服务器换号码
                         **/
                        getResultWithToken(ret.getToken());
                        // Detaching the auth listener stops later SDK callbacks from re-entering
                        // this flow; a new loading dialog then covers oneLogin until loginSuccess
                        // or loginFail closes it.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        LoadingDialogUtil.show(getActivity());
                        loginPresenter.oneLogin(ret.getToken());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(logTag, "获取token失败：" + s);
                LoadingDialogUtil.close();
                try {
                    // Both branches open LoginActivity; the code only changes which debug line is
                    // logged.
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode()))
                    {
                        IntentUtils.gotoActivity(MineFragment.this.getActivity(), LoginActivity.class);
                        LogUtils.debug(logTag, "模拟的是必须登录");
                    } else
                    {
                        IntentUtils.gotoActivity(MineFragment.this.getActivity(), LoginActivity.class);
                        LogUtils.debug(logTag, "一键登录失败切换到其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sits outside the try, so the listener is detached even when the failure payload
                // cannot be parsed.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }

        };

        /**
         * 创建一个 PhoneNumberAuthHelper 对象
         * context 上下文
         * tokenResultListener 监听器
         */
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(MyApplication.context, mTokenResultListener);
        //开启 SDK 日志
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        /**
         * 设置Sdk的密钥
         */
        mPhoneNumberAuthHelper.setAuthSDKInfo(AppId);

    }


    private void getResultWithToken(String token) {
        // Runs on the RxJava io scheduler, so the phone-number request and closing the auth page
        // both happen off the main thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                MockRequest.getPhoneNumber(token);
                try {

                    // A failure while closing the auth page is only printed and does not affect
                    // the login already started.
                    mPhoneNumberAuthHelper.quitLoginPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the tiles in the order appointment, match, ranking, with src values 1, 3 and 2; a
     * detached fragment gets an empty list.
     */
    private List<BMyInfoGridItemEntity> buildList() {
        List<BMyInfoGridItemEntity> list = new ArrayList<>();
        if (getActivity() == null) return list;
        BMyInfoGridItemEntity entity = new BMyInfoGridItemEntity();
        entity.name = "我的预约";
        entity.pic = ImageLoaderUtil.getResourcesUri(getActivity(), R.drawable.iv_mine_my_yuyue);
        entity.targetUrl = "";
        entity.type = MY_APPOINTMENT;
        entity.isLogin = false;
        entity.src = 1;
        list.add(entity);

        BMyInfoGridItemEntity matchEntity = new BMyInfoGridItemEntity();
        matchEntity.name = "我的赛事";
        matchEntity.pic = ImageLoaderUtil.getResourcesUri(getActivity(), R.drawable.iv_mine_match);
        matchEntity.type = 2;
        matchEntity.type = MINE_MATCH_TAG;
        matchEntity.isLogin = false;
        matchEntity.src = 3;
        list.add(matchEntity);


        // src is set after buildOrderEntity returns, so it holds even when that method returns a
        // blank entity.
        BMyInfoGridItemEntity paiHangEntity = buildOrderEntity();
        paiHangEntity.src = 2;
        list.add(paiHangEntity);

        return list;
    }

    /**
     * When detached, it returns an entity with type 0 and no name or picture, which onItemClick's
     * switch ignores.
     */
    private BMyInfoGridItemEntity buildOrderEntity() {
        BMyInfoGridItemEntity entity = new BMyInfoGridItemEntity();
        if (getActivity() == null) return entity;
        entity.name = "我的排行";
        entity.type = MINE_PAIHANG;
        entity.pic = ImageLoaderUtil.getResourcesUri(getActivity(), R.drawable.iv_mine_paihang);
        entity.isLogin = true;
        return entity;
    }

    /**
     * Every settings row except "about" is gated by performNeedLogin; the "about" row opens the
     * static web page with from = "about" and needs no login.
     */
    private void setSettingInfoClick() {
        if (getActivity() == null) return;
        //设置点击事件
        mineSettingItemView.setListener((view, type) -> {
            switch (type) {
                case MineSettingItemView.MINE_HEALTH_CLICK:
                    // Assumes the host activity is a BaseActivity; any other host makes this cast
                    // throw ClassCastException.
                    LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            IntentUtils.gotoActivity(getActivity(), BodyDataActivity.class);
                        }

                        // Cancelling login does nothing, so the user stays on this tab.
                        @Override
                        public void onLoginUserCanceled() {

                        }
                    });

                    break;
                case MineSettingItemView.MINE_SPORT_CLICK:
                    LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            IntentUtils.gotoActivity(getActivity(), SportRecordActivity.class);
                        }

                        @Override
                        public void onLoginUserCanceled() {

                        }
                    });

                    break;
                case MineSettingItemView.MINE_BODY_HEALH_CLICK:
                    LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            IntentUtils.gotoActivity(getActivity(), MyBodyHealthyActivity.class);
                        }

                        @Override
                        public void onLoginUserCanceled() {

                        }
                    });
                    break;
                case MineSettingItemView.MINE_MESSAGE_CLICK:
                    //我的消息
                    LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            IntentUtils.gotoActivity(getActivity(), MyMessageActivity.class);
                        }

                        @Override
                        public void onLoginUserCanceled() {

                        }
                    });
                    break;
                case MineSettingItemView.MINE_SETTING_CLICK:
                    //设置
                    LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            Intent intent = new Intent(getActivity(), SettingActivity.class);
                            getActivity().startActivity(intent);
                        }

                        @Override
                        public void onLoginUserCanceled() {

                        }
                    });
                    break;
                case MineSettingItemView.MINE_ABOUT_CLICK:
                    //关于我们
                    Intent intent = new Intent(getActivity(), StaticWebViewActivity.class);
                    intent.putExtra("from", "about");
                    startActivity(intent);
                    break;
            }
        });

    }

    @Override
    public void onItemClick(Object object, int type) {
        // Rapid repeat taps are dropped for every type, including the header login button.
        if (CommonMethod.isFastClick()) {
            return;
        }
        switch (type) {
            //key login
            case MyInfoHeaderView.CLICK_LOGIN_BTN:
                // The "is_first_register" flag in the "cache_userinfo" preferences defaults to
                // true, so a logged-in user with no stored flag gets the supplement dialog instead
                // of the avatar picker.
                SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
                boolean isLogin = TokenManager.getInstance().isLogin();
                if (isLogin) {
                    //判断是否第一次
                    if (spUtils.getBooleanData("is_first_register", true)) {
                        PersionInfoSupplementDialog.newInstance(getActivity(), this).show(getFragmentManager(), MINE_UPTADE_INFO_TAG);
                    } else {
                        // The avatar picker opens only when the header passes CLICK_LOGIN_BTN as
                        // the payload; a payload that is not an Integer would throw here.
                        if (object != null && (int) object == MyInfoHeaderView.CLICK_LOGIN_BTN) {
                            //获取图片
                            if (myInfoHeaderView.getmCircleImgView() != null) {
                                ivAvatarUpdate = myInfoHeaderView.getmCircleImgView();
                            }
                            // Request code 21 must match the check in onActivityResult; the
                            // dialog's avatar row uses the same call.
                            PictureSelector.create(getActivity(), 21).selectPicture(true, 200, 200, 1, 1);
                        }
                    }
                } else {
                    // Logged-out users go through one-key phone login rather than straight to
                    // LoginActivity.
                    oneKeyLogin();
                }
                break;
            case MY_APPOINTMENT:
                LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getActivity(), MyAppointmentActivity.class);
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
            case MINE_PAIHANG:
                LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getActivity(), SportsRankingActivity.class);
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
            case MINE_MATCH_TAG:
                LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getActivity(), MyEventActivity.class);
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
            // Arrives here because BaseUIConfig.init was given this fragment as its listener.
            case BaseUIConfig.ONCLICK_WECHAT:
                //微信登录
                loginToWx();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cropped picture is uploaded, and getUploadUrl then shows it and records its URL; an
        // uncropped one is only shown from its URI and is never uploaded.
        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                if (pictureBean != null) {
                    Log.i(logTag, "是否裁剪: " + pictureBean.isCut());
                    Log.i(logTag, "原图地址: " + pictureBean.getPath());
                    Log.i(logTag, "图片 Uri: " + pictureBean.getUri());
                    //是否需要裁剪
                    if (pictureBean.isCut()) {
                        upLoadPic(pictureBean.getPath());
                    } else {
                        // 直接通过拿到的 uri 去显示图片即可
                        ivAvatarUpdate.setImageURI(pictureBean.getUri());
                    }
                }
            }
        } else if (requestCode == UPDATE_NICK_CODE) {
            // A blank returned name shows "--" and leaves registerBean's nickname unchanged.
            if (data != null) {
                String updateName = data.getStringExtra("update_name");
                nickName.setText(TextUtils.isEmpty(updateName) ? "--" : updateName);
                if (!TextUtils.isEmpty(updateName)) {
                    registerBean.setNickName(updateName);
                }
            }
        }

    }

    /**
     * The loading dialog is shown only when a presenter exists; getUploadUrl closes it while the
     * activity is alive.
     */
    private void upLoadPic(String picPath) {
        if (presenter != null) {
            LoadingDialogUtil.show(getActivity());
            presenter.uploadPicture(picPath);
        }
    }

    @Override
    public void onItemViewCallBack(View view, Object o, int type) {
        switch (type) {
            case PersionInfoSupplementDialog.MINE_UPDATE_NUCK: //昵称
                // The tapped view must be a SimpleItem; its description view is kept so the
                // nickname result can be written back into it.
                nickName = ((SimpleItem) view).descriptionTextView();
                Intent intent = new Intent(getActivity(), UpdateNickActivity.class);
                if (getActivity() != null) {
                    // Started from the host activity with UPDATE_NICK_CODE, and skipped when
                    // detached.
                    getActivity().startActivityForResult(intent, UPDATE_NICK_CODE);
                }
                break;

            case PersionInfoSupplementDialog.MINE_DATE_OF_BIRTH:  //出生年月
                SimpleItem birdthItem = (SimpleItem) view;
                PickOption option = getPickDefaultOptionBuilder(getActivity())
                        .build();
                // For example, a pick of 5 March 1995 stores that time in mInitBirthday and writes
                // "1995-03-05" to both the row and registerBean.
                DataPicker.pickBirthday(getActivity(), mInitBirthday, option, picker -> {
                    mInitBirthday.setTime(picker.getTime());
                    birdthItem.setDescription(CommonMethod.formatDate(picker.getTime(), TIME_YYYY_MM_DD));
                    registerBean.setBirthday(CommonMethod.formatDate(picker.getTime(), TIME_YYYY_MM_DD));
                });

                break;
            case PersionInfoSupplementDialog.MINE_UPDATE_GENTER://性别
                setGender(view);
                break;
            case PersionInfoSupplementDialog.MINE_UPDATE_HEIGHT://身高
                showAgeOrHightDialog(SelectDialog.TITLE_DIALOG_HEIGHT, view);
                break;
            case PersionInfoSupplementDialog.MINE_UPDATE_WEIGHT: //体重
                showAgeOrHightDialog(SelectDialog.TITLE_DIALOG_WEIGHT, view);
                break;
            case PersionInfoSupplementDialog.MINE_UPDATE_PERSONAL_INFO_NEXT: //完成
                updateUserInfo();
                break;
            case PersionInfoSupplementDialog.MINE_PHOTO_UPDATE: //头像
                ivAvatarUpdate = (ImageView) view;
                PictureSelector.create(getActivity(), 21).selectPicture(true, 200, 200, 1, 1);
                break;
        }
    }

    /**
     * Does nothing if either the presenter or registerBean is null; otherwise resUpdateData or
     * resUpdateFailData closes the loading dialog.
     */
    private void updateUserInfo() {

        if (presenter != null && registerBean != null) {
            LoadingDialogUtil.show(getActivity());
            presenter.updateUserInfo(registerBean);
        }

    }

    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(R.color.common_999)
                .setRightTitleColor(R.color.color_5EC58E)
                .setMiddleTitleColor(R.color.black_33)
                .setTitleBackground(Color.WHITE);
    }

    /**
     * 体 重/身高
     */
    private void showAgeOrHightDialog(int type, View view) {
        // The view is cast before the detached check, so a non-SimpleItem view throws even when
        // the fragment is detached.
        SimpleItem item = (SimpleItem) view;
        if (getActivity() == null) return;
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.MyDialogBg, type);
        dialog.show();
        // The dialog is shown first and then filled with the default weight or height list that
        // matches its type.
        if (type == SelectDialog.TITLE_DIALOG_WEIGHT) {
            dialog.setWeightInfo(DefaultData.buildWeightDefList());
        } else {
            dialog.setHeightInfo(DefaultData.buildHeightDefList());
        }
        // For example, a weight entity of 60 stores "60" in registerBean and shows "60 kg"; any
        // selection dismisses the dialog.
        dialog.setListener((o, i) -> {
            if (o instanceof WeightEntity) {
                WeightEntity entity = (WeightEntity) o;
                registerBean.setWeight(entity.weight + "");
                item.setDescription(entity.weight + " kg");
            } else if (o instanceof HeightEntity) {
                HeightEntity entity = (HeightEntity) o;
                registerBean.setHeight(entity.height + "");
                item.setDescription(entity.height + " cm");
            }
            dialog.dismiss();
        });
    }

    private void setGender(View view) {
        SimpleItem item = (SimpleItem) view;
        // Only the two known positions are stored, as decimal strings, with the matching label;
        // any other position is ignored.
        genderSelectDialog = new GenderSelectDialog(getActivity(), R.style.ActionSheetDialogStyle);
        genderSelectDialog.setOnItemClickListener(new GenderSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int genderPosition) {
                if (genderPosition == GenderSelectDialog.BOY_CONSTANT) {
                    registerBean.setGender(String.valueOf(genderPosition));
                    item.setDescription("男");
                } else if (genderPosition == GenderSelectDialog.GIRD_CONSTANT) {
                    registerBean.setGender(String.valueOf(genderPosition));
                    item.setDescription("女");
                }
            }
        });

    }

    @OnClick({R.id.rl_mine_message, R.id.iv_mine_message})
    public void onClicker(View view) {
        // Both the message row and its icon lead to the same login-gated message screen.
        switch (view.getId()) {
            case R.id.rl_mine_message:
            case R.id.iv_mine_message:
                //我的消息
                LoginUtil.performNeedLogin((BaseActivity) mActivity, new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getActivity(), MyMessageActivity.class);
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });
                break;
        }

    }


    //======================================注册微信 start=======================================


    private void loginToWx() {
        // Builds the WeChat manager with its app info on every call, then starts login only if a
        // presenter is available.
        WXManager.createInstance(new WxInfo("YOUR_WX_APP_ID", "wechat_sdk"));
        WXPresenter wxPresenter = WXManager.getWXPresenter();
        if (wxPresenter != null) {
            wxPresenter.loginWX();
        }
    }

    //======================================注册微信 end========================================


    @Override
    public void responseHomeData(boolean isSuccess, HomeFloorEntity data) {
        //nothing
    }

    //======================================登录接口回调======================================

    @Override
    public void loginSuccess(LoginEntity entity, boolean isSuccess) {
        // Only closes the loading dialog; the header is updated by the LoginEvent handler.
        LoadingDialogUtil.close();
    }

    @Override
    public void loginFail(String errorMsg, boolean isFail) {

        LoadingDialogUtil.close();
    }

    @Override
    public void resMsgCount(boolean isSuccess, boolean isShowMsg) {
        // isShowMsg true hides circle_mine and false shows it.
        circle_mine.setVisibility(isShowMsg ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void verifySuccess() {

    }

    @Override
    public void verifyFail() {

    }

    @Override
    public void getUserInfoData(LoginEntity data, boolean isEnable) {
        // The server copy replaces registerBean only on success with a register block; otherwise
        // the edits made so far are kept.
        if (isEnable && data != null && data.getRegister() != null) {
            registerBean = data.getRegister();
        }

    }

    @Override
    public void resUpdateData(LoginEntity data, boolean isEnable) {
        // When the host activity is gone, nothing here runs, and the loading dialog is not closed
        // from this callback.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            LoadingDialogUtil.close();

            if (isEnable && data != null) {
                // On success the header is repainted with the returned profile; otherwise a toast
                // reports the failure.
                myInfoHeaderView.updateLoginInfo(true, data);
            } else {
                ToastUtil.showNormal("维护个人信息失败");
            }
        }

    }

    @Override
    public void resUpdateFailData(String msg, boolean isFail) {
        LoadingDialogUtil.close();
        ToastUtil.showNormal(msg);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateInfoEvent event) {
        if (event != null) {
            // Any profile update event repaints the header as logged in.
            myInfoHeaderView.updateLoginInfo(true, event.loginEntity);
        }
    }

    @Override
    public void getUploadUrl(String url, boolean isEnable, String msg) {

        // The uploaded URL goes into registerBean so the next updateUserInfo sends it, and the
        // avatar view shows it with a corner radius of 100.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            LoadingDialogUtil.close();
            if (isEnable) {
                registerBean.setHeadimgUrl(url);
                ImageLoaderUtil.showImgRound(ivAvatarUpdate, url, 100);
            }
        }

    }
//====================================登录接口回调======================================

    //====================================处理刷新问题======================================
    private boolean isResume;
    /**
     * Tracks the last onHiddenChanged value; onResume checks it so a hidden tab does not fetch the
     * message count.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // When the tab becomes visible after it has resumed at least once, the unread-message
        // count is fetched again.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isResume) {
            if (!isHidden) {
                homePresenter.requestMsgCount();
            }
        }
    }

    private void requestUserInfo() {
        // Profile fetches happen only for a logged-in user; the result lands in getUserInfoData.
        if (presenter != null && TokenManager.getInstance().isLogin()) {
            presenter.requestUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On each resume with a live activity, it marks the fragment as resumed, fetches the
        // message count if the tab is visible, and forwards the resume to the auth UI config.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            isResume = true;
            if (!isHidden) {
                homePresenter.requestMsgCount();
            }
            mUIConfig.onResume();
        }
    }


}
