/*
 * Turns a count into a display label: 0 through 9, and 10 outside Chinese, come from string
 * resources, and any other value becomes its decimal digits. A single shared instance keeps the
 * application context and the default locale as read when it was first created, and getLabel
 * branches on that locale's language code.
 */
package tw.obmebex.myreminder.ning.locale;

import android.content.Context;

import java.util.Locale;

import tw.obmebex.myreminder.R;

public class QuantityLabels {

    /**
     * Created on the first getInstance call and reused after that; context arguments on later
     * calls are ignored.
     */
    private static QuantityLabels instance;
    private Context context;
    private Locale locale;

    private QuantityLabels(Context context) {
        // Holding the application context rather than the caller's lets the singleton outlive any
        // activity passed in.
        this.context = context.getApplicationContext();
        // Read once here, so a locale change after first use does not reach getLabel.
        locale = Locale.getDefault();
    }

    public static QuantityLabels getInstance(Context context) {
        if (instance == null) {
            instance = new QuantityLabels(context);
        }
        return instance;
    }

    public String getLabel(int quantity){
        String quantityStr;
        // Only the language code is compared, so zh with any country or script takes the first
        // branch.
        switch (locale.getLanguage()) {
            case "zh":
                switch (quantity) {
                    // Default is listed first but still catches only values without a case label:
                    // in this branch 10, negatives and values above 10 print as digits, so 10
                    // gives "10" and -2 gives "-2".
                    default: quantityStr = "" + quantity; break;
                    case 0:
                        quantityStr = context.getString(R.string.kitlan_quantity_0); break;
                    case 1:
                        quantityStr = context.getString(R.string.kitlan_quantity_1); break;
                    case 2:
                        quantityStr = context.getString(R.string.kitlan_quantity_2); break;
                    case 3:
                        quantityStr = context.getString(R.string.kitlan_quantity_3); break;
                    case 4:
                        quantityStr = context.getString(R.string.kitlan_quantity_4); break;
                    case 5:
                        quantityStr = context.getString(R.string.kitlan_quantity_5); break;
                    case 6:
                        quantityStr = context.getString(R.string.kitlan_quantity_6); break;
                    case 7:
                        quantityStr = context.getString(R.string.kitlan_quantity_7); break;
                    case 8:
                        quantityStr = context.getString(R.string.kitlan_quantity_8); break;
                    case 9:
                        quantityStr = context.getString(R.string.kitlan_quantity_9); break;
                }
                break;

            default:
                switch (quantity) {
                    // Here 10 has its own resource, so digits are used only for negatives and
                    // values from 11 up.
                    default: quantityStr = "" + quantity; break;
                    case 0:
                        quantityStr = context.getString(R.string.kitlan_quantity_0); break;
                    case 1:
                        quantityStr = context.getString(R.string.kitlan_quantity_1); break;
                    case 2:
                        quantityStr = context.getString(R.string.kitlan_quantity_2); break;
                    case 3:
                        quantityStr = context.getString(R.string.kitlan_quantity_3); break;
                    case 4:
                        quantityStr = context.getString(R.string.kitlan_quantity_4); break;
                    case 5:
                        quantityStr = context.getString(R.string.kitlan_quantity_5); break;
                    case 6:
                        quantityStr = context.getString(R.string.kitlan_quantity_6); break;
                    case 7:
                        quantityStr = context.getString(R.string.kitlan_quantity_7); break;
                    case 8:
                        quantityStr = context.getString(R.string.kitlan_quantity_8); break;
                    case 9:
                        quantityStr = context.getString(R.string.kitlan_quantity_9); break;
                    case 10:
                        quantityStr = context.getString(R.string.kitlan_quantity_10); break;
                }
                break;
        }
        return quantityStr;
    }
}
