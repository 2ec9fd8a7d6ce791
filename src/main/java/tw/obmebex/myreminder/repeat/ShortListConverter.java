/*
 * Turns a list of short label ids into one text value joined by "+" and back.
 */
package tw.obmebex.myreminder.repeat;

import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class ShortListConverter implements BaseColumns {
    public static String encode(List<Short> labelIds){
        // Example: [1, 3, 5] gives "1+3+5"; an empty list gives "".
        String str = "";
        for(Short labelId:labelIds){
            if(str.equals("")){
                str = str + labelId;
            }else{
                str = str + "+" + labelId;
            }
        }
        return str;
    }

    public static List<Short> decode(String codeStr){
        List<Short> labelIds = new ArrayList<Short>();
        // The plus is escaped because split takes a regular expression. Pieces that are not
        // numbers, such as the single empty piece from "", are skipped, so "" decodes to an empty
        // list.
        String[] code = codeStr.split("\\+");
        if(code != null) {
            for (String c : code) {
                try{
                    short labelId = Short.parseShort(c);
                    labelIds.add(labelId);
                }catch(NumberFormatException e){
                }
            }
        }
        return labelIds;
    }

}
