/*
 * Hosts the reminder editor. Callers build an intent for either an existing row id or a preset
 * date, and onCreate turns those extras into an EditorFragment placed in main_fgm. A row id takes
 * precedence over a date. The fragment is added only on a fresh start, so a restored one is not
 * duplicated.
 */
package tw.obmebex.myreminder.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.Date;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.editor.EditorFragment;

public class EditorActivity extends AppCompatActivity {
    public static Intent createIntentForId(Context context, Integer rowId) {
        Intent intent = new Intent(context, EditorActivity.class);
        // A null id leaves the "xd" extra out, which setupFragment reads as 0 and treats as a new
        // reminder.
        if (rowId != null) {
            intent.putExtra("xd", rowId);
        }
        return intent;
    }

    public static Intent createIntentForDate(Context context, Date date) {
        Intent intent = new Intent(context, EditorActivity.class);
        if (date != null) {
            intent.putExtra("gg", date);
        }
        return intent;
    }

    private void setupFragment(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            // Ids of 0 or below fall through to newInstance with the date, which is null when no
            // "gg" extra was given.
            int rowId = getIntent().getIntExtra("xd", 0);
            Date date = (Date)getIntent().getSerializableExtra("gg");
            Fragment fragment;

            if (rowId > 0) {
                fragment = EditorFragment.newInstanceById(rowId);
            } else {
                fragment = EditorFragment.newInstance(date);
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.main_fgm, fragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragment(savedInstanceState);
    }
}
