/*
 * Shows a bottom sheet with three login choices: a main mobile login button, login with another
 * mobile number, and WeChat. Each choice is passed to the matching OnClickMineLoginThirdBack
 * method. Every view wired to onClick dismisses the sheet after the dispatch, and cancel and the
 * blank area do nothing else. onStart sets up the same fully expanded, transparent sheet as the
 * feedback dialog.
 */
package com.welrobex.hyztsport.mine.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.inter.OnClickMineLoginThirdBack;
import com.welrobex.hyztsport.widget.CustomShapeTextView;

public class MineThirdLoginDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context context;
    private View blankArea;
    private BottomSheetBehavior dialogBehavior;
    private CustomShapeTextView customShapeTextView;
    private TextView tvThirdLoginCancel;
    private OnClickMineLoginThirdBack clickMineLoginThirdBack;
    private RelativeLayout rlOtherMobileLogin;
    private RelativeLayout rlWechatLogin;

    /**
     * The callback may stay null, in which case every tap just dismisses the sheet.
     */
    public static MineThirdLoginDialog newInstance(Context context, OnClickMineLoginThirdBack clickMineLoginThirdBack) {
        MineThirdLoginDialog mineThirdLoginDialog = new MineThirdLoginDialog();
        mineThirdLoginDialog.setIOnClickSubmit(clickMineLoginThirdBack);
        return mineThirdLoginDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_mine_third_login,null);
        customShapeTextView = view.findViewById(R.id.tv_mine_login_thirds_btn);
        tvThirdLoginCancel = view.findViewById(R.id.tv_third_login_cancel);
        rlOtherMobileLogin = view.findViewById(R.id.rl_other_mobile_login);
        rlWechatLogin = view.findViewById(R.id.rl_wechat_login);
        blankArea = view.findViewById(R.id.blankArea);
        // All five clickable views share the single onClick below, which picks the action by view
        // id.
        tvThirdLoginCancel.setOnClickListener(this);
        rlWechatLogin.setOnClickListener(this);
        blankArea.setOnClickListener(this);
        customShapeTextView.setOnClickListener(this);
        rlOtherMobileLogin.setOnClickListener(this);
        dialog.setContentView(view);
        // Looked up only after setContentView, since the sheet container becomes the view's parent
        // only then.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            dialogBehavior = BottomSheetBehavior.from((View) parent);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (dialogBehavior != null) {
            dialogBehavior.setHideable(true);
            // Opens at full height, and the callback below turns any drag back into the expanded
            // state so the sheet cannot be swiped away.
            dialogBehavior.setPeekHeight(Integer.MAX_VALUE);
            dialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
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

    public void setIOnClickSubmit(OnClickMineLoginThirdBack clickMineLoginThirdBack){
        this.clickMineLoginThirdBack = clickMineLoginThirdBack;
    }

    @Override
    public void onClick(View v) {
        // Each login option calls its own callback method. The main button
        // tv_mine_login_thirds_btn maps to loginByMobile.
        switch (v.getId()) {
            case R.id.rl_other_mobile_login:
                if (clickMineLoginThirdBack != null) {
                    clickMineLoginThirdBack.loginByOtherMobile();
                }
                break;
            case R.id.rl_wechat_login:
                if (clickMineLoginThirdBack != null) {
                    clickMineLoginThirdBack.loginByWeChat();
                }
                break;
            case R.id.tv_mine_login_thirds_btn:
                if (clickMineLoginThirdBack != null) {
                    clickMineLoginThirdBack.loginByMobile();
                }
                break;
            // Cancel and the blank area reach this case and only dismiss.
            default:
                break;
        }
        // Runs for every handled click after the callback returns, so the callback runs while the
        // sheet is still showing.
        this.dismiss();
    }
}
