/*
 * Shows a category of remote images as pages of six, with buttons to move forward and back through
 * the pages and a tap on any cell to open that image full size. onCreate reads the category from
 * the launching intent, picks how many images it holds (pageLimit), builds a URL prefix and wires
 * every frame to onClick. The fields position01..position06 hold the image numbers on the current
 * page and are the state shared by onClick and SetImages. onClick either shifts these numbers by
 * one page (wrapping at both ends) and reloads through SetImages, or hands one number and the
 * prefix to IdeaWall.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.dpstatus.Ideas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Its six grid cells, the loading bars and the paging numbers are all instance fields, so every
 * handler sees the page that is currently shown.
 */
public class ideaGrid extends LocalActivity implements View.OnClickListener {

    private TextView imgNoMedia;
    /**
     * Starts as the category name from the intent and is then replaced by the full URL prefix,
     * which ends in an encoded space and an open parenthesis; every later use, including the value
     * sent to IdeaWall, gets the full prefix.
     */
    String imageUrlPrefix;
    FrameLayout nextFrame, previousFrame, gridFrame01, gridFrame02, gridFrame03, gridFrame04, gridFrame05, gridFrame06;
    ProgressBar loadingBar00, loadingBar01, loadingBar02, loadingBar03, loadingBar04, loadingBar05, loadingBar06;
    ImageView gridImage01, gridImage02, gridImage03, gridImage04, gridImage05, gridImage06;
    /**
     * The numbers of the six images on screen, kept consecutive; initialOffset and initialStep
     * only feed the wrap formulas in onClick and are never changed here.
     */
    int position01, position02, position03, position04, position05, position06, initialOffset = 0, initialStep = 1;
    /**
     * pageLimit is the highest image number of the category and pageStep the number of cells per
     * page; every limit set in onCreate is a multiple of 6, so pages line up exactly with the last
     * image.
     */
    int pageLimit = 90, pageStep = 6;
    private LinearLayout llroot;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_grid);
        TextView nav_heading = findViewById(R.id.tvListInfo);

        LinearLayout llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called after finish() so the slide animation plays for this exit.
                overridePendingTransition(R.anim.push_right_in_ac, R.anim.push_right_out_ac);
            }
        });

        llroot = findViewById(R.id.llroot);

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey("url_path")) {
                    Bundle bundle = getIntent().getExtras();
                    imageUrlPrefix = bundle.getString("url_path");
                    // Categories not named here keep the default pageLimit of 90.
                    if (imageUrlPrefix.equals("English")) {
                        pageLimit = 144;
                    } else if (imageUrlPrefix.equals("Hindi")) {
                        pageLimit = 60;
                    } else if (imageUrlPrefix.equals("hug")) {
                        pageLimit = 144;
                    } else if (imageUrlPrefix.equals("love")) {
                        pageLimit = 90;
                    } else if (imageUrlPrefix.equals("whatsup")) {
                        pageLimit = 606;
                    } else if (imageUrlPrefix.equals("gujrati_romance")) {
                        pageLimit = 180;
                    } else if (imageUrlPrefix.equals("importent_things")) {
                        pageLimit = 300;
                    }
                    // images of a category are named "1 (N).jpg"
                    imageUrlPrefix =  "http://content.example/idea/" +imageUrlPrefix+"/1%20(";
                } else {
                    // finish() only schedules the activity to close; the rest of onCreate still
                    // runs.
                    finish();
                }
            } else {
                finish();
            }

        } else {
            finish();
        }

        // Start on the first page, images 1 to 6, which matches the wrap formula in onClick with
        // initialOffset 0 and initialStep 1.
        position01 = 1;
        position02 = 2;
        position03 = 3;
        position04 = 4;
        position05 = 5;
        position06 = 6;
        imgNoMedia = (TextView) findViewById(R.id.imgNoMedia);
        //initialization of gridimageviews and assign values to them
        nextFrame = (FrameLayout) findViewById(R.id.frm_next);
        previousFrame = (FrameLayout) findViewById(R.id.frm_previous);
        gridFrame01 = (FrameLayout) findViewById(R.id.frmImage01);
        gridFrame02 = (FrameLayout) findViewById(R.id.frmImage02);
        gridFrame03 = (FrameLayout) findViewById(R.id.frmImage03);
        gridFrame04 = (FrameLayout) findViewById(R.id.frmImage04);
        gridFrame05 = (FrameLayout) findViewById(R.id.frmImage05);
        gridFrame06 = (FrameLayout) findViewById(R.id.frmImage06);
        loadingBar00 = (ProgressBar) findViewById(R.id.progressBar00);
        loadingBar01 = (ProgressBar) findViewById(R.id.progressBar01);
        loadingBar02 = (ProgressBar) findViewById(R.id.progressBar02);
        loadingBar03 = (ProgressBar) findViewById(R.id.progressBar03);
        loadingBar04 = (ProgressBar) findViewById(R.id.progressBar04);
        loadingBar05 = (ProgressBar) findViewById(R.id.progressBar05);
        loadingBar06 = (ProgressBar) findViewById(R.id.progressBar06);
        gridImage01 = (ImageView) findViewById(R.id.image01);
        gridImage02 = (ImageView) findViewById(R.id.image02);
        gridImage03 = (ImageView) findViewById(R.id.image03);
        gridImage04 = (ImageView) findViewById(R.id.image04);
        gridImage05 = (ImageView) findViewById(R.id.image05);
        gridImage06 = (ImageView) findViewById(R.id.image06);

        //making a setOnClickListener for gridimageviews

        nextFrame.setOnClickListener(this);
        previousFrame.setOnClickListener(this);
        gridFrame01.setOnClickListener(this);
        gridFrame02.setOnClickListener(this);
        gridFrame03.setOnClickListener(this);
        gridFrame04.setOnClickListener(this);
        gridFrame05.setOnClickListener(this);
        gridFrame06.setOnClickListener(this);

        // Images are requested only when a connection is found; otherwise the dialog is shown and
        // the cells stay empty until the user pages, which calls SetImages without this check.
        if (Utils.isInternetConnected(getActivity())) {
            SetImages(position01, position02, position03, position04, position05, position06);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        // The page-wide bar is hidden once the first requests are issued, not when they finish;
        // each cell has its own bar for that.
        loadingBar00.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // The six cell cases differ only in which position field they send, so IdeaWall opens the
        // image number that is on the tapped cell at that moment.
        switch (v.getId()) {
            case R.id.frmImage01:

                Intent intent1 = new Intent(getBaseContext(), IdeaWall.class);
                //preparing index value and passing to the next activity
                intent1.putExtra("imgposition", position01);

                // IdeaWall gets the full prefix, not the category name, so it can build the same
                // image URLs.
                intent1.putExtra("imgurl_name", imageUrlPrefix);

                startActivity(intent1);
                break;

            case R.id.frmImage02:

                Intent intent2 = new Intent(getBaseContext(), IdeaWall.class);
                //preparing index value and passing to the next activity
                intent2.putExtra("imgposition", position02);

                intent2.putExtra("imgurl_name", imageUrlPrefix);

                startActivity(intent2);
                break;

            case R.id.frmImage03:

                Intent intent3 = new Intent(getBaseContext(), IdeaWall.class);
                //preparing index value and passing to the next activity
                intent3.putExtra("imgposition", position03);

                intent3.putExtra("imgurl_name", imageUrlPrefix);

                startActivity(intent3);
                break;

            case R.id.frmImage04:

                Intent intent4 = new Intent(getBaseContext(), IdeaWall.class);
                //preparing index value and passing to the next activity
                intent4.putExtra("imgposition", position04);

                intent4.putExtra("imgurl_name", imageUrlPrefix);

                startActivity(intent4);
                break;

            case R.id.frmImage05:

                Intent intent5 = new Intent(getBaseContext(), IdeaWall.class);
                //preparing index value and passing to the next activity
                intent5.putExtra("imgposition", position05);

                intent5.putExtra("imgurl_name", imageUrlPrefix);

                startActivity(intent5);
                break;

            case R.id.frmImage06:

                Intent intent6 = new Intent(getBaseContext(), IdeaWall.class);
                //preparing index value and passing to the next activity
                intent6.putExtra("imgposition", position06);

                intent6.putExtra("imgurl_name", imageUrlPrefix);

                startActivity(intent6);
                break;

            case R.id.frm_next:
                // Advances one page while the last cell is below pageLimit. With pageLimit 90 the
                // page 85..90 wraps, because 90 >= 90.
                if (!(position06 >= pageLimit)) {
                    position01 += pageStep;
                    position02 += pageStep;
                    position03 += pageStep;
                    position04 += pageStep;
                    position05 += pageStep;
                    position06 += pageStep;
                } else {
                    // With initialOffset 0 and initialStep 1 this sets the positions to 1..6, the
                    // first page.
                    position01 = (initialOffset + initialStep);
                    position02 = (initialOffset + 2 * initialStep);
                    position03 = (initialOffset + 3 * initialStep);
                    position04 = (initialOffset + 4 * initialStep);
                    position05 = (initialOffset + 5 * initialStep);
                    position06 = (initialOffset + 6 * initialStep);
                }
                // The grid is reloaded on both branches, so a wrap looks the same to the user as a
                // normal page turn.
                SetImages(position01, position02, position03, position04, position05, position06);
                break;

            case R.id.frm_previous:
                // Goes back one page while one lies before this one; the first page 1..6 wraps.
                if (position01 > pageStep) {
                    position01 -= pageStep;
                    position02 -= pageStep;
                    position03 -= pageStep;
                    position04 -= pageStep;
                    position05 -= pageStep;
                    position06 -= pageStep;
                } else {
                    // Wraps to the last page: with pageLimit 90, initialOffset 0 and initialStep 1
                    // this gives 85, 86, 87, 88, 89, 90, the same page that next reaches before it
                    // wraps.
                    position01 = (pageLimit - initialOffset - 5 * initialStep);
                    position02 = (pageLimit - initialOffset - 4 * initialStep);
                    position03 = (pageLimit - initialOffset - 3 * initialStep);
                    position04 = (pageLimit - initialOffset - 2 * initialStep);
                    position05 = (pageLimit - initialOffset - 1 * initialStep);
                    position06 = (pageLimit - initialOffset);
                }
                SetImages(position01, position02, position03, position04, position05, position06);
                break;


            default:
                break;
        }

    }


    @SuppressLint("WrongConstant")
    private void SetImages(int position01, int position02, int position03, int position04, int position05, int position06) {
        loadingBar01.setVisibility(View.VISIBLE);
        loadingBar02.setVisibility(View.VISIBLE);
        loadingBar03.setVisibility(View.VISIBLE);
        loadingBar04.setVisibility(View.VISIBLE);
        loadingBar05.setVisibility(View.VISIBLE);
        loadingBar06.setVisibility(View.VISIBLE);

        // The application context ties these requests to the application rather than to this
        // activity, so Glide does not pause or cancel them when the activity stops.
        Glide.with(getApplicationContext()).load(imageUrlPrefix + position01 + ").jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar01.setVisibility(View.GONE);

                // Returning false lets Glide go on with its normal failure handling for the
                // target; the listener only hides the bar.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                loadingBar01.setVisibility(View.GONE);

                // Returning false lets Glide put the drawable into gridImage01 itself; returning
                // true would leave the cell blank.
                return false;
            }
        }).into(gridImage01);
        Glide.with(getApplicationContext()).load(imageUrlPrefix + position02 + ").jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar02.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                loadingBar02.setVisibility(View.GONE);

                return false;
            }
        }).into(gridImage02);
        Glide.with(getApplicationContext()).load(imageUrlPrefix + position03 + ").jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar03.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                loadingBar03.setVisibility(View.GONE);

                return false;
            }
        }).into(gridImage03);
        Glide.with(getApplicationContext()).load(imageUrlPrefix + position04 + ").jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar04.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                loadingBar04.setVisibility(View.GONE);

                return false;
            }
        }).into(gridImage04);
        Glide.with(getApplicationContext()).load(imageUrlPrefix + position05 + ").jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar05.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                loadingBar05.setVisibility(View.GONE);

                return false;
            }
        }).into(gridImage05);

        Glide.with(getApplicationContext()).load(imageUrlPrefix + position06 + ").jpg").listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loadingBar06.setVisibility(View.GONE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                loadingBar06.setVisibility(View.GONE);

                return false;
            }
        }).into(gridImage06);

    }

    @Override
    public void onBackPressed() {

        // Glide's memory cache is cleared after the base back handling, dropping the bitmaps held
        // for this grid as the screen is left.
        super.onBackPressed();

        Glide.get(getApplicationContext()).clearMemory();

        finish();

    }
}
