/*
 * Searches the navigation view's tree depth first for a TextView whose text equals a string
 * resource. It then returns the tappable view that holds that text, so a test can choose a drawer
 * entry the way a finger would. Returns null when no text matches.
 */
package tw.obmebex.myreminder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the drawer's row that shows a title, the view a finger taps to choose that entry. */
public final class DrawerRow {
    private DrawerRow() {
    }

    public static View find(Activity activity, int title) {
        return find(activity.findViewById(R.id.navigation_view), activity.getString(title));
    }

    private static View find(View view, String title) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(title)) {
            // Climbs from the matching text to the first clickable ancestor, the view whose click
            // selects the entry.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = find(((ViewGroup) view).getChildAt(i), title);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
