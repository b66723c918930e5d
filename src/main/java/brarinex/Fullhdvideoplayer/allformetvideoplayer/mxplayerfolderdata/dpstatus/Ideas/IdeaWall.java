/*
 * Shows one remote image at a time by building its URL from a prefix passed in the launching
 * intent plus a running position, then saves, shares or offers that image as a wallpaper. Glide
 * loads the picture, and next and previous buttons move the position and load again. The download,
 * wallpaper and share-icon buttons all call SaveImage, which fixes the target file and starts
 * DownloadFileFromURL on a background thread. When the download finishes, showDownloadResult reads
 * the pendingAction value the click left behind and either stops, opens the set-as chooser or
 * opens the share dialog. The delete button removes the file that was last saved.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.ZoomIN.ImageMatrixTouchHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdeaWall extends LocalActivity implements View.OnClickListener {
    File downloadFile;
    ImageView setAsWallpaperImage, downloadImage, fullPhoto, shareImage, previousImage, nextImage;
    String fileName, imageUrl, filePath, imageUrlPrefix,saveDir;
    FrameLayout setAsWallpaperFrame, downloadFrame,deleteFrame ;
    ImageView actionBarDownloadIcon;
    int position;
    /**
     * Tells the download result handler what to do after a successful save: 0 only saves, 1 opens
     * the set-as chooser, 2 opens the share dialog.
     */
    int pendingAction ;
    /**
     * category starts at 90 and onCreate replaces it when the URL prefix matches one of its
     * keywords.
     */
    int category,flag = 0;
    ProgressBar progressBar;
    private LinearLayout llBottom, llroot;

    public IdeaWall() {
        this.pendingAction = 0;
        this.position = 0;
        this.category = 90;
    }
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_wall);

        TextView tvDuration = (TextView) findViewById(R.id.tvListInfo);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.llBack);
        llBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });

        llroot = (LinearLayout) findViewById(R.id.llroot);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);

        // Without extras, position stays 0 and imageUrlPrefix is not set.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            position = b.getInt("imgposition", 0);
            imageUrlPrefix = getIntent().getExtras().getString("imgurl_name");
        }

        // per-category value, chosen by the image url prefix

        if (imageUrlPrefix.contains("English")) {
            category = 144;
        } else if (imageUrlPrefix.contains("Hindi")) {
            category = 60;
        } else if (imageUrlPrefix.contains("hug")) {
            category = 144;
        } else if (imageUrlPrefix.contains("love")) {
            category = 90;
        } else if (imageUrlPrefix.contains("whatsup")) {
            category = 606;
        } else if (imageUrlPrefix.contains("gujrati_romance")) {
            category = 180;
        } else if (imageUrlPrefix.contains("importent_things")) {
            category = 300;
        }

        fullPhoto = findViewById(R.id.imgFullPhoto);
        // The touch handler takes all touches on the full photo, so pinch and drag zoom act on
        // this view.
        fullPhoto.setOnTouchListener(new ImageMatrixTouchHandler(IdeaWall.this));
        setAsWallpaperImage = findViewById(R.id.imgSetAsWallpaper);
        downloadImage = findViewById(R.id.imgDownload);
        shareImage = findViewById(R.id.imgShare);
        previousImage = findViewById(R.id.img_previous);
        nextImage = findViewById(R.id.img_next);
        actionBarDownloadIcon = findViewById(R.id.action_bar_icon_downloand);
        actionBarDownloadIcon.setOnClickListener(this);
        setAsWallpaperFrame = findViewById(R.id.frmSetAsWallpaper);
        downloadFrame = (FrameLayout) findViewById(R.id.frmDownload);
        deleteFrame=findViewById(R.id.frmdelete);
        deleteFrame.setOnClickListener(this);
        // The delete frame stays hidden until a download succeeds; showDownloadResult then swaps
        // it in for the download frame.
        deleteFrame.setVisibility(View.GONE);

        nextImage.setOnClickListener(this);
        previousImage.setOnClickListener(this);
        setAsWallpaperFrame.setOnClickListener(this);
        downloadFrame.setOnClickListener(this);
        progressBar = findViewById(R.id.progress00);

        Checkposition(position);
        // For position 3 the URL is the prefix followed by "3).jpg".
        imageUrl = imageUrlPrefix + position + ").jpg";

        // When the network check fails, no image loads and only the settings dialog appears.
        if (Utils.isInternetConnected(getActivity())) {
            imageUrl = imageUrlPrefix + position + ").jpg";
            SetImage(imageUrl);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }

        // No file has been saved yet, so the delete button does nothing until SaveImage sets a
        // path.
        this.filePath = null;
    }

    private void Checkposition(int position) {
        if (position == 0) {
            int lastIndex = this.category;
        }
        int lastIndex = this.category;
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Glide's memory cache is cleared on leaving, which frees the full-size bitmaps this
        // screen loaded.
        Glide.get(getApplicationContext()).clearMemory();
        finish();

    }

    @SuppressLint({"WrongConstant"})
    private void SetImage(String url) {
        final ProgressBar loadingBar = (ProgressBar) findViewById(R.id.progress);
        loadingBar.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(url).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar.setVisibility(View.GONE);
                // Returning false lets Glide go on with its normal handling, so it still sets the
                // image or the error into the view.
                return false;
            }

            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingBar.setVisibility(View.GONE);
                return false;
            }
        }).into(fullPhoto);
    }

    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {

        // The three save buttons differ only in the pendingAction value they leave behind; each
        // one rebuilds the URL from the current position first.
        switch (v.getId()) {
            case R.id.action_bar_icon_downloand:
                if (Utils.isInternetConnected(getActivity())) {
                    imageUrl = imageUrlPrefix + position + ").jpg";
                    SaveImage(imageUrl);
                    // Setting this after execute still works because onPostExecute runs on the
                    // main thread, and it cannot run until this click handler returns.
                    this.pendingAction = 2;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;

            case R.id.frmDownload:
                if (Utils.isInternetConnected(getActivity())) {
                    imageUrl = imageUrlPrefix + position + ").jpg";
                    SaveImage(imageUrl);
                    this.pendingAction = 0;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;
            case R.id.frmSetAsWallpaper:
                if (Utils.isInternetConnected(getActivity())) {
                    imageUrl = imageUrlPrefix + position + ").jpg";
                    SaveImage(imageUrl);
                    this.pendingAction = 1;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;

            // Deletes the file at the path SaveImage last set and brings the download button back.
            // With no path set, the click does nothing.
            case R.id.frmdelete:
                if (filePath!=null)  {
                    File deletefile =new File(filePath);
                    deletefile.delete();
                    downloadFrame.setVisibility(View.VISIBLE);
                    deleteFrame.setVisibility(View.GONE);
                    alert.showAlertToast(getActivity(), getString(R.string.Deleted_successfully));
                }
                break;
            // Moving to another image resets the buttons to download, but filePath keeps pointing
            // at the last saved file.
            case R.id.img_next:
                downloadFrame.setVisibility(View.VISIBLE);
                deleteFrame.setVisibility(View.GONE);
                Checkposition(position);
                position++;
                imageUrl = imageUrlPrefix + position + ").jpg";
                SetImage(imageUrl);
                break;

            case R.id.img_previous:
                downloadFrame.setVisibility(View.VISIBLE);
                deleteFrame.setVisibility(View.GONE);
                Checkposition(position);
                // The position goes down by one with no lower bound in this method.
                position--;
                imageUrl = imageUrlPrefix + position + ").jpg";
                SetImage(imageUrl);
                break;
        }
    }


    private void SaveImage(String Url) {
         // The name joins a 14-digit timestamp and the position, so position 5 gives "fashionhub_"
         // + timestamp + "_05.jpg" and position 12 gives "_012.jpg".
         String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
         // CreateDir returns "" when storage is not mounted or permission is missing, and the path
         // then becomes "/" plus the file name.
         saveDir = Utils.CreateDir(getActivity(), true);
        fileName = "fashionhub_" + date + "_0" + position + ".jpg";

        File file = new File(saveDir + "/" + fileName);
        // downloadFile and filePath are set before the task starts because the background download
        // writes to downloadFile and the result handler reads filePath.
        downloadFile = file;
        filePath = saveDir + "/" + fileName;
        new DownloadFileFromURL().execute(new String[]{Url});
    }

    /**
     * Runs only when imagePath is an existing regular file. The file is scanned first, so the
     * intent gets the URI that the media scanner reports for it.
     */
    public void setAsWallPaper(String imagePath) {
        try {
            File fileWallPaper = new File(imagePath);
            if (fileWallPaper.isFile()) {
                MediaScannerConnection.scanFile(getActivity(), new String[]{fileWallPaper.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, final Uri uri) {
                        try {
                            // The scan result arrives through a listener callback, so starting the
                            // activity is posted to the UI thread.
                            IdeaWall.this.getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.setDataAndType(uri, "image/*");
                                        intent.putExtra("mimeType", "image/*");
                                        // ACTION_ATTACH_DATA with an image type lets the user pick
                                        // an app that sets the image, for example as a wallpaper
                                        // or contact photo.
                                        IdeaWall.this.startActivity(Intent.createChooser(intent, "Set as:"));
                                    } catch (Exception e) {
                                        System.out.println("" + e.toString());
                                        try {
                                            // If the chooser cannot start, the image is opened
                                            // with ACTION_VIEW instead, and a failure toast shows
                                            // only when that also fails.
                                            Intent intent2 = new Intent();
                                            intent2.setAction(Intent.ACTION_VIEW);
                                            intent2.setDataAndType(uri, "image/*");
                                            IdeaWall.this.startActivity(intent2);
                                        } catch (Exception ex1) {
                                            System.out.println("" + ex1.toString());
                                            IdeaWall.this.alert.showAlertToast(IdeaWall.this.getActivity(), IdeaWall.this.getString(R.string.Fail_to_load_image));
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                            IdeaWall.this.alert.showAlertToast(IdeaWall.this.getActivity(), IdeaWall.this.getString(R.string.Fail_to_load_image));
                        }
                    }
                });
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
            this.alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }

    /**
     * Raw AsyncTask: the argument is the url, the result is null on success and the error on
     * failure, and progress is a percentage as a string.
     */
    class DownloadFileFromURL extends AsyncTask {
        DownloadFileFromURL() {
        }

        /**
         * Runs on the worker thread. The raw Object array is cast back to the String array that
         * SaveImage passed in.
         */
        protected Object doInBackground(Object[] objects) {
            return download((String[]) objects);
        }

        @SuppressLint({"WrongConstant"})
        protected void onPostExecute(Object o) {
            showDownloadResult((String) o);
        }

        protected void onProgressUpdate(Object[] objects) {
            updateProgress((String[]) objects);
        }

        @SuppressLint({"WrongConstant"})
        protected void onPreExecute() {
            super.onPreExecute();
            // This is the progress00 bar, separate from the spinner SetImage uses for viewing.
            IdeaWall.this.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Streams the url into downloadFile; on any error the partial file is removed and the error
         * is returned for the result handler to report.
         */
        protected String download(String... uri) {
            try {
                URL url = new URL(uri[0]);
                URLConnection urlCon = url.openConnection();
                urlCon.connect();
                // The content length comes from this first connection; the bytes are then read
                // through a second stream opened by url.openStream.
                int file_size = urlCon.getContentLength();


                InputStream is = new BufferedInputStream(url.openStream(), 8192);
                OutputStream os = null;
                try {
                    os = new FileOutputStream(IdeaWall.this.downloadFile);

                    byte tempBuffer[] = new byte[1024];
                    int curlen;
                    long total = 0;

                    while ((curlen = is.read(tempBuffer)) != -1) {
                        total += curlen;
                        // The percentage is bytes so far times 100 over the content length, so 512
                        // of 2048 bytes publishes "25".
                        publishProgress(new String[]{"" + ((int) (100 * total / file_size))});
                        os.write(tempBuffer, 0, curlen);
                    }

                    os.flush();
                } finally {
                    // Both streams are closed on success and on error. The output stream may still
                    // be null if opening the file failed.
                    is.close();
                    if (os != null) {
                        os.close();
                    }
                }

            } catch (Exception e) {
                Log.e("Error: ", e.toString());
                // The partial file is removed so that a failed download leaves nothing at
                // filePath.
                IdeaWall.this.downloadFile.delete();
                return e.toString();
            }

            return null;
        }

        protected void updateProgress(String... progress) {
        }

        @SuppressLint({"WrongConstant"})
        protected void showDownloadResult(String result) {
            // The bar hides before either outcome is reported. Any non-null result counts as a
            // failure and stops before the follow-up actions.
            IdeaWall.this.progressBar.setVisibility(View.GONE);
            if (result != null) {
                IdeaWall.this.alert.showAlertToast(IdeaWall.this.getActivity(), IdeaWall.this.getString(R.string.Fail_to_load_image));
                return;
            }
            IdeaWall.this.alert.showAlertToast(IdeaWall.this.getActivity(), IdeaWall.this.getString(R.string.Downloaded_successfully));
            IdeaWall.this.downloadFrame.setVisibility(View.GONE);
            IdeaWall.this.deleteFrame.setVisibility(View.VISIBLE);
            // Each follow-up action clears pendingAction before it runs, so it runs only once for
            // this download.
            if (IdeaWall.this.filePath != null) {
                if (IdeaWall.this.pendingAction == 1) {
                    IdeaWall.this.pendingAction = 0;
                    IdeaWall.this.setAsWallPaper(IdeaWall.this.filePath);
                }
                if (IdeaWall.this.pendingAction == 2) {
                    IdeaWall.this.pendingAction = 0;
                    ChangeConstants.shareImageDialog(IdeaWall.this.getActivity(), IdeaWall.this.filePath, IdeaWall.this.fileName);
                }
            }
        }
    }
}
