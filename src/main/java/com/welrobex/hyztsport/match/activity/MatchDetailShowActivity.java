/*
 * Shows a published competition item: its title, release time, an HTML body in a WebView and one
 * banner image, fetched by the code from the intent. init shows a loading dialog and asks
 * MatchDetailPresenter for the item. resMatchDetail closes the dialog, fills the views through
 * initBanner and keeps the related id. When that id is non-empty, a link is shown that opens
 * MatchDetailActivity with the id as its match code. A scroll listener fades in the toolbar title
 * over a fixed distance.
 */
package com.welrobex.hyztsport.match.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.match.contract.MatchDetailContract;
import com.welrobex.hyztsport.match.entity.MatchShowDetailBean;
import com.welrobex.hyztsport.match.presenter.MatchDetailPresenter;
import com.welrobex.hyztsport.widget.MyNestedScrollView;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.view.banner.Banner;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情
 */
public class MatchDetailShowActivity extends BaseActivity<MatchDetailPresenter> implements
    MatchDetailContract.View {

  @BindView(R.id.view_banner_match_detail)
  Banner matchDetailBanner;
  @BindView(R.id.match_detail_scroll_view)
  MyNestedScrollView matchDetailScrollView;
  private int mScrollY = 0;
  @BindView(R.id.toolbar_username)
  TextView tv_match_username;
  @BindView(R.id.iv_closed)
  ImageView iv_closed;
  @BindView(R.id.fl_closed)
  FrameLayout fl_closed;
  /**
   * Read from the same intent key that MatchDetailActivity uses.
   */
  private String code;//赛事code

  @BindView(R.id.tv_title_show)
  TextView tv_title_show;//赛事名称

  @BindView(R.id.tv_time)
  TextView tv_time;//发布时间

 @BindView(R.id.web_detail_content)
 WebView web_detail_content;

 /**
  * Related competition code from the last successful result, passed on when the detail link is
  * tapped.
  */
 private String relId;

    @BindView(R.id.to_detail)
    TextView to_detail;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_match_detail_show_layout;
  }

  @Override
  public void init(@Nullable Bundle savedInstanceState) {
    if (getIntent() != null) {
      LoadingDialogUtil.show(this);
      code = getIntent().getStringExtra("match_detail_code");
      // The loading dialog shown above is closed in resMatchDetail.
      presenter.reqMatchDetailData(code);
    }

    initScrollView();
  }

  /**
   * 初始化滚动视图
   */
  private void initScrollView() {
    matchDetailScrollView.setOnScrollChangeListener(
        new NestedScrollView.OnScrollChangeListener() {
          int lastScrollY = 0;
          int scrollThreshold = DensityUtils.dp2px(170);
          int toolbarColor =
              ContextCompat.getColor(getApplicationContext(), R.color.white) & 0xffffff;

          @Override
          public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
              int oldScrollX,
              int oldScrollY) {
            // Same fade as MatchDetailActivity, but only the title alpha changes; no background
            // color is set here.
            if (lastScrollY < scrollThreshold) {
              scrollY = Math.min(scrollThreshold, scrollY);
              mScrollY = scrollY > scrollThreshold ? scrollThreshold : scrollY;
              // Example: with a threshold of 400 px, a scroll of 100 px gives an alpha of 0.25.
              tv_match_username.setAlpha(mScrollY * 1.0f / scrollThreshold);
            }
            lastScrollY = scrollY;
          }
        });

    tv_match_username.setAlpha(0);
  }

  @Override
  public MatchDetailPresenter getPresenter() {
    return new MatchDetailPresenter();
  }

  @Override
  protected boolean hasBackNavigation() {
    return false;
  }

  @Override
  protected int getTitleRes() {
    return 0;
  }

  @Override
  public void resMatchDetail(boolean isSuccess, MatchShowDetailBean result){
    LoadingDialogUtil.close();
    // A failure only closes the dialog, and the views keep their initial state.
    if(isSuccess){
      initBanner(result);
      relId = result.getRelId();
      // The link to the full competition page is shown only for a non-null, non-empty related id.
      if(relId != null&& relId.length()>0){
        to_detail.setVisibility(View.VISIBLE);
      } else {
        to_detail.setVisibility(View.GONE);
      }
    }

  }
  /**
   * 响应点击事件
   */
  @OnClick({R.id.iv_closed, R.id.fl_closed,R.id.to_detail})
  public void onViewsClick(View view) {
    switch (view.getId()) {
      case R.id.iv_closed:
      case R.id.fl_closed:
        finish();
        break;
      case R.id.to_detail:

        // Passes the related id under the key that MatchDetailActivity.init reads. This handler
        // makes no fast-click check, so repeat taps are filtered only by the debouncing listener.
        Intent intent = new Intent(this, MatchDetailActivity.class);
        intent.putExtra("match_detail_code", relId);
        startActivity(intent);
        break;

      default:
        break;
    }
  }

  /**
   * 赛事详情banner页面
   */
  private void initBanner(MatchShowDetailBean myMatchDetailEntity) {
    // Besides the banner, this also fills the title, HTML body and release time.
    tv_title_show.setText(myMatchDetailEntity.getTitle());
    // Renders the detail string as HTML in UTF-8, with empty base and history URLs.
    web_detail_content.loadDataWithBaseURL("", myMatchDetailEntity.getDetail(), "text/html", "UTF-8", "");
    tv_time.setText("发布时间:"+ myMatchDetailEntity.getGmtModified());

    matchDetailBanner.setBannerStyle(1);
    matchDetailBanner.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
      @Override
      public void OnBannerClick(int position) {
      }
    }));

    List<String> imageUrls = new ArrayList<>();
    matchDetailBanner.setIndicatorGravity(6);
    // Only the picture URL is shown; when it is null, no images are set.
    if ( myMatchDetailEntity != null && ( myMatchDetailEntity.getPicUrl() != null )) {
      imageUrls.add( myMatchDetailEntity.getPicUrl());
      matchDetailBanner.setImages(imageUrls);
    }

    //设置是否自动轮播
    matchDetailBanner.isAutoPlay(false);
    //banner设置方法全部调用完毕时最后调用
    matchDetailBanner.start();
  }


}
