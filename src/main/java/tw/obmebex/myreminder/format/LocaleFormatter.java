/*
 * Formats day-interval and clock-time strings from app string resources, picking the wording by
 * the language of the default locale. One shared instance holds the application context and the
 * locale read when it was created. Both methods switch on that language: "zh" gets its own branch,
 * and every other language falls to the default branch. Time formatting uses TimeFormatter for the
 * 24-hour style and builds 12-hour strings by hand.
 */
package tw.obmebex.myreminder.format;

import android.content.Context;

import java.util.Locale;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.TimeFormatter;
import tw.obmebex.myreminder.ning.locale.QuantityLabels;

/**
 * Format strings to be appropriate for different locales
 * 用於格式化當前系統語言（不一定等於使用者選擇的語言！）的字串
 */
public class LocaleFormatter {
    /**
     * Created by the first getInstance call and kept for the life of the process, so later callers
     * get the first caller's application context and locale.
     */
    private static LocaleFormatter instance;
    private Context appContext;
    private Locale locale;

    private LocaleFormatter(Context context) {
        appContext = context.getApplicationContext();
        // Read once, so a locale change after the instance exists does not affect later results.
        locale = Locale.getDefault();
    }

    public static LocaleFormatter getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            instance = new LocaleFormatter(context);
            return instance;
        }
    }

    /**
     * For languages other than "zh", the count picks a singular or plural resource: every=1 or
     * every=0 uses the "_1" string, and every=3 uses the "_2" string. In both branches, the
     * QuantityLabels text for every fills the format argument.
     */
    public String formatEveryDays(int every) {
        switch (locale.getLanguage()) {
            case "zh": {
                String quantityText = QuantityLabels.getInstance(appContext).getLabel(every);
                return appContext.getString(R.string.applang_every_days, quantityText);
            }
            default: {
                String quantityText = QuantityLabels.getInstance(appContext).getLabel(every);
                int res = every > 1 ? R.string.applang_every_days_en_only_2 :
                        R.string.applang_every_days_en_only_1;
                return appContext.getString(res, quantityText);
            }

        }
    }

    /**
     * In 12-hour mode, the hour is reduced modulo 12, with 0 and 12 shown as "12", and minutes
     * below 10 get a leading zero. For example, hour 15 and min 5 give "3" and "05" with the pm
     * string, and hour 0 gives "12" with the am string.
     */
    public String formatTime(int hour, int min, boolean use24Hour) {
        switch (locale.getLanguage()) {
            case "zh": {
                if (use24Hour) {
                    return TimeFormatter.formatTime(hour, min);
                } else {
                    String str_hour = hour % 12 != 0 ? "" + hour % 12 : "12";
                    String str_min = min < 10 ? "0" + min : "" + min;
                    // Only the "zh" branch has a separate noon string, and it takes just the
                    // minutes. The default branch renders hour 12 as "12" with the pm string,
                    // because 12 is not less than 12.
                    if (hour == 12) {
                        return appContext.getString(R.string.applang_time_noon, str_min);
                    } else {
                        return appContext.getString(
                                (hour < 12) ? R.string.applang_time_am : R.string.applang_time_pm,
                                str_hour, str_min);
                    }
                }
            }
            default:
                if (use24Hour) {
                    return TimeFormatter.formatTime(hour, min);
                } else {
                    String str_hour = hour % 12 != 0 ? "" + hour % 12 : "12";
                    String str_min = min < 10 ? "0" + min : "" + min;
                    return appContext.getString(
                            (hour < 12) ? R.string.applang_time_am : R.string.applang_time_pm,
                            str_hour, str_min);
                }
        }
    }
}
