/*
 * Mutable holder for one push-payload app: a message, banner, icon, play link, app name and an int
 * priority, each with a plain getter and setter. No setter checks its value, so the text fields
 * stay null and the priority stays 0 until set.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.onesignal;

/**
 * One app entry of a push payload; the priority doubles as the notification id.
 */
public class GCMModel {

    private String message;
    private String banner;
    private String icon;
    private String playlink;
    private String appname;
    /**
     * Stays 0 until setPriority is called, so entries that never get one all share that value.
     */
    private int priority;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlaylink() {
        return playlink;
    }

    public void setPlaylink(String playlink) {
        this.playlink = playlink;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
