package com.renvenix.ma.maapplicationfinalAmul.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for the next page when the user scrolls to its last row, and
 * for the previous one at its first row, each only while enabled. One request per list length, so
 * a page still loading is not asked for twice.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnPullListner {
        void onPrevious();

        void onNext();
    }

    private OnPullListner listener;
    private boolean pullToPrevEnable;
    private boolean pullToNextEnable;
    private int requestedCount = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setXListViewListener(OnPullListner listener) {
        this.listener = listener;
    }

    public void setPullToPrevEnable(boolean enable) {
        pullToPrevEnable = enable;
    }

    public void setPullToNextEnable(boolean enable) {
        pullToNextEnable = enable;
        requestedCount = -1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = getCount();
        if (scrollState != SCROLL_STATE_IDLE || listener == null || count == 0 || count == requestedCount) {
            return;
        }
        if (pullToNextEnable && getLastVisiblePosition() == count - 1) {
            requestedCount = count;
            listener.onNext();
        } else if (pullToPrevEnable && getFirstVisiblePosition() == 0) {
            requestedCount = count;
            listener.onPrevious();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
