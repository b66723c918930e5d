/*
 * Fills RecyclerView rows from a list of AppList entries with a name, a Glide-loaded icon and a
 * random rating, and opens an entry's URL through an ACTION_VIEW intent when its row is tapped.
 * Each ViewHolder's click listener reads the same list the binder reads, so both follow
 * resetAppList, which swaps the contents in place and redraws every row.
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

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's list, so the clear and addAll in
     * resetAppList change that list as well.
     */
    ArrayList<AppList> appList = new ArrayList<AppList>();
    Context context;
    View inflatedView;

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView rateText, nameText;
        ImageView iconImage;
        RelativeLayout mainLayout;

        public ViewHolder(final View itemView) {
            super(itemView);

            rateText = (TextView) itemView.findViewById(R.id.textrate);
            nameText = (TextView) itemView.findViewById(R.id.txt_explore_app_name);
            nameText.setSelected(true);
            iconImage = (ImageView) itemView.findViewById(R.id.img_explore_app_icon);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.rl_explore_app_single_main);

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The position is read at tap time, not at bind time, so it follows later
                        // moves; when nothing can open the URL, the ActivityNotFoundException
                        // becomes a long toast.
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

    public AppListAdapter(Context context, ArrayList<AppList> apps) {
        this.context = context;
        appList = apps;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching to the RecyclerView, which adds the row itself.
        inflatedView = inflater.inflate(R.layout.ad_list_item_splash, parent, false);

        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nameText.setText(appList.get(position).getAppName());
        // random display rating, cut to one decimal
        double num = 4.3F + Math.random() * 0.78999996F;
        String rating = num + "";
        holder.rateText.setText(rating.substring(0, 3));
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
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }
}
