/*
 * Eraser tool over the editing screen's current bitmap. It works on a mutable ARGB copy, and each
 * touch event clears a round-capped stroke from the last point to the current one, mapped from
 * view to bitmap coordinates. Done hands the copy back through FanEditingScreen.currentBitmap with
 * RESULT_OK, while back finishes and leaves it untouched.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import renmeza.photo.editor.dogphotoeditor.R;

public class FanEraseScreen extends AppCompatActivity {
    ImageView eraseImage, backButton;
    LinearLayout doneButton;
    //Copy of the current bitmap the finger erases on
    Bitmap erasedBitmap;
    Canvas eraseCanvas;
    Paint erasePaint;
    /**
     * Previous touch point in bitmap coordinates; each event draws the segment that ends at the
     * new point.
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is in full screen mode eliminate status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_erase);
        eraseImage = findViewById(R.id.iv_erase);
        backButton = findViewById(R.id.ll_back);
        doneButton = findViewById(R.id.ll_done);

        // The copy must be mutable for the Canvas to draw on it, and the original stays unchanged
        // until Done.
        erasedBitmap = FanEditingScreen.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(erasedBitmap);
        //Clear the pixels where the finger goes
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes the stroked pixels fully transparent instead of painting a color.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        eraseImage.setImageBitmap(erasedBitmap);

        eraseImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //Finger position from the view to the bitmap
                Matrix inverse = new Matrix();
                eraseImage.getImageMatrix().invert(inverse);
                // The image matrix is measured from inside the padding, so the padding is removed
                // before the inverse mapping.
                float[] point = {event.getX() - eraseImage.getPaddingLeft(), event.getY() - eraseImage.getPaddingTop()};
                inverse.mapPoints(point);
                // Setting the last point on touch down makes a gesture's first segment zero
                // length, so no line joins it to the previous gesture.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = point[0];
                    lastY = point[1];
                }
                //Brush of 40 screen pixels
                erasePaint.setStrokeWidth(inverse.mapRadius(40));
                eraseCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
                lastX = point[0];
                lastY = point[1];
                // The bitmap changed in place, so the view is told to redraw.
                eraseImage.invalidate();
                // Returning true keeps move events coming for the rest of the gesture.
                return true;
            }
        });

        //Finish without changing the current bitmap
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Return the erased bitmap to the Editing Screen
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FanEditingScreen.currentBitmap = erasedBitmap;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
