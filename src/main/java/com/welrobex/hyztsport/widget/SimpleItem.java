/*
 * Builds a reusable one-row list item. The constructor inflates a layout, finds its icon, title,
 * subtitle, description, right-side image and CrossEditText views, hides them all through reset,
 * then shows only the parts given as XML attributes. Each setter makes its view visible and fills
 * it, and each dismiss method hides it again, so a part appears only after a setter has run for
 * it. Taps on the icon, title or description are passed on to the item's own click listener.
 */
package com.welrobex.hyztsport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrobex.hyztsport.R;

/**
 * 公共类,将常见一列一行的形式封装成一个控件,并提供了多个不同的方法,有利于重用和快速开发
 */
public class SimpleItem extends FrameLayout {

	/** 左边的图标Icon */
	private ImageView ivIcon;
	/** 标题 **/
	private TextView tv_title;
	/** 副标题 */
	private TextView tv_title_2;
	/** 右侧的描述 **/
	private TextView tv_description;
	/** 右侧图标 */
	private ImageView iv_rightDrawable;
	/** 输入框 */
	private CrossEditText et_str;
	/** 布局 */
	private LinearLayout ll_simple_item;

	public SimpleItem(Context context) {
		this(context, null);
	}

	public SimpleItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflating with this as the root attaches the layout's children to this FrameLayout, so
		// it must run before the findViewById lookups below.
		View.inflate(context, R.layout.simple_item, this);
		ivIcon = ((ImageView) findViewById(R.id.iv_simple_item_icon));

		tv_title = ((TextView) findViewById(R.id.tv_simple_item_title));

		tv_title_2 = ((TextView) findViewById(R.id.tv_simple_item_title_2));
		tv_description = ((TextView) findViewById(R.id.description));
		iv_rightDrawable = ((ImageView) findViewById(R.id.right_drawable));
		et_str = ((CrossEditText) findViewById(R.id.et_str));
		ll_simple_item = ((LinearLayout) findViewById(R.id.ll_simple_item));
		// Needs the views found above, since it attaches listeners to them.
		setListener();
		// Runs before the attributes are read so that every part starts hidden, and only the
		// attributes that are present show their views.
		reset();
		if (attrs != null) {
			// 按SimpleTextItem样式属性的下标读取
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextItem);
			// The numbers are positions in the R.styleable.SimpleTextItem array, so changing the
			// order of that styleable changes what each index reads.
			Drawable icon = typedArray.getDrawable(3);

