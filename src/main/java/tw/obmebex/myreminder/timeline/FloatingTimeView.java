/*
 * Full-screen transparent overlay that shows a floating time label and, around it, either guide
 * lines or a clock-face dial with 00/15/30/45 markers. setState must be called before any drawing
 * or touch handling, because both read the shared PanelState. updateTime then places the label
 * horizontally from state.leftMargin. dispatchDraw picks its drawing mode from state.showHint and
 * drives FloatingIntroAnimator, whose last frame switches the view to the full dial and records
 * the marker hit rectangles. onTouchEvent reads those rectangles to preview a minute, report a
 * selection, request a one-hour slide or dismiss, all through FloatingCallback.
 */
package tw.obmebex.myreminder.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.format.LocaleFormatter;

public class FloatingTimeView extends FrameLayout {

    /**
     * Package-private because FloatingIntroAnimator reads linePaint, ringPaint, state and timeText
     * directly to draw its frames.
     */
    Paint linePaint;
    Paint ringPaint;
    PanelState state;
    TextView timeText;
    private Paint fillPaint;

    private Paint numberPaint;
    private Paint hintPaint;
    private Paint backgroundPaint;
    private FloatingCallback callback;
    /**
     * Set on ACTION_DOWN when the press lands above or below the label's vertical band; dismissal
     * also needs the release to be outside that band.
     */
    private boolean touchOutside;
    /**
     * Hit areas of the four dial markers, rebuilt on every full dial draw. They stay null until
     * the dial has been drawn once, which the touch code checks before using them.
     */
    private RectF zeroHitRect;
    private RectF fifteenHitRect;

    private RectF thirtyHitRect;
    private RectF fortyFiveHitRect;
    private RectF centerHitRect;
    /**
     * Rectangle hit on ACTION_DOWN. ACTION_UP selects a time only if the release is still inside
     * it, and compares it by value with the marker rectangles to pick the minute.
     */
    private RectF pressedRect;
    private final int holdDelay = 500;
    private int padding = 10;
    /**
     * Set to -1, 0 or +1 on ACTION_DOWN when the press is left or right of the label; ACTION_UP
     * slides only if the release is on the same side.
     */
    private int slideDirection;
    /**
     * Marks lineTop, lineBottom and hintTop as unset, so drawing falls back to the view's own
     * edges.
     */
    private final int unsetValue = -1;
    private final int directionForward = 1;
    private final int directionNone = 0;

    /**
     * Created once per view, so the intro plays only on the first dial draw in this view's
     * lifetime.
     */
    private FloatingIntroAnimator introAnimation;

    public FloatingTimeView(Context context) {
        super(context);
        introAnimation = new FloatingIntroAnimator(this);
        initPaints();
    }

    /**
     * Minutes are always passed explicitly, so the label shows hour:00 by default and a marker's
     * minute only while that marker is pressed.
     */
    private String formatTime(int hour, int min, boolean use24Hour) {
        return LocaleFormatter.getInstance(this.getContext()).formatTime(hour, min, use24Hour);
    }

