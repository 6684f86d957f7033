/*
 * Backs a ListView of red packets, one row per RedPacket, showing the packet's reason and amount
 * on a striped background. Rows are recycled through a ViewHolder stored in the view's tag, so
 * view lookups run only once per inflated row. Unlike the recommend list, the amount is appended
 * as returned, with no int cast.
 */
package app.incubator.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.domain.user.model.RedPacket;
import app.incubator.ui.user.R;

import java.util.List;

public class RedPacketListAdapter extends BaseAdapter {

    private Context context;
    private List<RedPacket> redPackets;

    public RedPacketListAdapter(Context context, List<RedPacket> redPackets) {
        this.context = context;
        this.redPackets = redPackets;
    }

    @Override
    public int getCount() {
        // The list is read live on each call; an empty list gives no rows.
        return redPackets.size();
    }

    @Override
    public Object getItem(int position) {
        return redPackets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final RedPacket redPacket = redPackets.get(position);

        // Only a newly inflated row needs its views looked up and a holder attached; a recycled
        // row supplies its holder through getTag.
        if (convertView == null) {
            convertView = inflateView();

            viewHolder = new ViewHolder();
            // The background container is found by the id layout_recommend_person inside the red
            // packet row layout.
            viewHolder.background = (LinearLayout) convertView.findViewById(R.id.layout_recommend_person);
            viewHolder.reason = (TextView) convertView.findViewById(R.id.tv_reason);
            viewHolder.contributeMoney = (TextView) convertView.findViewById(R.id.tv_contribute_money);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置原因
        viewHolder.reason.setText(redPacket.getReason());

        //显示提成金额
        viewHolder.contributeMoney.setText("+ " + redPacket.getContributeMoney() + "元");

        // Position parity picks the color: even rows get dg_text_white and odd rows
        // dg_layout_bg_gray, so position 2 uses colors[0]. The color is reset on every bind, so
        // recycled rows keep the right stripe.
        int[] colors = {R.color.dg_text_white, R.color.dg_layout_bg_gray};
        viewHolder.background.setBackgroundColor(context.getResources().getColor(colors[position % 2]));

        return convertView;
    }

    private View inflateView() {
        return LayoutInflater.from(context).inflate(R.layout.user_list_redpacket_item, null);
    }

    class ViewHolder {
        private LinearLayout background;
        private TextView reason;
        private TextView contributeMoney;
    }
}
