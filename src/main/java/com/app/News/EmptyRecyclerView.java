/*
 * Shows a separate empty view while the adapter has no rows. setAdapter registers a data observer
 * and setEmptyView stores the view. Both calls, like each onChanged, rerun one check, and that
 * check does nothing until both are set, so either call may come first.
 */
package com.app.News;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose empty view shows exactly when its adapter has no rows.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View mEmptyView;

    /**
     * Only onChanged is overridden, so only whole-set notifications such as notifyDataSetChanged
     * update the empty view; item-range notifications do not.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void checkIfEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            mEmptyView.setVisibility(getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }
}
