/*
 * Lets the user trace a free-form outline over the source image and cut it out. onCreate takes
 * AppData.sourceBitmap, scales it in 10% steps to fit the screen, and places it in a CropView
 * sized to the bitmap. Done turns CropView's static point list into a blurred-edge mask and keeps
 * the pixels inside or outside it, as CropView.isKeepInside says. It shows the result, snapshots
 * the root layout into AppData.croppedBitmap and opens FanEditingScreen with request 101. Rotate
 * and reset rebuild the CropView, and an OK result from the editor closes this screen with OK too.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.AppData;
import crop.CropView;

import renmeza.photo.editor.dogphotoeditor.R;


public class FanFreeCropScreen extends AppCompatActivity implements View.OnClickListener {

ImageView backButton;

private Bitmap bitmap;

private RelativeLayout closeLayout;

private RelativeLayout cropLayout;

private CropView cropView;
private LinearLayout doneButton;

/**
 * imageWidth and imageHeight start as the source size and end as the fitted size after onCreate's
 * scaling loops.
 */
private int imageHeight;

private int imageWidth;

private RelativeLayout rootLayout;
private LinearLayout resetButton;
/**
 * Display size in pixels; cropImage uses it as its canvas size, not the bitmap's size.
 */
private int screenHeight;
private int screenWidth;
private ProgressDialog progressDialog;

private ImageView imageView;
/**
 * Set to 90 before each use, so rotations add up in the bitmap itself and not in this field.
 */
int rotationAngle = 0;
private LinearLayout rotateButton;
private ImageView previewView;

/**
 * Returns a new, filtered bitmap turned by degree; for 90 degrees the width and height swap, so
 * 1069x854 becomes 854x1069.
 */
public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

/**
 * Draws the view, as currently laid out, into a new ARGB_8888 bitmap of the view's size; the view
 * must already be measured, since a zero width or height makes createBitmap throw.
 */
private Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
        }

private void initViews() {
        cropLayout = findViewById(R.id.crop_it);
        resetButton = findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        closeLayout = findViewById(R.id.closeView);
        closeLayout.setOnClickListener(this);
        previewView = findViewById(R.id.show);
        imageView = findViewById(R.id.our_image);
        rotateButton = findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);
        rootLayout = findViewById(R.id.rootRelative);
        rootLayout.setVisibility(View.VISIBLE);
        }

/**
 * Shows a progress dialog, then on the main thread after 100 ms snapshots rootLayout into
 * AppData.croppedBitmap, opens the editor for request 101, and clears the preview.
 */
private void processAndOpenEditor() {
        progressDialog = ProgressDialog.show(this, "Please Wait", "Processing the image...");
        new Handler().postDelayed(new Runnable() {
@Override
public void run() {
        AppData.croppedBitmap = viewToBitmap(rootLayout);
        startActivityForResult(new Intent(FanFreeCropScreen.this, FanEditingScreen.class), 101);
        imageView.setImageBitmap(null);
        // Rebuilding after the snapshot means that returning from the editor shows a new CropView
        // over the same bitmap.
        setupCropView();
        progressDialog.dismiss();
        }
        }, 100);
        }

/**
 * cropImage draws the bitmap at 0,0 and uses the traced points as its coordinates, so the layout
 * is sized to the bitmap. The old CropView is then swapped for a new one over the current bitmap.
 */
private void setupCropView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
        layoutParams.height = bitmap.getHeight();
        layoutParams.width = bitmap.getWidth();
        cropLayout.setLayoutParams(layoutParams);
        cropLayout.removeView(cropView);
        cropView = new CropView(this, bitmap);
        cropLayout.addView(cropView);
        }


/**
 * Builds a path from CropView.points in order (moveTo for the first, lineTo for the rest) and
 * draws the bitmap through it into imageView. isInside true keeps the traced region; false keeps
 * everything else.
 */
