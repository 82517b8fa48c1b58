/*
 * Binds the child views of a MatchSelectedConditionView layout to that view's fields and routes
 * their clicks to its onClicker method. The two-argument constructor looks up four
 * RelativeLayouts, four TextViews and four plain Views by id in the source view, storing each in
 * the target. It gives the eight TextViews and Views debouncing click listeners. Each view that
 * gets a listener is also kept here, so that unbind can detach it later. After unbind the target's
 * fields are null and a second unbind throws.
 */
package com.welrobex.hyztsport.match.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MatchSelectedConditionView_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first and treats a null value as "already
   * unbound".
   */
  private MatchSelectedConditionView target;

  /**
   * These eight references let unbind remove click listeners after the matching target fields have
   * been nulled.
   */
  private View tvAllMatchClickView;
  private View tvSignUpIngClickView;
  private View tvMatchIngClickView;
  private View tvFinishedClickView;
  private View viewAllMatchClickView;
  private View viewSignUpIngClickView;
  private View viewMatchIngClickView;
  private View viewFinishedClickView;

  @UiThread
  public MatchSelectedConditionView_ViewBinding(MatchSelectedConditionView target) {
    // Uses the target itself as the root for every id lookup, so the target's own layout must
    // already contain all bound ids.
    this(target, target);
  }

  @UiThread
  public MatchSelectedConditionView_ViewBinding(final MatchSelectedConditionView target, View source) {
    this.target = target;

    // The four RelativeLayouts are bound by type only and get no click handler; a missing id or
    // wrong view type fails with an exception naming the quoted field.
    target.rl_condition_all_match = Utils.findRequiredViewAsType(source, R.id.rl_condition_all_match, "field 'rl_condition_all_match'", RelativeLayout.class);
    target.rl_condition_sign_up_ing = Utils.findRequiredViewAsType(source, R.id.rl_condition_sign_up_ing, "field 'rl_condition_sign_up_ing'", RelativeLayout.class);
    target.rl_condition_match_ing = Utils.findRequiredViewAsType(source, R.id.rl_condition_match_ing, "field 'rl_condition_match_ing'", RelativeLayout.class);
    target.rl_condition_finished = Utils.findRequiredViewAsType(source, R.id.rl_condition_finished, "field 'rl_condition_finished'", RelativeLayout.class);
    // The lookup and the cast are separate steps because the same View instance is needed both for
    // the typed field and for attaching the listener.
    View tvAllMatch = Utils.findRequiredView(source, R.id.tv_condition_all_match, "field 'tv_condition_all_match' and method 'onClicker'");
    target.tv_condition_all_match = Utils.castView(tvAllMatch, R.id.tv_condition_all_match, "field 'tv_condition_all_match'", TextView.class);
    tvAllMatchClickView = tvAllMatch;
    // The debouncing listener drops further clicks until the first one has been dispatched, so a
    // quick double tap reaches onClicker once.
    tvAllMatch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    View tvSignUpIng = Utils.findRequiredView(source, R.id.tv_condition_sign_up_ing, "field 'tv_condition_sign_up_ing' and method 'onClicker'");
    target.tv_condition_sign_up_ing = Utils.castView(tvSignUpIng, R.id.tv_condition_sign_up_ing, "field 'tv_condition_sign_up_ing'", TextView.class);
    tvSignUpIngClickView = tvSignUpIng;
    tvSignUpIng.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    View tvMatchIng = Utils.findRequiredView(source, R.id.tv_condition_match_ing, "field 'tv_condition_match_ing' and method 'onClicker'");
    target.tv_condition_match_ing = Utils.castView(tvMatchIng, R.id.tv_condition_match_ing, "field 'tv_condition_match_ing'", TextView.class);
    tvMatchIngClickView = tvMatchIng;
    tvMatchIng.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    View tvFinished = Utils.findRequiredView(source, R.id.tv_condition_finished, "field 'tv_condition_finished' and method 'onClicker'");
    target.tv_condition_finished = Utils.castView(tvFinished, R.id.tv_condition_finished, "field 'tv_condition_finished'", TextView.class);
    tvFinishedClickView = tvFinished;
    tvFinished.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    // The view_* ids are stored as plain View, so no cast is needed, but they still forward their
    // clicks to onClicker.
    View viewAllMatch = Utils.findRequiredView(source, R.id.view_condition_all_match, "field 'view_condition_all_match' and method 'onClicker'");
    target.view_condition_all_match = viewAllMatch;
    viewAllMatchClickView = viewAllMatch;
    viewAllMatch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    View viewSignUpIng = Utils.findRequiredView(source, R.id.view_condition_sign_up_ing, "field 'view_condition_sign_up_ing' and method 'onClicker'");
    target.view_condition_sign_up_ing = viewSignUpIng;
    viewSignUpIngClickView = viewSignUpIng;
    viewSignUpIng.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    View viewMatchIng = Utils.findRequiredView(source, R.id.view_condition_match_ing, "field 'view_condition_match_ing' and method 'onClicker'");
    target.view_condition_match_ing = viewMatchIng;
    viewMatchIngClickView = viewMatchIng;
    viewMatchIng.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
    View viewFinished = Utils.findRequiredView(source, R.id.view_condition_finished, "field 'view_condition_finished' and method 'onClicker'");
    target.view_condition_finished = viewFinished;
    viewFinishedClickView = viewFinished;
    viewFinished.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicker(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any other clearing, so a
    // repeated call fails at the guard.
    MatchSelectedConditionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the target from holding references to views of a layout that is
    // being torn down.
    target.rl_condition_all_match = null;
    target.rl_condition_sign_up_ing = null;
    target.rl_condition_match_ing = null;
    target.rl_condition_finished = null;
    target.tv_condition_all_match = null;
    target.tv_condition_sign_up_ing = null;
    target.tv_condition_match_ing = null;
    target.tv_condition_finished = null;
    target.view_condition_all_match = null;
    target.view_condition_sign_up_ing = null;
    target.view_condition_match_ing = null;
    target.view_condition_finished = null;

    // Each anonymous listener captures the target, so removing it from its view also drops the
    // view's hold on the target.
    tvAllMatchClickView.setOnClickListener(null);
    tvAllMatchClickView = null;
    tvSignUpIngClickView.setOnClickListener(null);
    tvSignUpIngClickView = null;
    tvMatchIngClickView.setOnClickListener(null);
    tvMatchIngClickView = null;
    tvFinishedClickView.setOnClickListener(null);
    tvFinishedClickView = null;
    viewAllMatchClickView.setOnClickListener(null);
    viewAllMatchClickView = null;
    viewSignUpIngClickView.setOnClickListener(null);
    viewSignUpIngClickView = null;
    viewMatchIngClickView.setOnClickListener(null);
    viewMatchIngClickView = null;
    viewFinishedClickView.setOnClickListener(null);
    viewFinishedClickView = null;
  }
}
