// Small stand-in for the outside library com.aspsine.swipetoloadlayout, written for this app.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one child (id swipe_target) filling the layout. A pull down while the child is at its
 * top starts a refresh; a pull up while it is at its bottom starts loading more. No animation.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    private final int touchSlop;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        if (id != 0) {
            target = findViewById(id);
        }
    }

    private View getTarget() {
        if ((target == null || target.getParent() != this) && getChildCount() > 0) {
            target = getChildAt(0);
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        View child = getTarget();
        if (child != null) {
            int w = Math.max(0, width - getPaddingLeft() - getPaddingRight());
            int h = Math.max(0, height - getPaddingTop() - getPaddingBottom());
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getTarget();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(),
                    r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    /** Header and footer views are not drawn by this stand-in. */
    public void useDefaultHeaderAndFooter() {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true starts a refresh (calling onRefresh) unless one is running; false ends it. */
    public void setRefreshing(boolean refresh) {
        if (!refresh) {
            refreshing = false;
        } else if (!refreshing) {
            refreshing = true;
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /** true starts loading more (calling onLoadMore) if enabled and not running; false ends it. */
    public void setLoadingMore(boolean loadMore) {
        if (!loadMore) {
            loadingMore = false;
        } else if (!loadingMore && loadMoreEnabled) {
            loadingMore = true;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private boolean canPullDown() {
        View child = getTarget();
        return !refreshing && (child == null || !child.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View child = getTarget();
        return loadMoreEnabled && !loadingMore && (child == null || !child.canScrollVertically(1));
    }

    private int threshold() {
        int h = getHeight();
        return h > 0 ? Math.min(100, Math.max(1, h / 6)) : 100;
    }

    /** Ends a drag: starts a refresh or a load more if the pull went far enough. */
    private void release(float y) {
        float dy = y - downY;
        if (dy > threshold() && canPullDown()) {
            setRefreshing(true);
        } else if (-dy > threshold() && canPullUp()) {
            setLoadingMore(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (-dy > touchSlop && canPullUp());
            case MotionEvent.ACTION_UP:
                // A pull released without any move event reaching here.
                release(ev.getY());
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                release(ev.getY());
                return true;
            default:
                return true;
        }
    }
}
