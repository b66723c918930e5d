/*
 * Fills RecyclerView rows from a list of AppList entries with a name and a Glide-loaded icon, and
 * opens an entry's URL through an ACTION_VIEW intent when its row is tapped. The held list is the
 * one given to the constructor; the click listener and onBindViewHolder both index into it, and
 * resetAppList refills it in place and redraws all rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import brarinex.Fullhdvideoplayer.allformetvideoplayer.R;
import brarinex.Fullhdvideoplayer.allformetvideoplayer.splashexit.modal.AppList;

import java.util.ArrayList;

public class AppListAdapterExit extends RecyclerView.Adapter<AppListAdapterExit.ViewHolder> {

    LayoutInflater inflater;
    ArrayList<AppList> appList = new ArrayList<AppList>();
    Context context;
    View inflatedView;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView iconImage;
        RelativeLayout mainLayout;

        public ViewHolder(final View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            // Selected state is what lets a marquee TextView scroll a long name; whether it
            // scrolls depends on the row layout.
            nameText.setSelected(true);
            iconImage = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.rl_explore_app_single_main);

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getAdapterPosition is read at tap time so it matches the row's current
                        // index; if no installed app handles the URL, the
                        // ActivityNotFoundException is caught and shown as a long toast.
                        context.startActivity(
                                new Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(appList.get(getAdapterPosition()).getAppUrl())
                                )
                        );
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public AppListAdapterExit(Context context, ArrayList<AppList> apps) {
        this.context = context;
        appList = apps;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflatedView = inflater.inflate(R.layout.ad_list_item_exit, parent, false);

        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nameText.setText(appList.get(position).getAppName());
        Glide
                .with(context)
                .asBitmap()
                .load(appList.get(position).getAppImage())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                .into(holder.iconImage);

    }

    @Override
    public int getItemCount() {
        return appList.size();
    }


    public void resetAppList(ArrayList<AppList> resetArray) {
        // Clears and refills the held list, which is the caller's list from the constructor, then
        // has every row rebound.
        appList.clear();
        appList.addAll(resetArray);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are never shared between positions.
        return position;
    }
}
