/*
 * Describes one circular highlight for the guide overlay. It supplies the target view's bounds in
 * window coordinates and draws a hint to the right of that circle, vertically centred on it. The
 * hint uses the owner activity's string, the given paint and the given gap.
 */
package tw.obmebex.myreminder.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.view.GuideShape;
import tw.obmebex.myreminder.ning.view.GuideTarget;

class GuideTargetHighlight implements GuideTarget {

    final TimelineGuide owner;
    final View target;
    final Paint paint;
    final int offset;

    GuideTargetHighlight(TimelineGuide owner, View target, Paint paint, int offset) {
        this.owner = owner;
        this.target = target;
        this.paint = paint;
        this.offset = offset;
    }

    @Override
    public Rect getTargetRect() {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        Rect rect = new Rect(
                location[0], location[1], location[0] + target.getWidth(),
                location[1] + target.getHeight());

        // Scale the rect around its center (factor 1)
        int left = rect.centerX() - 1 * rect.width() / 2;
        int top = rect.centerY() - 1 * rect.height() / 2;
        int right = rect.centerX() + 1 * rect.width() / 2;
        int bottom = rect.centerY() + 1 * rect.height() / 2;
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void drawHint(Canvas canvas, Rect rect) {
        // Draw string
        String string = owner.activity.getString(R.string.fgm_timeline_guide_beginner_info);
        // The text wraps at the room left of the canvas edge once shifted by rect.right + offset.
        StaticLayout layout = new StaticLayout(string, (TextPaint) paint, canvas.getWidth() - rect.right - offset,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // The paint must be a TextPaint for the cast above; the layout height centres the text
        // block on the target's middle, so height 80 around centerY 500 starts at 460.
        int height = layout.getHeight();

        canvas.save();
        // The text starts offset pixels to the right of the target's right edge.
        canvas.translate(
                rect.right + offset,
                rect.centerY() - height / 2);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public GuideShape getShape() {
        return GuideShape.CIRCLE;
    }
}
