// Stand-in for the support library's RecyclerView.Adapter (obfuscated as bu): a framework
// BaseAdapter, so the list view asks it for rows. getView makes a holder through a(ViewGroup, int)
// for each new row view and binds it through a(holder, position) each time the row is shown. The
// notify calls are data-set changes, which the list view lays out again.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class bu<VH extends ct> extends BaseAdapter {

    /** How many view types the list view keeps spare rows for; more types get no reuse. */
    private static final int TYPE_SLOTS = 16;

    final Map<View, VH> holders = new HashMap<>();
    private final List<Integer> types = new ArrayList<>();
    private boolean stableIds;
    /** The item count the list view was last told of. */
    private int count = -1;

    /** getItemCount */
    public abstract int a();

    /** getItemViewType */
    public int a(int position) {
        return 0;
    }

    /** onCreateViewHolder */
    public abstract VH a(ViewGroup parent, int viewType);

    /** onBindViewHolder */
    public abstract void a(VH holder, int position);

    /** getItemId; -1 is no id. */
    public long b(int position) {
        return -1;
    }

    /** setHasStableIds */
    public final void a(boolean hasStableIds) {
        stableIds = hasStableIds;
    }

    /** notifyItemRangeInserted */
    public final void a(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        count = a();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (count < 0) {
            count = a();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return b(position);
    }

    @Override
    public boolean hasStableIds() {
        return stableIds;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_SLOTS;
    }

    @Override
    public int getItemViewType(int position) {
        int type = a(position);
        int slot = types.indexOf(type);
        if (slot < 0) {
            slot = types.size();
            types.add(type);
        }
        return slot < TYPE_SLOTS ? slot : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder = convertView != null ? holders.get(convertView) : null;
        if (holder == null) {
            int type = a(position);
            holder = a(parent, type);
            holder.type = type;
            holders.put(holder.itemView, holder);
        }
        holder.position = position;
        holder.id = b(position);
        a(holder, position);
        return holder.itemView;
    }
}
