package com.privevia.assemble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * A list with pull-to-refresh and a footer row that loads the next page. Pulling calls
 * {@link OnRefreshListener#onRefresh()}; reaching the footer (or tapping it) while it reads "more"
 * calls {@link OnRefreshListener#onLoadMore()}. The caller ends a refresh with
 * {@link #refreshComplete()} and sets the footer with {@link #setFooterStatus(int)}.
 */
public class RefreshNewRecyclerView extends FrameLayout {

    public static final int FOOTER_NONE = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_MORE = 2;
    public static final int FOOTER_NO_MORE = 3;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public RefreshListAdapter<?> adapter;
    private OnRefreshListener listener;
    private boolean loadMoreEnabled = true;
    private int footerStatus = FOOTER_NONE;

    public RefreshNewRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshNewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setEnableLoadMore(false);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setup(RefreshListAdapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        adapter.owner = this;
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    /** 0 none, 1 loading, 2 more to load, 3 no more. */
    public void setFooterStatus(int status) {
        footerStatus = status;
        if (adapter != null) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    /** Asks the listener for the next page, once, when the footer reads "more". */
    public void loadMore() {
        if (!loadMoreEnabled || listener == null || footerStatus != FOOTER_MORE) {
            return;
        }
        setFooterStatus(FOOTER_LOADING);
        listener.onLoadMore();
    }

    /** Ends the pull-to-refresh animation. */
    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    /**
     * Adapter whose last row is the footer (view type 1); rows before it are the items, bound by
     * {@link #onBindItemHolder}.
     */
    public abstract static class RefreshListAdapter<T> extends ListBaseAdapter<T> {
        public static final int TYPE_FOOTER = 1;
        RefreshNewRecyclerView owner;

        public RefreshListAdapter(Context context) {
            super(context);
        }

        public int getDataSize() {
            return dataList.size();
        }

        @Override
        public int getItemCount() {
            return dataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == getItemCount() - 1 ? TYPE_FOOTER : 0;
        }

        @NonNull
        @Override
        public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SuperViewHolder(footer, TYPE_FOOTER);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
            if (holder.viewType == TYPE_FOOTER) {
                TextView footer = (TextView) holder.itemView;
                int status = owner == null ? FOOTER_NONE : owner.footerStatus;
                footer.setText(status == FOOTER_LOADING ? "加载中..." : status == FOOTER_MORE ? "点击加载更多"
                        : status == FOOTER_NO_MORE ? "没有更多了" : "");
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (owner != null) {
                            owner.loadMore();
                        }
                    }
                });
                return;
            }
            onBindItemHolder(holder, position);
        }
    }
}
