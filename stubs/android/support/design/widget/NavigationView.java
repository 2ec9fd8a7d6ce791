// Stand-in for the design library's NavigationView: a vertical list of the items of the menu
// resource that the layout names by app:menu (the attribute the design library declares);
// clicking an item tells the listener. It stays while the list stand-ins shadow RecyclerView and
// LinearLayoutManager: the real NavigationView lists its menu in a RecyclerView, which then fails
// to load (VerifyError: LinearLayoutManager is not a RecyclerView.LayoutManager).
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import tw.obmebex.myreminder.R;

public class NavigationView extends LinearLayout {
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (menuRes == 0) {
            return;
        }
        // A popup menu is the framework's plain way to inflate a menu resource into MenuItems.
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        TypedArray selector = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding((int) (32 * density));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (48 * density));
            row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            row.setTextColor(Color.BLACK);
            row.setBackground(selector.getDrawable(0));
            row.setOnClickListener(new ItemClickListener(this, item));
            addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        selector.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the layout gives an exact width, a drawer takes 280dp, or less where there is
        // less room.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int width = (int) (280 * getResources().getDisplayMetrics().density);
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private static class ItemClickListener implements View.OnClickListener {
        final NavigationView owner;
        final MenuItem item;

        ItemClickListener(NavigationView owner, MenuItem item) {
            this.owner = owner;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (owner.listener != null) {
                owner.listener.onNavigationItemSelected(item);
            }
        }
    }
}
