/*
 * Lets the user type feedback and submit it as an asynchronous task; the only check is that the
 * trimmed text is not empty.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.net.MyFragmentHttpTask;

/**
 * 意见反馈: the text goes to IdeaFeedBack with the stored uid and mobile; Submitoption closes
 * the screen on success.
 */
public class OpinionActivity extends Activity {

	private EditText opinion_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opinion);
		ActivityUtil.activities.add(this);

		opinion_content = (EditText) findViewById(R.id.opinion_content);
		((ImageButton) findViewById(R.id.opinion_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.opinion_submit)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed before both the check and the send, so input of only spaces is refused
				// and the server gets the text without leading or trailing blanks.
				String content = opinion_content.getText().toString().trim();
				if (!CommonUtil.isNotEmpty(content)) {
					Toast.makeText(OpinionActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				// A missing uid or mobile goes as an empty string rather than stopping the submit.
				SharedPreferences sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
				// The three arguments are positional, so their order must match what Submitoption
				// reads.
				new MyFragmentHttpTask.Submitoption(OpinionActivity.this).execute(sp.getString("uid", ""),
						content, sp.getString("mobile", ""));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Leaving ActivityUtil's list keeps finishAllActivity from calling finish on a destroyed
		// screen.
		super.onDestroy();
		ActivityUtil.activities.remove(this);
	}
}
