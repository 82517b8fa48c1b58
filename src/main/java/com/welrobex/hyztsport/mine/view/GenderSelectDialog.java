/*
 * Shows a bottom-anchored dialog offering BOY_CONSTANT, GIRD_CONSTANT or cancel, and reports the
 * choice as an int through OnItemClickListener. The two-argument constructor sizes the window and
 * calls show, which leads to onCreate inflating the layout, finding the three buttons and
 * installing the click and back-key handlers. Each exit path (a button, the back key or a touch
 * outside the window) calls hideDialog first and then the listener, with 0 for anything other than
 * a gender choice. The listener must be set before any of these can happen, since the handlers
 * call it directly.
 */
package com.welrobex.hyztsport.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welrobex.hyztsport.R;

/**
 * 性别选择Dialog
 */
public class GenderSelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public static final int BOY_CONSTANT = 1;
    public static final int GIRD_CONSTANT = 2;

    private TextView btnBoy;
    private TextView btnGird;
    private TextView mBtnCancel;


    /**
     * This constructor only stores the context; window setup and show wait until initDialog is
     * called.
     */
    public GenderSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public GenderSelectDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initDialog();
    }

    /**
     * 初始化Dialog
     */
    public void initDialog() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); // 设置内边距
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width sheet, sized to its content, at the bottom of the screen.
        window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.BOTTOM); // 设置对齐方式

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp); // 设置生效

        // With the framework's outside-touch cancel turned off, outside taps are left to
        // onTouchEvent, which both hides the dialog and reports 0.
        setCanceledOnTouchOutside(false); // 点击空白处无法将其取消
        show();
    }


    /**
     * 隐藏Dialog
     */
    private void hideDialog() {
        // cancel notifies any cancel listener attached to the dialog before dismissing it.
        cancel();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gender_select);
        initView();
        initListener();

    }

    private void initView() {
        btnBoy = (TextView) findViewById(R.id.btn_boy);
        btnGird = (TextView) findViewById(R.id.btn_gird);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);

    }

    private void initListener() {
        btnBoy.setOnClickListener(this);
        btnGird.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP reports 0 once per back press rather than on both down
                // and up; returning false still lets the dialog's own back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {// 监听返回键
                    hideDialog();
                    itemClickListener.onItemClick(0);
                }
                return false;
            }
        });

    }

    /**
     * click out side dismiss dialog
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            hideDialog();
            itemClickListener.onItemClick(0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * outside，click other place
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The window touch slop widens the accepted area. For example, with slop 8 and a decor
        // view 1080 wide, x = -5 counts as inside and x = 1089 counts as outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }


    OnItemClickListener itemClickListener;

    @Override
    public void onClick(View v) {
        // Each branch hides the dialog before notifying, so the listener runs with the dialog
        // already dismissed.
        if (v.getId() == R.id.btn_boy) {
            hideDialog();
            itemClickListener.onItemClick(BOY_CONSTANT);
        } else if (v.getId() == R.id.btn_gird) {
            hideDialog();
            itemClickListener.onItemClick(GIRD_CONSTANT);
        } else if (v.getId() == R.id.btn_cancel) {
            hideDialog();
            itemClickListener.onItemClick(0);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public void setOnItemClickListener(OnItemClickListener itemContentClickListener) {
        this.itemClickListener = itemContentClickListener;
    }
}
