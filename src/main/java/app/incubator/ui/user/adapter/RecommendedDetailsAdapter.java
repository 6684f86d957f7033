/*
 * Supplies RecyclerView rows for the people the current user recommended, and reports row taps
 * through its own OnItemClickListener. The root view of each row gets this adapter as its click
 * listener when created, and onBindViewHolder stores the row's position in the root's tag. onClick
 * reads that tag back and passes it to the listener set through setOnItemClickListener. Binding
 * also fills in the name, masked mobile, head image and current earnings. The account type from
 * AccountCache decides the expected earnings, the phone icon and two of the status labels.
 */
package app.incubator.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.incubator.domain.user.model.RecommendedDetailed;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.ui.user.R;
import app.incubator.ui.user.util.LoadImageUtil;

import java.util.List;

public class RecommendedDetailsAdapter extends RecyclerView.Adapter<RecommendedDetailsAdapter.ViewHolder> implements View.OnClickListener {

    private List<RecommendedDetailed> mDetList;
    private Context context;


    public RecommendedDetailsAdapter(List<RecommendedDetailed> detList, Context context) {
        this.mDetList = detList;
        this.context = context;
    }


    /**
     * Caches each row's views, which are found once when the holder is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView recommended_user_photo;//user头像
        TextView recommended_mobile_textview;//user手机号
        TextView recommended_name_textview;//user姓名
        ImageView userStats_image;//状态标签

        ImageView recommended_user_phone;//user电话

        public ViewHolder(View view) {
            super(view);
            recommended_user_photo = itemView.findViewById(R.id.recommended_user_photo);
            recommended_mobile_textview = itemView.findViewById(R.id.recommended_mobile_textview);
            recommended_name_textview = itemView.findViewById(R.id.recommended_name_textview);
            userStats_image = itemView.findViewById(R.id.userStats_image);

            // These two fields are declared below the constructor but can still be assigned here,
            // because field declaration order inside a class does not limit their use in
            // constructors.
            recommended_expect_contributeMoneny_textview = itemView.findViewById(R.id.recommended_expect_contributeMoneny_textview);
            recommended_contributeMoneny_textview = itemView.findViewById(R.id.recommended_contributeMoneny_textview);
            recommended_user_phone = itemView.findViewById(R.id.recommended_user_phone);


        }

        TextView recommended_expect_contributeMoneny_textview;//预计收益

        TextView recommended_contributeMoneny_textview;//当前收益

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_activity_recommended_detailed_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // One shared listener serves every row; the position is not captured here because a row is
        // rebound to different positions as the list scrolls.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onClick depends on this tag; rebinding a recycled row overwrites the tag with the row's
        // new position.
        holder.itemView.setTag(position);

        RecommendedDetailed recommend = mDetList.get(position);
        holder.recommended_name_textview.setText(recommend.getName());

        // 修改手机中间4位为*
        String mobile = recommend.getMobile();
        // Characters 4 to 7 are masked, so "12345678901" becomes "123****8901"; a mobile number
        // shorter than seven characters makes substring throw.
        holder.recommended_mobile_textview.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));

        //网络加载图片
        LoadImageUtil.downCPicFromNetWork(context, holder.recommended_user_photo, R.drawable.user_default_user_photo, recommend.getHeadImg());
        holder.recommended_user_phone.setImageResource(R.drawable.user_icon_iphone);

        //当前收益
        holder.recommended_contributeMoneny_textview.setText("当前收益:" + String.valueOf(recommend.getContributeMoneny()) + "元");

        //预计收益
        int accountType = AccountCache.getInstance().getAccount().getAccountType();
        String strExpectContributeMoneny;
        // icon starts at -1, but the status switch below always assigns it; -1 stands for a status
        // the switch does not recognise.
        int icon = -1;
        // Type 1 accounts see 300元 with the phone icon left as it is; any other type sees 150元 and
        // the icon set INVISIBLE, which still keeps its space in the layout.
        if (accountType == 1) {
            strExpectContributeMoneny = "预计收益:300元";
        } else {
            strExpectContributeMoneny = "预计收益:150元";

            holder.recommended_user_phone.setVisibility(View.INVISIBLE);
        }
        holder.recommended_expect_contributeMoneny_textview.setText(strExpectContributeMoneny);

        //user状态
        String status = recommend.getUserStats();
        // status must be non-null, because a switch on a null String throws NullPointerException.
        // The string is first reduced to a code from 0 to 7 so that the image choice can also take
        // the account type into account.
        switch (status) {
            case "enroll":
                icon = 0;
                break;
            case "notpass":
                icon = 1;// 审核未通过
                break;
            case "waitentry":
                icon = 2;// 待入驻
                break;
            case "hasentry":
                icon = 3;// 入驻
                break;
            case "waitcontract":
                icon = 4;// 待签约
                break;
            case "leave":
                icon = 5;// 流失
                break;
            case "recomsucc":
                icon = 6;
                break;
            case "pilot":
                icon = 7;// 孵刊
                break;
            default:
                icon = -1;
                break;
        }
        // Codes 0 to 5 map to fixed labels. Codes 6 ("recomsucc") and 7 ("pilot") choose between
        // two labels by account type, so "pilot" on a type 1 account shows label_b_10 and on any
        // other type label_b_04. Code -1 falls through to label_b_07.
        switch (icon) {
            case 0:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_08);
                break;

            case 1:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_05);//审核未通过
                break;

            case 2:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_01);//待入驻
                break;

            case 3:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_02);//入驻
                break;

            case 4:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_09);//待签约
                break;

            case 5:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_03);//流失
                break;

            case 6:
                if (accountType == 1) {
                    holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_11);
                } else {
                    holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_06);
                }
                break;

            case 7:
                if (accountType == 1) {
                    holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_10);//孵刊
                } else {
                    holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_04);//孵刊
                }
                break;

            default:
                holder.userStats_image.setImageResource(R.drawable.user_icon_label_b_07);// 未知状态
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mDetList.size();
    }

    @Override
    public void onClick(View v) {

        // Taps are ignored when no listener is set. The tag is unboxed to int, so it must be the
        // Integer stored in onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    // 自定义 OnItemClickListener 接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped row's view and the position stored at its last bind.
         */
        void onItemClick(View view, int position);
    }

    // 声明自定义的监听器
    private OnItemClickListener mOnItemClickListener = null;

    // 自定义的监听器 set 方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any previous listener; passing null switches tap reporting off.
        this.mOnItemClickListener = listener;
    }
}
