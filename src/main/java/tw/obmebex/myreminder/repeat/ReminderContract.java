/*
 * Names the table and columns that ReminderDao reads and writes; _ID comes from BaseColumns.
 * ReminderDao's projections, selections and inserts use every one of these names.
 */
package tw.obmebex.myreminder.repeat;

import android.provider.BaseColumns;

class ReminderContract {

    public static abstract class ReminderEntry implements BaseColumns{
        public static final String TABLE_NAME = "a";
        public static final String COLUMN_NAME_LABEL_IDS = "a";
        public static final String COLUMN_NAME_TITLE = "c";
        public static final String COLUMN_NAME_SCHEDULE= "b";
        public static final String COLUMN_NAME_RINGMODE= "d";
        public static final String COLUMN_NAME_STARTTIME= "i";
        public static final String COLUMN_NAME_ENDTIME = "k";

    }
}
