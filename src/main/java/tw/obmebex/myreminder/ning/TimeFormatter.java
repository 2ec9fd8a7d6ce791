package tw.obmebex.myreminder.ning;

public class TimeFormatter {

    /**
     * Pads each field to at least two digits but never truncates, so formatTime(7, 5) gives "07"
     * and "05" around the separator, and 123 stays "123".
     */
    public static String formatTime(final int h24, final int minute){
        String str = h24 < 10?"0":"";
        str += h24;
        str += "\ufe30";
        str += (minute < 10)?"0":"";
        str += minute;
        return str;
    }
}
