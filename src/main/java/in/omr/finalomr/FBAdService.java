/*
 * Creates Google Mobile Ads banner views at run time and adds them to a layout that the caller
 * passes in. Each method builds an AdView of its own size, takes the unit ID from the banner
 * string resource, adds the view to the layout, and then loads a new request kept in the static
 * field.
 */
package in.omr.finalomr;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Used for google ad services
 */
public class FBAdService extends AppCompatActivity {

    private InterstitialAd goInterstitialAd;
    /**
     * Shared by every instance, so it holds only the most recently built request; each call
     * overwrites it.
     */
    static AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Adds a smart-banner AdView, whose width follows the screen, to the given layout and starts
     * loading it.
     */
    public void nativeBannerAds(final Context context, RelativeLayout includedLayout) {

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.banner));
        includedLayout.addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
    }



    /**
     * Follows the same steps as nativeBannerAds, but uses a medium-rectangle size and the same
     * banner unit ID.
     */
    public void rect_adservice(final Context context, LinearLayout linLayAd) {

        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(context.getResources().getString(R.string.banner));
        linLayAd.addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
    }



}
