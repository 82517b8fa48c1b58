/*
 * Bottom-anchored picker dialog that shows a wheel of values and reports the user's choice through
 * an IItemListener. The constructors only set window gravity, animation and cancel behaviour. The
 * layout is inflated and bound in onCreate, so mWheelView is null until the dialog has been
 * created, for example by show(), and the wheel setters must run after that. The title is either a
 * preset chosen by a tag (weight or height) or a string from the caller. Confirm passes back the
 * wheel's current item, and cancel passes null.
 */
package com.welrobex.hyztsport.widget.selectedDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.selectedDialog.bean.DateMonthEntity;
import com.welrobex.hyztsport.widget.selectedDialog.bean.HeightEntity;
import com.welrobex.hyztsport.widget.selectedDialog.bean.WeightEntity;
import com.welrobex.hyztsport.widget.selectedDialog.wheelview.WheelView;
import com.zenvotia.common.utils.DisplayUtils;

import java.util.List;

/**
 * 选择年龄 Dialog
 *
 */
public class SelectDialog extends Dialog {

    @BindView(R.id.auth_age_wheelview)
    WheelView mWheelView;
    @BindView(R.id.auth_dialog_cancle)
    TextView mTxtCancle;
    @BindView(R.id.auth_dialog_cfg)
    TextView mTxtComplete;
    @BindView(R.id.auth_dialog_title)
    TextView tvDialogTitle;

    public static final int TITLE_DIALOG_WEIGHT = 1;
    public static final int TITLE_DIALOG_HEIGHT = 2;
    /**
     * A tag of 0 matches neither preset, so onCreate keeps the title string unchanged.
     */
    private int titleTag = 0;
    private String title;


    /**
     * With TITLE_DIALOG_WEIGHT or TITLE_DIALOG_HEIGHT, onCreate replaces the title with a preset.
     * Any other tag leaves title null, so the title view shows no text.
     */
    public SelectDialog(@NonNull Context context, int themeResId, int titleTag) {
        super(context, themeResId);
        this.titleTag = titleTag;
        init();
    }

    /**
     * titleTag stays 0 here, so onCreate keeps this string as the title.
     */
    public SelectDialog(@NonNull Context context, int themeResId, String title) {
        super(context, themeResId);
        this.title = title;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwin_animation);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.auth_ageselect_dialog, null);
        // Views are bound here and not in the constructor, so the bound fields exist only from
        // this point on.
        ButterKnife.bind(this, contentView);
        DisplayUtils displayUtils = DisplayUtils.getInstance(getContext());
        int screenWidth = displayUtils.getScreenWidth();
        // The width is forced to the full screen width so the bottom sheet spans edge to edge, and
        // the height wraps the content.
        setContentView(contentView, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A preset tag overrides any title string; for example, tag 2 yields the height title.
        if (titleTag == TITLE_DIALOG_WEIGHT) {
            title = "体重";
        } else if (titleTag == TITLE_DIALOG_HEIGHT) {
            title = "身高";
        }
        tvDialogTitle.setText(title);
    }

    public void setWeightInfo(List<WeightEntity> data) {
        mWheelView.setData(data);
    }

    public void setDateInfo(List<DateMonthEntity> data) {
        mWheelView.setData(data);
    }

    public void setDateInfoWheel(List<String> data) {
        mWheelView.setData(data);
    }

    public void setHeightInfo(List<HeightEntity> data) {
        mWheelView.setData(data);
    }


    /**
     * Reads the wheel's current position and sets that same position again, so the chosen item
     * does not change.
     */
    public void setSelectedInfo() {
        int selectedItemPosition = mWheelView.getSelectedItemPosition();
        mWheelView.setSelectedItemPosition(selectedItemPosition);
    }

    private IItemListener mListener;

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    /**
     * Without a listener, clicks do nothing. Neither branch dismisses the dialog, so the listener
     * has to dismiss it if needed.
     */
    @OnClick({R.id.auth_dialog_cancle, R.id.auth_dialog_cfg})
    public void onItemClick(View view) {
        if (mListener != null) {
            if (R.id.auth_dialog_cancle == view.getId()) {
                mListener.onItemClick(null, IItemListener.SRC_CANCLE);
            } else if (R.id.auth_dialog_cfg == view.getId()) {
                // The item passed back has the element type of the list last given to the wheel,
                // for example a WeightEntity after setWeightInfo.
                mListener.onItemClick(mWheelView.getSelectedItemData(), IItemListener.SRC_OK);
            }
        }
    }
}
