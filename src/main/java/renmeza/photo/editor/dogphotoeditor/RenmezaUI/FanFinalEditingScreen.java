/*
 * Last editing step: the bitmap from FanEditingScreen is shown over a chosen background inside one
 * frame, and stickers and text are added to that frame as movable child views. Three tool panels
 * (backgrounds, stickers and text) are toggled so that at most one shows. Saving renders the whole
 * frame, writes it as a JPEG in the app's folder on external storage, and keeps the bitmap and
 * path in statics. It then opens the share screen and finishes this one with RESULT_OK.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.ColorAdapter;
import app.editor.adapters.FinalBackgroundAdapter;
import app.editor.adapters.FontAdapter;
import app.editor.adapters.StickerAdapter;

import common.AppData;
import model.BackgroundItem;
import touch.ImageTouchListener;

import renmeza.photo.editor.dogphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FanFinalEditingScreen extends AppCompatActivity implements FinalBackgroundAdapter.OnItemClickListener, StickerAdapter.StickerListener {
    /**
     * Static, so the chosen background index outlives this screen and the next opening starts with
     * it; it indexes backgroundItems, so it must stay below that list's ten entries.
     */
    public static int selectedBackground;
    //Final Bitmap drawn from the frame on save, shown by the Share Screen
    public static Bitmap finalBitmap;
    //Path of the saved image
    public static String finalImagePath;
    /**
     * Asset paths; the position the font adapter reports indexes this array.
     */
    String[] fonts = {"fonts/DejaVuSansMono-Oblique.ttf", "fonts/DejaVuSerifCondensed-Bold.ttf"};
    /**
     * Color strings parsed with Color.parseColor when picked; the position the color adapter
     * reports indexes this array.
     */
    String[] colors = {"#FFFFFF", "#000000", "#F44336", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0"};
    ImageView backgroundImage, finalImage;
    FrameLayout mainFrame;
    RecyclerView backgroundRecycler, stickerRecycler;
    LinearLayout textPanel;
    EditText textInput;
    ArrayList<BackgroundItem> backgroundItems;
    ArrayList<Integer> stickers;
    FinalBackgroundAdapter backgroundAdapter;
    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;

    @Override
    public void onItemClick(int imageResId, int position) {
        // The index is stored first, then the list is refreshed and the background is swapped to
        // the picked resource.
        selectedBackground = position;
        backgroundAdapter.notifyDataSetChanged();
        backgroundImage.setImageResource(imageResId);
    }

    @Override
    public void onStickerClick(int sticker) {
        // Each tap adds a new view, so tapping the same sticker twice gives two copies.
        ImageView stickerImage = new ImageView(this);
        stickerImage.setImageResource(sticker);
        stickerImage.setOnTouchListener(new ImageTouchListener());
        // Added last, the sticker draws above the background and the photo, and it sits at the
        // frame's top left until moved.
        mainFrame.addView(stickerImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The order fixes the index each background gets, and selectedBackground refers to that index.
     */
    public void loadBackgrounds() {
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

    //Show one tool panel at a time, a second tap hides it
    private void showPanel(View panel) {
        // The new state is read before everything is hidden, so tapping the open panel hides it
        // and tapping a closed one shows it alone.
        int visibility = panel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        backgroundRecycler.setVisibility(View.GONE);
        stickerRecycler.setVisibility(View.GONE);
        textPanel.setVisibility(View.GONE);
        panel.setVisibility(visibility);
    }

    private RecyclerView horizontalRecycler(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is in full screen mode eliminate status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final_editing);
        mainFrame = findViewById(R.id.mainframe);
        backgroundImage = findViewById(R.id.iv_background);
        finalImage = findViewById(R.id.iv_finalimage);
        // FanEditingScreen.finalBitmap must be set before this screen starts.
        finalImage.setImageBitmap(FanEditingScreen.finalBitmap);
        textPanel = findViewById(R.id.ll_textpanel);
        textInput = findViewById(R.id.et_text);

        //Backgrounds
        loadBackgrounds();
        // loadBackgrounds has to run first, since the saved index is looked up in its list.
        backgroundImage.setImageResource(backgroundItems.get(selectedBackground).getImageResId());
        backgroundRecycler = horizontalRecycler(R.id.rv_bg);
        backgroundAdapter = new FinalBackgroundAdapter(this, this, backgroundItems, selectedBackground);
        backgroundRecycler.setAdapter(backgroundAdapter);

        //Stickers
        stickers = new ArrayList<>();
        stickers.add(R.drawable.sticker1);
        stickers.add(R.drawable.sticker2);
        stickers.add(R.drawable.sticker3);
        stickerRecycler = horizontalRecycler(R.id.rv_sticker);
        stickerRecycler.setAdapter(new StickerAdapter(this, this, stickers));

        //Fonts and colors of the text being added
        fontAdapter = new FontAdapter(this, fonts, new FontAdapter.FontSelectListener() {
            @Override
            public void onItemClick(int position) {
                // The typeface is loaded from assets again on each pick and applied to the input
                // field, which later text views copy.
                textInput.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
                fontAdapter.setSelected(fonts[position]);
            }
        });
        horizontalRecycler(R.id.rv_font).setAdapter(fontAdapter);
        colorAdapter = new ColorAdapter(this, colors, new ColorAdapter.ColorSelectListener() {
            @Override
            public void onItemClick(int position) {
                textInput.setTextColor(Color.parseColor(colors[position]));
                colorAdapter.setSelected(colors[position]);
            }
        });
        horizontalRecycler(R.id.rv_color).setAdapter(colorAdapter);

        findViewById(R.id.tv_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(backgroundRecycler);
            }
        });
        findViewById(R.id.tv_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(stickerRecycler);
            }
        });
        findViewById(R.id.tv_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanel(textPanel);
            }
        });
        //Add the typed text to the frame, movable like the stickers
        findViewById(R.id.btn_addtext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                // Only an empty string is refused; spaces alone still add a text view.
                if (text.isEmpty()) {
                    Toast.makeText(FanFinalEditingScreen.this, "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                TextView textView = new TextView(FanFinalEditingScreen.this);
                textView.setText(text);
                // 30 is in scaled pixels, the unit setTextSize uses by default.
                textView.setTextSize(30);
                // Font and color are copied when the text is added, so later picks change only the
                // input field and texts added after them.
                textView.setTypeface(textInput.getTypeface());
                textView.setTextColor(textInput.getCurrentTextColor());
                textView.setOnTouchListener(new ImageTouchListener());
                mainFrame.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                textInput.setText("");
            }
        });
        //Save the frame as JPEG in the app's folder and go to the Share Screen
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainFrame.setDrawingCacheEnabled(true);
                // The frame, with every sticker and text in it, is copied before caching is turned
                // off again.
                finalBitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());
                mainFrame.setDrawingCacheEnabled(false);
                File folder = new File(Environment.getExternalStorageDirectory(), AppData.appName);
                // The result of mkdirs is not checked; if the folder is missing, opening the file
                // fails and the toast below shows.
                folder.mkdirs();
                // Names come from the millisecond clock, so each save makes a new file.
                File file = new File(folder, "Image_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the stream on success and on failure.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting.
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    // On failure the saved path keeps its old value and the screen stays open.
                    Toast.makeText(FanFinalEditingScreen.this, "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                finalImagePath = file.getPath();
                startActivity(new Intent(FanFinalEditingScreen.this, FanShareScreen.class));
                // The result is set before finish, so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
