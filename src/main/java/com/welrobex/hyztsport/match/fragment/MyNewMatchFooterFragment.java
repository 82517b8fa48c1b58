/*
 * Shows a paged list of match event rows in a refreshable list and reports its scrolling and
 * pull-to-refresh state to the rest of the app over the default EventBus. The base list class
 * drives the paging: it asks createViewHolder and bindItem for rows and calls loadData with a page
 * number. loadData hands each batch back one second later through uiHandler. setListener runs once
 * the activity is created and attaches a scroll listener and a refresh-state listener to the
 * inherited recyclerView and mPtrLayout. onDestroyView cancels any batch that is still waiting.
 */
package com.welrobex.hyztsport.match.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.SimpleListFragment;
import com.welrobex.hyztsport.event.MultiPurposeEvent;
import com.welrobex.hyztsport.event.ScrollEvent;
import com.welrobex.hyztsport.match.entity.MatchEventEntity;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyNewMatchFooterFragment extends SimpleListFragment {

    /**
     * Bundle key under which newInstance stores the page index.
     */
    private static final String POSITION = "position";

    /**
     * Runs the delayed load callbacks; a no-argument Handler uses the Looper of the thread that
     * creates the fragment, so each batch reaches the list on that thread.
     */
    private Handler uiHandler=new Handler();

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createEventItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position, Object o) {
        // Both casts assume every item in the list is a MatchEventEntity and every holder came
        // from createEventItemViewHolder; loadData only supplies such entities.
        bindEventItem((MyEventItemViewHolder) holder,position, (MatchEventEntity) o);
    }

    /**
     * Only position is kept, in the arguments Bundle, so it is still there when the fragment is
     * recreated from saved state.
     */
    public static MyNewMatchFooterFragment newInstance(String param1, int position, Object param2) {
        MyNewMatchFooterFragment fragment = new MyNewMatchFooterFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews2() {

    }

    @Override
    protected int getLayoutId() {
        return 0;

    }

    protected MyEventItemViewHolder createEventItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the root layout params of the row apply.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_events_layout, parent, false);
        return new MyEventItemViewHolder(rootView);
    }
    @Override
    protected void loadData(int page) {
        // Builds a batch of 20 new entities, the same count that getPageSize reports.
        List<MatchEventEntity> lst = new ArrayList<>();
        for (int j = 0; j < 20; j++) {
            MatchEventEntity entity = new MatchEventEntity();
            lst.add(entity);
        }
        // The batch is delivered 1000 ms later on uiHandler; if the view is destroyed first,
        // onDestroyView removes this runnable.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page 1 replaces the list through handleDataKeepHeader, and any later page is
                // appended, so loading page 2 puts 20 rows after the first 20.
                if (page == 1) { // 第一页需要，保留头部信息
                    handleDataKeepHeader(lst, false);
                } else {
                    appendData(lst);
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so a load still inside its
        // one-second delay never reaches a destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after super because it needs the inherited recyclerView and mPtrLayout to exist;
        // the listeners are added once for each activity creation.
        setListener();
    }

    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Turns the pixel scroll offset into multiples of 120dp: where 120dp is 360px, an
                // offset of 180px gives 0.5 and 720px gives 2.0, and the value is never clamped.
                float yy = (float) recyclerView.computeVerticalScrollOffset() / ((float) DensityUtils.dp2px(120) * 1.0f);
                ScrollEvent scrollEvent=new ScrollEvent();
                scrollEvent.scrollY=yy;
                // A new event is posted on every scroll callback, so subscribers get a stream of
                // them during a drag or fling.
                EventBus.getDefault().post(scrollEvent);
            }
        });

        // One event object is reused for every post, so subscribers always receive the same
        // instance, and its isShow changes with each refresh state.
        MultiPurposeEvent multiPurposeEvent=new MultiPurposeEvent();
       mPtrLayout.setOnMultiListener(new OnMultiListener() {
           @Override
           public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

           }

           @Override
           public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

           }

           @Override
           public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

           }

           @Override
           public void onHeaderFinish(RefreshHeader header, boolean success) {

           }

           @Override
           public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

           }

           @Override
           public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

           }

           @Override
           public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

           }

           @Override
           public void onFooterFinish(RefreshFooter footer, boolean success) {

           }

           @Override
           public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
               // isShow becomes true when a refresh finishes, is cancelled or goes idle, and false
               // as soon as a pull-down starts; any other state posts nothing.
               if(newState==RefreshState.RefreshFinish||newState==RefreshState.PullDownCanceled||newState==RefreshState.None){//取消加载
                   multiPurposeEvent.isShow=true;
                   EventBus.getDefault().post(multiPurposeEvent);
               }else if(newState==RefreshState.PullDownToRefresh){
                   multiPurposeEvent.isShow=false;
                   EventBus.getDefault().post(multiPurposeEvent);
               }

           }

           @Override
           public void onRefresh(RefreshLayout refreshLayout) {

           }

           @Override
           public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

           }
       });

    }

    /**
     * bindItem sends each row here with its holder and entity already cast.
     */
    protected void bindEventItem(MyEventItemViewHolder holder, int realPosition, MatchEventEntity entity) {
    }

    public interface IScrollListener {
        void scrolledY(int y);
    }

    /**
     * Holds a row inflated from fragment_my_events_layout and adds no view lookups of its own.
     */
    public static class MyEventItemViewHolder extends BaseViewHolder {
        public MyEventItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
