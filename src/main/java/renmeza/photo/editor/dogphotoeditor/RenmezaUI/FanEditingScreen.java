/*
 * Places the cropped subject over a chosen background and hands the result on to the next screens.
 * The cropped bitmap is copied from AppData.croppedBitmap into the static currentBitmap. The
 * eraser screen is started with request code 105, and on RESULT_OK the view shows whatever
 * currentBitmap holds at that moment. The done button captures mainFrame's drawing cache into the
 * static finalBitmap and starts the final editing screen with code 101; an OK result from there
 * closes this screen with OK as well. Backgrounds come from a fixed list of ten drawables.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.BackgroundAdapter;

import common.AppData;
import model.BackgroundItem;
import touch.ImageTouchListener;

import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;

public class FanEditingScreen extends AppCompatActivity implements BackgroundAdapter.OnItemClickListener {
    /**
     * Static index of the highlighted background. It is passed to the adapter each time onCreate
     * runs, so the highlight survives a new instance, but the background image itself is not
     * restored from it.
     */
    public static int selectedBackground;
    ImageView croppedImage,foregroundImage, backgroundImage;
    LinearLayout eraserButton,flipButton,bgButton,doneButton;
    RecyclerView backgroundRecycler;
    ArrayList<BackgroundItem> backgroundItems;
    BackgroundAdapter backgroundAdapter;
    FrameLayout mainFrame;
    //Whether the cropped image is the movable and flippable item
    boolean cropFirst = true;
    /**
     * These flags are true while their view is in its normal, unflipped state; each press of the
     * flip button toggles the one for the active view.
     */
    Boolean croppedFlipped = true;
    Boolean foregroundFlipped = true;
    //Back Button
    private ImageView backButton;
    // Bitmap shown in the cropped image view
    public static Bitmap currentBitmap;
    //Background Tint Layout
    private LinearLayout tintLayout;
    //Final Bitmap to pass to Final Editing Screen
    public static Bitmap finalBitmap;
    @Override
    public void onItemClick(int imageResId, int position) {
        // position indexes backgroundItems; the full refresh lets the adapter redraw every item
        // after the selection changes.
        selectedBackground = position;
        backgroundAdapter.notifyDataSetChanged();
        backgroundImage.setImageResource(imageResId);
    }
    /**
     * Items are added in order from b1 to b10, so the position reported to onItemClick follows
     * this order; for example, position 0 is b1 and position 9 is b10.
     */
    public void loadBackgrounds(){
        backgroundItems = new ArrayList<>();
        backgroundItems.add(new BackgroundItem(R.drawable.b1));
        backgroundItems.add(new BackgroundItem(R.drawable.b2));
        backgroundItems.add(new BackgroundItem(R.drawable.b3));
        backgroundItems.add(new BackgroundItem(R.drawable.b4));
        backgroundItems.add(new BackgroundItem(R.drawable.b5));
        backgroundItems.add(new BackgroundItem(R.drawable.b6));
        backgroundItems.add(new BackgroundItem(R.drawable.b7));
        backgroundItems.add(new BackgroundItem(R.drawable.b8));
        backgroundItems.add(new BackgroundItem(R.drawable.b9));
        backgroundItems.add(new BackgroundItem(R.drawable.b10));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the eraser request code. The image is read again from the static currentBitmap
        // rather than from the result Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 105){
            croppedImage.setImageBitmap(currentBitmap);
        }
        // 101 is the final editing request code; an OK there is passed back to whoever started
        // this screen, which then closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 101){
            setResult(Activity.RESULT_OK);
            finish();
        }


        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is in full screen mode eliminate status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editing);
        //Background Image
        backgroundImage = findViewById(R.id.iv_background);
        //foreground image
        foregroundImage = findViewById(R.id.iv_bikeImage);
        //Cropped Image
        croppedImage = findViewById(R.id.iv_cropedImage);
        // load the cropped bitmap
        currentBitmap = AppData.croppedBitmap;
        // currentBitmap is shared static state, so it is reset to the cropped bitmap from AppData
        // each time this screen is created.
        croppedImage.setImageBitmap(currentBitmap);
        //imageTouch Listner to move image on layout
        croppedImage.setOnTouchListener(new ImageTouchListener());
        //Background Intialization Start
        loadBackgrounds();
        backgroundRecycler = findViewById(R.id.rv_bg);
        backgroundRecycler.setHasFixedSize(true);
        //Initilaze as leanea horizontal view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        backgroundRecycler.setLayoutManager(layoutManager);
        // The stored selection index is passed to the adapter so the previously chosen background
        // stays highlighted.
        backgroundAdapter = new BackgroundAdapter(this,this,backgroundItems,selectedBackground);
        backgroundRecycler.setAdapter(backgroundAdapter);

        // button initialization
        eraserButton = findViewById(R.id.ll_eraser);
        flipButton = findViewById(R.id.ll_flip);
        bgButton = findViewById(R.id.ll_bg);
        tintLayout = findViewById(R.id.tint_bg);
        doneButton = findViewById(R.id.ll_done);
        backButton = findViewById(R.id.ll_back);
        mainFrame = findViewById(R.id.mainframe);

        //Finish Activity
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Only the selected image can be moved
        if (cropFirst){
            // Clearing the other view's listener leaves only one image draggable at a time; this
            // replaces the touch listener set on croppedImage a few lines earlier.
            foregroundImage.setOnTouchListener(null);
            croppedImage.setOnTouchListener(new ImageTouchListener());
        }
        else {
            foregroundImage.setOnTouchListener(new ImageTouchListener());
            croppedImage.setOnTouchListener(null);
        }


        //Open Eraser Activity to get and return bitmap to cropeed Image
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tint and the background list are hidden before leaving, so they are already
                // closed when the user returns.
                tintLayout.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                Intent intent = new Intent(FanEditingScreen.this, FanEraseScreen.class);
                startActivityForResult(intent,105);
                AdNetworkManager.showFirstInterstitial2();
            }
        });
        //Flip Button Click OnClick//
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tintLayout.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                if (cropFirst){
                    // A scaleX of -1 mirrors the view around its pivot, which by default is the
                    // view's centre. The bitmap itself is unchanged, so the mirroring reaches
                    // finalBitmap only through the drawing-cache capture.
                    if (croppedFlipped){
                        //Flip Image  using scaler value b putting negative on scaleX
                        croppedImage.setScaleX(-1);
                        croppedFlipped = false;
                    }
                    else {
                        //Flip Image  using scaler value b putting positive on scaleX
                        croppedImage.setScaleX(1);
                        croppedFlipped = true;
                    }
                }
                else {
                    if (!cropFirst){
                        if (foregroundFlipped){
                            //Flip Image  using scaler value b putting negative on scaleX
                            foregroundImage.setScaleX(-1);
                            foregroundFlipped = false;
                        }
                        else {
                            //Flip Image  using scaler value b putting positive on scaleX
                            foregroundImage.setScaleX(1);
                            foregroundFlipped = true;
                        }
                    }
                }
            }
        });
        //Background Recycler initialization Background Chchange
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tint is shown first; if the list was already open, both are hidden again, so
                // the button toggles the whole panel.
                tintLayout.setVisibility(View.VISIBLE);
                //Background Visible Start
                if (backgroundRecycler.getVisibility()==View.GONE){
                    backgroundRecycler.setVisibility(View.VISIBLE);
                }
                else {
                    backgroundRecycler.setVisibility(View.GONE);
                    tintLayout.setVisibility(View.GONE);
                }

            }
        });
        //Done button perfoming onClickAction and going to Final Editing Screen
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tintLayout.setVisibility(View.GONE);
                backgroundRecycler.setVisibility(View.GONE);
                // The drawing cache has to be enabled for getDrawingCache to return the frame's
                // rendered content. createBitmap makes a separate bitmap from that cache before
                // the cache is disabled.
                mainFrame.setDrawingCacheEnabled(true);
                finalBitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
                mainFrame.setDrawingCacheEnabled(false);
                Intent intent = new Intent(FanEditingScreen.this,FanFinalEditingScreen.class);
                // Request code 101 matches the check in onActivityResult that finishes this screen
                // on success.
                startActivityForResult(intent,101);
                AdNetworkManager.showFirstInterstitial2();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads an interstitial each time the screen comes back to the foreground; onDestroy
        // releases it before the activity is torn down.
        AdNetworkManager.loadInterstitial3(this);
    }

    @Override
    protected void onDestroy() {
        AdNetworkManager.destroyFacebookInterstitial3();
        super.onDestroy();
    }
}
