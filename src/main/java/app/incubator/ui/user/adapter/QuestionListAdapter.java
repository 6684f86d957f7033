/*
 * Feeds a fixed array of question strings to a ListView, one numbered row per entry. getView
 * recycles row views by storing a ViewHolder in each row's tag, so findViewById runs only when a
 * row is first inflated.
 */
package app.incubator.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.incubator.ui.user.R;

public class QuestionListAdapter extends BaseAdapter {

    private Context context;
    private String[] questions;

    public QuestionListAdapter(Context context, String[] questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // The array must be non-null; an empty array gives an empty list.
        return questions.length;
    }

    @Override
    public Object getItem(int position) {
        return questions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final String question = questions[position];

        // A null convertView means there is no recycled row, so a fresh one is inflated and its
        // holder attached with setTag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflateView();

            viewHolder = new ViewHolder();
            viewHolder.index = (TextView) convertView.findViewById(R.id.tv_question_index);
            viewHolder.question = (TextView) convertView.findViewById(R.id.tv_question_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Numbering is one-based: position 0 shows "1." and position 4 shows "5.".
        viewHolder.index.setText(String.valueOf(position + 1) + ".");
        viewHolder.question.setText(question);

        return convertView;
    }

    private View inflateView() {
        return LayoutInflater.from(context).inflate(R.layout.user_list_question_item, null);
    }

    class ViewHolder {
        private TextView index;
        private TextView question;
    }
}
