/*
 * Adds item click handling by position to a RecyclerView. from() reuses the one instance stored in
 * the view's tag. As each child view attaches, the instance gives it the shared click and
 * long-click listeners, but only if the matching callback is already set. A click maps the child
 * view to its adapter position and passes that position to the item callback.
 */
package com.evvovia.training2020.T2S;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovia.training2020.R;

public final class ItemClickSupport {
    final RecyclerView recyclerView;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    /**
     * Listeners are set only when a child attaches. Rows already on screen when a callback is
     * assigned get no listener until they attach again.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        public final void onChildViewAttachedToWindow(View view) {
            if (itemClickListener != null) { view.setOnClickListener(viewClickListener); }
            if (itemLongClickListener != null) { view.setOnLongClickListener(viewLongClickListener); }
        }

        public final void onChildViewDetachedFromWindow(View v) { }
    };
    View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (itemClickListener != null) { RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view); itemClickListener.onItemClick(holder.getAdapterPosition()); }
        }
    };
    View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            if (itemLongClickListener != null) { return itemLongClickListener.onItemLongClick(); }
            return false;
        }
    };


    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static ItemClickSupport from(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        // The constructor stores itself in the tag, so a second from() on the same view returns
        // this instance.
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
