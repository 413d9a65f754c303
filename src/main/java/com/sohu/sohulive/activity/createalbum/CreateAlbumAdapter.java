package com.sohu.sohulive.activity.createalbum;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.choosework.ViewUtils;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ListItemType;
import com.sohu.sohulive.view.plugin.work.WorkView;

import java.util.List;

/**
 * Adapter over an AlbumSelectionList with an optional header view. Positions map straight onto
 * list indices, and item ids and counts come from the list.
 */
public class CreateAlbumAdapter extends RecyclerView.Adapter<CreateAlbumAdapter.AlbumItemViewHolder>
        implements DraggableItemAdapter<CreateAlbumAdapter.AlbumItemViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    private static final String TAG = "CreateAlbumAdapter";
    private Context context;
    private AlbumSelectionList dataList;
    private View headerView;

    public CreateAlbumAdapter(Context context, AlbumSelectionList dataList) {
        this.context = context;
        this.dataList = dataList;

        // Stable ids come from each item's getId(), so ids must stay unique within the list or
        // RecyclerView may reuse the wrong views.
        setHasStableIds(true);
    }

    public void setHeaderView(View viewHeader) {
        headerView = viewHeader;
        // The header takes the place of the default item at position 0, so that position is
        // reported as changed: RecyclerView rebinds it and asks for its view type again, which is
        // now TYPE_HEADER.
        notifyItemChanged(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public long getItemId(int position) {
        // getItem throws IndexOutOfBoundsException for any position outside the list.
        return dataList.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // With no header, every position is a plain item, including 0.
        if (headerView == null) {
            return TYPE_ITEM;
        } else if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AlbumItemViewHolder holder, int position) {
        return getDraggableRange(holder, position);
    }

    @Override
    public AlbumItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public AlbumItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the single headerView instance; it is never inflated.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new AlbumItemViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_album,
                parent, false);
        return new AlbumItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(AlbumItemViewHolder holder, int position) {
        // The header has no WorkView to fill, and its holder fields stay null.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        WorkItem item = (WorkItem) dataList.getItem(position);
        // Kind is reset on every bind, so the row always renders as ALBUM whatever the item held
        // before.
        item.setKind(ListItemType.ALBUM);
        holder.contentView.bindWorkItem(item);
        // The episode label is the adapter position, so it changes whenever items move.
        holder.contentView.showEpisode(position);
        holder.contentView.hideDate();
    }

    @Override
    public int getItemCount() {
        return dataList.getItemCount();
    }


    // 从列表中移除该条目
    public void removeItem(BaseItemAdapter.ListItem item) {
        // On AlbumSelectionList, addItem removes the item. No change is notified here, so the
        // caller must refresh the view.
        dataList.addItem(item);
    }

    // 获取最新的排列数据
    public List<WorkItem> getItems() {
        // Returns the list's own backing list, in the current drag order.
        return dataList.getItems();
    }

    /**
     * Whether a drag may start at the given touch point: never at position 0,
     * otherwise only when the point lies inside the item's container.
     */
    @Override
    public boolean onCheckCanStartDrag(AlbumItemViewHolder holder, int dropPosition, int x, int y) {
        // Position 0 never starts a drag, whether it holds the header or the first item.
        if (dropPosition == 0) {
            return false;
        }
        final View dropTarget = holder.container;
        final View pointerView = holder.dragPointer;
        // 将触摸点换算为容器自身的坐标
        return ViewUtils.isPointInView(dropTarget,
                x - (dropTarget.getLeft() + (int) (ViewCompat.getTranslationX(dropTarget)
                        + 0.5f)),
                y - (dropTarget.getTop() + (int) (ViewCompat.getTranslationY(dropTarget)
                        + 0.5f))

        );
    }

    /**
     * Returns the range of positions the dragged item may be moved within:
     * from position 1 up to the last item.
     */
    public ItemDraggableRange getDraggableRange(AlbumItemViewHolder holder, int position) {
        // Example: with count 5 the bounds are 1 and 4.
        int count = dataList.getItemCount();
        return new ItemDraggableRange(TYPE_ITEM, count - 1);
    }


    /**
     * Moves the item in the data list from {@code fromPosition} to {@code toPosition}
     * and refreshes the whole list, but only when {@code isAnimation} is true.
     *
     * @param fromPosition The position the drag originated from.
     * @param toPosition   The position the item was dropped at.
     * @param isAnimation
     */

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean isAnimation) {

        if (isAnimation == true) {
            Log.d(TAG, "onMoveItem(fromPosition = " + fromPosition + ","
                    + " toPosition = " + toPosition + ")");

            if (fromPosition == toPosition)
                return;

            // On the list this performs a single move, removing the item and then inserting it. It
            // is not an insertion.
            dataList.notifyItemRangeInserted(fromPosition, toPosition);

            // A full refresh, rather than a move notice, so that every visible episode number is
            // rebound.
            notifyDataSetChanged();
        }
    }


    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Every proposed target is accepted; limits come only from the range returned by
        // getDraggableRange.
        return true;
    }

    /**
     * ViewHolder for the album list items.
     */
    class AlbumItemViewHolder extends AbstractDraggableItemViewHolder {
        public FrameLayout container;
        private WorkView contentView;
        private View dragPointer;

        private AlbumItemViewHolder(View itemView) {
            super(itemView);
            // The header view has none of these child ids, so the lookups are skipped and its
            // fields stay null.
            if (itemView == headerView) {
                return;
            }

            container = (FrameLayout) itemView.findViewById(R.id.album_item_container);
            dragPointer = itemView.findViewById(R.id.drag_pointer);
            contentView = (WorkView) itemView.findViewById(R.id.album_item_content);
        }
    }
}
