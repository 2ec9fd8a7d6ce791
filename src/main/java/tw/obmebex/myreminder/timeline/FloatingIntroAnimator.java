/*
 * Draws the dial's opening animation one frame per invalidate. The three guide lines retract
 * toward the ring while ring arcs grow from 12, 6 and 9 o'clock. Each frame posts an
 * InvalidateRunnable after 30 ms, and dispatchDraw calls drawFrame again until step reaches 15 and
 * finished is set.
 */
package tw.obmebex.myreminder.timeline;

import android.graphics.Canvas;
import android.graphics.RectF;

class FloatingIntroAnimator {

    final FloatingTimeView view;
    /**
     * Set by the view on its first dial draw. Once finished is set, no more frames are drawn and
     * the view draws the full dial instead.
     */
    boolean started;
    boolean finished;
    private final int frameDelay = 30;
    private final int maxSteps = 15;
    private int step;

    FloatingIntroAnimator(FloatingTimeView view) {
        this.view = view;
    }

    final void drawFrame(Canvas canvas) {
        if (!started || finished) {
            return;
        }

        if (step >= maxSteps) {
            finished = true;
            view.invalidate();
            return;
        }

        final int halfWidth = view.timeText.getWidth() / 2;
        final int halfHeight = view.timeText.getHeight() / 2;
        final int centerX = view.timeText.getLeft() + halfWidth;
        final int centerY = view.timeText.getTop() + halfHeight;

        final int circleRadius = Math.max(halfWidth, halfHeight);
        RectF rect = new RectF(centerX - circleRadius, centerY
                - circleRadius, centerX + circleRadius,
                centerY + circleRadius);

        // Progress fraction step/20, which runs from 0 to 0.7 over the 15 drawn steps (14/20 on
        // the last one).
        final float dif = ((step * 1f) / 20f);

        float[] points = new float[12];

        // Top
        final float topStart = (view.state.lineTop != -1) ? view.state.lineTop
                : 0;
        final float topEnd = centerY - circleRadius;
        // At dif 0 the top line spans from lineTop to the ring, and as dif grows its start slides
        // toward the ring. Example: lineTop 0, ring top 340 and dif 0.5 put the start at 170.
        float calc = topStart + ((topEnd - topStart) * dif);
        points[0] = centerX;
        points[1] = calc;

        points[2] = centerX;
        points[3] = topEnd;
        // Sweeps clockwise from 12 o'clock (270°) by 180° times dif; the other two arcs grow 90°
        // times dif from 6 and 9 o'clock.
        canvas.drawArc(rect, 270, 180 * dif, false, view.ringPaint);

        // Bottom
        final float bottomStart = (view.state.lineBottom != -1) ? view.state.lineBottom
                : view.getHeight();
        final float bottomEnd = centerY + circleRadius;
        calc = bottomEnd + ((bottomStart - bottomEnd) * (1 - dif));
        points[4] = centerX;
        points[5] = calc;

        points[6] = centerX;
        points[7] = bottomEnd;

        canvas.drawArc(rect, 90, 90 * dif, false, view.ringPaint);

        // Left
        final float leftStart = 0;
        final float leftEnd = centerX - circleRadius;
        calc = leftStart + ((leftEnd - leftStart) * dif);
        points[8] = calc;
        points[9] = centerY;

        points[10] = leftEnd;
        points[11] = centerY;

        canvas.drawArc(rect, 180, 90 * dif, false, view.ringPaint);

        canvas.drawLines(points, view.linePaint);

        ++step;
        view.postDelayed(new InvalidateRunnable(this), frameDelay);
    }
}
