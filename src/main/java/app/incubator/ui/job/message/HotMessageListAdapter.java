/*
 * Binds a list of HotMessageModel to rows showing publish date, title, summary and a cover image,
 * with a placeholder text view shown when there is no cover. The adapter keeps the caller's list
 * by reference, so it is refreshed by the caller's in-place changes plus notifyDataSetChanged. All
 * rows share one click path: binding stores each row's position as the view tag, and onClick reads
 * that tag back and passes it to the registered OnItemClickListener.
 */
package app.incubator.ui.job.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.incubator.domain.user.model.HotMessageModel;
import app.incubator.ui.job.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotMessageListAdapter extends RecyclerView.Adapter<HotMessageListAdapter.ViewHolder>
        implements View.OnClickListener {
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView hot_image;
        TextView hot_time_textview;
        TextView hot_title_textview;
        TextView hot_content_textview;
        TextView no_image_textView;  //占位图片

        public ViewHolder(View view) {
            super(view);
            hot_image = (ImageView) view.findViewById(R.id.hot_image);
            hot_time_textview = (TextView) view.findViewById(R.id.hot_time_textview);
            hot_title_textview = (TextView) view.findViewById(R.id.hot_title_textview);
            hot_content_textview = (TextView) view.findViewById(R.id.hot_content_textview);
            no_image_textView = (TextView) view.findViewById(R.id.no_image_textView);
        }

    }

    private List<HotMessageModel> mHotList;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;

    public HotMessageListAdapter(List<HotMessageModel> hotList, Context context) {
        mHotList = hotList;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.job_hot_message_itme, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter is the click listener for every row; onClick finds the row from the view's
        // tag, not from the holder.
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public int getItemCount() {
        return mHotList.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps the RecyclerView from reusing this row, so an
        // image or visibility state left from another item is not carried over.
        holder.setIsRecyclable(false);
        // The tag is the position at bind time, and onClick casts it to int, so every bound row
        // must get one here.
        holder.itemView.setTag(position);
        HotMessageModel book = mHotList.get(position);
        holder.hot_time_textview.setText(book.getPublishDateStr());
        holder.hot_title_textview.setText(book.getTitle());
        holder.hot_content_textview.setText(book.getSummary());
        Glide.with(context).load(book.getCoverImage()).into(holder.hot_image);
        // Null and the empty string both count as no cover: a cover of "" hides the image view and
        // shows the placeholder instead.
        if (book.getCoverImage() != null && !book.getCoverImage().equals("")) {
            holder.hot_image.setVisibility(View.VISIBLE);
            holder.no_image_textView.setVisibility(View.GONE);
        } else {
            holder.hot_image.setVisibility(View.GONE);
            holder.no_image_textView.setText("\n\n\n".replace("\\n", "\n"));
            holder.no_image_textView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View view) {
        // If no listener has been set, taps are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
    public void setOnItemClickListener(HotMessageListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
