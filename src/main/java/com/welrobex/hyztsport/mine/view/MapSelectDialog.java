/*
 * Shows a bottom-anchored dialog offering GAODE_CONSTANT, BAIDUI_CONSTANT, TENGXUN_CONSTANT or
 * cancel, and reports the choice as an int through OnItemClickListener. The two-argument
 * constructor sizes the window and calls show, which leads to onCreate inflating the layout,
 * finding the four buttons and installing the click and back-key handlers. Each exit path (a
 * button, the back key or a touch outside the window) calls hideDialog first and then the
 * listener. Cancel, back and outside touch all report 0. The listener must be set before the user
 * can act, since every handler calls it directly.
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
 * 地图选择Dialog
 */
public class MapSelectDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    /**
     * Values 1 to 3 identify the chosen option; 0, sent for cancel, back key and outside touch,
     * means nothing was chosen.
     */
    public static final int GAODE_CONSTANT = 1;
    public static final int BAIDUI_CONSTANT = 2;
    public static final int TENGXUN_CONSTANT = 3;

    private TextView btnGaoDe;
    private TextView btnBaidu;
    private TextView btnTengXun;
    private TextView mBtnCancel;


    /**
     * This constructor only stores the context; window setup and show wait until the public
     * initDialog is called.
     */
    public MapSelectDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public MapSelectDialog(Context context, int theme) {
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
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet,
        // sized to its content, at the bottom of the screen.
        window.setGravity(Gravity.RELATIVE_LAYOUT_DIRECTION | Gravity.BOTTOM); // 设置对齐方式

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp); // 设置生效

        // With the framework's outside-touch cancel turned off, outside taps are handled by
        // onTouchEvent, which hides the dialog and reports 0 instead of only closing it.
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
        setContentView(R.layout.dialog_map_select);
        initView();
        initListener();

    }

    private void initView() {
        btnGaoDe = (TextView) findViewById(R.id.btn_gao_de_map);
        btnBaidu = (TextView) findViewById(R.id.btn_baidu_map);
        btnTengXun = (TextView) findViewById(R.id.btn_teng_xun_map);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);

    }

    private void initListener() {
        btnGaoDe.setOnClickListener(this);
        btnBaidu.setOnClickListener(this);
        btnTengXun.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP reports 0 once per back press rather than on both down
                // and up; returning false leaves the dialog's own back handling in place.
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
        // The slop extends the bounds on every side. For example, with slop 8 and a decor view 600
        // high, y = 605 is inside while y = 609 or y = -9 is outside.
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
        // already gone. An id matching no branch does neither.
        if (v.getId() == R.id.btn_gao_de_map) {
            hideDialog();
            itemClickListener.onItemClick(GAODE_CONSTANT);
        } else if (v.getId() == R.id.btn_baidu_map) {
            hideDialog();
            itemClickListener.onItemClick(BAIDUI_CONSTANT);
        } else if (v.getId() == R.id.btn_teng_xun_map) {
            hideDialog();
            itemClickListener.onItemClick(TENGXUN_CONSTANT);
        }else if (v.getId() == R.id.btn_cancel) {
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
