/*
 * Reports the chat partner named by the Intent extra "toChatUsername". A report takes two steps.
 * The Report button first checks that reason and details are non-empty, then runs
 * PlanHttpTask.ReportGetJLUserID with that username. get(JL_UID) then sends PlanHttpTask.Report
 * with the stored uid, the given ID and both texts.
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
import com.melneTia.net.PlanHttpTask;

public class ReportUserActivity extends Activity{

	private ImageButton imgbtn_report_back;
	private EditText Reason, Content;
	private Button report;
	private SharedPreferences sp;
	
	private String toChatUsername;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_report_user);	
	}
	
	@Override
	protected void onStart() {
		// Views and listeners are bound in onStart, so they are bound again each time the screen
		// becomes visible.
		init();
		ininView();
		super.onStart();
	}
	
	void init()
	{
		Reason = (EditText ) findViewById(R.id.Reason);
		Content = (EditText) findViewById(R.id.Content);
		report = (Button) findViewById(R.id.report);
		imgbtn_report_back = (ImageButton) findViewById(R.id.imgbtn_report_back);
		// The "userInfo" preferences supply the reporter's own uid in get.
		sp = getSharedPreferences("userInfo",Activity.MODE_PRIVATE);
	}
	
	
	void ininView()
	{
		toChatUsername = getIntent().getStringExtra("toChatUsername");
		imgbtn_report_back.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) {
				ReportUserActivity.this.finish();
			}
		});
		
		report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only a fully empty field is refused; text of spaces passes.
				if(Reason.getText().toString().equals(""))
					Toast.makeText(ReportUserActivity.this,"举报理由不能为空", Toast.LENGTH_SHORT).show();
				else if(Content.getText().toString().equals(""))
					Toast.makeText(ReportUserActivity.this,"详细说明不能为空", Toast.LENGTH_SHORT).show();
				else{
					PlanHttpTask.ReportGetJLUserID task = new PlanHttpTask.ReportGetJLUserID(ReportUserActivity.this);
					task.execute(toChatUsername);
				}
			}
		});
	}
	
	public void get(String JL_UID) {
		PlanHttpTask.Report retask = new PlanHttpTask.Report(ReportUserActivity.this);
		// The argument order is reporter uid ("" if none stored), reported user's ID, reason,
		// details.
		retask.execute(
				sp.getString("uid",""),
				JL_UID,
				Reason.getText().toString(),
				Content.getText().toString());
	}
					
}
