/*
 * Builds a bottom Dialog in code on each show call: a header with cancel, title and confirm texts
 * above three equal-width WheelViews. options2.get(i) holds the second-level items under
 * first-level item i, and options3.get(i).get(j) holds the items under both. setPicker,
 * setSelectOptions and setHeaderColors must run before show, which reads them once. Choosing in
 * wheel one reloads wheels two and three, and choosing in wheel two reloads three. Confirm hands
 * the three selected indexes to the Builder's listener and then dismisses.
 */
package com.welrobex.hyztsport.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.selectedDialog.wheelview.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * 底部弹出的三级联动选择器：一级变化时刷新二、三级，二级变化时刷新三级；确定回调三个下标
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Holds the context, the listener and the header styling; setHeaderColors writes into it
     * directly.
     */
    private final Builder builder;
    /**
     * Empty by default, so show without setPicker gives an empty first wheel; null lower levels
     * are handled by child.
     */
    private List<String> options1 = Collections.emptyList();
    private List<List<String>> options2;
    private List<List<List<String>>> options3;
    /**
     * Requested starting indexes; each WheelView clamps them to its own data.
     */
    private int select1, select2, select3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * The lists are kept by reference.
     */
    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /** 打开时选中的下标 */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.select1 = option1;
        this.select2 = option2;
        this.select3 = option3;
    }

    /** 标题栏取消、标题、确定的文字颜色（颜色值） */
    void setHeaderColors(int cancelColor, int titleColor, int submitColor) {
        // Takes resolved color values, unlike the Builder setters, which take resource ids.
        builder.cancelColor = cancelColor;
        builder.titleColor = titleColor;
        builder.submitColor = submitColor;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(builder.titleBgColor);
        TextView cancel = headerText(context, "取消", builder.cancelColor);
        TextView title = headerText(context, builder.titleText, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = headerText(context, "确定", builder.submitColor);
        header.addView(cancel);
        // Weight 1 lets the title fill the space between the two buttons, pushing confirm to the
        // right edge.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(submit);
        root.addView(header);

        LinearLayout wheels = new LinearLayout(context);
        final WheelView w1 = new WheelView(context);
        final WheelView w2 = new WheelView(context);
        final WheelView w3 = new WheelView(context);
        for (WheelView w : new WheelView[]{w1, w2, w3}) {
            w.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);

        // Order matters here. Each lower wheel's data depends on the wheel above, read after that
        // wheel has clamped the requested index. Example: select1 = 5 with three first-level items
        // selects 2, so wheel two loads options2.get(2). The listeners are attached afterwards, so
        // this setup triggers no reloads.
        w1.setData(options1);
        w1.setSelectedItemPosition(select1);
        w2.setData(child(options2, w1.getSelectedItemPosition()));
        w2.setSelectedItemPosition(select2);
        w3.setData(child(child(options3, w1.getSelectedItemPosition()), w2.getSelectedItemPosition()));
        w3.setSelectedItemPosition(select3);
        // Wheel two keeps its previous index, clamped to the new list, and wheel three reads that
        // clamped index. Example: day index 30 (the 31st) becomes 27 when February of a non-leap
        // year loads.
        w1.setOnItemSelectedListener((view, position) -> {
            w2.setData(child(options2, position));
            w3.setData(child(child(options3, position), w2.getSelectedItemPosition()));
        });
        w2.setOnItemSelectedListener((view, position) ->
                w3.setData(child(child(options3, w1.getSelectedItemPosition()), position)));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // Passes indexes, not items; the caller maps them back to its own lists.
            builder.listener.onOptionsSelect(w1.getSelectedItemPosition(), w2.getSelectedItemPosition(),
                    w3.getSelectedItemPosition(), v);
            dialog.dismiss();
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Gives an empty list for null lists or an out-of-range index, so a missing level shows an
     * empty wheel instead of throwing.
     */
    private static <E> List<E> child(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) return Collections.emptyList();
        return lists.get(index);
    }

    private static TextView headerText(Context context, String text, int color) {
        TextView tv = new TextView(context);
        // 14dp of padding on every side makes the header texts easier to tap.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // This setTextSize overload takes sp.
        tv.setTextSize(16);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Collects the context, listener and styling. build only wraps them; no view exists until
     * show.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor = 0xff333333;
        private int cancelColor = 0xff999999;
        private int submitColor = 0xff5EC58E;
        private int titleBgColor = 0xffffffff;
        private float lineSpacingMultiplier = 1.5f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** 颜色资源id */
        public Builder setTitleColor(int colorRes) {
            // Each resource id is resolved immediately with the builder's context.
            this.titleColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** 颜色资源id */
        public Builder setCancelColor(int colorRes) {
            this.cancelColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** 颜色资源id */
        public Builder setSubmitColor(int colorRes) {
            this.submitColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** 标题栏背景色（颜色值） */
        public Builder setTitleBgColor(int color) {
            // Takes a color value, not a resource id, unlike the three setters above.
            this.titleBgColor = color;
            return this;
        }

        /** 滚轮行距倍数 */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
