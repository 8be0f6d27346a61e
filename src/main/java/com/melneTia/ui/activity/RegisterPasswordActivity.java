/*
 * Second step of a sign-up or password-reset flow: reads a new password, and for sign-up a sex
 * choice, then sends the matching request. The incoming Intent supplies the flow through
 * "state_code" (default Constants.StateCode.REGISTER) and, in its extras, the mobile number and,
 * for reset, a "code". initView looks up the views and wires the sex radio group, and setListeners
 * then attaches the back and done handlers to those views. The activity adds itself to
 * ActivityUtil.activities on create and takes itself out on destroy.
 */
package com.melneTia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.net.LoginHttpTask;

public class RegisterPasswordActivity extends Activity{
	private TextView tvTitle;
	private RadioGroup SexRadio;
	private RadioButton boy, girl;
	private ImageButton ibBack;
	private EditText etPassword;
	private Button btDone;
	/**
	 * Both are set again on each Done click: password from the text box, phoneNumber from the
	 * extras.
	 */
	private String phoneNumber, password;
	/**
	 * Both are filled from the incoming Intent's extras. registerInfo also gathers gender and
	 * password for the sign-up call, and forgetInfo gathers the password for the reset call.
	 */
	private Bundle registerInfo, forgetInfo;
	
	private int state_code;//表示用户的状态标志 1代表注册
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_register_password);
		ActivityUtil.activities.add(this);
	
		// This must run before initView, which reads state_code to pick the title.
		state_code = this.getIntent().getIntExtra("state_code", Constants.StateCode.REGISTER);
		
		registerInfo = this.getIntent().getExtras();
		forgetInfo = this.getIntent().getExtras();
		
		// initView has to come first because setListeners uses the buttons it looks up.
		initView();
		setListeners();
	}
	
	@SuppressLint("ShowToast")
	private void setListeners() {
		/**用户点击后退按钮*/
		ibBack.setOnClickListener(new View.OnClickListener() {       
			@Override
			public void onClick(View paramView)
			{
				// 结束当前页面
				RegisterPasswordActivity.this.finish();
			}
		});

		/**用户点击确定完成按钮*/
		btDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView)
			{
				password = etPassword.getText().toString();
				//验证密码的有效性
				if(!CommonUtil.validatePassword(password))
					Toast.makeText(RegisterPasswordActivity.this, "密码无效", 1000).show();
				else{
					// The two flows are two separate if checks on state_code, not an if/else
					// chain.
					if(state_code == Constants.StateCode.REGISTER){
						registerInfo.putString("password", password);
						
						// The mobile number is checked only after the password passes, so an
						// invalid password never reaches this check.
						phoneNumber = registerInfo.getString("mobile");
						//验证手机号码的有效性
						if(!CommonUtil.validateMobile(phoneNumber)){
							Toast.makeText(RegisterPasswordActivity.this, "手机号码无效", 1000).show();
						} else{
							// The account's username is set to the mobile number itself.
							registerInfo.putString("username", registerInfo.getString("mobile"));
							//发送注册请求
							LoginHttpTask.UserRegesterTask task = new LoginHttpTask.UserRegesterTask(RegisterPasswordActivity.this);
							// The arguments go in the order mobile, password, username, gender. If
							// no sex button was ever checked, "gender" is absent and getString
							// passes null.
							task.execute(registerInfo.getString("mobile"), registerInfo.getString("password"),
									registerInfo.getString("username"), registerInfo.getString("gender"));
							
							/**结束注册页面*/
							RegisterPasswordActivity.this.finish();
						}
					}
					if(state_code == Constants.StateCode.FORGET_PASSWORD){
						forgetInfo.putString("password", password);
						phoneNumber = forgetInfo.getString("mobile");
						//验证手机号码的有效性
						if(!CommonUtil.validateMobile(phoneNumber)){
							Toast.makeText(RegisterPasswordActivity.this, "手机号码无效", 1000).show();
						} else{
							LoginHttpTask.FindPassWordTask task = new LoginHttpTask.FindPassWordTask(RegisterPasswordActivity.this);
							// The arguments go in the order mobile, verification code, new
							// password. Unlike sign-up, this branch leaves the page open.
							task.execute(forgetInfo.getString("mobile"), forgetInfo.getString("code"), forgetInfo.getString("password"));
						}
					}
					
				}
			}

		});
	}

	private void initView() 
	{	
		tvTitle = (TextView) findViewById(R.id.register2_title);
		//选择性别
		SexRadio = (RadioGroup)findViewById(R.id.SexRadio);
		boy = (RadioButton)findViewById(R.id.boy);
		girl = (RadioButton)findViewById(R.id.girl);
		
		//根据注册或者是忘记密码情况来显示界面
		if(state_code == 2){
			tvTitle.setText("重设密码2/2");
		}
		
		ibBack = (ImageButton) findViewById(R.id.register2_back);
		etPassword = (EditText) findViewById(R.id.register2_password);
		btDone = (Button) findViewById(R.id.register_done);

		SexRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@SuppressLint("ShowToast")
			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				// The boy button stores gender "0" and the girl button stores "1", in registerInfo
				// only, so only the sign-up request carries it.
				if(id == boy.getId()){
					Toast.makeText(RegisterPasswordActivity.this, "0", Toast.LENGTH_SHORT).show();
					registerInfo.putString("gender", "0");	
					
				}
				else if(id == girl.getId()){
					Toast.makeText(RegisterPasswordActivity.this, "1", Toast.LENGTH_SHORT).show();
					registerInfo.putString("gender", "1");
				}
			}
		});
	}
	
    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
        // This balances the add in onCreate.
        ActivityUtil.activities.remove(this);  
    }  
}
