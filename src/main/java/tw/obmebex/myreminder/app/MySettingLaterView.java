/*
 * Full-screen overlay for picking a delay by dragging. Touch events come in through dispatchTouch
 * to a SettingLaterTouchListener that receives this view, while dispatchDraw renders the selection
 * held in dragState around timeText. The drawn angle chases the selected value by a fixed step per
 * frame: one ring per completed turn, each ring 10% larger, then a partial arc and a dot just
 * outside the current ring. Each frame that has not yet reached the target posts a
 * SettingLaterInvalidator to draw again. The chosen minutes go out through minutesListener, set by
 * setCallback.
 */
package tw.obmebex.myreminder.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import tw.obmebex.myreminder.R;

public class MySettingLaterView extends FrameLayout {
    TextView timeText;
    MinutesSelectedListener minutesListener;

    private Paint arcPaint;
    private Paint dotPaint;

    /**
     * Field initializers run before any constructor body, so initView can already write
     * pixelsPerStep.
     */
    DragConfig dragConfig = new DragConfig(this);
    DragState dragState = new DragState(this);
    private OnTouchListener touchListener = new SettingLaterTouchListener(this);

    public MySettingLaterView(Context context) {
        super(context);
        initView();
    }

    public MySettingLaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MySettingLaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Formats a delay in minutes as text; empty for no delay.
     */
    String formatDelay(int delayMinutes) {
        String summary;
        // Zero or negative gives an empty string. Values up to and including 60 use the minutes
        // format. Above that the text shows hours plus zero-padded minutes, so 75 gives "1" and
        // "15" and 125 gives "2" and "05".
        if (delayMinutes <= 0) {
            summary = "";
        } else if (delayMinutes <= 60) {
            summary = getContext().getString(R.string.activity_reminder_floating_later_minutes, delayMinutes + "");
        } else {
            int hours = delayMinutes / 60;
            int minutes = delayMinutes % 60;
            String minuteString = minutes < 10 ? "0" + minutes : minutes + "";

            summary = getContext().getString(R.string.activity_reminder_floating_later_hour_minutes, hours + "", minuteString);
        }

        return summary;
    }

    private void initView() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // One drag step equals the system touch slop, so the step scales with screen density.
        dragConfig.pixelsPerStep = viewConfiguration.getScaledTouchSlop();

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden. dispatchDraw draws nothing extra while timeText is not visible.
        setVisibility(View.INVISIBLE);

        timeText = new TextView(getContext());
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        int textSize = (int) getResources().getDimension(R.dimen.activity_reminder_floating_time_text);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int pad = (int) timeText.getContext().getResources().getDimension(R.dimen.activity_reminder_floating_time_text_pad);
        timeText.setPadding(pad, pad, pad, pad);
        int width = (int) getContext().getResources().getDimension(R.dimen.activity_reminder_floating_time_text_width);
        timeText.setMinimumWidth(width);
        timeText.setTypeface(null, Typeface.NORMAL);
        timeText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        timeText.setTextColor(Color.WHITE);
        timeText.setVisibility(View.INVISIBLE);

        LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(timeText, params);

        // Density turns the 2dp stroke widths below into pixels.
        float density = getContext().getResources().getDisplayMetrics().density;

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStrokeWidth(2 * density);
        dotPaint.setDither(true);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setPathEffect(new CornerPathEffect(1));
        dotPaint.setAntiAlias(true);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(2 * density);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setPathEffect(new CornerPathEffect(1));
        arcPaint.setAntiAlias(true);
    }

    public void dispatchTouch(MotionEvent event) {
        // Lets a touch handler on another view feed events here, and the listener always gets this
        // view as its source.
        touchListener.onTouch(this, event);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Nothing beyond the children is drawn while the text is hidden or while selectedMinutes
        // equals noSelection.
        if (timeText.getVisibility() != View.VISIBLE
                || dragState.selectedMinutes == dragState.noSelection) {
            return;
        }

        int midX = timeText.getWidth() / 2;
        int midY = timeText.getHeight() / 2;
        // Centre of the text view in this layout, shifted down by the drag's translationY, so the
        // rings follow the text.
        float cx = timeText.getLeft() + midX;
        float cy = timeText.getTop() + midY + dragState.translationY;
        float radius = Math.max(midX, midY);

        // Step the drawn angle towards the target a little on each frame
        int targetAngle = (int) (dragState.selectedMinutes * 360 / 60);
        if (targetAngle > dragState.drawnAngle) {
            dragState.drawnAngle += dragConfig.angleStep;
            if (dragState.drawnAngle > targetAngle) {
                dragState.drawnAngle = targetAngle;
            }
        } else if (targetAngle < dragState.drawnAngle) {
            dragState.drawnAngle -= dragConfig.angleStep;
            if (dragState.drawnAngle < targetAngle) {
                dragState.drawnAngle = targetAngle;
            }
        }

        // 轉幾個圈
        int rounds = dragState.drawnAngle / 360;
        // 部分圓弧
        int sweep = dragState.drawnAngle % 360;
        // For 450 degrees, rounds is 1 and sweep is 90. That draws one full ring at radius, then a
        // quarter arc at 1.1 times radius.
        for (int i = 0; i < rounds; i++) {
            float preRadius = radius * (1 + 0.1f * i);

            RectF rect = new RectF(cx - preRadius, cy - preRadius, cx + preRadius, cy + preRadius);
            // Arcs start at 270 degrees, the top of the circle, and run clockwise.
            canvas.drawArc(rect, 270, 360, false, arcPaint);
        }

        // 每轉一個圈，半徑就放大 0.1，故第 rounds 號圈剛好是這次半徑
        float preRadius = radius * (1 + 0.1f * rounds);
        RectF rect = new RectF(cx - preRadius, cy - preRadius, cx + preRadius, cy + preRadius);
        canvas.drawArc(rect, 270, sweep, false, arcPaint);

        // cos = x /r  故 x = r *  cos (angle);
        // sin = y / r 故 y = r * sin (angle);
        double angle = Math.toRadians(90 - (dragState.drawnAngle) % 360);
        // The dot rides 0.2 of the base radius outside the current ring and has a radius of 0.1 of
        // it.
        preRadius = radius * (1 + 0.1f * rounds + 0.2f);
        float moveX = (float)(cx + (preRadius * Math.cos(angle)));
        float moveY = (float)(cy - (preRadius * Math.sin(angle)));
        canvas.drawCircle(moveX, moveY, 0.1f * radius, dotPaint);
        // A redraw is posted only while still catching up, so the animation stops on its own at
        // the target. The delay is dragConfig.frameDelay milliseconds.
        if (dragState.drawnAngle != targetAngle) {
            postDelayed(new SettingLaterInvalidator(this), dragConfig.frameDelay);
        }
    }

    public void setCallback(MinutesSelectedListener callback) {
        minutesListener = callback;
    }
}
