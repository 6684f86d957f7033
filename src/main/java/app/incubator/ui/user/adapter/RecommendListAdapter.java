/*
 * Backs a ListView of recommended people, one row per Recommend. Rows are recycled through a
 * ViewHolder kept in the view's tag. Each bind fills in the name, the masked mobile number and the
 * contributed money cast to int, stripes the background by position, and shows an earnings amount
 * chosen by the current account's type, read from AccountCache.
 */
package app.incubator.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.domain.user.model.Recommend;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.ui.user.R;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

    private Context context;
    private List<Recommend> recommends;

    public RecommendListAdapter(Context context, List<Recommend> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so its size and contents at the moment of the call decide
        // the rows.
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {
        return recommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Recommend recommend = recommends.get(position);

        // View lookups run only for newly inflated rows; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = inflateView();

            viewHolder = new ViewHolder();
            viewHolder.background = (LinearLayout) convertView.findViewById(R.id.layout_recommend_person);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_recommend_person_name);
            viewHolder.mobile = (TextView) convertView.findViewById(R.id.tv_recommend_person_mobile);
            viewHolder.contributeMoney = (TextView) convertView.findViewById(R.id.tv_recommend_person_contributeMoney);
            viewHolder.earningsMoney = (TextView) convertView.findViewById(R.id.tv_recommend_person_earnings);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置人姓名
        viewHolder.name.setText(recommend.getName());


        // 修改手机中间4位为*
        String mobile = recommend.getMobile();
        // Characters 4 to 7 become asterisks, so "12345678901" shows as "123****8901"; the mobile
        // number must have at least seven characters or substring throws.
        viewHolder.mobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));

        //显示提成金额
        viewHolder.contributeMoney.setText("+ " + (int) recommend.getContributeMoney() + "元");

        // Even positions use dg_text_white and odd positions dg_layout_bg_gray, so position 3 uses
        // colors[1]. The color is set on every bind, so a recycled row never keeps the wrong
        // stripe.
        int[] colors = {R.color.dg_text_white, R.color.dg_layout_bg_gray};
        viewHolder.background.setBackgroundColor(context.getResources().getColor(colors[position % 2]));
        // The account is fetched on every row bind; type 1 shows 300元 and any other type 150元,
        // whatever the row's Recommend holds.
        if (AccountCache.getInstance().getAccount().getAccountType() == 1) {
            viewHolder.earningsMoney.setText("300元");
        } else {
            viewHolder.earningsMoney.setText("150元");
        }

        return convertView;
    }

    private View inflateView() {
        return LayoutInflater.from(context).inflate(R.layout.user_list_recommend_item, null);
    }

    class ViewHolder {
        private LinearLayout background;
        private TextView name;
        private TextView mobile;
        private TextView contributeMoney;
        private TextView earningsMoney;
    }
}