public void cropImage(boolean isInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The canvas is screen-sized, not bitmap-sized, and stays transparent wherever the bitmap
        // and mask don't both reach.
        Bitmap croppedImage = Bitmap.createBitmap(screenWidth, screenHeight, bitmap.getConfig());
        Canvas canvas = new Canvas(croppedImage);
        Paint paint = new Paint();
        // A 40-pixel normal blur gives the mask a soft, feathered edge instead of a hard cut.
        paint.setMaskFilter(new BlurMaskFilter(40.0f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        int i = 0;
        // Each point is visited once; the path needs no close() because drawPath with the default
        // fill style fills the enclosed area.
        while (true) {
        if (i < CropView.points.size()) {
        float x = CropView.points.get(i).x;
        if (i == 0) {
        path.moveTo(x, CropView.points.get(i).y);
        } else {
        path.lineTo(x, CropView.points.get(i).y);
        }
        i++;
        } else {
        System.out.println("points" + CropView.points.size());
        // Order matters: the blurred path is drawn first as the destination alpha, and only then
        // is the transfer mode set, so it applies to the bitmap drawn next and not to the mask.
        canvas.drawPath(path, paint);
        // SRC_IN keeps bitmap pixels where the mask is opaque; SRC_OUT keeps them where it is
        // transparent, punching the traced shape out.
        if (isInside) {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        imageView.setImageBitmap(croppedImage);
        return;
        }
        }
        }


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 is passed up; a cancel leaves this screen open with
        // its rebuilt CropView.
        if (resultCode == RESULT_OK && requestCode == 101) {
        setResult(RESULT_OK);
        finish();
        }
        }

@Override
public void onClick(View view) {
        switch (view.getId()) {
        case R.id.closeView:
        closeLayout.setVisibility(View.GONE);
        return;
        case R.id.done:

        // With no traced points there is nothing to mask, so only a toast is shown.
        if (CropView.points.size() == 0) {
        Toast.makeText(this, "select", Toast.LENGTH_SHORT).show();
        } else {
        boolean isInside = CropView.isKeepInside();
        System.out.println("boolean_value" + isInside);
        cropImage(isInside);
        processAndOpenEditor();
        }
        return;
        case R.id.reset:
        imageView.setImageBitmap(null);
        setupCropView();
        return;
        case R.id.rotate:
        // Each press turns the current bitmap another 90 degrees, clears the preview and rebuilds
        // the CropView on the turned bitmap.
        rotationAngle = 90;
        bitmap = rotateBitmap(bitmap, rotationAngle);
        imageView.setImageBitmap(null);
        setupCropView();
        return;
        default:
        return;
        }
        }

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_crop);
        // The shared source bitmap must be set before this activity starts, since its size is read
        // right away.
        bitmap = AppData.sourceBitmap;
        initViews();
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // padding is 1 dp and padding_y 60 dp, both in pixels; at density 3 they are 3 and 180.
        int padding = (int) (1.0f * getResources().getDisplayMetrics().density);
        int padding_y = (int) (getResources().getDisplayMetrics().density * 60.0f);

        // Grow a small image or shrink a large one until it fits the screen
        if (imageWidth < screenWidth - padding && imageHeight < screenHeight - padding_y) {
        // Example on a 1080x1920 screen at density 3: a 500x400 image grows 10% per step,
        // truncated each time, through 550x440 and 605x484 up to 1069x854. There the width passes
        // 1080-3-20=1057, and the bitmap is scaled once to that size.
        while (true) {
        if (imageWidth >= screenWidth - padding - 20 || imageHeight >= screenHeight - padding_y) {
        bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
        break;
        } else {
        imageWidth = (int) (imageWidth * 1.1d);
        imageHeight = (int) (imageHeight * 1.1d);
        System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
        }
        }
        System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
        } else {
        // This branch runs when either side is too big. Each step takes 90%, truncated, until
        // width is at most screenWidth-padding and height at most screenHeight-padding_y. For
        // example, 2000 wide on that screen goes 1800, 1620, 1458, 1312, 1180, 1062 if the height
        // already fits.
        while (true) {
        if (!(imageWidth > screenWidth - padding || imageHeight > screenHeight - padding_y)) {
        bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
        System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
        break;
        }
        imageWidth = (int) (imageWidth * 0.9d);
        imageHeight = (int) (imageHeight * 0.9d);
        System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
        }
        }

        backButton = findViewById(R.id.ll_back);
        backButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        FanFreeCropScreen.this.finish();
        }
        });
        setupCropView();
        }
        }
