/*
 * Pull-to-refresh container: a vertical LinearLayout that holds a content view built by the
 * subclass, with a header above it, a footer below it, or both, hidden behind negative padding.
 * onInterceptTouchEvent watches the children's drags and claims the gesture once a vertical move
 * passes the touch slop while the subclass reports the content at its edge. onTouchEvent then
 * scrolls the whole layout by half the drag and switches between pull and release states at
 * headerHeight. A release past that height enters the refreshing state, keeps the header or footer
 * in view and calls the listener. Callers end it with onRefreshComplete or cancelRefresh, which
 * animate back through SmoothScrollRunnable on the shared handler.
 */
package com.quavalia.frog.system.widget.pullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavalia.frog.R;

public abstract class PullToRefreshBase<T extends View>
        extends LinearLayout {

    /**
     * 下拉模式：头部、尾部、双向
     */
    private static final int PULL_FROM_START = 1;
    private static final int PULL_FROM_END = 2;
    private static final int BOTH = 3;
    /**
     * 刷新状态
     */
    private static final int PULL_TO_REFRESH = 0;
    /**
     * RELEASE_TO_REFRESH is entered while dragging past headerHeight and left again when the drag
     * falls back to it or below; only this state leads to REFRESHING on release.
     */
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int MANUAL_REFRESHING = 3;

    T contentView;
    /**
     * lastY holds the latest finger y used by the pull logic, and downY holds the anchor from
     * ACTION_DOWN; pull distance is always measured from downY, so it includes the slop travelled
     * before the pull was claimed.
     */
    private float lastY;
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * isPulling is set only by onInterceptTouchEvent once a drag qualifies, and it is cleared on
     * up or cancel; moves and releases in onTouchEvent act only while it is true.
     */
    private boolean isPulling = false;
    private int state = PULL_TO_REFRESH;
    /**
     * In BOTH mode this is chosen per gesture by the direction of the first qualifying move; until
     * then it is 0, which onTouchEvent treats like a pull from the start.
     */
    private int pullDirection;
    /**
     * Mode values also come from the ptrMode XML attribute, so that attribute must hold 1, 2 or 3;
     * any other value gets the top-only padding, and isPullable then always returns false.
     */
    private int mode = PULL_FROM_START;
    /**
     * 若在头（尾）部显示的区域块，<br>
     * 该属性决定显示头或尾的区域的高度，<br>
     * 也指下拉结束后[回滚]的位置
     */
    private int headerHeight;
    /**
     * Holds the one running scroll animation so smoothScrollTo can stop it before starting
     * another.
     */
    private SmoothScrollRunnable scrollRunnable;
    private PullHeader headerView;
    private PullHeader footerView;
    private OnPullRefreshListener refreshListener;
    private boolean isClosing = false;
    /**
     * 是否允许下拉
     */
    private boolean pullEnabled = true;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the view must be
     * built on a thread that has one, normally the UI thread; scroll animations run there.
     */
    private final Handler handler = new Handler();
    /**
     * Set by both completion methods; while true, moves of an end-direction pull are consumed
     * without scrolling, and it is cleared only when a release starts a pull-down refresh.
     */
    private boolean isFinishing = false;
    private String pullText;
    private String loadingText;
    private String hintText;

    /**
     * With no attributes, obtainStyledAttributes finds no ptrMode value, so the mode stays
     * PULL_FROM_START.
     */
    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * mode is assigned before init because init builds the header, footer and padding from it.
     */
    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Measures a view that has not been laid out yet so that its natural height can be read. A
     * positive layout height is measured exactly, otherwise the height is unspecified, and the
     * width spec comes from an unspecified parent spec of size 0. Missing layout params default to
     * match-parent width and wrap-content height.
     */
    @SuppressWarnings("deprecation")
    private static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightMeasureSpec;
        if (lpHeight > 0) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    private boolean isRefreshingState() {
        return state == REFRESHING || state == MANUAL_REFRESHING;
    }

    /**
     * Returns to idle in state only, without touching the header, footer or scroll position, and
     * lets the subclass react through onReset.
     */
    private void reset() {
        state = PULL_TO_REFRESH;
        isPulling = false;
        onReset();
    }

    /**
     * Shows idle on whichever of header and footer exist and animates the scroll back to 0, but
     * does not call onReset.
     */
    private void resetView() {
        state = PULL_TO_REFRESH;
        isPulling = false;
        if (headerView != null) {
            headerView.showIdle();
        }
        if (footerView != null) {
            footerView.showIdle();
        }
        smoothScrollTo(0);
    }

    /**
     * Stopping first keeps two animations from writing scrollY at once; when the view is already
     * at the target, no new animation starts.
     */
    private void smoothScrollTo(int newScrollValue) {
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        if (getScrollY() != newScrollValue) {
            scrollRunnable = new SmoothScrollRunnable(this, handler, getScrollY(), newScrollValue);
            handler.post(scrollRunnable);
        }
    }

    /**
     * Order matters here: the content view is added first, then the header is inserted at index 0
     * above it and the footer is appended after it. Each is measured right after creation so that
     * its height is known before the padding is set.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.getTouchSlop();
        TypedArray styledAttrs
                = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (styledAttrs.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mode = styledAttrs.getInteger(R.styleable.PullToRefresh_ptrMode, PULL_FROM_START);
        }
        // 创建内容视图
        contentView = createContentView(context, attrs);
        addContentView(context, contentView);
        loadingText
                = context.getString(R.string.refreshing);
        pullText
                = context.getString(R.string.click_to_load);
        if (mode == PULL_FROM_START
                || mode == BOTH) {
            hintText = context.getString(R.string.pull_to_refresh);
            headerView = new PullHeader(context, PULL_FROM_START, pullText, hintText, loadingText);
            addView(headerView, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            measureView(headerView);
            headerHeight = headerView.getMeasuredHeight();
        }
        if (mode == PULL_FROM_END ||
                mode == BOTH) {
            hintText = context.getString(R.string.pull_to_refresh_end);
            footerView = new PullHeader(context, PULL_FROM_END, pullText, hintText, loadingText);
            addView(footerView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            measureView(footerView);
            // In BOTH mode headerHeight ends as the footer's height, since the footer is measured
            // last; the padding on both sides, the release threshold and the refresh position all
            // use this one value.
            headerHeight = footerView.getMeasuredHeight();
        }
        // 获取标签的文字颜色
        if (styledAttrs.hasValue(R.styleable.PullToRefresh_ptrPullText)) {
            int color = styledAttrs.getColor(
                    R.styleable.PullToRefresh_ptrPullText, Color.BLACK);
            if (headerView != null) {
                headerView.setLabelColor(color);
            }
            if (footerView != null) {
                footerView.setLabelColor(color);
            }
        }
        // 获取背景属性值，并设置背景
        if (styledAttrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            // This background goes on the whole layout, so it shows behind the header and footer;
            // the content view gets its own background below.
            setBackgroundResource(styledAttrs.getResourceId(
                    R.styleable.PullToRefresh_ptrHeaderBackground, -0x1));
        }
        if (styledAttrs.hasValue(R.styleable.PullToRefresh_ptrAdapterViewBackground)) {
            contentView.setBackgroundResource(styledAttrs.getResourceId(
                    R.styleable.PullToRefresh_ptrAdapterViewBackground, -0x1));
        }
        // Recycled only after the last attribute read; the array must not be used past this point.
        styledAttrs.recycle();
        // Negative padding pushes the header above the visible area and the footer below it by
        // exactly their height. For example, a 60 px header with top padding -60 is fully revealed
        // by scrolling to y = -60.
        switch (mode) {
            case PULL_FROM_END:
                setPadding(0, 0, 0, -headerHeight);
                break;
            case BOTH:
                setPadding(0, -headerHeight, 0, -headerHeight);
                break;
            case PULL_FROM_START:
            default:
                setPadding(0, -headerHeight, 0, 0);
                break;
        }
        // In BOTH mode the direction stays open until a drag decides it in onInterceptTouchEvent.
        if (mode != BOTH) {
            pullDirection = mode;
        }
    }

    /**
     * For an unknown mode no case matches, so the content is never pullable.
     */
    private boolean isPullable() {
        boolean result = false;
        switch (mode) {
            case PULL_FROM_START:
                result = isReadyToPullDown();
                break;
            case PULL_FROM_END:
                result = isReadyToPullUp();
                break;
            case BOTH:
                if (isReadyToPullUp() || isReadyToPullDown()) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Create Content View
     *
     * @param context context
     * @param attrs   attrs
     * @return content view
     */
    protected abstract T createContentView(Context context, AttributeSet attrs);

    /**
     * 滑动到指定位置
     *
     * @param y y
     */

    protected final void scrollToY(int y) {
        // SmoothScrollRunnable uses this to apply each animation frame; horizontal scroll stays 0.
        scrollTo(0, y);
    }

    /**
     * 添加内容视图
     *
     * @param context     context
     * @param contentView content view
     */
    protected void addContentView(Context context, T contentView) {
        // Zero height with weight 1 makes the content take all the space left after the header and
        // footer in the vertical layout.
        addView(contentView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * 设置剧下拉更新监听器
     *
     * @param listener listener
     */
    public final void setRefreshListener(
            OnPullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 禁止下拉刷新
     *
     * @param disabled 未使用，调用后总是禁止
     */
    public final void disablePull(boolean disabled) {
        // Once this is false, both touch handlers return false for every event; nothing shown sets
        // it back to true.
        pullEnabled = false;
    }

    /**
     * 当下拉刷新到达顶部时，是否容许下拉
     *
     * @return true允许 false不允许
     */

    protected abstract boolean isReadyToPullDown();

    /**
     * 当上拉到达底部时，是否容许上拉
     *
     * @return true允许 false不允许
     */

    protected abstract boolean isReadyToPullUp();

    public final T getContentView() {
        return contentView;
    }

    /**
     * 取消刷新
     */
    public final void cancelRefresh() {
        // Unlike the completion methods, this leaves isFinishing unchanged and calls no subclass
        // hook.
        if (state != PULL_TO_REFRESH) {
            resetView();
        }
    }

    /**
     * 刷新完成后调用
     */
    public final void onRefreshComplete() {
        // resetView runs only when the state is not idle, but reset and its onReset hook run every
        // time.
        isFinishing = true;
        if (state != PULL_TO_REFRESH) {
            resetView();
        }
        reset();
    }

    /**
     * Works like onRefreshComplete, then calls onRefreshFinished last, after the state is idle.
     */
    public final void onRefreshCompleteAndFinish() {
        isFinishing = true;
        if (state != PULL_TO_REFRESH) {
            resetView();
        }
        reset();
        onRefreshFinished();
    }

    protected abstract void onReset();

    /**
     * Callback for derived classes
     */
    protected abstract void onRefreshFinished();

    /**
     * Callback for derived classes
     */
    protected abstract void onPullBeyondThreshold();

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, this returns false for every event, so the children keep getting
        // touches and no new pull can start.
        boolean handled = false;
        if (pullEnabled) {
            if (isRefreshingState()) {
                return false;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_UP) {
                // Up or cancel ends any pull, and the event is not intercepted.
                isPulling = false;
            } else if (action != MotionEvent.ACTION_DOWN && isPulling) {
                // 已处于下拉中，直接拦截
                handled = true;
            } else {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is recorded only when the content is at a pullable
                        // edge; otherwise lastY and downY keep their values from an earlier
                        // gesture.
                        if (isPullable()) {
                            lastY = downY = event.getY();
                            downX = event.getX();
                            isPulling = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isPullable()) {
                            float moveY = event.getY();
                            float diff = moveY - lastY;
                            float absDiff = Math.abs(diff);
                            float absMoveX = Math.abs(event.getX() - downX);
                            // A move counts only when it exceeds the touch slop and is more
                            // vertical than horizontal. For example, with a slop of 8, going from
                            // y 100 to 112 while x shifts 3 gives 12 > 8 and 12 > 3, so a downward
                            // pull starts if the content is ready.
                            if (absDiff > touchSlop && absDiff > absMoveX) {
                                if ((mode == PULL_FROM_START
                                        || mode == BOTH)
                                        && diff >= 0.0001f
                                        && isReadyToPullDown()) {
                                    // lastY jumps to the current point but downY stays at the
                                    // press, so the first scroll in onTouchEvent already reflects
                                    // the slop distance.
                                    lastY = moveY;
                                    isPulling = true;
                                    if (mode == BOTH) {
                                        pullDirection = PULL_FROM_START;
                                    }
                                } else if ((mode == PULL_FROM_END
                                        || mode == BOTH)
                                        && diff <= 0.0001f
                                        && isReadyToPullUp()) {
                                    // Only the end side can claim here, for an upward drag with
                                    // the content at its bottom.
                                    lastY = moveY;
                                    isPulling = true;
                                    if (mode == BOTH) {
                                        pullDirection = PULL_FROM_END;
                                    }
                                }
                            }
                        }
                        break;
                }
                // Returning true from here on routes the rest of the gesture to this view's
                // onTouchEvent.
                handled = isPulling;
            }
        }
        return handled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (pullEnabled) {
            isRefreshingState();
            // A press that touches a screen edge is not handled.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && event.getEdgeFlags() != 0) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claiming the press when the content is pullable lets this view receive the
                    // following moves when no child took the gesture.
                    if (isPullable()) {
                        lastY = downY = event.getY();
                        handled = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isPulling) {
                        lastY = event.getY();
                        int scrollY = getScrollY();
                        switch (pullDirection) {
                            case PULL_FROM_END:
                                if (!isFinishing) {
                                    // Half the finger travel becomes scroll, clamped to one sign.
                                    // For the end, downY 300 and lastY 140 give max(160, 0) / 2 =
                                    // 80, which scrolls the footer into view; dragging back past
                                    // the press gives 0.
                                    scrollY = Math.round(
                                            Math.max(downY - lastY, 0) / 2.0f);
                                } else {
                                    return true;
                                }
                                break;
                            default:
                                // For the start, downY 100 and lastY 260 give min(-160, 0) / 2 =
                                // -80, so the header shows 80 px; an upward drag clamps to 0.
                                scrollY = Math.round(
                                        Math.min(downY - lastY, 0) / 2.0f);
                                break;
                        }
                        scrollTo(0, scrollY);
                        if (scrollY != 0) {
                            // 根据下拉距离切换状态
                            if (state == PULL_TO_REFRESH
                                    && headerHeight < Math.abs(scrollY)) {
                                // With headerHeight 60, a scroll of -80 passes the threshold
                                // because 60 < 80; exactly 60 does not pass, and returning to 60
                                // or less switches the state back.
                                state = RELEASE_TO_REFRESH;
                                switch (pullDirection) {
                                    case PULL_FROM_START:
                                        // Only the start direction calls onPullBeyondThreshold.
                                        onPullBeyondThreshold();
                                        headerView.rotateUp();
                                        break;
                                    case PULL_FROM_END:
                                        footerView.rotateUp();
                                        break;
                                }
                            } else if (state == RELEASE_TO_REFRESH
                                    && headerHeight >= Math.abs(scrollY)) {
                                state = PULL_TO_REFRESH;
                                switch (pullDirection) {
                                    case PULL_FROM_START:
                                        headerView.rotateDown();
                                        break;
                                    case PULL_FROM_END:
                                        footerView.rotateDown();
                                        break;
                                }
                            }
                        }
                        handled = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (isPulling) {
                        isPulling = false;
                        // 到达头部
                        if (state == RELEASE_TO_REFRESH
                                && refreshListener != null) {
                            state = REFRESHING;
                            if (headerView != null) {
                                headerView.showRefreshing();
                            }
                            if (footerView != null) {
                                footerView.showRefreshing();
                            }
                            // Stops the scroll at exactly the header height (negative) or the
                            // footer height (positive), so that part stays in view during the
                            // refresh.
                            int value = pullDirection == PULL_FROM_START
                                    ? -headerHeight : headerHeight;
                            smoothScrollTo(value);
                            // The callback follows the content and the net drag: onPullDown runs
                            // when the content can pull down and the finger ended below the press,
                            // and this also clears isFinishing. Otherwise onPullUp runs if the
                            // content can pull up; if neither holds, no callback runs and the
                            // state stays REFRESHING.
                            if (isReadyToPullDown() && lastY - downY > 0) {
                                isFinishing = false;
                                refreshListener.onPullDown();
                            } else if (isReadyToPullUp()) {
                                refreshListener.onPullUp();
                            }
                        } else {
                            // Reached for a release below the threshold or with no listener; the
                            // state is not changed here.
                            smoothScrollTo(0);
                        }
                        handled = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        // The long-click setting goes to the content view rather than this layout, and it needs
        // contentView, which init sets.
        contentView.setLongClickable(longClickable);
    }
}
