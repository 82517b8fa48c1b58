/*
 * Shows a paged list of matches under a header that holds a picture banner, a time-sort toggle, a
 * status filter and a "my matches" entry. Two presenters feed it: loadData asks MatchPresenter for
 * the banner and, through resData, for one list page, and their answers come back in
 * resMatchBannerData and resMatchHomeListData. The page field decides whether a list answer
 * replaces the rows or is appended, so every filter or sort change resets it to 1 first. Tapping
 * the action button on a row whose status is "APPLYING" asks for login and then calls
 * MyMatchPresenter.reqOnlineApplyData; the answer in resOnlineApply shows a result and reloads
 * page 1. Scroll progress and pull-to-refresh state are posted on the default EventBus for other
 * screens to react to.
 */
package com.welrobex.hyztsport.match.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.base.SimpleListFragmentV2;
import com.welrobex.hyztsport.dialog.LoadingDialogUtil;
import com.welrobex.hyztsport.event.MultiPurposeEvent;
import com.welrobex.hyztsport.event.ScrollEvent;
import com.welrobex.hyztsport.match.activity.MatchDetailActivity;
import com.welrobex.hyztsport.match.activity.MatchDetailShowActivity;
import com.welrobex.hyztsport.match.activity.MyEventActivity;
import com.welrobex.hyztsport.match.contract.MatchContract;
import com.welrobex.hyztsport.match.contract.MyMatchContract;
import com.welrobex.hyztsport.match.entity.MatchHomeBannerEntity;
import com.welrobex.hyztsport.match.entity.MatchHomeItemEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailEntity;
import com.welrobex.hyztsport.match.entity.MyMatchDetailHeaderEntity;
import com.welrobex.hyztsport.match.entity.MyMatchItemEntity;
import com.welrobex.hyztsport.match.presenter.MatchPresenter;
import com.welrobex.hyztsport.match.presenter.MyMatchPresenter;
import com.welrobex.hyztsport.match.view.MatchItemView;
import com.welrobex.hyztsport.match.view.MatchSelectedConditionView;
import com.welrobex.hyztsport.mine.login.LoginUtil;
import com.welrobex.hyztsport.util.IntentUtils;
import com.welrobex.hyztsport.widget.CommonDialog;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.utils.ToastUtil;
import com.zenvotia.common.view.BannerBottomIndicator;
import com.zenvotia.common.view.banner.listener.OnBannerItemListener;
import com.zenvotia.common.view.banner.view.BannerRoundRectImgLoader;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyMatchFooterFragment extends SimpleListFragmentV2 implements MatchContract.View, MyMatchContract.View {

    private static final String POSITION = "position";
    private Handler uiHandler = new Handler();
    /**
     * Holds the picture URLs handed to the banner. It is kept index for index with the shownData
     * list built in resMatchBannerData.
     */
    private volatile List<String> bannerList = new ArrayList<>();
    private MatchPresenter matchPresenter;
    private BannerBottomIndicator eventBannerHeader;


    /**
     * The page of the request in flight. resMatchHomeListData reads it to choose between replacing
     * the rows (1) and appending. Wherever a reload starts over, it is set together with the base
     * class's pageIndex.
     */
    private int page = 1;

    private MyMatchPresenter myMatchPresenter;
    /**
     * Sort flag sent with each list request: 1 by default and 0 while the time-sort toggle is on,
     * as set in createHeaderView.
     */
    private int sort = 1;
    /**
     * Status filter sent with each list request; the empty string is what filter option 0 sets,
     * and the other options set "APPLYING", "MATCHING" or "END".
     */
    private String status = "";
    /**
     * Toggle state of the time-sort label. It picks the sort value, the label colour and the up or
     * down arrow.
     */
    private boolean isCLickTime = false;

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, Object item) {
        bindMatchItem((MyEventItemViewHolder) holder, position, (MatchHomeItemEntity) item);
    }

    /**
     * The whole row always opens MatchDetailActivity with the entity's code. The item view's
     * action button branches on the match status instead. "WAIT_MATCH" does nothing. "MATCHING"
     * and "END" open the same detail screen. "APPLYING" starts the online apply flow. Any other
     * status does nothing.
     */
    protected void bindMatchItem(MyEventItemViewHolder holder, int position, MatchHomeItemEntity matchHomeItemEntity) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                intent.putExtra("match_detail_code", matchHomeItemEntity.getCode());
                if (getActivity() != null) {
                    getActivity().startActivity(intent);
                }
            }
        });
        holder.match_home_item_layout.updateInfo(matchHomeItemEntity);
        holder.match_home_item_layout.setListener(new IItemListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // This position is the item view's callback tag (the listener parameter shadows
                // the adapter position). Only MATCH_FUNCTION_BTN is handled.
                switch (position) {
                    case MatchItemView.MATCH_FUNCTION_BTN:
                        String status = matchHomeItemEntity.getStatus();
                        if ("WAIT_MATCH".equals(status)) {
                            // waiting matches have no action
                        } else if ("MATCHING".equals(status)) {
                            Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                            intent.putExtra("match_detail_code", matchHomeItemEntity.getCode());
                            if (getActivity() != null) {
                                getActivity().startActivity(intent);
                            }
                        } else if ("END".equals(status)) {
                            Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                            intent.putExtra("match_detail_code", matchHomeItemEntity.getCode());
                            if (getActivity() != null) {
                                getActivity().startActivity(intent);
                            }
                        } else if ("APPLYING".equals(status)) {
                            // The apply request runs only after the login callback succeeds; if
                            // the user cancels login, nothing is sent.
                            LoginUtil.performNeedLogin((BaseActivity) getActivity(), new LoginUtil.LoginCallback() {
                                @Override
                                public void onLoginSuccess() {
                                    // The login step may finish after the fragment's activity has
                                    // gone. In that case it returns before a loading dialog is
                                    // shown on it.
                                    if (getActivity() != null) {
                                        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                    LoadingDialogUtil.show(getActivity());
                                    // The reply arrives in resOnlineApply, which closes this
                                    // loading dialog.
                                    myMatchPresenter.reqOnlineApplyData(matchHomeItemEntity.getCode());
                                }

                                @Override
                                public void onLoginUserCanceled() {

                                }
                            });
                        }
                        break;
                }

            }
        });

    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // Creates both presenters and keeps references to them, so loadData, resData and the apply
        // flow can call them. This must run before any of those calls.
        return new BasePresenter[]{matchPresenter = new MatchPresenter(), myMatchPresenter = new MyMatchPresenter()};
    }

    @Override
    protected int getPageSize() {
        // Must match the literal 20 that resData sends as the request's page size.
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
     * Each row is inflated from fragment_my_events_layout and wrapped in a holder that finds the
     * MatchItemView.
     */
    protected MyEventItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_events_layout, parent, false);
        return new MyEventItemViewHolder(view);
    }


    @Override
    protected void loadData(int page) {
        // Stores the requested page so resMatchHomeListData can tell the first page from later
        // ones. The banner is requested again on every call, later pages included.
        this.page = page;
        matchPresenter.reqMatchBannerListData("COMPETITION_RECOMMEND");
        resData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, not earlier, because it uses recyclerView and mPtrLayout, which the base
        // class must have set up by now.
        setListener();
    }

    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Turns the list's scroll distance into a fraction of 120 dp. Worked example at a
                // density of 3: 120 dp is 360 px, so 180 px of scroll gives 0.5. The value is not
                // clamped, so 720 px gives 2.0.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                float offset = DensityUtils.dp2px(120.0F);
                // Multiplying by 1.0f keeps the division in floating point even though scrollY is
                // an int.
                float scrollRatio = scrollY / (offset * 1.0f);

                ScrollEvent scrollEvent = new ScrollEvent();
                scrollEvent.scrollY = scrollRatio;
                EventBus.getDefault().post(scrollEvent);

            }
        });
        // One event object is shared by every post from the listener below. Its isShow flag is
        // overwritten just before each post.
        MultiPurposeEvent multiPurposeEvent = new MultiPurposeEvent();
        mPtrLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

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
                // Finished, cancelled and idle states post isShow = true. The start of a pull-down
                // posts false. Every other state posts nothing.
                if (newState == RefreshState.RefreshFinish
                        || newState == RefreshState.PullDownCanceled
                        || newState == RefreshState.None
                ) {
                    multiPurposeEvent.isShow = true;
                    EventBus.getDefault().post(multiPurposeEvent);

                } else if (newState == RefreshState.PullDownToRefresh) {
                    multiPurposeEvent.isShow = false;
                    EventBus.getDefault().post(multiPurposeEvent);
                }
            }
        });
    }

    @Override
    public void resMatchBannerData(boolean isSuccess, final List<MatchHomeBannerEntity> data) {
        // The URL list is cleared even when the request failed. In that case the banner is not
        // reconfigured.
        if (bannerList != null) {
            bannerList.clear();
        }
        if (isSuccess && data != null) {
            // Only entries with a picture URL are kept, and each is added to both lists at once so
            // indexes stay aligned. Example: input [A, B without URL, C] gives bannerList [A.url,
            // C.url] and shownData [A, C], so click position 1 resolves to C.
            final List<MatchHomeBannerEntity> shownData = new ArrayList<>();
            for (MatchHomeBannerEntity entity : data) {
                if (entity != null && entity.getPicUrl() != null) {
                    bannerList.add(entity.getPicUrl());
                    shownData.add(entity);
                }
            }
            // Uses eventBannerHeader, which createHeaderView assigns. A successful banner reply
            // therefore has to come after the header view is built.
            eventBannerHeader.setIndicatorGravity(6);
            eventBannerHeader.setImages(bannerList);
            eventBannerHeader.isAutoPlay(true);
            eventBannerHeader.setDelayTime(3000);

            eventBannerHeader.setImageLoader(new BannerRoundRectImgLoader(new OnBannerItemListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicks route by banner type, passing the entry's relId as the match code.
                    // "PLACARD" opens MatchDetailShowActivity, "COMPETITION_RECOMMEND" opens
                    // MatchDetailActivity, and any other type does nothing.
                    if ("PLACARD".equals(shownData.get(position).getType())) {
                        Intent intent = new Intent(getActivity(), MatchDetailShowActivity.class);
                        intent.putExtra("match_detail_code", shownData.get(position).getRelId());
                        getActivity().startActivity(intent);
                    } else if ("COMPETITION_RECOMMEND".equals(shownData.get(position).getType())) {
                        Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                        intent.putExtra("match_detail_code", shownData.get(position).getRelId());
                        getActivity().startActivity(intent);
                    }
                }
            }));
            eventBannerHeader.start();
        }
    }

    @Override
    public void resMatchHomeListData(boolean isSuccess, List<MatchHomeItemEntity> data) {
        // Closes the dialog that resData opened, whatever the outcome. On failure the current rows
        // are left unchanged.
        LoadingDialogUtil.close();
        if (isSuccess) {
            // Page 1 replaces the rows through handleData. Any later page is appended after the
            // existing rows.
            if (page == 1) {
                handleData(data, false, false);
            } else {
                appendData(data);
            }
        }
    }


    @Override
    protected View createEmptyView() {
        // Centred grey label used when the list has no rows. It is built in code rather than
        // inflated.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无赛事");
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setTextSize(15);
        emptyView.setLayoutParams(params);
        return emptyView;
    }


    @Override
    public void resMyMatchData(boolean isSuccess, List<MyMatchItemEntity> data) {

    }

    @Override
    public void resMatchDetailHeaderData(boolean isSuccess, MyMatchDetailHeaderEntity data) {

    }

    @Override
    public void resMatchDetailData(boolean isSuccess, MyMatchDetailEntity data) {

    }


    @Override
    public void resOnlineApply(boolean isSuccess, String errMessage) {
        // The reply can arrive after the activity is destroyed or finishing. This returns before
        // touching any dialog, which means the loading dialog is not closed in that case.
        if (getActivity() != null) {
            if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
        } else {
            return;
        }
        LoadingDialogUtil.close();
        if (isSuccess) {
            new CommonDialog(getContext())
                    .setTitleStr("报名成功")
                    .setDialogType(CommonDialog.DialogTypeEnum.ONE_BTN)
                    .setContent("请在开赛时间内完成比赛项目即可查看比赛成绩")
                    .show();
            // Reloads from the first page with the same sort and status so the joined match shows
            // its new state.
            page = pageIndex = 1;
            resData();
        } else {
            // On failure a toast is shown only when the server gave a non-empty message; otherwise
            // the failure is silent.
            if (!TextUtils.isEmpty(errMessage)) {
                ToastUtil.showNormal(errMessage);
            }
        }
    }

    /**
     * Opens the loading dialog and requests the current page with the current sort and status.
     * resMatchHomeListData closes the dialog. Callers that start over set page to 1 first.
     */
    private void resData() {
        LoadingDialogUtil.show(getActivity());
        matchPresenter.reqMatchHomeListData(
                String.valueOf(page),
                String.valueOf(20),
                sort,
                status
        );
    }

    /**
     * Shows ic_up while the time sort is toggled on and ic_down otherwise, placed to the right of
     * the text.
     */
    private void setDrawableIcon(TextView textView, boolean isClickTime) {
        Drawable drawable;
        if (isClickTime) {
            drawable = getResources().getDrawable(R.drawable.ic_up);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_down);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the
        // icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected View createHeaderView() {
        // Assigns eventBannerHeader, which resMatchBannerData needs, and wires the sort, filter
        // and my-match controls. Every sort or filter change resets both page counters to 1 before
        // reloading, so the reply replaces the rows instead of appending.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.fragment_event_header_layout, null);
        eventBannerHeader = headerView.findViewById(R.id.recyler_item_banner);
        final TextView myMatchView = headerView.findViewById(R.id.tv_my_match);
        final TextView sortView = (TextView) headerView.findViewById(R.id.tv_match_time_sort);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the toggle. On: green text, sort 0, up arrow. Off: dark text,
                // sort 1, down arrow.
                isCLickTime = !isCLickTime;
                sortView.setTextColor(Color.parseColor(isCLickTime ? "#5EC58E" : "#ff3f3f3f"));
                sort = isCLickTime ? 0 : 1;
                setDrawableIcon(sortView, isCLickTime);
                page = pageIndex = 1;
                resData();
            }
        });

        MatchSelectedConditionView conditionView = headerView.findViewById(R.id.match_selected_condition_view);
        conditionView.setListener(new IItemListener() {
            @Override
            public void onItemClick(Object data, int position) {
                // Positions 0 to 3 map to no filter, "APPLYING", "MATCHING" and "END". Any other
                // position keeps the previous status but still reloads.
                switch (position) {
                    case 0:
                        status = "";
                        break;
                    case 1:
                        status = "APPLYING";

                        break;
                    case 2:
                        status = "MATCHING";

                        break;
                    case 3:
                        status = "END";
                        break;
                }
                page = pageIndex = 1;
                resData();
            }
        });
        eventBannerHeader.setBannerStyle(1);

        myMatchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyEventActivity only after login succeeds; cancelling login leaves the
                // screen as it is.
                LoginUtil.performNeedLogin((BaseActivity) getActivity(), new LoginUtil.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        IntentUtils.gotoActivity(getActivity(), MyEventActivity.class);
                    }

                    @Override
                    public void onLoginUserCanceled() {

                    }
                });

            }
        });
        return headerView;
    }

    /**
     * Holds the MatchItemView of a row inflated in createItemViewHolder; bindMatchItem fills it
     * and sets its click handling.
     */
    public static class MyEventItemViewHolder extends BaseViewHolder {

        public MatchItemView match_home_item_layout;

        public MyEventItemViewHolder(View itemView) {
            super(itemView);
            match_home_item_layout = getView(R.id.match_home_item_layout);
        }
    }
}
