/*
 * Holds one category entry, a display name plus a youtube_key string, and lets Android carry it
 * between components as a Parcel. The Parcel constructor reads the two strings in the same order
 * that writeToParcel writes them, and CREATOR is the hook the platform uses to rebuild single
 * instances and arrays.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoriesNameModel implements Parcelable {

    private String name;
    private String youtube_key;

    public CategoriesNameModel() {
    }


    /**
     * Reads name then youtube_key. Changing this order or the one in writeToParcel on only one
     * side would silently swap the two values.
     */
    protected CategoriesNameModel(Parcel in) {

        name = in.readString();
        youtube_key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
        dest.writeString(youtube_key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoriesNameModel> CREATOR = new Creator<CategoriesNameModel>() {
        @Override
        public CategoriesNameModel createFromParcel(Parcel in) {
            return new CategoriesNameModel(in);
        }

        @Override
        public CategoriesNameModel[] newArray(int size) {
            return new CategoriesNameModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYoutube_key() {
        return youtube_key;
    }

    public void setYoutube_key(String youtube_key) {
        this.youtube_key = youtube_key;
    }
}
