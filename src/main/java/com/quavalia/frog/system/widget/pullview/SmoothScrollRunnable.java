/*
 * Animates a pull view's vertical scroll from fromY to toY over 190 ms with accelerate-decelerate
 * easing, reposting itself on the given handler every 16 ms (1000 / 60 with integer division). The
 * first run only records the start time; each later run turns the elapsed time into progress and
 * scrolls. Reposting ends once toY is reached, or when stop clears isRunning and removes pending
 * posts.
 */
package com.quavalia.frog.system.widget.pullview;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable
        implements Runnable {

    /**
     * 下拉动画持续的时间（毫秒） 双向
     */
    static final int ANIMATION_DURATION_MS = 190;
    /**
     * 下拉动画每帧间隔（毫秒）
     */
    static final int ANIMATION_FPS = 1000 / 60;
    private final Interpolator interpolator;
    private final int fromY;
    private final int toY;
    private final Handler handler;
    /**
     * 动画是否在进行标志
     */
    private boolean isRunning;
    /**
     * 起始时间
     */
    private long startTime;
    /**
     * 当前高度
     */
    private int currentY;
    private PullToRefreshBase pullView;

    public SmoothScrollRunnable(PullToRefreshBase pullView, Handler handler, int fromY, int toY) {
        this.pullView = pullView;
        isRunning = true;
        startTime = -1;
        currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        isRunning = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // 设置起始时间
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // Progress is kept in thousandths and clamped to 0..1000. After 95 ms it is 95 * 1000
            // / 190 = 500 and the easing gives 0.5, so a scroll from 0 to -60 gets delta round(60
            // * 0.5) = 30 and currentY = -30.
            long durationTime = (System.currentTimeMillis() - startTime) * 1000L / ANIMATION_DURATION_MS;
            durationTime = Math.max(Math.min(durationTime, 1000L), 0L); //保证0<=值<=1000
            int delta = Math.round((fromY - toY) *
                    interpolator.getInterpolation(durationTime / 1000f));
            currentY = fromY - delta;
            // 滚动视图到指定位置
            pullView.scrollToY(currentY);
        }
        // 判断动画是否执行完毕
        if (isRunning && toY != currentY) {
            handler.postDelayed(this , ANIMATION_FPS);
        }
    }
}
