/*
 * A view laid over the whole window (added to the decor view) that dims everything with its filter
 * colour, leaves each target's shape clear and draws each target's hint beside it.
 */
package tw.obmebex.myreminder.ning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FilterOverlay extends View {

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int filterColor;
    private List<GuideTarget> targets = new ArrayList<>();

    public FilterOverlay(Context context) {
        super(context);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The cut-outs clear pixels of the filter only, so it is drawn on its own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setFilterColor(int color) {
        filterColor = color;
        invalidate();
    }

    public void setTarget(List<GuideTarget> targets) {
        this.targets = targets;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] location = new int[2];
        getLocationInWindow(location);

        canvas.drawColor(filterColor);
        List<Rect> rects = new ArrayList<>();
        for (GuideTarget target : targets) {
            Rect rect = target.getTargetRect();
            rect.offset(-location[0], -location[1]);
            rects.add(rect);
            if (target.getShape() == GuideShape.CIRCLE) {
                canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(),
                        Math.max(rect.width(), rect.height()) / 2f, clearPaint);
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            targets.get(i).drawHint(canvas, rects.get(i));
        }
    }
}
