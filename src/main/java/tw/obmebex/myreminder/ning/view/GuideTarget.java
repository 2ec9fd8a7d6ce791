/*
 * One thing a FilterOverlay points at: where it is, the shape left clear around it, and the hint
 * drawn beside it.
 */
package tw.obmebex.myreminder.ning.view;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface GuideTarget {

    /** The target's bounds in window coordinates. */
    Rect getTargetRect();

    /** Draws the hint on the overlay's canvas; rect is the target's bounds on that canvas. */
    void drawHint(Canvas canvas, Rect rect);

    GuideShape getShape();
}
