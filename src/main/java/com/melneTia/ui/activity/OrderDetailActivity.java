/*
 * Shows a hired-coach order. The message title and body come from the intent. The order fields
 * come from OrderDetailInfoAs, run with the message id, which hands a ScanMessageInfo to
 * getMessInfo. onCreate binds every TextView before starting the request, because getMessInfo
 * writes into all of them.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.ScanMessageInfo;
import com.melneTia.common.ActivityUtil;
import com.melneTia.net.MyFragmentHttpTask;

/**
 * An order message (MsgType -2): extras title, content and MS_ID; the order itself comes from
 * ScanMessageInfo. Laid out like ChatOrderDetailActivity.
 */
public class OrderDetailActivity extends Activity {

	private TextView my_order_stu_name, my_order_stu_sex, my_order_stu_age, my_order_stu_goal,
			my_order_stu_place, my_order_stu_hope, my_order_stu_num, my_order_stu_time,
			my_order_stu_strength, my_order_stu_urge, my_order_stu_supplement, my_order_stu_explain,
			my_order_stu_month, my_order_stu_priceTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_order_detail);
		ActivityUtil.activities.add(this);

		// the message's title and body name the coach; the bean has no coach name
		((TextView) findViewById(R.id.my_order_title)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.my_order_content)).setText(getIntent().getStringExtra("content"));
		// Only getMessInfo fills these fields; until the request answers, they show the layout's
		// own text.
		my_order_stu_name = (TextView) findViewById(R.id.my_order_stu_name);
		my_order_stu_sex = (TextView) findViewById(R.id.my_order_stu_sex);
		my_order_stu_age = (TextView) findViewById(R.id.my_order_stu_age);
		my_order_stu_goal = (TextView) findViewById(R.id.my_order_stu_goal);
		my_order_stu_place = (TextView) findViewById(R.id.my_order_stu_place);
		my_order_stu_hope = (TextView) findViewById(R.id.my_order_stu_hope);
		my_order_stu_num = (TextView) findViewById(R.id.my_order_stu_num);
		my_order_stu_time = (TextView) findViewById(R.id.my_order_stu_time);
		my_order_stu_strength = (TextView) findViewById(R.id.my_order_stu_strength);
		my_order_stu_urge = (TextView) findViewById(R.id.my_order_stu_urge);
		my_order_stu_supplement = (TextView) findViewById(R.id.my_order_stu_supplement);
		my_order_stu_explain = (TextView) findViewById(R.id.my_order_stu_explain);
		my_order_stu_month = (TextView) findViewById(R.id.my_order_stu_month);
		my_order_stu_priceTotal = (TextView) findViewById(R.id.my_order_stu_priceTotal);
		((ImageButton) findViewById(R.id.my_order_detail_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The message id from the intent is the request's only argument.
		new MyFragmentHttpTask.OrderDetailInfoAs(this).execute(getIntent().getStringExtra("MS_ID"));
	}

	/**
	 * Copies one order onto the views field by field. s must be non-null, since every getter is
	 * called on it. Values are shown as the server sent them, except gender.
	 */
	public void getMessInfo(ScanMessageInfo s) {
		my_order_stu_name.setText(s.getU_REALNAME());
		// Gender "0" shows 男; any other value, null included, shows 女.
		my_order_stu_sex.setText("0".equals(s.getU_GENDER()) ? "男" : "女");
		my_order_stu_age.setText(s.getU_AGE());
		// The views are paired with columns by position in this list, not by name: goal shows
		// O_HOPE, hope shows O_DOMOST and num shows O_WEEKDAY.
		my_order_stu_goal.setText(s.getO_HOPE());
		my_order_stu_place.setText(s.getO_DOADDR());
		my_order_stu_hope.setText(s.getO_DOMOST());
		my_order_stu_num.setText(s.getO_WEEKDAY());
		my_order_stu_time.setText(s.getO_DAYHOUR());
		my_order_stu_strength.setText(s.getO_QIANGDU());
		my_order_stu_urge.setText(s.getO_DUCU());
		my_order_stu_supplement.setText(s.getO_BUJI());
		my_order_stu_explain.setText(s.getO_INFO());
		my_order_stu_month.setText(s.getO_MONTH());
		// The total is shown as stored on the order, not recomputed from price and months.
		my_order_stu_priceTotal.setText(s.getO_PRICETOTAL());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.activities.remove(this);
	}
}
