/*
 * Shows one help question with its answer, selected by a zero-based index passed in the launch
 * intent. actionLaunch writes the index as an int extra. initView reads it back, looks up the
 * question and answer at that position in two string arrays, and shows the subtitle.
 */
package app.incubator.ui.user.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.incubator.ui.user.R;
import app.incubator.ui.user.R2;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.tv_question_index)
    TextView index;

    @BindView(R2.id.tv_question_content)
    TextView content;

    @BindView(R2.id.tv_question_answer)
    TextView answer;

    @BindView(R2.id.tv_question_subtitle)
    TextView subTitle;

    public static Intent actionLaunch(Context context,int questionIndex){

        return  new Intent(context,QuestionDetailActivity.class)
                .putExtra("index",questionIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_question_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(v-> onBackPressed());
        // The int put by actionLaunch is stored boxed, so it can be read as a Serializable and
        // cast back to int.
        int  questionIndex = (int) getIntent().getSerializableExtra("index");
        // A negative index skips filling, which leaves the layout's own texts in place and the
        // subtitle not shown.
        if(questionIndex<0){
            return;
        }

        String[] questions  = getResources().getStringArray(R.array.user_questions);
        String[] answers  = getResources().getStringArray(R.array.user_answers);
        // Numbering on screen starts at one, so index 2 shows "3.". The answers array must line up
        // with the questions array, and both must be longer than the index.
        index.setText(String.valueOf(questionIndex+1)+".");
        content.setText(questions[questionIndex]);
        answer.setText(answers[questionIndex]);
        subTitle.setVisibility(View.VISIBLE);
    }

}