			String title = typedArray.getString(6);
			String title2 = typedArray.getString(7);
			// 编辑title
			String editTitle = typedArray.getString(2);
			// 提示内容
			String editHint = typedArray.getString(1);
			String description = typedArray.getString(0);
			Drawable rightDrawable = typedArray.getDrawable(5);
			// The String and Drawable setters return early on null, so an attribute missing from
			// the XML leaves its view hidden from reset.
			setIcon(icon);
			setTitle(title);
			setSubTitle(title2);
			setEditTitle(editTitle);
			setEditHintTitle(editHint);
			setDescription(description);
			setRightDrawable(rightDrawable);
			// The TypedArray must not be read after it is recycled, so every value is read and
			// applied before this call.
			typedArray.recycle();
		}
	}

	/**
	 * 使用资源文件的id作为图标
	 * 
	 * @param resId
	 */
	public void setIcon(int resId) {
		// Unlike the Drawable and Bitmap overloads, this overload has no guard and always shows
		// the icon.
		ivIcon.setVisibility(VISIBLE);
		ivIcon.setImageResource(resId);
	}

	/**
	 * 使用图片作为图标
	 * 
	 * @param drawable
	 */
	public void setIcon(Drawable drawable) {
		if (drawable == null)
			return;
		ivIcon.setVisibility(VISIBLE);
		ivIcon.setImageDrawable(drawable);
	}

	/**
	 * 使用图片作为图标
	 * 
	 * @param drawable
	 */
	public void setIcon(Bitmap drawable) {
		if (drawable == null)
			return;
		ivIcon.setVisibility(VISIBLE);
		ivIcon.setImageBitmap(drawable);
	}

	/**
	 * 关闭图标
	 * 
	 */
	public void dismissIcon() {
		ivIcon.setVisibility(GONE);
	}

	/**
	 * 显示标题
	 * 
	 * @param resId 资源文件的id
	 */
	public void setTitle(int resId) {
		tv_title.setVisibility(VISIBLE);
		tv_title.setText(resId);
	}

	/**
	 * 设置标题文字
	 * 
	 * @param str 文字
	 */
	public void setTitle(String str) {
		if (str == null)
			return;
		tv_title.setVisibility(VISIBLE);
		tv_title.setText(str);
	}

	/**
	 * 设置副标题文字
	 *
	 * @param str 文字
	 */
	public void setSubTitle(String str) {
		if (str == null)
			return;
		tv_title_2.setVisibility(VISIBLE);
		tv_title_2.setText(str);
	}

	/**
	 * 设置输入框文字
	 *
	 * @param str 文字
	 */
	public void setEditTitle(String str) {
		if (str == null)
			return;
		et_str.setVisibility(VISIBLE);
		et_str.setText(str);
	}

	/**
	 * 设置输入框提示文字
	 *
	 * @param str 文字
	 */
	public void setEditHintTitle(String str) {
		if (str == null)
			return;
		// A hint alone is enough to make the hidden edit box visible.
		et_str.setVisibility(VISIBLE);// 默认Gone
		et_str.setHint(str);
	}

	/**
	 * 隐藏标题
	 * 
	 */
	public void dismissTitle() {
		// The title uses INVISIBLE rather than GONE, so after reset it still takes up its space in
		// the row.
		tv_title.setVisibility(View.INVISIBLE);
	}
	/**
	 * 隐藏编辑的标题
	 *
	 */
	public void dismissEditTitle() {
		et_str.setVisibility(GONE);
	}
	/**
	 * 隐藏sub-标题
	 *
	 */
	public void dismissSubTitle() {
		tv_title_2.setVisibility(GONE);
	}

	/**
	 * 设置描述
	 * 
	 * @param resId
	 */
	public void setDescription(int resId) {
		tv_description.setVisibility(VISIBLE);
		tv_description.setText(resId);
	}

	/**
	 * 获取副标题控件
	 */
	public TextView getSubTitleView(){
		return tv_title_2;
	}

	/**
	 * 获取editText
	 */
	public CrossEditText getEditView(){
		return et_str;
	}

	/**
	 * 设置可编辑状态
	 */
	public void setEnableStatus(boolean isEnable){
		// Enabling makes the box focusable in touch mode, takes focus and shows the cross.
		// Disabling removes focusability but does not call setEnabled. setEditStatus has the same
		// body.
		if (isEnable) {
			et_str.setFocusableInTouchMode(true);
			et_str.setFocusable(true);
			et_str.requestFocus();
			et_str.setCrossVisible(true);
		} else {
			et_str.setFocusable(false);
			et_str.setFocusableInTouchMode(false);
			et_str.setCrossVisible(false);
		}
	}

	/**
	 * 设置输入框是否可用
	 */
	public void setEditViewEnableStatus(boolean isEnable){
		// Unlike setEnableStatus, this changes the enabled state, and it hides the cross whether
		// isEnable is true or false.
		if (et_str != null){
			et_str.setFocusable(isEnable);
			et_str.setEnabled(isEnable);
			et_str.setCrossVisible(false);
		}
	}

	/**
	 * 设置右侧图标是否显示
	 */
	public void setTextViewEnableOnclick(boolean isEnable){
		// Only toggles the right-side image's visibility and adds no click handling.
		if (isEnable){
			iv_rightDrawable.setVisibility(VISIBLE);
		} else {
			iv_rightDrawable.setVisibility(GONE);
		}
	}

	/**
	 * 获取右边文字描述
	 */
	public String getDescription() {
		// Dismiss methods change only visibility, so this returns the last text set even while the
		// description is hidden.
		return tv_description.getText().toString();
	}

	/**
	 * 使用自定义描述
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		if (description == null)
			return;
		tv_description.setVisibility(VISIBLE);
		tv_description.setText(description);
	}

	/**
	 * 不展示描述
	 * 
	 */
	public void dismissDescription() {
		tv_description.setVisibility(GONE);
	}

	/**
	 * 使用图片作为描述
	 * 
	 * @param rightDrawable
	 */
	public void setRightDrawable(Drawable rightDrawable) {
		if (rightDrawable == null)
			return;
		iv_rightDrawable.setVisibility(VISIBLE);
		iv_rightDrawable.setImageDrawable(rightDrawable);
	}

	/**
	 * 使用资源文件id作为描述
	 * 
	 * @param resId
	 */
	public void setRightDrawable(int resId) {
		iv_rightDrawable.setVisibility(VISIBLE);
		iv_rightDrawable.setImageResource(resId);
	}

	/**
	 * 不展示图标描述
	 * 
	 */
	public void dismissRightDrawable() {
		iv_rightDrawable.setVisibility(GONE);
	}

	/**
	 * 初始化所有选项
	 */
	public void reset() {
		dismissIcon();
		dismissTitle();
		dismissDescription();
		dismissRightDrawable();
		dismissSubTitle();
		dismissEditTitle();
	}

	/**
	 * 设置监听器
	 * 
	 */
	private void setListener() {
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Called from the inner class, this resolves to the SimpleItem's own callOnClick,
				// which runs the listener set on the whole item.
				callOnClick();
			}
		};
		ivIcon.setOnClickListener(onClickListener);
		tv_title.setOnClickListener(onClickListener);
		// The subtitle, right-side image and edit box get no listener, so taps on them do not
		// reach the item's listener.
		tv_description.setOnClickListener(onClickListener);
	}

	public TextView descriptionTextView() {
		// Returns the live description view, so changes made through it skip the null check in
		// setDescription.
		return tv_description;
	}
	/**
	 * 设置可编辑状态
	 */
	public void setEditStatus(boolean isEnable){

		if (isEnable) {
			et_str.setFocusableInTouchMode(true);
			et_str.setFocusable(true);
			et_str.requestFocus();
			et_str.setCrossVisible(true);
		} else {
			et_str.setFocusable(false);
			et_str.setFocusableInTouchMode(false);
			et_str.setCrossVisible(false);
		}
	}

}
