/*
 * A RelativeLayout that inflates its own grid layout, binds the grid through ButterKnife and fills
 * it with item entities through a MyInfoGridAdapter. Call setListener before the first setInfo:
 * the listener is passed to the adapter only when the adapter is created. Later setInfo calls hand
 * the new list to the existing adapter.
 */
package com.welrobex.hyztsport.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.mine.adapter.MyInfoGridAdapter;
import com.welrobex.hyztsport.widget.NoScrollGridView;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

import java.util.List;

public class MyInfoGridView extends RelativeLayout implements NoConfusion {

    private final String TAG = getClass().getSimpleName();
    private MyInfoGridAdapter mAdapter;
    @BindView(R.id.gridview)
    NoScrollGridView mGridView;
    private IItemListener mListener;
    public MyInfoGridView(Context context) {
        super(context);
        init();

    }

    public MyInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyInfoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this. Inflating with attachToRoot true makes this view the parent, so
     * the bind call after it can find the grid among this view's children.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.myinfo_gridview_layout, this, true);
        ButterKnife.bind(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }
    public void setInfo(List<MyInfoGridAdapter.BMyInfoGridItemEntity> infos) {
        if(mAdapter == null) {
            mAdapter = new MyInfoGridAdapter(getContext(), infos);
            mAdapter.setListener(mListener);
            mGridView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(infos);
        }
    }

}
