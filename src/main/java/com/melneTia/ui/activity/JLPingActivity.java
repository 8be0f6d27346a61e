package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.net.MyFragmentHttpTask;

/**
 * Lets the user rate a coach on three RatingBars and write a comment, then submits them through
 * MyFragmentHttpTask.commentJL. The coach's nickname, JL_UID and MYINDEX come from intent extras,
 * and the user id comes from the "userInfo" preferences. Like the other screens, it registers in
 * ActivityUtil.activities while alive.
 */
public class JLPingActivity extends Activity {

	private EditText commentInfo;
	private Button button_JL_ping;
	private SharedPreferences sp;
	private RatingBar tit1;
	private RatingBar tit2;
	private RatingBar tit3;
	/**
	 * Hold the latest whole-number rating of each bar. Each stays null until its bar reports a
	 * change.
	 */
	private String tit1String;
	private String tit2String;
	private String tit3String;
	private ImageButton backButton;
	private ImageButton addImage;
	
	private TextView text_JL_ping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtil.activities.add(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jlping);
	
		init();

	}

	private void init() {
		sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);

		commentInfo = (EditText) findViewById(R.id.commentInfo);
		button_JL_ping = (Button) findViewById(R.id.button_JL_ping);
		tit1 = (RatingBar) findViewById(R.id.tit1);
		tit2 = (RatingBar) findViewById(R.id.tit2);
		tit3 = (RatingBar) findViewById(R.id.tit3);

		tit1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The float rating is truncated toward zero, so 3.5 stars is sent as "3".
				tit1String = (int) rating + "";

			}
		});

		tit2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				tit2String = (int) rating + "";
			}
		});

		tit3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				tit3String = (int) rating + "";
			}
		});

		// Final so the click listeners can read the extras at click time.
		final Intent in = getIntent();

		backButton = (ImageButton) findViewById(R.id.activity_Jlping_title_back);
		text_JL_ping= (TextView)findViewById(R.id.text_JL_ping);
		text_JL_ping.setText("对"+in.getStringExtra("nickname") + "的评价");
		button_JL_ping.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The task receives the activity and the MYINDEX extra. Its parameters go in this
				// fixed order: coach id, user id (empty if none is stored), the three scores, then
				// the comment text.
				MyFragmentHttpTask.commentJL commentJL = new MyFragmentHttpTask.commentJL(
						JLPingActivity.this,in.getStringExtra("MYINDEX"));

				// Each click starts a new task, so repeated taps send repeated submissions.
				commentJL.execute(in.getStringExtra("JL_UID"), sp.getString(
						"uid", ""), tit1String, tit2String, tit3String,
						commentInfo.getText().toString());

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		ActivityUtil.activities.remove(this);
		super.onDestroy();
	}
}
