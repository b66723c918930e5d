/*
 * Builds the launcher screen and acts as the listener for three JSON parsers. onCreate wires the
 * buttons and asks for the storage permission. With a connection it starts the splash, exit and
 * native-ad requests; offline it feeds the same callbacks with the cached responses instead.
 * OnAppListReceived either fills the two splash lists or stores the exit list in Globals, and
 * onBackPressed reads that list to decide whether to show the exit dialog. The video-status button
 * chains two parser requests: a category list first, then the videos of the picked category. Each
 * result is shown as a dialog, and a pick leads to the next step.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas.LocalActivity;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas.ideaGrid;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model.CategoriesDataModel;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.model.CategoriesNameModel;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.parser.VideoStatusListJSONParser;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.adapter.AppListAdapter;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.adapter.AppListAdapterExit;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.adapter.AppListAdapterSplash1;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.global.Globals;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.parser.AppListJSONParser;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.parser.NativeListJSONParser;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd.PubAdsList;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.pubAd.PubNative;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: the splash app lists and the house ad, the exit list on back, and the buttons
 * that open the videos, the idea images and the video status lists.
 */
public class MainActivity extends LocalActivity implements AppListJSONParser.AppListListener,
        NativeListJSONParser.NativeAdsListListener, VideoStatusListJSONParser.VideoStatusListListener {

    /**
     * The splash lists are a horizontal tile row and a vertical list, and both are filled from the
     * same splash app list.
     */
    RecyclerView splashTilesList, splashAppsList;
    LinearLayout adLayout;
    ImageView adBannerImage, adIconImage;
    Button adInstallButton;
    /**
     * A new one is created for each native-ad list that arrives, and the load listener below reads
     * this field when the ad is ready.
     */
    PubNative pubNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        splashTilesList = (RecyclerView) findViewById(R.id.rvSplashTiles);
        splashTilesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        splashAppsList = (RecyclerView) findViewById(R.id.rvSplashApps);
        splashAppsList.setLayoutManager(new LinearLayoutManager(this));
        adLayout = (LinearLayout) findViewById(R.id.llAd);
        adBannerImage = (ImageView) findViewById(R.id.imgAdBanner);
        adIconImage = (ImageView) findViewById(R.id.imgAdIcon);
        adInstallButton = (Button) findViewById(R.id.btnAdInstall);

        findViewById(R.id.btnVideos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LocalVideoListActivity.class));
            }
        });
        findViewById(R.id.btnIdeas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen entry's text, not its index, travels to ideaGrid as the url_path
                // extra.
                final String[] categories = getResources().getStringArray(R.array.idea_categories);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(R.string.ideas)
                        .setItems(categories, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(MainActivity.this, ideaGrid.class);
                                intent.putExtra("url_path", categories[which]);
                                startActivity(intent);
                            }
                        }).show();
            }
        });
        findViewById(R.id.btnVideoStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress turns on here and off in OnCategoriesDataListReceived, which turns it
                // off in both the null and the loaded case.
                setProgress(true);
                new VideoStatusListJSONParser().GetCategoriesData(MainActivity.this);
            }
        });

        // The saved images and the video list need the storage permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request does not block, so the rest of onCreate runs while it is pending,
            // whether or not the permission ends up granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        if (Globals.CheckNet(this)) {
            // The false and true passed here match the isExit flags that the offline branch passes
            // for the same two lists.
            new AppListJSONParser().SelectAllApps(this, Globals.SPLASH_HALF, false);
            new AppListJSONParser().SelectAllApps(this, Globals.EXIT_HALF, true);
            new NativeListJSONParser().SelectAdsAllApps(this, Globals.pubBannerNative);
        } else {
            // Offline, the lists come from the responses that the parsers cached.
            OnAppListReceived(new AppListJSONParser().SetAppListPropertiesFromJSONArray(cachedData(Globals.SPLASH_JSON)), false);
            // Each callback returns early on a null list, so a missing or broken cache changes
            // nothing on screen.
            OnAppListReceived(new AppListJSONParser().SetAppListPropertiesFromJSONArray(cachedData(Globals.EXIT_JSON)), true);
            OnPubNativeAdsListReceived(new NativeListJSONParser().SetAppListPropertiesFromJSONArray(cachedData(NativeListJSONParser.ADS_JSONNative)));
        }
    }

    /**
     * The "data" array of a cached response, or null when there is none or it does not parse.
     */
    private JSONArray cachedData(String key) {
        // Any failure lands in the catch and yields null, for example a stored string that does
        // not parse or has no data array.
        try {
            return new JSONObject(Globals.getPrefString(this, key)).getJSONArray("data");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appList, boolean isExit) {
        // A null list leaves both the screen and Globals as they were, so any list set earlier is
        // kept.
        if (appList == null) {
            return;
        }
        if (isExit) {
            // The exit list is only stored here; onBackPressed builds the exit dialog from it
            // later.
            Globals.exitAppList = appList;
        } else {
            Globals.splashAppList = appList;
            // Both splash adapters are given the same list instance.
            splashTilesList.setAdapter(new AppListAdapterSplash1(this, appList));
            splashAppsList.setAdapter(new AppListAdapter(this, appList));
        }
    }

    @Override
    public void OnPubNativeAdsListReceived(ArrayList<PubAdsList> nativeAdsList) {
        if (nativeAdsList == null) {
            return;
        }
        // The list goes into PubNative's static field before a PubNative is created and loaded.
        PubNative.pubNativeAdsList = nativeAdsList;
        pubNative = new PubNative(this);
        pubNative.setPubAdListener(new PubNative.OnPubAdListener() {
            @Override
            public void onPubAdLoad() {
                // The ad views are shown and handed to pubNative only once the ad has loaded, and
                // until then the layout keeps the visibility set in its layout file.
                adLayout.setVisibility(View.VISIBLE);
                pubNative.setImageView(adBannerImage);
                pubNative.setCallToActionView(adInstallButton);
                pubNative.setAdsIconView(adIconImage);
            }
        });
        pubNative.loadPubAd();
    }

    @Override
    public void OnCategoriesDataListReceived(final ArrayList<CategoriesDataModel> categoriesDataModelArrayList) {
        // Progress is turned off before the null check, so a failed request does not leave it
        // showing.
        setProgress(false);
        if (categoriesDataModelArrayList == null) {
            Toast.makeText(this, R.string.nothing_loaded, Toast.LENGTH_LONG).show();
            return;
        }
        String[] names = new String[categoriesDataModelArrayList.size()];
        for (int i = 0; i < names.length; i++) {
            // Each label reads as name and count, so a category named Love with 12 videos shows as
            // Love (12).
            names[i] = categoriesDataModelArrayList.get(i).getCategory_name() + " (" + categoriesDataModelArrayList.get(i).getCount() + ")";
        }
        // Dialog item indexes match list indexes, so which selects the category whose id starts
        // the second request.
        showVideoStatusChoices(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Progress goes on again here, and OnCategoriesNameListReceived turns it off.
                setProgress(true);
                new VideoStatusListJSONParser().GetCategoriesName(MainActivity.this, categoriesDataModelArrayList.get(which).getVideo_category_id());
            }
        });
    }

    @Override
    public void OnCategoriesNameListReceived(final ArrayList<CategoriesNameModel> categoriesNameModelArrayList) {
        setProgress(false);
        if (categoriesNameModelArrayList == null) {
            Toast.makeText(this, R.string.nothing_loaded, Toast.LENGTH_LONG).show();
            return;
        }
        String[] names = new String[categoriesNameModelArrayList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categoriesNameModelArrayList.get(i).getName();
        }
        showVideoStatusChoices(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Each pick opens a YouTube watch URL built from the video's key, through whatever
                // app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + categoriesNameModelArrayList.get(which).getYoutube_key())));
            }
        });
    }

    private void showVideoStatusChoices(String[] names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(this).setTitle(R.string.video_status).setItems(names, onPick).show();
    }

    @Override
    public void onBackPressed() {
        // Without a stored exit list, back falls through to the base handling.
        if (Globals.exitAppList == null || Globals.exitAppList.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // The exit list view is built in code and set as the dialog's view.
        RecyclerView exitList = new RecyclerView(this);
        exitList.setLayoutManager(new LinearLayoutManager(this));
        exitList.setAdapter(new AppListAdapterExit(this, Globals.exitAppList));
        new AlertDialog.Builder(this)
                .setTitle(R.string.exit_title)
                .setView(exitList)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Exit finishes the activity; Stay has no listener and just closes
                        // the dialog.
                        finish();
                    }
                })
                .setNegativeButton(R.string.stay, null)
                .show();
    }
}
