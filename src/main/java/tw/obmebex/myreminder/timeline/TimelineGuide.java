/*
 * Builds a full-window guide overlay that highlights one view with a hint, and attaches it to the
 * activity's decor view when show is called. With a null target, the overlay gets an empty target
 * list.
 */
package tw.obmebex.myreminder.timeline;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.obmebex.myreminder.ning.view.FilterOverlay;
import tw.obmebex.myreminder.ning.view.GuideTarget;

public class TimelineGuide {

    Activity activity;
    private FilterOverlay overlay;

    public TimelineGuide(Activity activity, View target) {
        this.activity = activity;
        overlay = new GuideOverlay(activity);
        overlay.setFilterColor(0xccf8f8f8);

        Context context = activity.getApplicationContext();
        // The text paint comes from a throwaway TextView, so the hint uses that view's default
        // text style.
        TextPaint paint = new TextView(context).getPaint();
        float density = activity.getResources().getDisplayMetrics().density;
        // 12 dp in pixels, for example 24 px at density 2.0, used as the gap between highlight and
        // hint text.
        int offset = (int) (12.0f * density);
        List<GuideTarget> targets = new ArrayList<>();
        if (target != null) {
            targets.add(new GuideTargetHighlight(this, target, paint, offset));
        }
        overlay.setTarget(targets);
    }

    public void show() {
        // A second call would throw, since addView rejects a view that already has a parent.
        if (overlay != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
        }
    }
}
