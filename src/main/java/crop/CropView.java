/*
 * Lets the user trace an outline over a bitmap. Each touch event appends its point to a shared
 * static list, and onDraw paints the bitmap and then a white line through the points. When the
 * finger lifts, keepInside records whether the last point landed within 20 dp of the first point
 * on both axes. The points and the flag are static, so each new view clears them, and other code
 * reads them after drawing through points and isKeepInside().
 */
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CropView extends View {
    // The outline the finger draws, in the view's (and the bitmap's) coordinates
    public static List<Point> points = new ArrayList<>();
    // Whether the outline was closed, so the inside is kept
    private static boolean keepInside;

    private Bitmap bitmap;
    private Paint paint = new Paint();

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // The list is shared by every instance, so without this clear an earlier view's outline
        // would carry into this one.
        points.clear();
        keepInside = false;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public static boolean isKeepInside() {
        return keepInside;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn unscaled at the origin, which is what lets raw touch coordinates
        // serve as bitmap pixels.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, move and up events each add a point, truncated to whole pixels.
        Point point = new Point((int) event.getX(), (int) event.getY());
        points.add(point);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Closed when the finger is lifted near where it started
            float near = 20.0f * getResources().getDisplayMetrics().density;
            // The list cannot be empty here, because the up point was just added.
            Point first = points.get(0);
            keepInside = Math.abs(point.x - first.x) < near && Math.abs(point.y - first.y) < near;
        }
        invalidate();
        // Consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }
}
