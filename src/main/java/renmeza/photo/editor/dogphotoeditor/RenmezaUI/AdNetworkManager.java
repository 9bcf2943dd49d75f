/*
 * Loads and shows ads from three networks, Facebook, Google and Appnext, for three interstitial
 * slots and two native placements. Each network's unit id sits in a public static field that
 * starts empty. A public load method tries the networks in a fixed order and skips any network
 * whose id is empty; each network's error callback then starts the next network in that slot's
 * chain. The matching show method walks the same order, and when the chosen ad is not ready it
 * shows whichever fallback the load chain may have prepared. Ad objects live in static fields, so
 * each load replaces the previous one and a show only finds an ad that an earlier load created.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.j_2;
import com.google.android.gms.ads.i_2;
import com.google.android.gms.ads.m_2;
import com.google.android.gms.ads.n_2;

import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class AdNetworkManager {

    public static boolean adsEnabled = false;

    public static boolean bannerEnabled = false;
    public static boolean nativeEnabled = false;

    /**
     * Preference keys, one per network slot. Nothing in these methods maps a key to an id field,
     * and every load method reads only the id fields. So whatever reads the stored settings must
     * copy each value into the matching id field before any load method runs.
     */
    public static String padsStatusKey = "padsstatus";

    public static String fbNativeBannerKey = "pfnativebanner";
    public static String fbNativeKey = "pfnative";
    public static String fbInterstitial1Key = "pfinterstitial1";
    public static String fbInterstitial2Key = "pfinterstitial2";
    public static String fbInterstitial3Key = "pfinterstitial3";
    public static String fbInterstitialRewardKey = "pfinterstitialreward";

    public static String appIdKey = "paappid";
    public static String googleNativeKey = "panative";
    public static String googleBannerKey = "pabanner";
    public static String googleInterstitial1Key = "painterstitial1";
    public static String googleInterstitial2Key = "painterstitial2";
    public static String googleInterstitial3Key = "painterstitial3";
    public static String googleInterstitialRewardKey = "painterstitialreward";

    public static String appnextBannerKey = "papnxtbanner";
    public static String appnextNativeKey = "papnxtnative";
    public static String appnextInterstitial1Key = "papnxtinterstitial1";
    public static String appnextInterstitial2Key = "papnxtinterstitial2";
    public static String appnextInterstitial3Key = "papnxtinterstitial3";
    public static String appnextRewardKey = "papnxtreward";


    /**
     * Unit ids per network and slot. Every chooser below treats a null or empty id as "not
     * configured" and moves on to the next network. Leaving an id at its starting value therefore
     * removes that network from every chain that mentions it.
     */
    public static String fbNativeBannerId = "";
    public static String fbNativeId = "";
    public static String fbInterstitialId1 = "";
    public static String fbInterstitialId2 = "";
    public static String fbInterstitialId3 = "";

    public static String fbRewardId = "";

    /**
     * Facebook interstitials for the three slots. Each load overwrites its field with a fresh ad,
     * and each show checks isAdLoaded on whatever is stored there. The ad is built from the
     * caller's Context and kept in a static field, which is what the suppressed lint check flags.
     */
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAd fbInterstitialAd1;
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAd fbInterstitialAd2;
    @SuppressLint("StaticFieldLeak")
    private static InterstitialAd fbInterstitialAd3;

    /**
     * Google interstitials created by the loadGoogleInterstitial methods. The show methods call
     * b() on one of them only when a() returns true, and fall back to another network otherwise.
     */
    private static i_2 googleInterstitialAd1;
    private static i_2 googleInterstitialAd2;
    private static i_2 googleInterstitialAd3;

    public static String googleInterstitialId1 = "";
    public static String googleInterstitialId2 = "";
    public static String googleInterstitialId3 = "";
    public static String googleAppId = "";

    public static String googleBannerId = "";
    public static String googleNativeId = "";

    public static String appnextInterstitialId3 = "";

    public static String appnextInterstitialId1 = "";
    public static String appnextInterstitialId2 = "";
    public static String appnextBannerId = "";

    public static String googleRewardId = "";
    public static String appnextNativeId = "";

    public static String appnextRewardId = "";


    /**
     * Appnext interstitials for the three slots. Their error callbacks only log, so once an
     * Appnext interstitial fails, no other network is tried for that slot.
     */
    public static Interstitial appnextInterstitial1;
    public static Interstitial appnextInterstitial2;
    public static Interstitial appnextInterstitial3;

    /**
     * The latest Facebook native ad and the layout inflated for it. onAdLoaded compares its own ad
     * with this field, so results from a superseded request are ignored.
     */
    private static NativeAd fbNativeAd;
    private static LinearLayout nativeAdLayout;

    /**
     * Same pairing as the native ad fields above, for the native banner placement.
     */
    private static NativeBannerAd fbNativeBannerAd;
    private static LinearLayout nativeBannerLayout;

    /**
     * Appnext native state shared by loadAppnextNative and loadAppnextNativeSmall. Both methods
     * assign every one of these fields, and their listeners read the fields rather than locals. A
     * second load that starts before the first finishes therefore points the first listener at the
     * second layout's views.
     */
    private static com.appnext.nativeads.NativeAd appnextNativeAd;
    private static NativeAdView appnextNativeAdView; // layout the content of ad view.
    private static ImageView appnextIconView;
    private static TextView appnextTitleView;
    private static TextView appnextRatingView;
    private static TextView appnextDescriptionView;
    private static MediaView appnextMediaView;
    private static ProgressBar appnextProgressBar;
    private static Button appnextInstallButton;
    private static ArrayList<View> appnextClickableViews;
    private static RelativeLayout appnextAdLayout;

    /**
     * Reads from a private file whose name is the app_name string followed directly by the package
     * name, with no separator. It returns "blank" both when context is null and when the key is
     * missing. Callers therefore never get null, and "blank" stands for both cases.
     */
    public static String getStringPreference(Context context, String key) {
        // read preferences
        String value = "blank";
        if (context != null) {
            // The file name must match the one used in putStringPreference, or values written
            // there will not be found here.
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name)+context.getPackageName(), Context.MODE_PRIVATE);
            value = pref.getString(key, "blank");
        }
        return value;
    }

    /**
     * Shows the Facebook slot-1 ad if it has finished loading. Otherwise it moves down the same
     * order that loadFacebookInterstitial1's error path uses: Google slot 1 when its id is set,
     * which can itself fall to Appnext 3, else Appnext 3 directly. A fallback appears only if an
     * earlier load created and finished that ad. If nothing was loaded, only the log lines run.
     */
    public static void showFacebookInterstitial1() {

        if (fbInterstitialAd1 != null && fbInterstitialAd1.isAdLoaded()) {
            fbInterstitialAd1.show();
        } else {
            // Only one branch runs. When Google 1 is configured, showGoogleInterstitial1 does its
            // own check and its own fallback to Appnext 3, so Appnext 3 is not asked for twice.
            if (googleInterstitialId1 != null && !googleInterstitialId1.equals("")) {
                showGoogleInterstitial1();
            } else if (appnextInterstitialId3 != null && !appnextInterstitialId3.equals("")) {
                showAppnextInterstitial3();
            }
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Replaces fbInterstitialAd1 with a new ad for fbInterstitialId1 and requests it. The context
     * is final because the anonymous listener uses it to start the fallback load. The listener is
     * attached before loadAd so that its callbacks, including the fallback, cover this request.
     */
    public static void loadFacebookInterstitial1(final Context context) {
        fbInterstitialAd1 = new InterstitialAd(context, fbInterstitialId1);
        // Set listeners for the Interstitial Ad
        fbInterstitialAd1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Starts exactly one fallback, in the same order as loadInterstitial1: Google 1,
                // else Appnext 3. Example: with the Facebook and Appnext 3 ids set but Google 1
                // empty, a Facebook failure goes straight to loadAppnextInterstitial3. If Google 1
                // is set and also fails, its own listener starts Appnext 3.
                if (googleInterstitialId1 != null && !googleInterstitialId1.equals("")) {
                    loadGoogleInterstitial1(context);
                } else if (appnextInterstitialId3 != null && !appnextInterstitialId3.equals("")) {
                    loadAppnextInterstitial3(context);
                }
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        fbInterstitialAd1.loadAd();
    }

    /**
     * Requests a Facebook native ad into fbNativeAd. On success it binds the ad into layout. On
     * error it tries Google native, then a Google banner view, then Appnext native, starting only
     * the first one that is configured.
     */
    public static void loadFacebookNative(Context context, LinearLayout layout) {
        fbNativeAd = new NativeAd(context, fbNativeId);
        fbNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Fb native ad load :", "" + adError.getErrorMessage());
                // Same fallback order as loadNativeAd uses after Facebook, so a Facebook failure
                // ends up where a missing Facebook id would have.
                if (!googleNativeId.equals("") && googleNativeId != null) {
                    loadGoogleNative(context, layout);
                } else if (!googleBannerId.equals("") && googleBannerId != null) {
                    // The banner branch builds an f_2 view, passes e_2.e to setAdSize and
                    // googleBannerId as the unit, and requests it. It then puts the view into
                    // layout at once, before any response arrives, replacing the container's
                    // children.
                    f_2 adView = new f_2(context);
                    adView.setAdSize(e_2.e);
                    adView.setAdUnitId(googleBannerId);
                    d_2 adRequest = new d_2.a_2().a();
                    adView.a(adRequest);
                    if (layout != null) {
                        layout.removeAllViews();
                    }
                    layout.addView(adView);
                } else if (!appnextNativeId.equals("") && appnextNativeId != null) {
                    loadAppnextNative(context, layout);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                // Race condition, load() called again before last ad was displayed
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                bindFacebookNativeAd(fbNativeAd, context, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        fbNativeAd.loadAd();

    }

    /**
     * Writes to the same app_name-plus-package file that getStringPreference reads. commit()
     * writes synchronously, and its boolean success result is discarded.
     */
    public static void putStringPreference(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name)+context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The file name here is app_name alone, without the package suffix. Booleans written here
     * therefore land in a different file from the one the string helpers use.
     */
    public static void putBooleanPreference(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Releases the Facebook slot-1 ad if one was created. The field is not cleared, so a later
     * showFacebookInterstitial1 still checks this destroyed object until loadFacebookInterstitial1
     * runs again.
     */
    public static void destroyFacebookInterstitial1() {
        if (fbInterstitialAd1 != null) {
            fbInterstitialAd1.destroy();
        }
    }

    /**
     * Creates googleInterstitialAd1, passes googleInterstitialId1 to a(String), issues a request
     * built from a fresh d_2.a_2 builder, and attaches a b_2 listener. Only a(int) and a() in that
     * listener have bodies. a(int) logs the code it receives and starts Appnext 3 when configured,
     * which is the last step of slot 1's chain.
     */
    public static void loadGoogleInterstitial1(final Context activity) {
        googleInterstitialAd1 = new i_2(activity);
        googleInterstitialAd1.a(googleInterstitialId1);
        googleInterstitialAd1.a(new d_2.a_2().a());

        googleInterstitialAd1.a(new b_2() {
            @Override
            public void a(int errorCode) {
                Log.e("Ad TAG", "The interstitial wasn't loaded yet, Error Code : " + errorCode);
                if (appnextInterstitialId3 != null && !appnextInterstitialId3.equals("")) {
                    loadAppnextInterstitial3(activity);
                }
            }

            @Override
            public void a() {
                Log.e("Ad TAG", "The interstitial loaded.");
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });

    }

    /**
     * Builds a c_2 loader for googleNativeId. Its j_2.b_2 callback inflates R.layout.ad_native,
     * fills it with populateGoogleNativeAd, and only then swaps it into layout. The b_2 listener's
     * a(int) only logs, so a failed load leaves layout unchanged and starts no other network.
     */
    public static void loadGoogleNative(Context context, LinearLayout layout) {
        c_2.a_2 builder = new c_2.a_2(context, googleNativeId);
        builder.a(new j_2.b_2() {
            @Override
            public void a(j_2 unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView)
                        LayoutInflater.from(context).inflate(R.layout.ad_native, null);
                populateGoogleNativeAd(unifiedNativeAd, adView);
                if (layout != null) {
                    layout.removeAllViews();
                }
                layout.addView(adView);
            }
        });
        // Default video and ad options, taken straight from their builders, are attached to the
        // loader before it is built.
        n_2 videoOptions = new n_2.a_2()
                .a();
        com.google.android.gms.ads.formats.c_2 adOptions = new com.google.android.gms.ads.formats.c_2.a_2()
                .a(videoOptions).a();
        builder.a(adOptions);
        c_2 adLoader = builder.a(new b_2() {
            @Override
            public void a(int i) {
                Log.e("Ad native int load :", "" + i);
            }
        }).a();
        adLoader.a(new d_2.a_2().a());
    }

    /**
     * Fills a freshly inflated native_ad_layout_1 from nativeAd. unregisterView runs first, so the
     * ad is detached from any views it was registered on before it is registered on the new ones.
     * The layout is inflated with attachToRoot false, so it gets layout parameters from layout
     * without being attached. It is then added after removeAllViews, which makes it the
     * container's only child.
     */
    private static void bindFacebookNativeAd(NativeAd nativeAd, Context context, LinearLayout layout) {
        // Unregister last ad
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, layout, false);

        if (layout != null) {
            layout.removeAllViews();
        }

        layout.addView(nativeAdLayout);
        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        // AdChoicesView goes in at index 0, ahead of anything the layout XML already placed in the
        // container.
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action button is made INVISIBLE rather than GONE when the ad has none, so
        // the surrounding views keep their positions. Its text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable. The media view
        // and icon are passed to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Follows the same steps as bindFacebookNativeAd, using native_banner_ad_layout. There is no
     * body text or media view, and registerViewForInteraction takes only the icon besides the
     * clickable list.
     */
    private static void bindFacebookNativeBannerAd(NativeBannerAd nativeBannerAd, Context context, LinearLayout layout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        nativeBannerLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, layout, false);

        if (layout != null) {
            layout.removeAllViews();
        }

        layout.addView(nativeBannerLayout);

        // The AdChoices container is a RelativeLayout in this layout but a LinearLayout in the
        // full native layout. Each cast must match its own XML.
        RelativeLayout adChoicesContainer = nativeBannerLayout.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = nativeBannerLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerLayout,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Calls b() on the slot-1 Google ad when a() returns true. Otherwise it tries Appnext 3, the
     * ad that loadGoogleInterstitial1's error path may have loaded.
     */
    public static void showGoogleInterstitial1() {
        if (googleInterstitialAd1 != null && googleInterstitialAd1.a()) {
            googleInterstitialAd1.b();
        } else {
            if (appnextInterstitialId3 != null && !appnextInterstitialId3.equals("")) {
                showAppnextInterstitial3();
            }
            Log.e("Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Entry point for slot 1: loads the first configured network of Facebook 1, Google 1 and
     * Appnext 3. Example: with fbInterstitialId1 empty and both other ids set, only Google 1 is
     * requested, and Appnext 3 is requested only if Google 1 fails.
     */
    public static void loadInterstitial1(Context context) {
        if (fbInterstitialId1 != null && !fbInterstitialId1.equals("")) {
            loadFacebookInterstitial1(context);
        } else if (googleInterstitialId1 != null && !googleInterstitialId1.equals("")) {
            loadGoogleInterstitial1(context);
        } else if (appnextInterstitialId3 != null && !appnextInterstitialId3.equals("")) {
            loadAppnextInterstitial3(context);
        }
    }

    /**
     * Entry point for the large native placement: picks the first configured of Facebook native,
     * Google native, Google banner and Appnext native. The Facebook path repeats this order in its
     * onError. A Google native failure only logs and chains no further.
     */
    public static void loadNativeAd(Context context, LinearLayout layout) {
        if (fbNativeId != null && !fbNativeId.equals("")) {
            loadFacebookNative(context, layout);
        } else if (!googleNativeId.equals("") && googleNativeId != null) {
            loadGoogleNative(context, layout);
        } else if (!googleBannerId.equals("") && googleBannerId != null) {
            // The banner view is created, requested and added in one step. Unlike the native
            // paths, layout changes here before any ad arrives.
            f_2 adView = new f_2(context);
            adView.setAdSize(e_2.e);
            adView.setAdUnitId(googleBannerId);
            d_2 adRequest = new d_2.a_2().a();
            adView.a(adRequest);
            if (layout != null) {
                layout.removeAllViews();
            }
            layout.addView(adView);
        } else if (!appnextNativeId.equals("") && appnextNativeId != null) {
            loadAppnextNative(context, layout);
        }
    }

    /**
     * Fills a UnifiedNativeAdView from a j_2 ad. Every view looked up by id is dereferenced
     * without a check, so the inflated layout must contain all eight asset ids plus ad_media and
     * ad_image.
     */
    private static void populateGoogleNativeAd(j_2 nativeAd,
                                               UnifiedNativeAdView adView) {

        // Get the video controller for the ad.
        m_2 vc = nativeAd.j();

        // Pass video lifecycle callbacks to the video controller.
        vc.a(new m_2.a_2() {
            @Override
            public void d() {
                super.d();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Show the media view when the ad has video content, otherwise the first image.
        if (vc.b()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            com.google.android.gms.ads.formats.b_2.b_3 image = (com.google.android.gms.ads.formats.b_2.b_3) nativeAd.b().get(0);
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(image.a());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.a());
        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((Button) adView.getCallToActionView()).setText(nativeAd.e());
        // The icon collapses with GONE when absent. Price, store, rating and advertiser use
        // INVISIBLE instead and keep their space in the layout.
        if (nativeAd.d() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.d().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        // The value from g() is converted with floatValue before it goes to the RatingBar.
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Hand the populated view its native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Show entry for slot 1, paired with loadInterstitial1. It checks the ids in the same order,
     * so it picks the network that the load call started. That network's show method then handles
     * an ad that is not ready by walking the rest of the chain.
     */
    public static void showFirstInterstitial1() {
        if (fbInterstitialId1 != null && !fbInterstitialId1.equals("")) {
            showFacebookInterstitial1();
        } else if (googleInterstitialId1 != null && !googleInterstitialId1.equals("")) {
            showGoogleInterstitial1();
        } else if (appnextInterstitialId3 != null && !appnextInterstitialId3.equals("")) {
            showAppnextInterstitial3();
        }
    }

    /**
     * Facebook slot 3 is the first network in the chain shared by loadInterstitial3 and
     * showFirstInterstitial2. On error it starts Appnext 1 if set, otherwise Google 2.
     */
    public static void loadFacebookInterstitial3(final Context context) {
        fbInterstitialAd3 = new InterstitialAd(context, fbInterstitialId3);
        // Set listeners for the Interstitial Ad
        fbInterstitialAd3.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Ad error callback
                if (appnextInterstitialId1 != null && !appnextInterstitialId1.equals("")) {
                    loadAppnextInterstitial1(context);
                } else if (googleInterstitialId2 != null && !googleInterstitialId2.equals("")) {
                    loadGoogleInterstitial2(context);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        fbInterstitialAd3.loadAd();
    }

    /**
     * Small-placement counterpart of loadFacebookNative. On error it falls back to the small
     * Google native, then a Google banner sized with e_2.c, then the small Appnext native. The
     * stale-response check in onAdLoaded works the same way as for the large placement.
     */
    public static void loadFacebookNativeBanner(Context context, LinearLayout layout) {
        fbNativeBannerAd = new NativeBannerAd(context, fbNativeBannerId);
        fbNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (!googleNativeId.equals("") && googleNativeId != null) {
                    loadGoogleNativeSmall(context, layout);
                } else if (!googleBannerId.equals("") && googleBannerId != null) {
                    // Same immediate banner insertion as in loadNativeBanner, with e_2.c rather
                    // than the e_2.e used by the large placement.
                    f_2 adView = new f_2(context);
                    adView.setAdSize(e_2.c);
                    adView.setAdUnitId(googleBannerId);
                    d_2 adRequest = new d_2.a_2().a();
                    adView.a(adRequest);
                    if (layout != null) {
                        layout.removeAllViews();
                    }
                    layout.addView(adView);
                } else if (!appnextNativeId.equals("") && appnextNativeId != null) {
                    loadAppnextNativeSmall(context, layout);
                }
                Log.e("FB Ad TAG", "The native wasn't loaded yet, Error Code : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (fbNativeBannerAd == null || fbNativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                bindFacebookNativeBannerAd(fbNativeBannerAd, context, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        fbNativeBannerAd.loadAd();
    }

    /**
     * Same body as populateGoogleNativeAd, applied to views inflated from
     * R.layout.ad_native_small. That layout needs the same ten ids, and a change to one method
     * should be mirrored in the other.
     */
    private static void populateGoogleNativeAdSmall(j_2 nativeAd,
                                                    UnifiedNativeAdView adView) {
        m_2 vc = nativeAd.j();

        vc.a(new m_2.a_2() {
            @Override
            public void d() {
                super.d();
            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Show the media view when the ad has video content, otherwise the first image.
        if (vc.b()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            com.google.android.gms.ads.formats.b_2.b_3 image = (com.google.android.gms.ads.formats.b_2.b_3) nativeAd.b().get(0);
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(image.a());
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.a());
        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((Button) adView.getCallToActionView()).setText(nativeAd.e());
        if (nativeAd.d() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.d().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.f());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Hand the populated view its native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows Facebook slot 3 if it has finished loading. Otherwise it tries Appnext 1 if set, else
     * Google 2, matching loadFacebookInterstitial3's error order.
     */
    public static void showFacebookInterstitial3() {
        if (fbInterstitialAd3 != null && fbInterstitialAd3.isAdLoaded()) {
            fbInterstitialAd3.show();
        } else {
            if (appnextInterstitialId1 != null && !appnextInterstitialId1.equals("")) {
                showAppnextInterstitial1();
            } else if (googleInterstitialId2 != null && !googleInterstitialId2.equals("")) {
                showGoogleInterstitial2();
            }
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Same pattern as loadGoogleInterstitial1, for googleInterstitialId2. Its a(int) override
     * starts Appnext 1 when that id is set.
     */
    public static void loadGoogleInterstitial2(final Context activity) {
        googleInterstitialAd2 = new i_2(activity);
        googleInterstitialAd2.a(googleInterstitialId2);
        googleInterstitialAd2.a(new d_2.a_2().a());

        googleInterstitialAd2.a(new b_2() {
            @Override
            public void a(int errorCode) {
                Log.e("Ad TAG", "The interstitial wasn't loaded yet, Error Code : " + errorCode);
                if (appnextInterstitialId1 != null && !appnextInterstitialId1.equals("")) {
                    loadAppnextInterstitial1(activity);
                }
            }

            @Override
            public void a() {
                Log.e("Ad TAG", "The interstitial loaded.");
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });
    }

    /**
     * Same as loadGoogleNative, but with R.layout.ad_native_small and populateGoogleNativeAdSmall.
     * A failed load only logs, and the container keeps its children.
     */
    public static void loadGoogleNativeSmall(Context context, LinearLayout layout) {
        c_2.a_2 builder = new c_2.a_2(context, googleNativeId);
        builder.a(new j_2.b_2() {
            @Override
            public void a(j_2 unifiedNativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView)
                        LayoutInflater.from(context).inflate(R.layout.ad_native_small, null);
                populateGoogleNativeAdSmall(unifiedNativeAd, adView);
                if (layout != null) {
                    layout.removeAllViews();
                }
                layout.addView(adView);
            }
        });
        n_2 videoOptions = new n_2.a_2()
                .a();
        com.google.android.gms.ads.formats.c_2 adOptions = new com.google.android.gms.ads.formats.c_2.a_2()
                .a(videoOptions).a();
        builder.a(adOptions);
        c_2 adLoader = builder.a(new b_2() {
            @Override
            public void a(int i) {
                Log.e("Ad native int load :", "" + i);
            }
        }).a();
        adLoader.a(new d_2.a_2().a());
    }

    /**
     * Releases Facebook slot 3 if it was created. As with slot 1, the field keeps its reference.
     */
    public static void destroyFacebookInterstitial3() {
        if (fbInterstitialAd3 != null) {
            fbInterstitialAd3.destroy();
        }
    }

    /**
     * Loads the first configured network of Facebook 3, Appnext 1 and Google 2.
     * showFirstInterstitial2, not showFirstInterstitial3, checks the ids in this same order, so
     * those two methods form a pair.
     */
    public static void loadInterstitial3(Context context) {
        if (fbInterstitialId3 != null && !fbInterstitialId3.equals("")) {
            loadFacebookInterstitial3(context);
        } else if (appnextInterstitialId1 != null && !appnextInterstitialId1.equals("")) {
            loadAppnextInterstitial1(context);
        } else if (googleInterstitialId2 != null && !googleInterstitialId2.equals("")) {
            loadGoogleInterstitial2(context);
        }
    }

    /**
     * Entry point for the small native placement: picks the first configured of Facebook native
     * banner, small Google native, Google banner and small Appnext native. Example: with only
     * googleBannerId and appnextNativeId set, the banner view is created and added at once, and
     * Appnext is never tried.
     */
    public static void loadNativeBanner(Context context, LinearLayout layout) {
        if (fbNativeBannerId != null && !fbNativeBannerId.equals("")) {
            loadFacebookNativeBanner(context, layout);
        } else if (!googleNativeId.equals("") && googleNativeId != null) {
            loadGoogleNativeSmall(context, layout);
        } else if (!googleBannerId.equals("") && googleBannerId != null) {
            f_2 adView = new f_2(context);
            adView.setAdSize(e_2.c);
            adView.setAdUnitId(googleBannerId);
            d_2 adRequest = new d_2.a_2().a();
            adView.a(adRequest);
            if (layout != null) {
                layout.removeAllViews();
            }
            layout.addView(adView);
        } else if (!appnextNativeId.equals("") && appnextNativeId != null) {
            loadAppnextNativeSmall(context, layout);
        }
    }

    /**
     * Calls b() on the slot-2 Google ad when a() returns true. Otherwise it shows Appnext 1 if
     * configured, matching loadGoogleInterstitial2's error fallback.
     */
    public static void showGoogleInterstitial2() {
        if (googleInterstitialAd2 != null && googleInterstitialAd2.a()) {
            googleInterstitialAd2.b();
        } else {
            if (appnextInterstitialId1 != null && !appnextInterstitialId1.equals("")) {
                showAppnextInterstitial1();
            }
            Log.e("Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Facebook slot 2 is reached from loadInterstitial2 when Google 3 is not configured, or from
     * Google 3's error callback. Its own error starts Appnext 2, the last step of that chain.
     */
    public static void loadFacebookInterstitial2(final Context context) {
        fbInterstitialAd2 = new InterstitialAd(context, fbInterstitialId2);
        // Set listeners for the Interstitial Ad
        fbInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (appnextInterstitialId2 != null && !appnextInterstitialId2.equals("")) {
                    loadAppnextInterstitial2(context);
                }
                Log.e("FB Ad TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("FB Ad TAG", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Request an ad
        fbInterstitialAd2.loadAd();
    }

    /**
     * Show entry paired with loadInterstitial3: checks Facebook 3, Appnext 1 and Google 2 in that
     * order and hands off to the first configured network's show method.
     */
    public static void showFirstInterstitial2() {
        if (fbInterstitialId3 != null && !fbInterstitialId3.equals("")) {
            showFacebookInterstitial3();
        } else if (appnextInterstitialId1 != null && !appnextInterstitialId1.equals("")) {
            showAppnextInterstitial1();
        } else if (googleInterstitialId2 != null && !googleInterstitialId2.equals("")) {
            showGoogleInterstitial2();
        }
    }

    /**
     * First network of loadInterstitial2's chain. Its a(int) starts Facebook 2 when that id is
     * set, and Appnext 2 is reached from there through Facebook 2's own error callback.
     */
    public static void loadGoogleInterstitial3(final Context activity) {
        googleInterstitialAd3 = new i_2(activity);
        googleInterstitialAd3.a(googleInterstitialId3);
        googleInterstitialAd3.a(new d_2.a_2().a());

        googleInterstitialAd3.a(new b_2() {
            @Override
            public void a(int errorCode) {
                Log.e("Ad TAG", "The interstitial wasn't loaded yet, Error Code : " + errorCode);
                if (fbInterstitialId2 != null && !fbInterstitialId2.equals("")) {
                    loadFacebookInterstitial2(activity);
                }
            }

            @Override
            public void a() {
                Log.e("Ad TAG", "The interstitial loaded.");
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });
    }

    /**
     * Shows Facebook slot 2 if it has finished loading. Otherwise it shows Appnext 2 when set, the
     * ad that loadFacebookInterstitial2's error path may have loaded.
     */
    public static void showFacebookInterstitial2() {
        if (fbInterstitialAd2 != null && fbInterstitialAd2.isAdLoaded()) {
            fbInterstitialAd2.show();
        } else {
            if (appnextInterstitialId2 != null && !appnextInterstitialId2.equals("")) {
                showAppnextInterstitial2();
            }
            Log.e("FB Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Inflates view_annativean, stores its child views in the static fields, and requests an
     * Appnext native ad. The inflated layout joins the caller's container only in onAdLoaded. The
     * clickable list holds just the install button and the media view.
     */
    private static void loadAppnextNative(Context context, LinearLayout layout) {
        appnextAdLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_annativean, null);

        appnextNativeAdView = appnextAdLayout.findViewById(R.id.na_view);
        appnextIconView = appnextAdLayout.findViewById(R.id.na_icon);
        appnextTitleView = appnextAdLayout.findViewById(R.id.na_title);
        appnextMediaView = appnextAdLayout.findViewById(R.id.na_media);
        appnextProgressBar = appnextAdLayout.findViewById(R.id.progressBar);
        appnextInstallButton = appnextAdLayout.findViewById(R.id.install);
        appnextRatingView = appnextAdLayout.findViewById(R.id.rating);
        appnextDescriptionView = appnextAdLayout.findViewById(R.id.description);

        appnextClickableViews = new ArrayList<View>();
        appnextClickableViews.add(appnextInstallButton);
        appnextClickableViews.add(appnextMediaView);

        appnextNativeAd = new com.appnext.nativeads.NativeAd(context, appnextNativeId);
        appnextNativeAd.setPrivacyPolicyColor(0);

        appnextNativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType creativeType) {
                // Called when an ad is loaded successfully
                super.onAdLoaded(ad, creativeType);
                // On success the container's children are replaced by the inflated layout, the
                // progress bar is hidden, and the views are filled from the ad argument.
                // setNativeAdView comes last, after the media view and the clickable views are
                // assigned.
                if (layout != null) {
                    layout.removeAllViews();
                }
                layout.addView(appnextAdLayout);
                // Hide progress bar
                appnextProgressBar.setVisibility(View.GONE);
                // Fill views with data
                // Download relevant image and display it
                ad.downloadAndDisplayImage(appnextIconView, ad.getIconURL());
                // Set Ad title
                appnextTitleView.setText(ad.getAdTitle());
                // Assign media view
                ad.setMediaView(appnextMediaView);
                // Set store rating
                appnextRatingView.setText(ad.getStoreRating());
                // Set Ad description
                appnextDescriptionView.setText(ad.getAdDescription());
                // Assign clickable views
                ad.registerClickableViews(appnextClickableViews);
                // Assign native ad view
                ad.setNativeAdView(appnextNativeAdView);

            }

            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                // A Callback that runs when the ad gets an impression
                super.adImpression(ad);
            }

            // Only hides the progress bar and logs. The layout was never added, so the container
            // keeps its earlier children, and no other network is tried after this.
            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                // Called when an ad fails to load
                super.onError(ad, error);
                // Hide progress bar
                appnextProgressBar.setVisibility(View.GONE);
                Log.e("Tag AN", "Native ad failed to load: " + error);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                // Called when ad's button or image ad is clicked
                super.onAdClicked(ad);
            }
        });
        // Uses the same request settings as loadAppnextNativeSmall, so the two placements differ
        // only in layout.
        appnextNativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));
    }

    /**
     * Same as loadAppnextNative, but with view_annativeansmall. Its success callback reads the
     * static appnextNativeAd instead of the ad argument, so the data comes from whichever Appnext
     * native request was made last.
     */
    private static void loadAppnextNativeSmall(Context context, LinearLayout layout) {
        appnextAdLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_annativeansmall, null);

        appnextNativeAdView = appnextAdLayout.findViewById(R.id.na_view);
        appnextIconView = appnextAdLayout.findViewById(R.id.na_icon);
        appnextTitleView = appnextAdLayout.findViewById(R.id.na_title);
        appnextMediaView = appnextAdLayout.findViewById(R.id.na_media);
        appnextProgressBar = appnextAdLayout.findViewById(R.id.progressBar);
        appnextInstallButton = appnextAdLayout.findViewById(R.id.install);
        appnextRatingView = appnextAdLayout.findViewById(R.id.rating);
        appnextDescriptionView = appnextAdLayout.findViewById(R.id.description);

        appnextClickableViews = new ArrayList<View>();
        appnextClickableViews.add(appnextInstallButton);
        appnextClickableViews.add(appnextMediaView);

        appnextNativeAd = new com.appnext.nativeads.NativeAd(context, appnextNativeId);
        appnextNativeAd.setPrivacyPolicyColor(0);

        appnextNativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType creativeType) {
                // Called when an ad is loaded successfully
                super.onAdLoaded(ad, creativeType);
                if (layout != null) {
                    layout.removeAllViews();
                }
                layout.addView(appnextAdLayout);
                // Hide progress bar
                appnextProgressBar.setVisibility(View.GONE);
                // Fill views with data
                // Download relevant image and display it
                appnextNativeAd.downloadAndDisplayImage(appnextIconView, appnextNativeAd.getIconURL());
                // Set Ad title
                appnextTitleView.setText(appnextNativeAd.getAdTitle());
                // Assign media view
                appnextNativeAd.setMediaView(appnextMediaView);
                // Set store rating
                appnextRatingView.setText(appnextNativeAd.getStoreRating());
                // Set Ad description
                appnextDescriptionView.setText(appnextNativeAd.getAdDescription());
                // Assign clickable views
                appnextNativeAd.registerClickableViews(appnextClickableViews);
                // Assign native ad view
                appnextNativeAd.setNativeAdView(appnextNativeAdView);

            }

            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                // A Callback that runs when the ad gets an impression
                super.adImpression(ad);
            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                // Called when an ad fails to load
                super.onError(ad, error);
                // Hide progress bar
                appnextProgressBar.setVisibility(View.GONE);
                Log.e("Tag AN", "Native ad failed to load: " + error);
            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                // Called when ad's button or image ad is clicked
                super.onAdClicked(ad);
            }
        });
        appnextNativeAd.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));

    }

    /**
     * Calls b() on the slot-3 Google ad when a() returns true. Otherwise it falls to
     * showFacebookInterstitial2, which may fall further to Appnext 2. A single show call can
     * therefore walk all three networks of this slot.
     */
    public static void showGoogleInterstitial3() {
        if (googleInterstitialAd3 != null && googleInterstitialAd3.a()) {
            googleInterstitialAd3.b();
        } else {
            if (fbInterstitialId2 != null && !fbInterstitialId2.equals("")) {
                showFacebookInterstitial2();
            }
            Log.e("Ad TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Releases Facebook slot 2 if it was created. The field keeps its reference.
     */
    public static void destroyFacebookInterstitial2() {
        if (fbInterstitialAd2 != null) {
            fbInterstitialAd2.destroy();
        }
    }

    /**
     * Loads the first configured network of Google 3, Facebook 2 and Appnext 2. This is the only
     * chain that starts with Google, and it pairs with showFirstInterstitial3.
     */
    public static void loadInterstitial2(Context context) {
        if (googleInterstitialId3 != null && !googleInterstitialId3.equals("")) {
            loadGoogleInterstitial3(context);
        } else if (fbInterstitialId2 != null && !fbInterstitialId2.equals("")) {
            loadFacebookInterstitial2(context);
        } else if (appnextInterstitialId2 != null && !appnextInterstitialId2.equals("")) {
            loadAppnextInterstitial2(context);
        }
    }

    /**
     * Show entry paired with loadInterstitial2: checks Google 3, Facebook 2 and Appnext 2 in the
     * same order as that load.
     */
    public static void showFirstInterstitial3() {
        if (googleInterstitialId3 != null && !googleInterstitialId3.equals("")) {
            showGoogleInterstitial3();
        } else if (fbInterstitialId2 != null && !fbInterstitialId2.equals("")) {
            showFacebookInterstitial2();
        } else if (appnextInterstitialId2 != null && !appnextInterstitialId2.equals("")) {
            showAppnextInterstitial2();
        }
    }

    ///////////////////////APPNEXT

    public static void loadAppnextInterstitial1(Context context) {

        // Creates a new Appnext slot-1 interstitial for appnextInterstitialId1 and requests it,
        // then attaches callbacks. Of those callbacks only the error one has a body, and it only
        // logs. An Appnext failure here ends the chain.
        appnextInterstitial1 = new Interstitial(context, appnextInterstitialId1);
        appnextInterstitial1.loadAd();

        appnextInterstitial1.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId, AppnextAdCreativeType adCreativeType) {
                // Called when Ad is loaded
            }
        });

        appnextInterstitial1.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Called when Ad is opened
            }
        });

        appnextInterstitial1.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                // Called when Ad is clicked
            }
        });

        appnextInterstitial1.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Called when Ad is closed
            }
        });

        appnextInterstitial1.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Called when an ad fails to load
                Log.e("Tag AN", "Interstitial ad failed to load: " + error);
            }
        });
    }

    public static void loadAppnextInterstitial2(Context context) {

        // Same as loadAppnextInterstitial1, for appnextInterstitialId2. It is the last step of the
        // chain started by loadInterstitial2.
        appnextInterstitial2 = new Interstitial(context, appnextInterstitialId2);
        appnextInterstitial2.loadAd();

        appnextInterstitial2.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId, AppnextAdCreativeType adCreativeType) {
                // Called when Ad is loaded
            }
        });

        appnextInterstitial2.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Called when Ad is opened
            }
        });

        appnextInterstitial2.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                // Called when Ad is clicked
            }
        });

        appnextInterstitial2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Called when Ad is closed
            }
        });

        appnextInterstitial2.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Called when an ad fails to load
                Log.e("Tag AN", "Interstitial ad failed to load: " + error);

            }
        });
    }

    public static void loadAppnextInterstitial3(Context context) {
        // Same as loadAppnextInterstitial1, for appnextInterstitialId3. It is the last step of
        // slot 1's chain.
        appnextInterstitial3 = new Interstitial(context, appnextInterstitialId3);
        appnextInterstitial3.loadAd();

        appnextInterstitial3.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId, AppnextAdCreativeType adCreativeType) {
                // Called when Ad is loaded
            }
        });

        appnextInterstitial3.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Called when Ad is opened
            }
        });

        appnextInterstitial3.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                // Called when Ad is clicked
            }
        });

        appnextInterstitial3.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Called when Ad is closed
            }
        });

        appnextInterstitial3.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Called when an ad fails to load
                Log.e("Tag AN", "Interstitial ad failed to load: " + error);
            }
        });
    }

    /**
     * Shows only when an Appnext ad exists and reports itself loaded. Otherwise it logs at debug
     * level, unlike the error-level logs of the other show methods, and shows nothing.
     */
    public static void showAppnextInterstitial1() {
        if (appnextInterstitial1 != null && appnextInterstitial1.isAdLoaded()) {
            appnextInterstitial1.showAd();
        } else {
            Log.d("Tag AN", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

    /**
     * Same check as showAppnextInterstitial1, for the slot-2 Appnext ad.
     */
    public static void showAppnextInterstitial2() {
        if (appnextInterstitial2 != null && appnextInterstitial2.isAdLoaded()) {
            appnextInterstitial2.showAd();
        } else {
            Log.d("Tag AN", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

    /**
     * Same check as showAppnextInterstitial1, for the slot-3 Appnext ad.
     */
    public static void showAppnextInterstitial3() {
        if (appnextInterstitial3 != null && appnextInterstitial3.isAdLoaded()) {
            appnextInterstitial3.showAd();
        } else {
            Log.d("Tag AN", "Interstitial ad is not loaded or not ready to be displayed!");
        }
    }

}
