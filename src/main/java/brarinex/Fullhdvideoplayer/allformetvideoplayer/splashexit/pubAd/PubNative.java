/*
 * Picks one house ad from a shared static list and loads it for display. loadPubAd shuffles
 * pubNativeAdsList, takes the first entry, starts a Glide download of its native image and records
 * its app URL; setLoaded calls onPubAdLoad once both are present. Every failure goes through
 * adLoadFailed, which clears the state and calls onPubAdFailedToLoad. All ad state is static, so
 * every instance shares one current ad, and the constructor, adLoadFailed and onPubAdClosed all
 * wipe it. A listener must be set before loadPubAd; after onPubAdLoad the caller binds views with
 * setImageView and setCallToActionView.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Collections;

public class PubNative {

    /**
     * An empty string means no app URL is known yet; setLoaded treats it as not ready.
     */
    private static String adsAppUrl = "";
    private static Bitmap adsBannerBitmap;
    /**
     * loadPubAd refuses to start while this is true; clear resets it.
     */
    private static boolean isShow;
    /**
     * Makes setLoaded fire onPubAdLoad at most once until clear runs.
     */
    private static boolean isAdLoad;
    // The banner url of the ad being loaded; a late result for any other url is ignored.
    private static String bannerUrl;
    /**
     * Filled from outside; loadPubAd shuffles it in place, so its order changes on every load.
     */
    public static ArrayList<PubAdsList> pubNativeAdsList = new ArrayList<PubAdsList>();
    private Context context;
    private OnPubAdListener objOnPubAdListener;

    static String getAppUrl() {
        return adsAppUrl;
    }

    /**
     * Called from OnPubAdListener.onPubAdClosed to drop the shared ad once it is closed.
     */
    static void reset() {
        clear();
    }

    /**
     * Clearing shared state here means a new instance discards any ad another instance had loaded.
     */
    public PubNative(Context mContext) {
        this.context = mContext;
        clear();
    }

    public Boolean CheckNet(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void setPubAdListener(OnPubAdListener objOnPubAdListener) {
        this.objOnPubAdListener = objOnPubAdListener;
    }


    /**
     * Both connectivity branches run the same selection; the offline branch only resets isAdLoad
     * first and adds a log line, so a load is tried either way. An empty or null list reports "No
     * Ads Found" to the listener.
     */
    public void loadPubAd() {
        if (CheckNet(context)) {
            if (objOnPubAdListener != null) {
                if (!isShow) {
                    if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {
                        // Shuffling makes the first entry a random pick; with four ads each has a
                        // one in four chance.
                        Collections.shuffle(pubNativeAdsList);
                        try {
                            if (pubNativeAdsList.get(0) != null) {
                                loadDetails(pubNativeAdsList.get(0));
                            } else {
                                adLoadFailed("No Ads Found");
                            }
                        } catch (Exception e) {
                            adLoadFailed("" + e.getMessage());
                        }
                    } else if (pubNativeAdsList == null) {
                        adLoadFailed("No Ads Found");
                    } else if (pubNativeAdsList.size() <= 0) {
                        adLoadFailed("No Ads Found");
                    }
                } else {
                    isAdLoad = false;
                    Log.v("PubAdInterstitial", "Can't load while showing ad.");
                }
            } else {
                isAdLoad = false;
                Log.v("PubAdInterstitial", "First you have to set PubAdListener.");
            }
        } else {
            isAdLoad = false;
            if (objOnPubAdListener != null) {
                if (!isShow) {
                    if (pubNativeAdsList != null && pubNativeAdsList.size() > 0) {
                        Collections.shuffle(pubNativeAdsList);
                        try {
                            if (pubNativeAdsList.get(0) != null) {
                                loadDetails(pubNativeAdsList.get(0));
                            } else {
                                adLoadFailed("No Ads Found");
                            }
                        } catch (Exception e) {
                            adLoadFailed("" + e.getMessage());
                        }
                    } else if (pubNativeAdsList == null) {
                        adLoadFailed("No Ads Found");
                    } else if (pubNativeAdsList.size() <= 0) {
                        adLoadFailed("No Ads Found");
                    }
                } else {
                    isAdLoad = false;
                    Log.v("PubAdInterstitial", "Can't load while showing ad.");
                }
            } else {
                isAdLoad = false;
                Log.v("PubAdInterstitial", "First you have to set PubAdListener.");
            }
            Log.v("PubAdInterstitial", "Check your internet connection.");
        }
    }


    /**
     * saveBanner returns before the image arrives, so setLoaded here usually finds no bitmap and
     * does nothing; the second call in onResourceReady fires once it lands. If Glide delivers the
     * image during saveBanner, adsAppUrl may still be empty at that moment, and this later call,
     * made after the URL is set, is what fires onPubAdLoad. Together the two calls cover both
     * orders.
     */
    private void loadDetails(PubAdsList pubAdsList) {
        try {
            saveBanner(pubAdsList.getAdsNative());
            adsAppUrl = pubAdsList.getAdsAppUrl();
            setLoaded();
        } catch (Exception e) {
            adLoadFailed("" + e.getMessage());
        }
    }


    /**
     * Needs both a non-empty app URL and a bitmap; whichever arrives second triggers onPubAdLoad.
     */
    private void setLoaded() {
        if (!isAdLoad) {
            if (!adsAppUrl.equalsIgnoreCase("") && adsBannerBitmap != null) {
                isAdLoad = true;
                if (objOnPubAdListener != null) {
                    objOnPubAdListener.onPubAdLoad();
                }
            } else {
                isAdLoad = false;
            }
        }
    }

    /**
     * bannerUrl marks the current request. If ad A is requested and then ad B before A's image
     * returns, A's result sees bannerUrl equal to B and is dropped; clear sets it to null, so
     * results still pending after a reset are dropped too.
     */
    private void saveBanner(final String url) {
        if (context != null) {
            bannerUrl = url;
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (!url.equals(bannerUrl)) {
                        return;
                    }
                    if (bitmap != null) {
                        adsBannerBitmap = bitmap;
                        setLoaded();
                    } else {
                        adLoadFailed("Can't load ad try again");
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (url.equals(bannerUrl)) {
                        adLoadFailed("Can't load ad try again");
                    }
                }
            });
        }
    }

    /**
     * Clearing before notifying means the listener sees isAdLoaded false and can call loadPubAd
     * again from its callback.
     */
    private void adLoadFailed(String msg) {
        clear();
        if (objOnPubAdListener != null) {
            objOnPubAdListener.onPubAdFailedToLoad(msg);
        }
    }

    public boolean isAdLoaded() {
        return isAdLoad;
    }

    private static void clear() {
        adsAppUrl = "";
        bannerUrl = null;
        adsBannerBitmap = null;
        isShow = false;
        isAdLoad = false;
    }

    /**
     * The URL is read at click time rather than bind time, so the button follows whichever ad is
     * current when tapped.
     */
    public void setCallToActionView(View mCallToActionButton) {
        mCallToActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppUrl())));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    if (context != null) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Opens one fixed page, the same for every ad.
     */
    public void setAdsIconView(ImageView mAdsIconView) {
        mAdsIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher-help.example/")));
            }
        });
    }

    /**
     * Copies the bitmap present at call time, so this belongs after onPubAdLoad; called earlier it
     * sets a null bitmap.
     */
    public void setImageView(ImageView mImageView) {
        mImageView.setImageBitmap(adsBannerBitmap);
    }

    /**
     * The methods have empty bodies so callers override only the ones they need; an override of
     * onPubAdClosed that skips super also skips the reset of shared state.
     */
    public static class OnPubAdListener {

        public void onPubAdLoad() {

        }

        public void onPubAdFailedToLoad(String msg) {

        }

        public void onPubAdClosed() {
            PubNative.reset();
        }
    }

}
