package com.privevia.assemble.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that finds child views by id once and caches them.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    private final SparseArray<View> views = new SparseArray<>();

    public SuperViewHolder(@NonNull View itemView) {
        this(itemView, 0);
    }

    public SuperViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
