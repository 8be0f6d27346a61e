/*
 * Runs the phone-verification step shared by two flows, selected by the state_code extra: 1
 * registers an account and 2 resets a password. The user enters a mobile number, requests a code
 * through a LoginHttpTask task, then submits the code with the codeID held in that flow's Bundle.
 * The activity never writes codeID itself; the same Bundle is handed to the request task, and Next
 * refuses to proceed until the Bundle holds a non-empty codeID. A 60-second TimeCount locks the
 * get-code button between requests. The activity adds itself to ActivityUtil.activities on create
 * and removes itself on destroy.
 */
package com.melneTia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.net.LoginHttpTask;

public class RegisterAccountActivity extends Activity{
	
	private TextView tvTitle;
	private ImageButton ibBack;
	private EditText edPhoneNumber;
	private EditText edCode;
	private Button btNext;
	
	private String phoneNumber;
	private String code;
	
	/**
	 * Defaults to 0 when the extra is missing. With 0, neither Bundle is created, and both buttons
	 * do nothing after validating input.
	 */
	private int state_code; 
	/**
	 * Non-null only when state_code is 1.
	 */
	private Bundle registerInfo;
	/**
	 * Non-null only when state_code is 2.
	 */
	private Bundle forgetInfo;
	
	/* 计时器控件 */
	private TimeCount time;
    private Button btGetCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_account);
        // Counts down 60,000 ms with a tick every 1,000 ms, so the button shows the seconds left,
        // falling from 59.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象   
        
        // Registers this screen in the shared static list; the matching remove is in onDestroy.
        ActivityUtil.activities.add(this);
        
        Intent intent = getIntent();
        state_code = intent.getIntExtra("state_code", 0);
        if(state_code==1){
        	registerInfo = new Bundle();
        }
        if(state_code==2){
        	forgetInfo = new Bundle();
        }
		
        initView();
        setListeners();
	}
	
	private void initView(){
		tvTitle = (TextView) findViewById(R.id.register1_title);
		ibBack = (ImageButton) findViewById(R.id.register1_back);
		edPhoneNumber = (EditText) findViewById(R.id.register1_phone_number);
		edCode = (EditText) findViewById(R.id.register1_code);
		btNext = (Button) findViewById(R.id.register1_next);
		btGetCode = (Button) findViewById(R.id.register_getCode);
		/*
		 * 根据state_code设置标题: 2重置密码, 1注册账号
		 */
		if(state_code == 2){
			tvTitle.setText(getResources().getString(R.string.activity_register_reset_passwrod_title));
		}else if(state_code==1){
			tvTitle.setText(getResources().getString(R.string.activity_register_set_account_title));
		}
		
		
	}
	
	@SuppressLint("ShowToast") 
	private void setListeners(){
		ibBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btGetCode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phoneNumber = edPhoneNumber.getText().toString().trim();
				
				// Validation runs on the trimmed text, so surrounding spaces do not cause a
				// rejection.
				if(!CommonUtil.validateMobile(phoneNumber)){
					Toast.makeText(RegisterAccountActivity.this, "手机号无效", 1000).show();
				}else{
					/*
					 * 注册
					 */
					if(state_code==1){
						registerInfo.putString("mobile", phoneNumber);
						// In the register flow the timer goes to the task, which decides when the
						// countdown starts.
						LoginHttpTask.ReUserMobileCodeTask task = new LoginHttpTask.ReUserMobileCodeTask(RegisterAccountActivity.this, registerInfo,time);
						task.execute(phoneNumber);
					}
					/*
					 * 忘记密码
					 */
					if(state_code==2){
						forgetInfo.putString("mobile", phoneNumber);
						LoginHttpTask.UserMobileCodeTask task = new LoginHttpTask.UserMobileCodeTask(RegisterAccountActivity.this, forgetInfo);
						task.execute(phoneNumber);
						// In the reset flow the countdown starts here, right after the request is
						// sent, whatever its result.
						time.start();
					}
				}
				
			}
		});
		
		btNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				/*
				 * 注册
				 */
				if(state_code == 1){
					code = edCode.getText().toString().trim();
					String codeID  = registerInfo.getString("codeID");
					// The codeID check stands for "a code was requested"; until it is set, Next
					// only shows a toast.
					if(CommonUtil.isNotEmpty(codeID)){
						registerInfo.putString("code", code);
						LoginHttpTask.ReCheckMobileCodeTask task = new LoginHttpTask.ReCheckMobileCodeTask(RegisterAccountActivity.this, registerInfo);
						// The arguments go in the order code, then codeID.
						task.execute(code,codeID);
				
					}else{
						Toast.makeText(RegisterAccountActivity.this, "请先获取验证码", 1000).show();
					}
					
				}
				/*
				 * 忘记密码
				 */
				if(state_code==2){
					code = edCode.getText().toString().trim();
					String codeID  = forgetInfo.getString("codeID");
					if(CommonUtil.isNotEmpty(codeID)){
						// Logs codeID at error level before the check request is sent.
						Log.e("codeID", codeID);
						forgetInfo.putString("code", code);
						LoginHttpTask.CheckMobileCodeTask task = new LoginHttpTask.CheckMobileCodeTask(RegisterAccountActivity.this, forgetInfo);
						task.execute(code,codeID);
						
					}else{
						Toast.makeText(RegisterAccountActivity.this, "请先获取验证码", 1000).show();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.activities.remove(this);
		// Cancelling stops any pending onTick or onFinish from touching btGetCode after the screen
		// is gone.
		time.cancel();
	}
	
	/* 定义一个倒计时的内部类 */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔   
        }

        @Override
        public void onFinish() {// 计时完毕时触发
        	// Runs when the 60 seconds are up: it makes the button clickable again and restores
        	// its orange background.
        	btGetCode.setText("重新验证");
        	btGetCode.setClickable(true);
        	btGetCode.setBackgroundResource(R.color.text_color_orange);
        }

        @Override
        public void onTick(long millisUntilFinished){// 计时过程显示   
        	// Each tick keeps the button unclickable and shows whole seconds by integer division;
        	// for example, 42,300 ms left shows 42秒.
        	btGetCode.setClickable(false);
        	btGetCode.setText(millisUntilFinished/1000+"秒");
        	btGetCode.setBackgroundResource(R.color.yanzheng);
        }
    }

}
