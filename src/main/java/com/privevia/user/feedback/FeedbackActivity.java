package com.privevia.user.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privevia.user.api.domain.QuestionDO;
import com.taltazo.hand_keyuan.R;

import java.util.ArrayList;
import java.util.List;

import app.contact.EmailSender;
import app.lib.util.ToastUtil;
import app.user.api.QuestionApi;
import lib.common.biz.permission.BackClickListener;

/**
 * Feedback screen: the common questions and their answers from the server, and a button that
 * sends the feedback mail. A failed load shows the server's message.
 */
public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        ListView questionList = findViewById(R.id.lv_questions);
        findViewById(R.id.btn_send_feedback).setOnClickListener(v -> EmailSender.getInstance().sendFeedbackEmail(this));
        new QuestionApi().fetchQuestions(new QuestionApi.ResultCallback<List<QuestionDO>>() {
            @Override
            public void onSuccess(List<QuestionDO> data) {
                List<String> rows = new ArrayList<>();
                for (QuestionDO question : data) {
                    rows.add(question.question + "\n" + question.answer);
                }
                questionList.setAdapter(new ArrayAdapter<>(FeedbackActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