    /**
     * Also creates the hidden time label and adds it as the only child. The label must exist
     * before numberPaint and hintPaint are built, since both copy its text paint.
     */
    private void initPaints() {
        //makes this layout full screen
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        setBackgroundColor(Color.TRANSPARENT);
        final int color = this.getResources().getColor(R.color.app_main_style);

        timeText = new TextView(this.getContext());
        final int pad = (int) timeText.getContext().getResources().getDimension(R.dimen.fgm_timeline_listitem_floating_time_text_pad);
        timeText.setPadding(pad, pad, pad, pad);
        final int minWidth = (int) this.getContext().getResources().getDimension(R.dimen.fgm_timeline_listitem_floating_time_text_width);
        timeText.setMinimumWidth(minWidth);
        timeText.setTypeface(null, Typeface.BOLD);
        timeText.setGravity(Gravity.CENTER);
        timeText.setVisibility(View.INVISIBLE);
        timeText.setTextColor(Color.BLACK);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        final float density = this.getContext().getResources().getDisplayMetrics().density;
        padding *= density;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setDither(true);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setStrokeJoin(Join.ROUND);
        fillPaint.setStrokeCap(Cap.ROUND);
        fillPaint.setPathEffect(new CornerPathEffect(1));
        fillPaint.setAntiAlias(true);

        // ringPaint and linePaint are 1px strokes in the app color; fillPaint fills the marker
        // discs in the same color.
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth(1);
        ringPaint.setDither(true);
        ringPaint.setStyle(Style.STROKE);
        ringPaint.setStrokeJoin(Join.ROUND);
        ringPaint.setStrokeCap(Cap.ROUND);
        ringPaint.setPathEffect(new CornerPathEffect(1));
        ringPaint.setAntiAlias(true);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(1);
        linePaint.setDither(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeJoin(Join.ROUND);
        linePaint.setStrokeCap(Cap.ROUND);
        linePaint.setPathEffect(new CornerPathEffect(1));
        linePaint.setAntiAlias(true);

        // Copies the label's paint; its text size is set later from state.markerTextSize in
        // setState. It draws white and centered, so the x passed to drawText is the marker's
        // center.
        numberPaint = new TextPaint(timeText.getPaint());
        numberPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setDither(true);
        numberPaint.setStyle(Style.FILL);
        numberPaint.setStrokeJoin(Join.ROUND);
        numberPaint.setStrokeCap(Cap.ROUND);
        numberPaint.setPathEffect(new CornerPathEffect(1));
        numberPaint.setAntiAlias(true);

        // Centered alignment makes each StaticLayout line in drawHint center on the layout's x
        // origin, which drawHint moves to half the canvas width.
        hintPaint = new TextPaint(timeText.getPaint());
        hintPaint.setTextSize(getResources().getDimension(R.dimen.timeline_floating_top_hint));
        hintPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setColor(getContext().getResources().getColor(R.color.guide_snack_text));
        hintPaint.setDither(true);
        hintPaint.setStyle(Style.FILL);
        hintPaint.setStrokeJoin(Join.ROUND);
        hintPaint.setStrokeCap(Cap.ROUND);
        hintPaint.setPathEffect(new CornerPathEffect(1));
        hintPaint.setAntiAlias(true);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0xFF222222);
        backgroundPaint.setStrokeWidth(1);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Style.FILL);
        backgroundPaint.setStrokeJoin(Join.ROUND);
        backgroundPaint.setStrokeCap(Cap.ROUND);
        backgroundPaint.setPathEffect(new CornerPathEffect(1));
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * Draws the hint over a dark band at the top of the view, from y 0 down to hintTop plus the
     * wrapped text height plus 16dp above and below. Example: hintTop 50, text height 80 and
     * density 2 give a band 50 + 80 + 64 = 194px tall, with the text starting at y 82. Does
     * nothing when hintText is null.
     */
    private void drawHint(Canvas canvas) {
        if (state.hintText != null) {
            int topPadding = 0;
            if (state.hintTop != unsetValue) {
                topPadding = state.hintTop;
            }

            final float density = this.getContext().getResources().getDisplayMetrics().density;
            final int hintPadding = (int) (16 * density);

            // Wraps at the full canvas width with 1.3 line spacing. The layout is rebuilt on every
            // draw, so changed hint text appears on the next frame.
            StaticLayout sl = new StaticLayout(state.hintText, (TextPaint) hintPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.3f, 0.0f, false);
            canvas.drawRect(new Rect(0, 0, canvas.getWidth(), topPadding + sl.getHeight() + 2 * hintPadding), backgroundPaint);

            // Save and restore keep the translation from affecting any later drawing on this
            // canvas.
            canvas.save();
            canvas.translate(canvas.getWidth() / 2, topPadding + hintPadding);
            sl.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Shows the label at state.leftMargin, or hides it when hour or leftMargin is negative. With
     * resetHour the text is rewritten to state.hour:00; otherwise the current text, such as a
     * pressed-marker preview, is kept.
     */
    public void updateTime(boolean resetHour) {
        if (state.hour < 0 || state.leftMargin < 0) {
            timeText.setVisibility(View.INVISIBLE);
            return;
        }
        if (resetHour) {
            timeText.setText(formatTime(state.hour, 0, state.use24Hour));
        }

        // The label's params come from addView in initPaints, so the cast holds; setLayoutParams
        // requests a new layout.
        MarginLayoutParams params = (MarginLayoutParams) timeText.getLayoutParams();
        params.leftMargin = state.leftMargin;
        timeText.setLayoutParams(params);

        if (timeText.getVisibility() != View.VISIBLE) {
            timeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws on top of the child label, so all geometry comes from the label's laid-out bounds: the
     * ring centers on the label and its radius is the larger half-side. Example: a 120x60 label at
     * left 200, top 370 gives center (260, 400) and radius 60. There are three modes: guide lines
     * only while showHint is false, intro frames until the animator finishes, then the full dial.
     * The hint band is drawn last in every mode so it stays on top.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Nothing beyond the child is drawn while the label is hidden, so the hit rectangles keep
        // their last values.
        if (timeText.getVisibility() != View.VISIBLE) {
            return;
        }

        final int halfWidth = timeText.getWidth() / 2;
        final int halfHeight = timeText.getHeight() / 2;
        final int centerX = timeText.getLeft() + halfWidth;
        final int centerY = timeText.getTop() + halfHeight;

        final int circleRadius = Math.max(halfWidth, halfHeight);

        if (!state.showHint) {

            // Lines run from lineTop (or the top edge) down to the ring, from lineBottom (or the
            // bottom edge) up to it, and from the left edge across to it. The ring itself is not
            // drawn in this mode.
            canvas.drawLines(new float[]{
                    // Top
                    centerX, (state.lineTop != unsetValue) ? state.lineTop : 0,
                    centerX, centerY - circleRadius,
                    // Bottom
                    centerX, (state.lineBottom != unsetValue) ? state.lineBottom : getHeight(),
                    centerX, centerY + circleRadius,
                    // Left
                    0, centerY,
                    centerX - circleRadius, centerY}, linePaint);
            drawHint(canvas);
            return;
        }

        // First dial draw: marks the intro as started and draws frame 0, which also schedules the
        // next invalidate.
        if (!introAnimation.started) {
            introAnimation.started = true;
            introAnimation.drawFrame(canvas);
            drawHint(canvas);
            return;
        }

        // On the pass after the last step, drawFrame sets finished instead of drawing, so this
        // same pass falls through to the full dial.
        if (introAnimation.started && !introAnimation.finished) {
            introAnimation.drawFrame(canvas);
        }


        if (!introAnimation.finished) {
            drawHint(canvas);
            return;
        }

        canvas.drawArc(new RectF(centerX - circleRadius,
                centerY - circleRadius, centerX + circleRadius,
                centerY + circleRadius), 0, 360, false, ringPaint);

        final int radius = circleRadius;

        Rect rect = new Rect();
        // The height of "00" in numberPaint sizes both the marker discs and their touch targets,
        // so both scale with state.markerTextSize.
        numberPaint.getTextBounds("00", 0, 2, rect);


        // Example: a 20px text height gives discs of radius 26 and square hit areas 120px on a
        // side (3 × 20 each way), which are larger than the discs.
        float interactiveRadius = rect.height() * 1.3f;

        float interactiveHitRadius = rect.height() * 3f;

        // 00
        canvas.drawCircle(centerX, centerY - radius, interactiveRadius, fillPaint);
        // Adding half the text height to the baseline roughly centers the digits vertically on the
        // disc.
        canvas.drawText("00", centerX, centerY - radius + rect.height()/2, numberPaint);
        // Hit rectangles are rebuilt each frame from the current center, so they follow the label
        // as it moves.
        zeroHitRect = new RectF(centerX - interactiveHitRadius, centerY - radius - interactiveHitRadius, centerX + interactiveHitRadius, centerY - radius + interactiveHitRadius);

        // 15
        canvas.drawCircle(centerX + radius, centerY, interactiveRadius, fillPaint);
        canvas.drawText("15", centerX + radius, centerY + rect.height()/2, numberPaint);
        fifteenHitRect = new RectF(centerX + radius - interactiveHitRadius, centerY - interactiveHitRadius, centerX + radius + interactiveHitRadius, centerY + interactiveHitRadius);

        // 30
        canvas.drawCircle(centerX, centerY + radius, interactiveRadius, fillPaint);
        canvas.drawText("30", centerX, centerY + radius + rect.height()/2, numberPaint);
        thirtyHitRect = new RectF(centerX - interactiveHitRadius, centerY + radius - interactiveHitRadius, centerX + interactiveHitRadius, centerY + radius + interactiveHitRadius);

        // 45
        canvas.drawCircle(centerX - radius, centerY, interactiveRadius, fillPaint);
        canvas.drawText("45", centerX - radius, centerY + rect.height()/2, numberPaint);
        fortyFiveHitRect = new RectF(centerX - radius - interactiveHitRadius, centerY - interactiveHitRadius, centerX - radius + interactiveHitRadius, centerY + interactiveHitRadius);

        // Tick marks run from 90% to 110% of the ring radius, straddling the ring.
        float n1 = radius * 0.9f;
        float n2 = radius * 1.1f;

        // ticks
        double rad = Math.toRadians(30);
        // Angles count clockwise from 12 o'clock; swapping the sine and cosine parts between x and
        // y gives the 30°-offset and 60°-offset points. Example: radius 100 gives sx ≈ 77.9, sy =
        // 45, ex ≈ 95.3 and ey = 55, so the 30° tick runs from (cx+45, cy−77.9) to (cx+55,
        // cy−95.3).
        float sx = (float) (n1 * Math.cos(rad));
        float sy = (float) (n1 * Math.sin(rad));
        float ex = (float) (n2 * Math.cos(rad));
        float ey = (float) (n2 * Math.sin(rad));

        // 30 degrees
        canvas.drawLines(new float[]{
                        centerX + sy, centerY - sx,
                        centerX + ey, centerY - ex,
                        // 60 degrees
                        centerX + sx, centerY - sy,
                        centerX + ex, centerY - ey,
                        // 120 degrees
                        centerX + sx, centerY + sy,
                        centerX + ex, centerY + ey,
                        // 150 degrees
                        centerX + sy, centerY + sx,
                        centerX + ey, centerY + ex,
                        // 210 degrees
                        centerX - sy, centerY + sx,
                        centerX - ey, centerY + ex,
                        // 240 degrees
                        centerX - sx, centerY + sy,
                        centerX - ex, centerY + ey,
                        // 300 degrees
                        centerX - sx, centerY - sy,
                        centerX - ex, centerY - ey,
                        // 330 degrees
                        centerX - sy, centerY - sx,
                        centerX - ey, centerY - ex},
                linePaint);
        drawHint(canvas);
    }


    public PanelState getState() {
        return state;
    }

    /**
     * Exposes the label so the touch handler can read its measured width.
     */
    public TextView getTimeTextView() {
        return timeText;
    }


    /**
     * Consumes every event by always returning true, so touches never reach views under the
     * overlay. Only DOWN and UP are handled and MOVE is ignored, so a press is judged by where it
     * starts and where it ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        final float mx = motionEvent.getX();
        final float my = motionEvent.getY();

        // These hold the label's full width and height, and maxSide is the
        // larger of the two. The vertical band extends |maxSide − height|/2 + maxSide/4 beyond the
        // label's top and bottom: for a 120x60 label that is 30 + 30 = 60px each way.
        final int width = timeText.getWidth();
        final int height = timeText.getHeight();
        final int maxSide = Math.max(width, height);

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resets the per-gesture state so nothing from an earlier press carries over.
                pressedRect = null;
                slideDirection = directionNone;
                touchOutside = false;

                if (my < timeText.getTop() - Math.abs(maxSide - height) / 2
                        - maxSide / 4 ||
                       my > timeText.getBottom() + Math.abs(maxSide - height) / 2
                                + maxSide / 4) {

                    touchOutside = true;
                }
                if (!touchOutside) {
                    Rect hitRect = new Rect();
                    // The visible rect is in the label's own coordinates; offsetting it by the
                    // label's left and top moves it into this view's coordinates to match the
                    // touch point.
                    timeText.getLocalVisibleRect(hitRect);

                    hitRect.offset(timeText.getLeft(), timeText.getTop());

                    centerHitRect = new RectF(hitRect);

                    // Markers are tested before the center, so where a marker's hit square
                    // overlaps the label the marker wins. A hit previews hour:min in the label
                    // until release.
                    if (zeroHitRect != null && zeroHitRect.contains(mx, my)) {
                        pressedRect = zeroHitRect;
                        timeText.setText(formatTime(state.hour, 0, state.use24Hour));
                    } else if (fifteenHitRect != null && fifteenHitRect.contains(mx, my)) {
                        pressedRect = fifteenHitRect;
                        timeText.setText(formatTime(state.hour, 15, state.use24Hour));
                    } else if (thirtyHitRect != null && thirtyHitRect.contains(mx, my)) {
                        pressedRect = thirtyHitRect;
                        timeText.setText(formatTime(state.hour, 30, state.use24Hour));
                    } else if (fortyFiveHitRect != null && fortyFiveHitRect.contains(mx, my)) {
                        pressedRect = fortyFiveHitRect;
                        timeText.setText(formatTime(state.hour, 45, state.use24Hour));
                    } else if (centerHitRect != null && centerHitRect.contains(mx, my)) {
                        pressedRect = centerHitRect;
                        timeText.setText(formatTime(state.hour, 0, state.use24Hour));
                    } else if (mx < timeText.getLeft() - Math.abs(maxSide - width) / 2) {
                        slideDirection = -directionForward;
                    } else if (mx > timeText.getRight() + Math.abs(maxSide - width) / 2) {
                        slideDirection = directionForward;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Dismisses only if both the press and the release are outside the band, so a drag
                // that ends back near the label does nothing.
                if (touchOutside) {
                    if (my < timeText.getTop() - Math.abs(maxSide - height) / 2
                            - maxSide / 4 ||
                            my > timeText.getBottom() + Math.abs(maxSide - height) / 2
                                    + maxSide / 4) {
                        touchOutside = false;
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                } else if (!touchOutside) {
                    if (pressedRect != null) {
                        // Released inside the pressed rect: the minute comes from the marker rect
                        // it equals, defaulting to 0 for the 00 marker and for the center.
                        if (pressedRect.contains(mx, my)) {
                            if (callback != null) {
                                int min = 0;
                                if(pressedRect.equals(fifteenHitRect)){
                                    min = 15;
                                }
                                else if(pressedRect.equals(thirtyHitRect)){
                                    min = 30;
                                }
                                else if(pressedRect.equals(fortyFiveHitRect)){
                                    min = 45;
                                }
                                else if(pressedRect.equals(centerHitRect)){
                                    min = 0;
                                }
                                callback.onTimeSelected(state.hour, min);
                            }
                        }
                        else{
                            // A release anywhere else cancels the preview and puts the label back
                            // to hour:00.
                            timeText.setText(formatTime(state.hour, 0, state.use24Hour));
                        }
                    } else if (mx < timeText.getLeft() - Math.abs(maxSide - width) / 2
                            && slideDirection == -directionForward) {
                        // A slide needs the press and the release on the same side of the label;
                        // the callback turns the ±1 direction into an hour change.
                        if (callback != null) {
                            callback.onSlide(-directionForward);
                        }
                    } else if (mx > timeText.getRight() + Math.abs(maxSide - width) / 2
                            && slideDirection == directionForward) {
                        if (callback != null) {
                            callback.onSlide(directionForward);
                        }
                    }
                    // Cleared so a later UP without a fresh DOWN cannot select again.
                    pressedRect = null;
                }
                break;
        }
        return true;
    }


    public void setCallback(FloatingCallback callback) {
        this.callback = callback;
    }

    /**
     * A null state is ignored, leaving any earlier state in place. The method applies text sizes,
     * then measures the label with a placeholder 0:00 time and unspecified specs so its height is
     * known before layout. The top margin centers the label on state.centerY: centerY 400 and a
     * 60px height give topMargin 370.
     */
    public void setState(PanelState state) {
        if (state == null) {
            return;
        }

        this.state = state;

        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.state.timeTextSize);
        // The shadow blur scales with the text size, at a quarter of it.
        timeText.setShadowLayer(this.state.timeTextSize / 4f, 0, 0, 0xDD888888);

        timeText.setText(formatTime(0, 0, this.state.use24Hour));

        numberPaint.setTextSize(this.state.markerTextSize);


        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        timeText.measure(widthMeasureSpec, heightMeasureSpec);
        final float height = timeText.getMeasuredHeight();

        LayoutParams params = (LayoutParams) timeText.getLayoutParams();
        params.topMargin = this.state.centerY - (int)(height / 2f);
        timeText.setLayoutParams(params);
    }
}
