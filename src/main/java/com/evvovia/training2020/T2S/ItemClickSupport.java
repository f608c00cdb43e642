package com.evvovia.training2020.T2S;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovia.training2020.R;

import java.util.ArrayList;

public final class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        public final void a(View view) {
            if (itemClickListener != null) { view.setOnClickListener(viewClickListener); }
            if (itemLongClickListener != null) { view.setOnLongClickListener(viewLongClickListener); }
        }

        public final void b(View v) { }
    };
    View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (itemClickListener != null) { RecyclerView.ViewHolder holder = recyclerView.a(view); itemClickListener.onItemClick(holder.e()); }
        }
    };
    View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            if (itemLongClickListener != null) { RecyclerView.ViewHolder viewHolder = recyclerView.a(view);
                int v = viewHolder.e(); return itemLongClickListener.onItemLongClick();
            }
            return false;
        }
    };


    private ItemClickSupport(RecyclerView mRecyclerView) {
        recyclerView = mRecyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        RecyclerView recyclerView = mRecyclerView;
        RecyclerView.OnChildAttachStateChangeListener listener = attachStateListener;
        if (recyclerView.z == null) { recyclerView.z = new ArrayList(); }
        recyclerView.z.add(listener);
    }

    public static ItemClickSupport from(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) { support = new ItemClickSupport(view); }
        return support;
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick();
    }
}
