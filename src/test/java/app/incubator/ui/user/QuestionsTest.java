/*
 * Opens the questions screen from the user tab and checks that each question shows with its
 * 1-based number, then that tapping an entry opens a detail screen with that number, question and
 * answer, all taken from two parallel string arrays.
 */
package app.incubator.ui.user;

import android.app.Activity;
import android.widget.ListView;

import app.incubator.ui.user.help.QuestionDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuestionsTest extends UserJobs {

    @Test
    public void aQuestionOpensWithItsAnswer() {
        MyselfFragment tab = userTab(openMain().get());
        tap(tab.getView().findViewById(R.id.layout_qa));
        Activity questions = next();
        String[] asked = questions.getResources().getStringArray(R.array.user_questions);
        String[] answers = questions.getResources().getStringArray(R.array.user_answers);
        // Rows are numbered from 1, so the first array entry shows as 1.
        assertTrue(shown(questions), shown(questions).contains("1.|" + asked[0]));

        ListView list = questions.findViewById(R.id.question_list);
        // Position 1 is the second entry, so the detail must show 2. and index 1 of both arrays.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Activity detail = next();
        assertTrue(detail instanceof QuestionDetailActivity);
        assertEquals("2.", text(detail, R.id.tv_question_index));
        assertEquals(asked[1], text(detail, R.id.tv_question_content));
        assertEquals(answers[1], text(detail, R.id.tv_question_answer));
    }
}
