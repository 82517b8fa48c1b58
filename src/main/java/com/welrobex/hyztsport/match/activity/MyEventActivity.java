/*
 * Hosts the my-competitions fragment declared in the layout and sets its starting filter from the
 * intent's form_message flag.
 */
package com.welrobex.hyztsport.match.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseGreenActivity;
import com.welrobex.hyztsport.match.fragment.MyMatchInfoFragment;
import com.zenvotia.common.base.BasePresenter;

/**
 * 我的赛事
 *
 * 里面有Fragment
 */
public class MyEventActivity extends BaseGreenActivity {

  private MyMatchInfoFragment frament_my_match_info;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_match;
  }

  @Override
  public void init(@Nullable Bundle savedInstanceState) {
    if (getIntent() != null) {
      // Defaults to false when the extra is absent, which selects the APPLYING status.
      boolean formMessage = getIntent().getBooleanExtra("form_message",false);
      // The layout must declare the fragment with this id; the field writes below assume the
      // lookup found it.
      frament_my_match_info = (MyMatchInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frament_my_match_info);
      // true gives END and false gives APPLYING; the same flag is passed to setCurrentSearchType.
      frament_my_match_info.competitionStatus = formMessage ?"END":"APPLYING";
      frament_my_match_info.setCurrentSearchType(formMessage?true:false);
    }
  }

  @Override
  public BasePresenter getPresenter() {
    // No presenter is supplied for this screen.
    return null;
  }

  @Override
  protected int getTitleRes() {
    return R.string.my_match;
  }

  @Override
  protected boolean isBackEnabled() {
    return true;
  }
}
