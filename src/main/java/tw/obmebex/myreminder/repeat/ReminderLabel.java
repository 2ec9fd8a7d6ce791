/*
 * One label that a reminder can carry as its label id: the label id, its colour value and
 * the name of its icon drawable, which getIconResId resolves in the app's resources.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ReminderLabel {
    private short labelId;
    private String colorValue;
    private String iconName;

    ReminderLabel(short labelId, String colorValue, String iconName) {
        this.labelId = labelId;
        this.colorValue = colorValue;
        this.iconName = iconName;
    }

    public short getLabelId() {
        return labelId;
    }

    /**
     * The colour as "#RRGGBB".
     */
    public String getColorValue() {
        return colorValue;
    }

    /**
     * Returns 0 when the app has no drawable of the stored name.
     */
    public int getIconResId(Context context) {
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    public Drawable createDrawable(Context context) {
        return context.getResources().getDrawable(getIconResId(context));
    }
}
