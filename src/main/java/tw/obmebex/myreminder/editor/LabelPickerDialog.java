/*
 * A floating grid dialog that lists the given labels plus one no-label cell. newInstance stores
 * the label list and the listener in plain fields and sets the position. onCreateView then builds
 * the grid, and its adapter and click listener read those fields back from this dialog.
 */
package tw.obmebex.myreminder.editor;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.ning.dialog.PositionedDialogFragment;

public class LabelPickerDialog extends PositionedDialogFragment {
    /**
     * Kept in a field, not in the fragment's arguments; while it is null, the grid adapter reports
     * no cells.
     */
    List<ReminderLabel> labels;

    /**
     * Receives the tapped label; if it is null, a tap only dismisses the dialog.
     */
    LabelSelectListener selectListener;

    public static DialogFragment newInstance(int gravity, Point position, List<ReminderLabel> labels,
                                      LabelSelectListener listener) {
        LabelPickerDialog instance = new LabelPickerDialog();
        instance.labels = labels;
        instance.selectListener = listener;
        instance.setPosition(gravity, position);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(getActivity());
        gridView.setBackgroundResource(R.drawable.floating_card);
        gridView.setNumColumns(GridView.AUTO_FIT);
        //選項的固定大小
        int size = (int) getResources().getDimension(R.dimen.footer_btn_size);
        // The column width and each cell's minimum width and height use the same dimension, so
        // AUTO_FIT lays out cells of equal size.
        gridView.setColumnWidth(size);

        //Adapter
        LabelGridAdapter adapter = new LabelGridAdapter(this, size);
        gridView.setAdapter(adapter);

        //ItemClick
        gridView.setOnItemClickListener(new LabelItemClickListener(this, adapter));

        return gridView;
    }
}
