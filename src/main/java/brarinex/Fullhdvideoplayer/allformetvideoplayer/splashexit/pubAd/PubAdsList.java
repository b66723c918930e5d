/*
 * Plain holder for one house ad filled by NativeListJSONParser; the banner, interstitial and
 * native fields hold full image URLs already prefixed with Globals.strBanner, the others hold the
 * raw JSON strings.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd;

public class PubAdsList {

    private String adsAppName;
    private String adsAppUrl;
    private String adsAppImage;
    private String adsBanner;
    private String adsDescription;
    private String adsInterstitial;
    /**
     * PubNative downloads this image as its banner bitmap, and opens adsAppUrl when the
     * call-to-action view is tapped.
     */
    private String adsNative;

    public String getAdsAppName() {
        return adsAppName;
    }

    public void setAdsAppName(String adsAppName) {
        this.adsAppName = adsAppName;
    }

    public String getAdsAppUrl() {
        return adsAppUrl;
    }

    public void setAdsAppUrl(String adsAppUrl) {
        this.adsAppUrl = adsAppUrl;
    }

    public String getAdsAppImage() {
        return adsAppImage;
    }

    public void setAdsAppImage(String adsAppImage) {
        this.adsAppImage = adsAppImage;
    }

    public String getAdsBanner() {
        return adsBanner;
    }

    public void setAdsBanner(String adsBanner) {
        this.adsBanner = adsBanner;
    }

    public String getAdsDescription() {
        return adsDescription;
    }

    public void setAdsDescription(String adsDescription) {
        this.adsDescription = adsDescription;
    }

    public String getAdsInterstitial() {
        return adsInterstitial;
    }

    public void setAdsInterstitial(String adsInterstitial) {
        this.adsInterstitial = adsInterstitial;
    }

    public String getAdsNative() {
        return adsNative;
    }

    public void setAdsNative(String adsNative) {
        this.adsNative = adsNative;
    }
}
