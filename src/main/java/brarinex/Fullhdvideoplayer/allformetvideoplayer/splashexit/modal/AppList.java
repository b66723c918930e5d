package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal;

/**
 * Plain holder for one app of the splash or exit list, as the parser reads it.
 */
public class AppList {

    /**
     * Every field stays null until its setter runs, and the setters check nothing.
     */
    private String appName;
    private String appUrl;
    private String appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
