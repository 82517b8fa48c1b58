/*
 * Shows a bottom sheet of profile items and forwards each tap to the IItemViewListener given to
 * newInstance, tagged with one of the integer codes declared below. onCreateDialog inflates the
 * layout, looks up the views, installs the content, captures the sheet's BottomSheetBehavior and
 * wires clicks through initViews. onStart then makes the sheet container transparent and
 * configures that behavior. The fragment edits no value itself: the listener decides what each
 * code means, and the dialog only dismisses itself for the next, later and blank-area taps.
 */
package com.welrobex.hyztsport.mine.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.IItemViewListener;
import com.welrobex.hyztsport.mine.inter.OnClickMIneFeedBack;
import com.welrobex.hyztsport.widget.SimpleItem;

/**
 * 功能描述:底部弹出框
 */
public class PersionInfoSupplementDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Codes passed as the third argument of onItemViewCallBack so the listener can tell which view
     * was tapped; each value from 1 to 7 is used by exactly one branch of onClick.
     */
    public static final int MINE_UPDATE_NUCK = 1;
    public static final int MINE_DATE_OF_BIRTH = 2;
    public static final int MINE_UPDATE_GENTER = 3;
    public static final int MINE_UPDATE_HEIGHT = 4;
    public static final int MINE_UPDATE_WEIGHT = 5;
    public static final int MINE_UPDATE_PERSONAL_INFO_NEXT = 6;
    public static final int MINE_PHOTO_UPDATE = 7;
    private Context context;
    /**
     * Receiver of every tap; when it is null, onClick does nothing at all, so even the later and
     * blank-area taps leave the sheet open.
     */
    private IItemViewListener viewListener;

    private OnClickMIneFeedBack onClickMIneFeedBack;
    /**
     * Set in onCreateDialog only when the layout's parent is a View; if it stays null, onStart
     * skips all behavior configuration.
     */
    private BottomSheetBehavior dialogBehavior;
    private View blankArea;

    private Uri resultUri;
    private SimpleItem nickSimpleItem;
    private ImageView ivAvatarUpdate;
    private SimpleItem simpleDateOfBirth;
    private SimpleItem simpleMineGender;
    private SimpleItem simpleMineHeight;
    private SimpleItem simpleMineWeight;
    private TextView tvMineInfoEditNext;
    private TextView tvUpdateHintLater;


    /**
     * Stores the listener and context directly in fields, and onClick later reads the listener
     * from there; a fragment built with the no-argument constructor alone forwards no taps.
     */
    public static PersionInfoSupplementDialog newInstance(Context context1, IItemViewListener viewListener1) {
        PersionInfoSupplementDialog fragment = new PersionInfoSupplementDialog();
        fragment.setOnclickListener(viewListener1, context1);

        return fragment;
    }

    private void setOnclickListener(IItemViewListener listener1, Context context1) {
        context = context1;
        viewListener = listener1;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated with a null root, so the layout has no parent until setContentView places it
        // inside the sheet container.
        View layout = View.inflate(getContext(), R.layout.dialog_mine_persion_info_supplement, null);

        nickSimpleItem = layout.findViewById(R.id.simple_mine_nick);
        //头像
        ivAvatarUpdate = layout.findViewById(R.id.iv_avatar_update);
        //空白处
        blankArea = layout.findViewById(R.id.blankArea);

        simpleDateOfBirth = layout.findViewById(R.id.simple_date_of_birth);
        simpleMineGender = layout.findViewById(R.id.simple_mine_gender);
        simpleMineHeight = layout.findViewById(R.id.simple_mine_height);
        simpleMineWeight = layout.findViewById(R.id.simple_mine_weight);

        tvMineInfoEditNext = layout.findViewById(R.id.tv_mine_info_edit_next);
        tvUpdateHintLater = layout.findViewById(R.id.tv_update_later);


        dialog.setContentView(layout);

        // The parent is the sheet container only after setContentView has run, which is why the
        // behavior lookup has to follow it.
        ViewParent parent = layout.getParent();
        if (parent instanceof View) {
            dialogBehavior = BottomSheetBehavior.from((View) parent);
        }


        // Runs after every findViewById call, since it attaches this fragment as the click
        // listener to each of those views.
        initViews();

        return dialog;
    }

    /**
     * 重写start方法，使得BottomSheetDialog中可以实现隐藏、展开等交互手势操作
     */
    @Override
    public void onStart() {
        super.onStart();

        // design_bottom_sheet is the container BottomSheetDialog wraps the content in; clearing
        // its background lets the layout's own background show through.
        Window window = getDialog().getWindow();
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (dialogBehavior != null) {
            /**
             * setPeekHeight 用来设置底部弹出框的高度
             */
            dialogBehavior.setHideable(true);
            // A peek height of Integer.MAX_VALUE exceeds any screen, so the collapsed state
            // already shows as much of the sheet as fits.
            dialogBehavior.setPeekHeight(Integer.MAX_VALUE);
            dialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Whenever a drag starts, the behavior is told to return to expanded, so
                    // swipes do not leave the sheet collapsed or hidden even though it is
                    // hideable; closing goes through the dismiss taps in onClick.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        dialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    /**
     * 监听事件绑定
     */
    private void initViews() {
        nickSimpleItem.setOnClickListener(this);

        simpleDateOfBirth.setOnClickListener(this);
        simpleMineGender.setOnClickListener(this);
        simpleMineHeight.setOnClickListener(this);
        simpleMineWeight.setOnClickListener(this);
        tvMineInfoEditNext.setOnClickListener(this);
        tvUpdateHintLater.setOnClickListener(this);
        ivAvatarUpdate.setOnClickListener(this);
        blankArea.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (null != viewListener) {
            // Each tapped view is passed back with its code and a null second argument.
            switch (v.getId()) {

                case R.id.simple_mine_nick:
                    viewListener.onItemViewCallBack(nickSimpleItem, null, MINE_UPDATE_NUCK);
                    break;

                case R.id.iv_avatar_update:
                    viewListener.onItemViewCallBack(ivAvatarUpdate, null, MINE_PHOTO_UPDATE);
                    break;

                case R.id.simple_date_of_birth: //出生日期
                    viewListener.onItemViewCallBack(simpleDateOfBirth, null, MINE_DATE_OF_BIRTH);
                    break;

                case R.id.simple_mine_gender:
                    viewListener.onItemViewCallBack(simpleMineGender, null, MINE_UPDATE_GENTER);
                    break;

                case R.id.simple_mine_height:
                    viewListener.onItemViewCallBack(simpleMineHeight, null, MINE_UPDATE_HEIGHT);
                    break;

                case R.id.simple_mine_weight:
                    viewListener.onItemViewCallBack(simpleMineWeight, null, MINE_UPDATE_WEIGHT);
                    break;

                // The listener is called before dismiss, so it receives the next-step code while
                // the sheet is still showing.
                case R.id.tv_mine_info_edit_next:
                    viewListener.onItemViewCallBack(tvMineInfoEditNext, null, MINE_UPDATE_PERSONAL_INFO_NEXT);
                    dismiss();
                    break;
                // Later and the blank area share this branch: they close the sheet without
                // notifying the listener.
                case R.id.tv_update_later:
                case R.id.blankArea:
                    dismiss();
                    break;
            }
        }
    }


}
