/*
 * Final step after editing: shows FanFinalEditingScreen.finalBitmap as a tappable thumbnail and
 * shares the saved file at finalImagePath. onCreate prepares one SEND intent with a FileProvider
 * content URI and a text line built from AppData. The Facebook, Instagram and WhatsApp buttons aim
 * that same intent at each app's package, while the more button builds a fresh intent for a
 * chooser. Interstitial 3 is loaded on each resume and destroyed with the activity, and back or
 * home returns to FanEnterScreen.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import common.AppData;

import renmeza.photo.editor.dogphotoeditor.R;

import java.io.File;

public class FanShareScreen extends AppCompatActivity {
    ImageView homeButton;
    LinearLayout adContainer;
    TextView titleView;
    ImageView saveButton;
    ImageView facebookButton;
    ImageView instagramButton;
    ImageView whatsappButton;
    ImageView shareMoreButton;
    Intent shareIntent;


    /**
     * Shows the final bitmap in a centered dialog, as wide as the screen, on a transparent window
     * background.
     */
    private void showFullImageDialog() {
        Dialog fullImageDialog = new Dialog(this);
        // The title feature is requested first, because requestFeature must come before
        // setContentView.
        fullImageDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        fullImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fullImageDialog.setContentView(R.layout.full_image);
        // The back key dismisses the dialog; a touch outside it does not.
        fullImageDialog.setCanceledOnTouchOutside(false);
        fullImageDialog.setCancelable(true);
        fullImageDialog.getWindow().setGravity(Gravity.CENTER);
        // Copies the window's current attributes and changes only width and height, so the dialog
        // is screen-wide and as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = fullImageDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ((ImageView) fullImageDialog.findViewById(R.id.fullimage)).setImageBitmap(FanFinalEditingScreen.finalBitmap);
        fullImageDialog.show();


    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, FanEnterScreen.class);
        // If FanEnterScreen is still in the task, CLEAR_TOP closes every activity above it;
        // interstitial 2 is shown after this screen finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        AdNetworkManager.showFirstInterstitial2();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_with_share);
        // Installs a VM policy with no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        titleView = findViewById(R.id.title);
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        saveButton = findViewById(R.id.saveimage);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        shareMoreButton = findViewById(R.id.sharemore);
        adContainer = findViewById(R.id.ll_ad_container);

        AdNetworkManager.loadNativeAd(this, adContainer);
        // The save button doubles as the result thumbnail; tapping it opens the full-size dialog.
        saveButton.setImageBitmap(FanFinalEditingScreen.finalBitmap);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFullImageDialog();
            }
        });
        // Shared by the three app buttons; each sets its own package on it, replacing any package
        // set by an earlier press.
        shareIntent = new Intent("android.intent.action.SEND");
        try {
            // The authority is the package name plus .provider and must match the authority of a
            // declared FileProvider. If building the URI throws, the error is swallowed and the
            // intent keeps only its action, with no type, text or image.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(FanFinalEditingScreen.finalImagePath));
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.TEXT", AppData.appName + " Created By : " + AppData.storeLink + getPackageName());
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        } catch (Exception e) {
        }
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Each app button checks that the package is installed first; a missing app,
                    // or any exception while starting the intent, gives the same not-installed
                    // toast.
                    if (AppData.isAppInstalled(FanShareScreen.this, "com.facebook.katana")) {
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                        return;
                    }
                    Toast.makeText(FanShareScreen.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(FanShareScreen.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppData.isAppInstalled(FanShareScreen.this, "com.instagram.android")) {
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(shareIntent);
                        return;
                    }
                    Toast.makeText(FanShareScreen.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(FanShareScreen.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppData.isAppInstalled(FanShareScreen.this, "com.whatsapp")) {
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                        return;
                    }
                    Toast.makeText(FanShareScreen.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(FanShareScreen.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        shareMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Builds its own intent instead of reusing shareIntent, so no package set by
                    // an app button narrows the chooser; failures are only logged.
                    Intent intent = new Intent("android.intent.action.SEND");
                    String packageName = getPackageName();
                    Uri imageUri = FileProvider.getUriForFile(FanShareScreen.this, packageName + ".provider", new File(FanFinalEditingScreen.finalImagePath));
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TEXT", AppData.appName + " Created By : " + AppData.storeLink + getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    startActivity(Intent.createChooser(intent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        AdNetworkManager.destroyFacebookInterstitial3();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadInterstitial3 is called on every resume, including the return from a share target.
        AdNetworkManager.loadInterstitial3(this);
    }
}
