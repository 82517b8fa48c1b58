/*
 * Shows a bottom-sheet dialog for typing feedback. The submit button is turned on while the field
 * has text. On tap, the text is trimmed, checked to be 5 to 300 characters long, passed to the
 * callback, and the dialog is then dismissed. onStart forces the sheet to stay fully expanded on a
 * transparent background, and tapping the blank area closes it.
 */
package com.welrobex.hyztsport.mine.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.inter.OnClickMIneFeedBack;
import com.welrobex.hyztsport.widget.ContainsEmojiEditText;
import com.zenvotia.common.utils.ToastUtil;

public class MineFeedbackDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context context;
    private ContainsEmojiEditText et_text;
    private View blankArea;
    private TextView tvFeedbackSubmit;
    private BottomSheetBehavior dialogBehavior;
    private OnClickMIneFeedBack onClickMIneFeedBack;

    /**
     * When no callback is set, tapping submit does nothing at all, with no check and no dismiss.
     */
    public static MineFeedbackDialog newInstance(Context context, OnClickMIneFeedBack mIneFeedBack) {
        MineFeedbackDialog mineFeedbackDialog = new MineFeedbackDialog();
        mineFeedbackDialog.setIOnClickSubmit(mIneFeedBack);
        return mineFeedbackDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_mine_feedback,null);
        tvFeedbackSubmit = view.findViewById(R.id.tv_feedback_submit);
        et_text = view.findViewById(R.id.et_text);
        blankArea = view.findViewById(R.id.blankArea);
        dialog.setContentView(view);
        // The view's parent exists only after setContentView, and that parent is the sheet
        // container whose BottomSheetBehavior is looked up, so this step must follow
        // setContentView.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            dialogBehavior = BottomSheetBehavior.from((View) parent);
        }
        // Called here because the listeners need the views that were just found.
        initViews();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // design_bottom_sheet is the Material sheet container. Making its background transparent
        // lets the shape of the dialog's own layout show through.
        getDialog().getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (dialogBehavior != null) {
            dialogBehavior.setHideable(true);
            // A peek height of Integer.MAX_VALUE makes the sheet open at full height.
            dialogBehavior.setPeekHeight(Integer.MAX_VALUE);
            dialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag is sent back to the expanded state, so the sheet cannot be swiped
                    // down. It closes through dismiss instead.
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

    public void setIOnClickSubmit(OnClickMIneFeedBack onClickMIneFeedBack){
        this.onClickMIneFeedBack = onClickMIneFeedBack;
    }

    private void initViews() {
        blankArea.setOnClickListener(this);
        tvFeedbackSubmit.setClickable(false);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the untrimmed text, so whitespace alone turns the button on. Submitting
                // whitespace then trims to empty and shows the minimum-length toast.
                if (!TextUtils.isEmpty(s.toString())) {
                    setBtnStatus(true);
                } else {
                    setBtnStatus(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        tvFeedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMIneFeedBack != null) {
                    // Trimmed before checking, so "  hello  " becomes "hello", which is 5
                    // characters and passes.
                    String content = et_text.getText().toString().trim();
                    boolean isSubmit = isSubmit(content);
                    if (isSubmit) {
                        onClickMIneFeedBack.SubmitFeedBack(content);
                        // Dismissed only after a valid submit. Invalid text shows a toast and
                        // keeps the dialog open with the text intact.
                        dismiss();
                    }
                }
            }
        });
    }

    private boolean isSubmit(String content){
        // Lengths come from String.length(), so they count UTF-16 units. Four characters show the
        // minimum-5 toast, and 301 characters show the maximum-300 toast below.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            ToastUtil.showNormal("最少5个字哦");
            return false;
        }
        if (content.length() > 300){
            ToastUtil.showNormal("最多300个字哦");
            return false;
        }
        return true;
    }

    private void setBtnStatus(boolean bool) {
        // The selected state gives the button its visual "enabled" look, and clickability is
        // switched along with it.
        tvFeedbackSubmit.setSelected(bool);
        tvFeedbackSubmit.setClickable(bool);
    }

    @Override
    public void onClick(View v) {
        // Only the blank area is routed here. The submit button has its own listener.
        switch (v.getId()) {
            case R.id.blankArea:
                this.dismiss();
                break;
        }
    }

}
