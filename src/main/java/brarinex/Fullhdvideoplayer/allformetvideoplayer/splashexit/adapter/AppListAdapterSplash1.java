/*
 * Shows AppList entries as RecyclerView cards with a name, a Glide-loaded logo and a background
 * picked from six drawables by position, and opens an entry's URL through an ACTION_VIEW intent
 * when the card or its get button is tapped. The constructor keeps the caller's list and context.
 * onCreateViewHolder inflates a card, AppList1ViewHolder attaches two listeners that index into
 * that list, and onBindViewHolder fills the card for a position.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;

import java.util.ArrayList;

public class AppListAdapterSplash1 extends RecyclerView.Adapter<AppListAdapterSplash1.AppList1ViewHolder> {


    LayoutInflater inflater;
    /**
     * The constructor overwrites this with the caller's list, which is then indexed directly
     * rather than copied.
     */
    ArrayList<AppList> appList = new ArrayList<>();
    Context context;
    View inflatedView;

    public AppListAdapterSplash1(Context context, ArrayList<AppList> apps) {
        this.context = context;
        appList = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AppList1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflatedView = inflater.inflate(R.layout.ad_list_appstore_main, parent, false);
        return new AppList1ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(AppList1ViewHolder holder, int position) {

        holder.nameText.setText(appList.get(position).getAppName());
        // The launcher icon shows while the logo loads; centerCrop fills the view and cuts what
        // overflows.
        Glide
                .with(context)
                .asBitmap()
                .load(appList.get(position).getAppImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                .into(holder.logoImage);
        // Positions 0 to 23 cycle through six backgrounds by position mod 6: 1 gives splashbg3, 2
        // splashbg6, 3 splashbg1, 4 splashbg4, 5 splashbg5, and 0 falls to the else branch.
        // Position 9 gets splashbg1; from 24 on no case matches, so position 25 gets splashbg2
        // like every later card.
        if (position==1 || position==7 || position==13 || position==19)
        {

            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg3));
        }else if (position==2 || position==8 || position==14 || position==20){

            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg6));


        }
        else if (position==3 || position==9 || position==15 || position==21){
            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg1));
        }
        else if (position==4 || position==10 || position==16 || position==22){

            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg4));
        } else if (position==5 || position==11 || position==17 || position==23){

            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg5));

        }
        else
        {
            // Reached for positions 0, 6, 12, 18 and any position of 24 or more.
            holder.bgLayout.setBackground(context.getResources().getDrawable(R.drawable.splashbg2));

        }


    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    class AppList1ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView logoImage;
        /**
         * getApkLayout is a second tap target inside the card that sends the same intent as
         * bgLayout.
         */
        LinearLayout bgLayout,getApkLayout;



        public AppList1ViewHolder(final View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.txtName);
            logoImage = (ImageView) itemView.findViewById(R.id.imgLogo);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.llbg);
            getApkLayout = (LinearLayout) itemView.findViewById(R.id.getapk);

            bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time so the index follows the row's current place in the
                    // adapter, not the one it was bound at.
                    int position = getAdapterPosition();

                    try {
                        context.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(appList.get(position).getAppUrl())
                                )
                        );
                    } catch (ActivityNotFoundException anfe) {
                        // ActivityNotFoundException means no installed app can handle the URL; the
                        // toast is shown in place of a crash.
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same action as the background tap, so tapping either part of the card opens the same
            // URL.
            getApkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();

                    try {
                        context.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(appList.get(position).getAppUrl())
                                )
                        );
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

    }
}
