/*
 * A plain holder for one video-status category; MainActivity shows its name and count and sends
 * its id with the next request.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model;

/**
 * One video-status category: its id, its name and how many videos it holds.
 */
public class CategoriesDataModel {

    private String video_category_id;
    private String category_name;
    /**
     * The number of videos, shown in parentheses beside the category name.
     */
    private int count;

    public String getVideo_category_id() {
        return video_category_id;
    }

    public void setVideo_category_id(String video_category_id) {
        this.video_category_id = video_category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
