/*
 * Shows a body-measurement form that either adds or changes data. The Intent supplies the uid, a
 * mode flag, an optional last-update time and twelve prefilled values. On confirm, the height and
 * weight are checked. Only a non-empty weight with a height of exactly three characters starts
 * MyFragmentHttpTask.AddorUpdateHttpTask, which gets the mode flag and the uid plus the twelve
 * field texts.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.net.MyFragmentHttpTask;

public class MyDataActivity extends Activity {
	// 返回键
	private ImageButton mydata_back;
	private TextView before_update_time;
	private TextView titlename;
	private EditText edhigh, edweight, edxiong, edyao, edtun, edshoubiL,
			edshoubiR, edtuiL, edtuiR, edzhi, edjirou, eddaixie;
	private Button update_confirm;
	private Button OutWebIcon;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_data);
		init();

	}

	private void init() {
		mydata_back = (ImageButton) findViewById(R.id.mydata_back);
		mydata_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		OutWebIcon = (Button) findViewById(R.id.OutWebIcon);
		// Opens WeiDuActivity on top of this form; the form stays underneath, with its values
		// unchanged.
		OutWebIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(getApplicationContext(), WeiDuActivity.class);
				startActivity(in);
			}
		});

		before_update_time = (TextView) findViewById(R.id.before_update_time);
		titlename = (TextView) findViewById(R.id.titlename);
		edhigh = (EditText) findViewById(R.id.update_high);
		edweight = (EditText) findViewById(R.id.update_weight);
		edxiong = (EditText) findViewById(R.id.update_bust);
		edyao = (EditText) findViewById(R.id.update_waistline);
		edtun = (EditText) findViewById(R.id.update_hip);
		edshoubiL = (EditText) findViewById(R.id.update_shoubiL);
		edshoubiR = (EditText) findViewById(R.id.update_shoubiR);
		edtuiL = (EditText) findViewById(R.id.update_thighL);
		edtuiR = (EditText) findViewById(R.id.update_thighR);
		edzhi = (EditText) findViewById(R.id.update_Tizhi);
		edjirou = (EditText) findViewById(R.id.update_jirou);
		eddaixie = (EditText) findViewById(R.id.update_daixie);
		update_confirm = (Button) findViewById(R.id.update_confirm);

		// 获取前一个活动传过来的数据
		Intent intent = getIntent();
		// 1 switches the title and button text to the add wording, and 2 switches them to the edit
		// wording. Any other value, including the default 0, keeps the layout's own text. The
		// value is also handed to the task.
		final int Difference_index = intent.getIntExtra("Difference_index", 0);
		String updatetime=intent.getStringExtra("updatetime");
		// With no updatetime extra, the label is hidden entirely, so it never shows a bare prefix.
		if(updatetime == null){
			before_update_time.setVisibility(View.GONE);
		}else {
			before_update_time.setVisibility(View.VISIBLE);
			before_update_time.setText("上次修改时间  "+ intent.getStringExtra("updatetime"));
		}
		final String uid = intent.getStringExtra("uid");
		String high = intent.getStringExtra("high");
		String weight = intent.getStringExtra("weight");
		String xiong = intent.getStringExtra("xiong");
		String yao = intent.getStringExtra("yao");
		String tun = intent.getStringExtra("tun");
		String shoubil = intent.getStringExtra("shoubil");
		String shoubir = intent.getStringExtra("shoubir");
		String tuil = intent.getStringExtra("tuil");
		String tuir = intent.getStringExtra("tuir");
		String tizhi = intent.getStringExtra("tizhi");
		String jirou = intent.getStringExtra("jirou");
		String daixie = intent.getStringExtra("daixie");
		// Prefills the twelve fields so an edit starts from the current values.
		edhigh.setText(high);
		edweight.setText(weight);
		edxiong.setText(xiong);
		edyao.setText(yao);
		edtun.setText(tun);
		edshoubiL.setText(shoubil);
		edshoubiR.setText(shoubir);
		edtuiL.setText(tuil);
		edtuiR.setText(tuir);
		edzhi.setText(tizhi);
		edjirou.setText(jirou);
		eddaixie.setText(daixie);

		if (Difference_index == 1) {
			titlename.setText("添加数据");
			update_confirm.setText("确认添加");
		} else if (Difference_index == 2) {
			titlename.setText("修改数据");
			update_confirm.setText("确认修改");
		}

		update_confirm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Height is expected as exactly three characters, e.g. "175"; "95" or "1750" shows
				// the warning and is not sent.
				if (edhigh.getText().toString().length() != 3) {
					Toast.makeText(MyDataActivity.this, "请输入正确的身高",
							Toast.LENGTH_SHORT).show();
				}

				// 身高 体重非空处理
				if (edhigh.getText().toString().equals("")
						|| edweight.getText().toString().equals("")) {
					Toast.makeText(MyDataActivity.this, "身高和体重请认真填写",
							Toast.LENGTH_SHORT).show();
				} else if (edhigh.getText().toString().length() == 3) {
					// 调用AddorUpdateHttpTask类
					MyFragmentHttpTask.AddorUpdateHttpTask um = new MyFragmentHttpTask.AddorUpdateHttpTask(
							MyDataActivity.this, Difference_index);
					// Arguments are positional: uid, then edhigh through eddaixie in field order.
					// Fields other than height and weight may be empty and are sent as empty
					// strings.
					um.execute(uid, edhigh.getText().toString(), edweight
							.getText().toString(), edxiong.getText().toString(),
							edyao.getText().toString(), edtun.getText()
									.toString(), edshoubiL.getText().toString(),
							edshoubiR.getText().toString(), edtuiL.getText()
									.toString(), edtuiR.getText().toString(),
							edzhi.getText().toString(), edjirou.getText()
									.toString(), eddaixie.getText().toString());

				}

			}
		});

	}

}
