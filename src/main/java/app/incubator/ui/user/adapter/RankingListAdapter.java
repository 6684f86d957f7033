/*
 * Supplies RecyclerView rows for a ranking list, one per RankingDetailed entry. onBindViewHolder
 * shows the rank number, the recommend count and a masked mobile number, and picks a medal image
 * from the rank. The list is a public field held by reference, so changes callers make to it show
 * up only after the adapter is notified.
 */
package app.incubator.ui.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.incubator.domain.user.model.RankingDetailed;
import app.incubator.ui.user.R;

import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.ViewHolder> {

    public List<RankingDetailed> mDetList;

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageRanking;

        TextView ranking_textview;

        TextView people_number_textview;

        TextView mobile_textview;

        public ViewHolder(View view) {
            super(view);
            // The row views are found once, when the holder is created, so binding does no
            // lookups; the mobile text comes from the view with id iphome_textview.
            ranking_textview = view.findViewById(R.id.ranking_textview);
            mobile_textview = view.findViewById(R.id.iphome_textview);
            people_number_textview = view.findViewById(R.id.recommended_people_textview);
            imageRanking = view.findViewById(R.id.image_ranking);
        }
    }

    public RankingListAdapter(List<RankingDetailed> mDetList) {
        this.mDetList = mDetList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_activity_my_ranking_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RankingDetailed det = mDetList.get(position);
        holder.ranking_textview.setText("" + det.getSortNum());
        holder.people_number_textview.setText("" + det.getRecommendCount());

        // Mask the middle 4 digits of the mobile number
        String mobile = det.getMobile();
        // Keeps the first three characters and everything from the eighth on, so "12345678901"
        // becomes "123****8901"; a number shorter than seven characters makes substring throw.
        holder.mobile_textview.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));

        // Ranks 1 to 3 get their own medal, and any other value, including 0 or a negative rank,
        // shares icon_4_medal. Each branch sets an image, so a recycled holder never keeps a stale
        // medal.
        switch (det.getSortNum()) {
            case 1:
                holder.imageRanking.setImageResource(R.drawable.icon_1_medal);
                break;
            case 2:
                holder.imageRanking.setImageResource(R.drawable.icon_2_medal);
                break;
            case 3:
                holder.imageRanking.setImageResource(R.drawable.icon_3_medal);
                break;
            default:
                holder.imageRanking.setImageResource(R.drawable.icon_4_medal);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDetList.size();
    }

}
