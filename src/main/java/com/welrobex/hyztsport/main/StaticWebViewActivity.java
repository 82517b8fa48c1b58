/*
 * Shows one of three static pages loaded from the sports API server in a WebView, chosen by the
 * "from" intent extra, and sets the title-bar text to match. The annotated view fields are filled
 * by StaticWebViewActivity_ViewBinding, and init reads them, so binding has to be done before init
 * runs. The back icon closes the screen.
 */
package com.welrobex.hyztsport.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.api.SportRetro;
import com.welrobex.hyztsport.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;

public class StaticWebViewActivity extends BaseActivity {

    @BindView(R.id.ll_title_bar)
    View llTitleBar;
    @BindView(R.id.tv_public_title)
    TextView toolbarUserName;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;


    @BindView(R.id.webview)
    WebView webview;


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The right-hand title button is kept but shows no text.
        tvRightBtn.setText("");

        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Zoom is allowed through pinch gestures while the on-screen zoom buttons stay hidden, and
        // overview mode shrinks wide pages to fit the view width.
        webview.getSettings().setSupportZoom(true); // 设置页面可放大缩小
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false); // 不显示页面可放大缩小控件
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true); // 将页面内容缩放到适合webview的大小


        String from = getIntent().getStringExtra("from");

        // A switch on a null String throws NullPointerException, so null is filtered out here; an
        // empty string would simply match no case.
        if (from != null && !from.equals("")) {
            // Example: "about" loads apiUrl() plus
            // "/sports-app-interface/api/staticContent/sc/app/about" and sets the title to "关于".
            // Any value other than the three listed loads nothing and leaves the title unchanged.
            switch (from) {
                case "login":
                    webview.loadUrl(SportRetro.apiUrl() + "/sports-app-interface/api/staticContent/sc/service/agreement");
                    toolbarUserName.setText("用户政策与隐私协议");
                    break;
                case "about":
                    webview.loadUrl(SportRetro.apiUrl() + "/sports-app-interface/api/staticContent/sc/app/about");
                    toolbarUserName.setText("关于");
                    break;
                case "add":
                    webview.loadUrl(SportRetro.apiUrl() + "/sports-app-interface/api/staticContent/sc/id/information/terms");
                    toolbarUserName.setText("人员身份信息使用条款");
                    break;
            }
        }


    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_static_web_view;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is supplied, because this screen makes no requests of its own beyond the
        // WebView load.
        return null;
    }
}
