package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class SkipRopeBleToothLinkActivity_ViewBinding implements Unbinder {
  private SkipRopeBleToothLinkActivity target;

  @UiThread
  public SkipRopeBleToothLinkActivity_ViewBinding(SkipRopeBleToothLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkipRopeBleToothLinkActivity_ViewBinding(SkipRopeBleToothLinkActivity target, View source) {
    this.target = target;

    target.skip_link_back = Utils.findRequiredViewAsType(source, R.id.skip_link_back, "field 'skip_link_back'", ImageView.class);
    target.skip_link_status = Utils.findRequiredViewAsType(source, R.id.skip_link_status, "field 'skip_link_status'", TextView.class);
    target.skip_link_list = Utils.findRequiredViewAsType(source, R.id.skip_link_list, "field 'skip_link_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipRopeBleToothLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip_link_back = null;
    target.skip_link_status = null;
    target.skip_link_list = null;
  }
}
