package com.welrobex.hyztsport.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.util.StatusBarUtil;

/**
 * Screen whose content layout is getLayoutContentId(). With isToolbarEnabled() the content goes
 * into the shared toolbar layout (activity_base_toolbar): the title is the activity's label and
 * the back arrow closes the screen. init runs once the content is in place.
 */
public abstract class BaseToolbarActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_F3F4F5));
        StatusBarUtil.StatusBarLightMode(this);
        if (isToolbarEnabled()) {
            setContentView(R.layout.activity_base_toolbar);
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(getTitle());
            Toolbar toolbar = findViewById(R.id.base_toolbar);
            toolbar.setNavigationIcon(R.drawable.app_title_back_normal);
            toolbar.setNavigationOnClickListener((View view) -> onBackPressed());
            FrameLayout content = findViewById(R.id.base_activity_content);
            getLayoutInflater().inflate(getLayoutContentId(), content, true);
        } else {
            setContentView(getLayoutContentId());
        }
        init(savedInstanceState);
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    public abstract int getLayoutContentId();

    public abstract void init(@Nullable Bundle savedInstanceState);
}
