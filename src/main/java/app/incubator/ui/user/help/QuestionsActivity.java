/*
 * Lists the help questions from the user_questions string array and opens QuestionDetailActivity
 * for the one tapped. The list position is passed as the detail index, which works because the
 * detail screen reads the same array in the same order.
 */
package app.incubator.ui.user.help;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import app.incubator.ui.user.R;
import app.incubator.ui.user.R2;
import app.incubator.ui.user.adapter.QuestionListAdapter;
import app.incubator.ui.user.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class QuestionsActivity  extends BaseActivity {

    private QuestionListAdapter questionListAdapter;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.question_list)
    ListView questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_questions);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v-> onBackPressed());
        fillView();
    }

    private void fillView() {
        String[] questions  = getResources().getStringArray(R.array.user_questions);
        questionListAdapter = new QuestionListAdapter(this,questions);
        questionList.setAdapter(questionListAdapter);
        // position is the zero-based row, equal to the index in the array the adapter was built
        // from, so the third row opens index 2.
        questionList.setOnItemClickListener((parent,view,position,id)->{

            startActivity(QuestionDetailActivity.actionLaunch(this,position));

        });
    }
}
