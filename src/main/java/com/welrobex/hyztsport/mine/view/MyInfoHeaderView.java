/*
 * A profile header that shows an avatar and a name, inflated from its own layout and bound with
 * ButterKnife. updateLoginInfo switches between the signed-in user's name and picture and a fixed
 * default text with the default avatar drawable. Clicks on the avatar or the name go to the
 * IItemListener given to setListener, reported with CLICK_LOGIN_BTN.
 */
package com.welrobex.hyztsport.mine.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.common.NoConfusion;
import com.welrobex.hyztsport.mine.login.entity.LoginEntity;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;
import com.zenvotia.common.view.CircleImageView;

public class MyInfoHeaderView extends RelativeLayout implements View.OnClickListener, NoConfusion {

    @BindView(R.id.circle_imgview)
    CircleImageView mCircleImgView;
    @BindView(R.id.myinfo_name)
    TextView mTxtNickName;
    @BindView(R.id.ll_info_bg)
    LinearLayout llInfoBg;

    private IItemListener mListener;

    private boolean mIsLogin;
    public static final int CLICK_LOGIN_BTN = 1;
    public static final int CLICK_COVER_BTN = 2;
    public MyInfoHeaderView(Context context) {
        super(context);
        init();
    }

    public MyInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The bind call must follow inflation so that the fields exist. The default avatar shows until
     * login data arrives. This view handles clicks on both the avatar and the name.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.myinfo_headerview_layout, this, true);
        ButterKnife.bind(this);
        mTxtNickName.setOnClickListener(this);

        Drawable drawable=getResources().getDrawable(R.drawable.iv_img_touxiang);
        mCircleImgView.setImageDrawable(drawable);
        mCircleImgView.setOnClickListener(this);
    }

    public void setListener(IItemListener listener) {
        this.mListener = listener;
    }

    /**
     * A null info or a false isLogin both reset the name to the default text and the avatar to the
     * default drawable.
     */
    public void updateLoginInfo(boolean isLogin, LoginEntity info) {
        if(info != null) {
            if(isLogin) {
                String name = "\u70b9\u51fb\u767b\u5f55";
                // The name is chosen in this order: nickname, then phone, then the default text.
                // For example, an empty nickname with a non-empty phone shows the phone.
                String nickname = TextUtils.isEmpty(info.getRegister().getNickName()) ?
                        (TextUtils.isEmpty(info.getRegister().getPhone()) ? name : info.getRegister().getPhone()) : info.getRegister().getNickName();
                mTxtNickName.setText(nickname);
                if (!TextUtils.isEmpty(info.getRegister().getHeadimgUrl())) {
                    String url = info.getRegister().getHeadimgUrl();
                    // Loads the remote picture into the avatar and passes 100 to the loader. An
                    // empty URL falls back to the bundled drawable.
                    ImageLoaderUtil.showImgRound(mCircleImgView, url, 100);
                } else {
                    Drawable drawable=getResources().getDrawable(R.drawable.iv_img_touxiang);
                    mCircleImgView.setImageDrawable(drawable);
                }

            } else {
                mTxtNickName.setText("\u70b9\u51fb\u767b\u5f55");
                Drawable drawable=getResources().getDrawable(R.drawable.iv_img_touxiang);
                mCircleImgView.setImageDrawable(drawable);
            }
        } else {
            mTxtNickName.setText("\u70b9\u51fb\u767b\u5f55");
            Drawable drawable=getResources().getDrawable(R.drawable.iv_img_touxiang);
            mCircleImgView.setImageDrawable(drawable);

        }

    }

    public CircleImageView getmCircleImgView() {
        return mCircleImgView;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set. Views are matched by identity. The avatar
        // sends CLICK_LOGIN_BTN as both arguments, while the name and the background send null as
        // the first argument.
        if(mListener != null) {

            if (view == mCircleImgView) {
                mListener.onItemClick(CLICK_LOGIN_BTN, CLICK_LOGIN_BTN);
            } else if (view == mTxtNickName) {
                mListener.onItemClick(null, CLICK_LOGIN_BTN);
            } else if (view == llInfoBg) {
                mListener.onItemClick(null, CLICK_LOGIN_BTN);
            }
        }
    }

}
