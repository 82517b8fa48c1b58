/*
 * Shows one competition's details, fetched by the code passed in the intent, and lets a logged-in
 * user sign up for it. init reads the code, shows a loading dialog and asks MyMatchPresenter for
 * the details. The result arrives in resMatchDetailData, which closes the dialog, fills the texts
 * and banner, and decides which of the two apply buttons is visible. Tapping the sign-up button
 * goes through LoginUtil first and then sends an apply request, whose answer arrives in
 * resOnlineApply. The code field is shared by both requests, and a scroll listener fades in the
 * toolbar title and the bottom bar background.
 */
package com.welrobex.hyztsport.match.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.match.contract.MyMatchContract;
import com.welrobex.hyztsport.match.entity.MyMatchDetailEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailHeaderEntity;
import com.welrobex.hyztsport.match.entity.MyMatchItemEntity;
import com.welrobex.hyztsport.match.presenter.MyMatchPresenter;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.widget.CommonDialog;
import com.welrobex.hyztsport.widget.CustomShapeTextView;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.zenvotia.common.utils.CommonMethod;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.banner.Banner;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情
 */
public class MatchDetailActivity extends BaseActivity<MyMatchPresenter> implements
    MyMatchContract.View {

  @BindView(R.id.view_banner_match_detail)
  Banner matchDetailBanner;
  @BindView(R.id.match_detail_scroll_view)
  MyNestedScrollView matchDetailScrollView;
  /**
   * Last clamped scroll offset, from 0 up to the fade threshold, written only by the scroll
   * listener.
   */
  private int mScrollY = 0;
  @BindView(R.id.toolbar_username)
  TextView tv_match_username;
  @BindView(R.id.iv_closed)
  ImageView iv_closed;
  @BindView(R.id.fl_closed)
  FrameLayout fl_closed;
  @BindView(R.id.tv_finish_match_reward)
  TextView tv_finish_match_reward;//奖项
  @BindView(R.id.tv_match_detail_event)
  TextView tv_match_detail_event;//赛制
  @BindView(R.id.tv_competition_time)
  TextView tv_competition_time;//赛事时间
  @BindView(R.id.tv_registration_deadline)
  TextView tv_registration_deadline;//报名截至时间
  @BindView(R.id.tv_match_detail_title)
  TextView tv_match_detail_title;
  @BindView(R.id.rl_bottom_view)
  RelativeLayout rl_bottom_view;

  @BindView(R.id.tv_match_info_type)
  CustomShapeTextView tv_match_info_type;
  @BindView(R.id.tv_already_apply)
  CustomShapeTextView tv_already_apply;
  @BindView(R.id.match_detail_appointment)
  CustomShapeTextView match_detail_appointment;//立即报名

  /**
   * Set once in init from the intent and reused by the apply request; it is null if the extra was
   * absent, which the apply path checks with TextUtils.isEmpty.
   */
  private String code;//赛事code

  @Override
  protected int getLayoutId() {
    return R.layout.activity_match_detail_layout;
  }

  @Override
  public void init(@Nullable Bundle savedInstanceState) {
    if (getIntent() != null) {
      // Shown before the request and closed in resMatchDetailData when the answer arrives.
      LoadingDialogUtil.show(this);
      code = getIntent().getStringExtra("match_detail_code");
      presenter.reqMyMatchDetailData(code);
    }

    // Runs whether or not an intent was present, so the fade always starts from zero.
    initScrollView();
  }

  /**
   * 初始化滚动视图
   */
  private void initScrollView() {
    matchDetailScrollView.setOnScrollChangeListener(
        new NestedScrollView.OnScrollChangeListener() {
          int lastScrollY = 0;
          // Scroll distance over which the fade runs; at or beyond it the title is fully opaque.
          int scrollThreshold = DensityUtils.dp2px(170);
          // Keeps only the RGB bits of the color so the scroll-derived alpha can be placed in the
          // top byte.
          int toolbarColor =
              ContextCompat.getColor(getApplicationContext(), R.color.white) & 0xffffff;

          @Override
          public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
              int oldScrollX,
              int oldScrollY) {
            // Fading is updated only while the previously recorded position is below the
            // threshold; once the clamped threshold value is recorded, later events skip this
            // block and lastScrollY takes the raw offset, so the fade resumes on the event after
            // the view scrolls back below the threshold.
            if (lastScrollY < scrollThreshold) {
              scrollY = Math.min(scrollThreshold, scrollY);
              mScrollY = scrollY > scrollThreshold ? scrollThreshold : scrollY;
              // Example: with a threshold of 510 px and a scroll of 255 px, alpha is 0.5; at a
              // scroll of 0 the title is invisible.
              tv_match_username.setAlpha(mScrollY * 1.0f / scrollThreshold);
              // Builds an ARGB color: the same example gives 255*255/510 = 127 as the alpha byte,
              // shifted into bits 24 to 31 and OR-ed with the RGB bits.
              rl_bottom_view.setBackgroundColor(((255 * mScrollY / scrollThreshold) << 24) | toolbarColor);
            }
            lastScrollY = scrollY;
          }
        });

    // Initial state before any scroll event: a hidden title and a fully transparent bottom bar.
    tv_match_username.setAlpha(0);
    rl_bottom_view.setBackgroundColor(0);
  }

  @Override
  public MyMatchPresenter getPresenter() {
    return new MyMatchPresenter();
  }

  @Override
  protected boolean hasBackNavigation() {
    return false;
  }

  @Override
  protected int getTitleRes() {
    return 0;
  }

  /**
   * 响应点击事件
   */
  @OnClick({R.id.iv_closed, R.id.fl_closed, R.id.match_detail_appointment})
  public void onClick(View view) {
    // Taps that CommonMethod.isFastClick reports as too quick are ignored for all three buttons.
    if (CommonMethod.isFastClick()) {
      return;
    }

    switch (view.getId()) {
      case R.id.iv_closed:
      case R.id.fl_closed:
        finish();
        break;

      case R.id.match_detail_appointment:
        // The request is sent only from onLoginSuccess; a cancelled login does nothing.
        LoginUtil.performNeedLogin(MatchDetailActivity.this, new LoginUtil.LoginCallback() {
          @Override
          public void onLoginSuccess() {
            // Guards against a missing code; the loading dialog shown here is closed in
            // resOnlineApply.
            if (!TextUtils.isEmpty(code)) {
              LoadingDialogUtil.show(MatchDetailActivity.this);
              presenter.reqOnlineApplyData(code);
            } else {
              ToastUtil.showNormal("数据异常，稍后重新");
            }
          }

          @Override
          public void onLoginUserCanceled() {

          }
        });
        break;

      default:
        break;
    }
  }

  /**
   * 赛事详情
   */
  @Override
  public void resMatchDetailData(boolean isSuccess, MyMatchDetailEntity result) {
    // Closed first so the dialog goes away on failure as well as on success.
    LoadingDialogUtil.close();
    if (isSuccess && (result != null)) {
      // The apply buttons, type label and banner are set only when an image URL is present, while
      // the text fields below are filled for any non-null successful result.
      if (result.getCompetitionImgUrl() != null) {
        // Exactly one button is visible: the already-applied label when the flag is true, and the
        // sign-up button otherwise.
        boolean isApplyFlag = result.isApplyStatus();
        if (isApplyFlag) {
          tv_already_apply.setVisibility(View.VISIBLE);
          match_detail_appointment.setVisibility(View.GONE);
        } else {
          tv_already_apply.setVisibility(View.GONE);
          match_detail_appointment.setVisibility(View.VISIBLE);
        }
        tv_match_info_type.setText(result.getCompetitionType());
        initBanner(result);
      }
      setDetailViewData(result);
    }
  }

  /**
   * 赛事报名
   */
  @Override
  public void resOnlineApply(boolean isSuccess, String msg) {
    LoadingDialogUtil.close();
    if (isSuccess) {
      new CommonDialog(getContext()).setTitleStr("报名成功")
          .setDialogType(CommonDialog.DialogTypeEnum.ONE_BTN)
          .setContent("请在开赛时间内完成比赛项目即可查看比赛成绩").show();
      // On success the buttons switch to the applied state right away, without reloading the
      // details.
      tv_already_apply.setVisibility(View.VISIBLE);
      match_detail_appointment.setVisibility(View.GONE);
    } else {
      // A failure with no message only closes the dialog.
      if (!TextUtils.isEmpty(msg)) {
        ToastUtil.showNormal(msg);
      }
    }
  }

  /**
   * Part of MyMatchContract.View; this screen takes no action on list results.
   */
  @Override
  public void resMyMatchData(boolean isSuccess, List<MyMatchItemEntity> result) {

  }

  /**
   * Also left empty, so header data is not shown on this screen.
   */
  @Override
  public void resMatchDetailHeaderData(boolean isSuccess, MyMatchDetailHeaderEntity result) {

  }

  /**
   * 赛事详情banner页面
   */
  private void initBanner( MyMatchDetailEntity myMatchDetailEntity) {
    matchDetailBanner.setBannerStyle(1);
    matchDetailBanner.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
      @Override
      public void OnBannerClick(int position) {
      }
    }));

    // Holds at most one URL, because the banner shows only the competition image.
    List<String> imageUrls = new ArrayList<>();
    matchDetailBanner.setIndicatorGravity(6);
    // When there is no image URL, setImages is skipped, but the banner is still configured and
    // started.
    if ( myMatchDetailEntity != null && ( myMatchDetailEntity.getCompetitionImgUrl() != null )) {
      imageUrls.add( myMatchDetailEntity.getCompetitionImgUrl());
      matchDetailBanner.setImages(imageUrls);
    }

    //设置是否自动轮播
    matchDetailBanner.isAutoPlay(true);
    //设置轮播时间
    matchDetailBanner.setDelayTime(3000);
    //banner设置方法全部调用完毕时最后调用
    matchDetailBanner.start();
  }

  /**
   * 赛事详情
   */
  private void setDetailViewData( MyMatchDetailEntity myMatchDetailEntity ) {
    // The name goes both to the toolbar title that fades in on scroll and to the header title.
    tv_match_username.setText(myMatchDetailEntity.getName());
    tv_match_detail_title.setText(myMatchDetailEntity.getName());

    tv_registration_deadline.setText(myMatchDetailEntity.getApplyEndTime());
    tv_match_detail_event.setText(myMatchDetailEntity.getCompetitionForm());
    tv_finish_match_reward.setText(myMatchDetailEntity.getDetail());
    // Joins the begin and end times with a hyphen, so a begin of 09:00 and an end of 18:00 give
    // 09:00-18:00.
    tv_competition_time.setText(myMatchDetailEntity.getMatchBeginTime() + "-" + myMatchDetailEntity.getMatchEndTime());
  }

}
