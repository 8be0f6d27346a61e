/*
 * Shows one hired-coach order and the student's details, filled entirely from string extras of the
 * starting intent. The extras are read in init, which runs from both onCreate and onStart, so the
 * views are looked up and filled again each time the screen becomes visible. The back button
 * closes the activity.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melneTia.R;

public class ChatOrderDetailActivity extends Activity {
	private SharedPreferences sp;
	private ImageButton chat_order_detail_back;
	private TextView chat_order_title;
	private TextView chat_order_stu_name;
	private TextView chat_order_stu_sex;
	private TextView chat_order_stu_age;
	private TextView chat_order_stu_goal;
	private TextView chat_order_stu_place;
	private TextView chat_order_stu_hope;
	private TextView chat_order_stu_num;
	private TextView chat_order_stu_time;
	private TextView chat_order_stu_strength;
	private TextView chat_order_stu_urge;
	private TextView chat_order_stu_supplement;
	private TextView chat_order_stu_explain;
	private TextView chat_order_stu_month;
	private TextView chat_order_stu_priceTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_chat_order_detail);

		init();
	}

	@Override
	protected void onStart() {
		sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);

		init();
		super.onStart();
	}

	/**
	 * Must run after setContentView, because every findViewById here reads the inflated layout. It
	 * also attaches the back listener again on each call.
	 */
	public void init() {
		chat_order_title = (TextView) findViewById(R.id.chat_order_title);

		chat_order_stu_name = (TextView) findViewById(R.id.chat_order_stu_name);
		chat_order_stu_sex = (TextView) findViewById(R.id.chat_order_stu_sex);
		chat_order_stu_age = (TextView) findViewById(R.id.chat_order_stu_age);
		chat_order_stu_goal = (TextView) findViewById(R.id.chat_order_stu_goal);
		chat_order_stu_place = (TextView) findViewById(R.id.chat_order_stu_place);
		chat_order_stu_hope = (TextView) findViewById(R.id.chat_order_stu_hope);
		chat_order_stu_num = (TextView) findViewById(R.id.chat_order_stu_num);
		chat_order_stu_time = (TextView) findViewById(R.id.chat_order_stu_time);
		chat_order_stu_strength = (TextView) findViewById(R.id.chat_order_stu_strength);
		chat_order_stu_urge = (TextView) findViewById(R.id.chat_order_stu_urge);
		chat_order_stu_supplement = (TextView) findViewById(R.id.chat_order_stu_supplement);
		chat_order_stu_explain = (TextView) findViewById(R.id.chat_order_stu_explain);
		chat_order_stu_month = (TextView) findViewById(R.id.chat_order_stu_month);
		chat_order_stu_priceTotal = (TextView) findViewById(R.id.chat_order_stu_priceTotal);

		// The extra is inserted by string concatenation, so a name X gives "您聘请了X教练" and a missing
		// extra gives "您聘请了null教练".
		chat_order_title.setText("您聘请了" + getIntent().getStringExtra("TrainName") + "教练");
		chat_order_stu_name
				.setText(getIntent().getStringExtra("U_NICKNAME"));
		// "0" shows 男 and any other value shows 女. equals is called on the extra itself, so the
		// intent has to carry U_GENDER.
		if (getIntent().getStringExtra("U_GENDER").equals("0")) {
			chat_order_stu_sex.setText("男");
		} else {
			chat_order_stu_sex.setText("女");
		}
		// The remaining fields copy their extras verbatim; TextView.setText treats a null
		// CharSequence as empty text, so a missing extra leaves the field blank.
		chat_order_stu_age.setText(getIntent().getStringExtra("U_AGE"));
		
		chat_order_stu_goal
		.setText(getIntent().getStringExtra("O_HOPE"));
		chat_order_stu_place
		.setText(getIntent().getStringExtra("O_DOADDR"));
		chat_order_stu_hope
		.setText(getIntent().getStringExtra("O_DOMOST"));
		chat_order_stu_num
		.setText(getIntent().getStringExtra("O_WEEKDAY"));
		chat_order_stu_time
		.setText(getIntent().getStringExtra("O_DAYHOUR"));
		chat_order_stu_strength
		.setText(getIntent().getStringExtra("O_QIANGDU"));
		chat_order_stu_urge
		.setText(getIntent().getStringExtra("O_DUCU"));
		chat_order_stu_supplement
		.setText(getIntent().getStringExtra("O_BUJI"));
		chat_order_stu_explain
		.setText(getIntent().getStringExtra("O_INFO"));
		
		// O_MONTH and O_PRICE are shown as sent, with no formatting or calculation.
		chat_order_stu_month
		.setText(getIntent().getStringExtra("O_MONTH"));
		chat_order_stu_priceTotal
		.setText(getIntent().getStringExtra("O_PRICE"));

		// 点击返回
		chat_order_detail_back = (ImageButton) findViewById(R.id.chat_order_detail_back);
		chat_order_detail_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

}
