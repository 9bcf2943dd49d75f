/*
 * Lists the images saved under the app's folder on external storage in a two-column grid and lets
 * the user preview, share or delete each one. onCreate clears the static imagePaths list, refills
 * it through scanImages, and hands that same list to MyCreationAdapter. Because of this, the
 * preview, share and delete callbacks index into exactly the list the adapter displays. Deleting
 * removes the file and then the list entry before the adapter is notified. A native banner ad is
 * loaded into its container at the end of onCreate.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.MyCreationAdapter;

import common.AppData;

import renmeza.photo.editor.dogphotoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class FanCreationScreen extends AppCompatActivity implements MyCreationAdapter.MyCreationListener {
    //ArrayList to store image path
    public static ArrayList<String> imagePaths;
    ImageView backButton;
    TextView noImageText;
    RecyclerView recyclerView;
    MyCreationAdapter adapter;
    //Native Ad Code
    private LinearLayout adContainer;

    static {
        // The list is static, so it outlives any single activity instance; onCreate clears it
        // before each scan so entries are not duplicated.
        imagePaths = new ArrayList<>();
    }

    //To add image paths to the ArrayList
    private void scanImages(File requestedFolder) {
        //request path given to the function
        File[] allImagePathsArray = requestedFolder.listFiles();

        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        if (allImagePathsArray != null) {
            //loop over the files in reverse order
            for (int i = allImagePathsArray.length - 1; i >= 0; i--) {
                // Walking from the last index reverses whatever order listFiles returned, and the
                // platform does not guarantee that order is sorted.
                String imagePath = allImagePathsArray[i].toString();
                File checkValidImage = new File(imagePath);
                Log.d(checkValidImage.length() + "", checkValidImage.length() + "");
                // Files of 1024 bytes or fewer are only logged and skipped, never deleted here;
                // for example, a 900-byte file never reaches the grid.
                if (checkValidImage.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    //check extension of file
                    if (checkValidImage.toString().contains(".jpg")
                            ||
                            checkValidImage.toString().contains(".png")
                            ||
                            checkValidImage.toString().contains(".jpeg")) {
                        // The extension test is a substring match anywhere in the full path, not
                        // only at its end, so a path like "x.png.bak" is also added.
                        imagePaths.add(imagePath);
                    }
                }
                System.out.println(imagePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void onPreview(final int position) {
        // Shows the image at the given position in a borderless, transparent dialog sized to the
        // display metrics read just below.
        final Dialog dialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.creationzoom);

        // Setting the window to the full display width and height in pixels makes the dialog cover
        // the whole screen.
        dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        ImageView zoomImage = dialog.findViewById(R.id.iv_creationzoom);
        zoomImage.setImageURI(Uri.parse(imagePaths.get(position)));
        dialog.show();
    }

    @Override
    public void onShare(int position) {
        // The stream is a content URI from FileProvider under the authority packageName +
        // ".provider". That authority must match a provider declared for the app, and the file
        // must sit under its configured paths, or getUriForFile throws IllegalArgumentException.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, AppData.appName + " " + "Create By : " + AppData.storeLink + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void onDelete(final int position) {
        // Asks for confirmation first; only the Yes button touches the file and the list.
        AlertDialog.Builder builder = new AlertDialog.Builder(FanCreationScreen.this);
        builder.setTitle("Delete Action");
        builder.setMessage("Are you sure to delete image?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list entry is removed even when the file no longer exists or delete returns
                // false, so the list stays matched to the rows the adapter shows.
                File file = new File(imagePaths.get(position));
                if (file.exists())
                    file.delete();
                imagePaths.remove(position);
                // A full data-set refresh redraws every row, which keeps later positions correct
                // after the removal shifts them down by one.
                adapter.notifyDataSetChanged();
                // Only a toast appears here; whether the grid or the empty-state text is visible
                // is decided solely in onCreate.
                if (imagePaths.size() == 0){
                    Toast.makeText(FanCreationScreen.this, "No Image Found..",Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is in full screen mode eliminate status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        //back button
        backButton = findViewById(R.id.iv_back);
        //onclick back button finish screen away
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //get path from Edited Images Folder
        imagePaths.clear();
        // The folder scanned is the external storage root plus AppData.appName and a trailing
        // slash.
        scanImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + AppData.appName + "/"));
        //recycler View setup
        recyclerView = findViewById(R.id.rv_mycreation);
        //Text show if no image created
        noImageText = findViewById(R.id.noimage);

        //fixed size
        recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(FanCreationScreen.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        //setup adapter for creation items
        adapter = new MyCreationAdapter(FanCreationScreen.this, this, imagePaths);
        //check image paths to show recycler
        if (imagePaths != null && imagePaths.size()>0){
            // The adapter is attached only when at least one image was found; otherwise the
            // empty-state text is shown instead of the grid.
            recyclerView.setVisibility(View.VISIBLE);
            noImageText.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
        else {
            noImageText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        //Native Ad
        adContainer = findViewById(R.id.ll_ad_container);
        AdNetworkManager.loadNativeBanner(this,adContainer);
    }


}
