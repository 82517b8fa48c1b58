/*
 * Horizontal ProgressBar capped at 100. At most one ValueAnimator is kept: both setters cancel the
 * previous one first, so a directly set value is not overwritten by a stale animation.
 */
package com.zenvotia.webview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 网页加载进度条：普通进度直接显示，80%以后以动画走完
 */
public class HProgressBarLoading extends ProgressBar {

    public interface OnEndListener {
        void onEnd();
    }

    private ValueAnimator animator;

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setNormalProgress(int progress) {
        cancelProgressAnim();
        setProgress(progress);
    }

    /**
     * 从 progress 动画走到100，结束后回调 listener
     */
    public void setProgressAnim(int progress, long duration, final OnEndListener listener) {
        cancelProgressAnim();
        // For example, progress 80 with duration 300 steps the bar from 80 to 100 over 300 ms.
        animator = ValueAnimator.ofInt(progress, 100);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel calls onAnimationCancel before onAnimationEnd, so this flag
            // keeps a cancelled run from reporting an end; each call gets its own listener and
            // flag.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    public void cancelProgressAnim() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next cancel is a no-op.
            animator = null;
        }
    }
}
