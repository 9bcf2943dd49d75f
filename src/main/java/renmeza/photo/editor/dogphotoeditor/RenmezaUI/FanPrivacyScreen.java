/*
 * Shows the privacy policy page at AppData.privacyLink in a full-screen WebView, which keeps web
 * links in place and hands other link schemes to the system; the back icon acts like the back key.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.AppData;

import renmeza.photo.editor.dogphotoeditor.R;

public class FanPrivacyScreen extends AppCompatActivity {
    ImageView backButton;
    private WebView webView;

@Override
protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        this.backButton = findViewById(R.id.backWeb);
        this.backButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        onBackPressed();
        }
        });
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.webView.getSettings();
        // JavaScript is on and may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A 1% initial scale, with overview mode and a wide viewport, opens the page zoomed out to
        // its full width; pinch zoom works but the on-screen zoom buttons are hidden.
        this.webView.setInitialScale(1);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // A load error only raises a short toast with the WebView's description; nothing
                // is retried.
                Toast.makeText(FanPrivacyScreen.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load http and https links itself. A mailto: or
                // tel: link goes to an ACTION_VIEW intent instead, and true tells the WebView not
                // to load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    FanPrivacyScreen.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app handles this link: the page stays as it is
                }
                return true;
            }
        });
        this.webView.loadUrl(AppData.privacyLink);
    }
}
