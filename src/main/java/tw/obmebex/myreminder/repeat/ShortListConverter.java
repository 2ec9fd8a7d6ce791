/*
 * Turns a list of short day codes into one text value joined by "+" and back.
 */
package tw.obmebex.myreminder.repeat;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class ShortListConverter implements BaseColumns {
    public static String encode(List<Short> dayCodes){
        // Example: [1, 3, 5] gives "1+3+5"; an empty list gives "".
        String str = "";
        for(Short day:dayCodes){
            if(str.equals("")){
                str = str + day;
            }else{
                str = str + "+" + day;
            }
        }
        return str;
    }

    public static List<Short> decode(String codeStr){
        List<Short> dayCodes = new ArrayList<Short>();
        // The plus is escaped because split takes a regular expression. Pieces that are not
        // numbers, such as the single empty piece from "", are skipped, so "" decodes to an empty
        // list.
        String[] code = codeStr.split("\\+");
        if(code != null) {
            for (String c : code) {
                try{
                    short day = Short.parseShort(c);
                    dayCodes.add(day);
                }catch(NumberFormatException e){
                }
            }
        }
        return dayCodes;
    }

}
