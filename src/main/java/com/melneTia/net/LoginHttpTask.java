/*
 * Wraps the service's account calls as AsyncTasks: code checks, SMS code requests, password reset,
 * registration, logout and login. Each one posts through HttpUtil in doInBackground and acts on
 * the reply in onPostExecute on the UI thread. Every doInBackground removes the ASMX XML envelope
 * by plain string replacement, which leaves a bare code such as "1" or, for login, a single JSON
 * object. The code-request tasks write the server's codeID into a Bundle shared with their caller,
 * and the check tasks take a codeID as their second parameter. The three login tasks write into
 * the "userInfo" SharedPreferences file, and registration and one login path also call the EaseMob
 * chat SDK.
 */
package com.melneTia.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.melneTia.common.Constants;
import com.melneTia.common.MyApplication;
import com.melneTia.ui.activity.LoginActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.OrderAddActivity;
import com.melneTia.ui.activity.RegisterAccountActivity;
import com.melneTia.ui.activity.RegisterPasswordActivity;
import com.melneTia.ui.fragment.MyFragment;

import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("ShowToast")
public class LoginHttpTask
{

	/**
	 * Checks an SMS code for the password-reset flow. On success it opens RegisterPasswordActivity
	 * with the forgetInfo extras and FORGET_PASSWORD as state_code.
	 */
	public static class CheckMobileCodeTask extends AsyncTask<String, Integer, String>
	{

		private String op_checkMobileCodeTask = "http://api.service.example/ServiceAPI/HostService.asmx/CheckMobileCode";
		private RegisterAccountActivity context;
		private Bundle forgetInfo;

		public CheckMobileCodeTask(RegisterAccountActivity context, Bundle forgetInfo)
		{
			this.context = context;
			this.forgetInfo = forgetInfo;
		}

		@Override
		protected String doInBackground(String... params)
		{
			// Defaults to "0", so a codeID of zero or below is reported as a wrong code and no
			// request is sent. A non-numeric codeID makes Integer.parseInt throw
			// NumberFormatException on the worker thread.
			String resultCode = "0";
			String codeID = params[1];
			if (Integer.parseInt(codeID) > 0){
			// The replacements below turn a body whose string element holds 1 into just "1"; the
			// trim removes the surrounding whitespace and newlines.
			resultCode = HttpUtil.reCheckMobileCode(op_checkMobileCodeTask, params[0], params[1]);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<string xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</string>", "").trim();
			Log.e("resultCode", resultCode);
			}
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			Log.e("resultCode", result);
			// Only "0" and "1" lead to any action; every other reply is logged and otherwise
			// ignored.
			if ("0".equals(result))
			{
				Toast.makeText(context, "验证码错误", 1000).show();
			}
			else if ("1".equals(result))
			{
				Toast.makeText(context, "验证码验证成功", 1000).show();
				Intent intent = new Intent(context, RegisterPasswordActivity.class);
				intent.putExtras(forgetInfo);
				intent.putExtra("state_code", Constants.StateCode.FORGET_PASSWORD);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * Works the same way as CheckMobileCodeTask. The only differences are the RECheckMobileCode
	 * endpoint, the registerInfo Bundle and REGISTER as state_code.
	 */
	public static class ReCheckMobileCodeTask extends AsyncTask<String, Integer, String>
	{

		private String op_reCheckMobileCodeTask = "http://api.service.example/ServiceAPI/HostService.asmx/RECheckMobileCode";
		private RegisterAccountActivity context;
		private Bundle registerInfo;

		public ReCheckMobileCodeTask(RegisterAccountActivity context, Bundle registerInfo)
		{
			this.context = context;
			this.registerInfo = registerInfo;
		}

		@Override
		protected String doInBackground(String... params)
		{
			String resultCode = "0";
			String codeID = params[1];
			if (Integer.parseInt(codeID) > 0){
			resultCode = HttpUtil.reCheckMobileCode(op_reCheckMobileCodeTask, params[0], params[1]);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<string xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</string>", "").trim();
			Log.e("resultCode", resultCode);
			}
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			Log.e("resultCode", result);
			if ("0".equals(result))
			{
				Toast.makeText(context, "验证码错误", 1000).show();
			}
			else if ("1".equals(result))
			{
				Toast.makeText(context, "验证码验证成功", 1000).show();
				Intent intent = new Intent(context, RegisterPasswordActivity.class);
				intent.putExtras(registerInfo);
				intent.putExtra("state_code", Constants.StateCode.REGISTER);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * Requests an SMS code for registration. This endpoint wraps its reply in an int element
	 * rather than a string element, so different tags are removed.
	 */
	public static class ReUserMobileCodeTask extends AsyncTask<String, Integer, String>
	{

		private String op_reUserMobileCode = "http://api.service.example/ServiceAPI/HostService.asmx/ReUserMobileCode";
		private RegisterAccountActivity context;
		private Bundle registerInfo;
		private RegisterAccountActivity.TimeCount time;

		public ReUserMobileCodeTask(RegisterAccountActivity context, Bundle registerInfo, RegisterAccountActivity.TimeCount time)
		{
			this.context = context;
			this.registerInfo = registerInfo;
			this.time = time;
		}

		@Override
		protected String doInBackground(String... params)
		{
			String resultCode = HttpUtil.reUserMobileCode(op_reUserMobileCode, params[0]);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<int xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</int>", "").trim();
			Log.e("resultCode", resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// codeID is stored before any check, so a failure value such as "0" or "-1" overwrites
			// an earlier id. A check task given such a value returns "0" without contacting the
			// server.
			registerInfo.putString("codeID", result);
			// The "0" and empty cases are tested first because Integer.parseInt("") would throw. A
			// reply of "-1" gets its own message, and other negative numbers fall through with no
			// effect.
			if ("0".equals(result) || "".equals(result))
			{
				Toast.makeText(context, "发送失败", 1000).show();
			}
			else if ("-1".equals(result))
			{
				Toast.makeText(context, "此手机号码已被注册过", 1000).show();
			}
			else if (Integer.parseInt(result) > 0)
			{
				// Only a positive id such as "42" starts the TimeCount countdown, and it starts
				// before the toast. A non-numeric reply makes parseInt throw here on the UI
				// thread.
				time.start();
				Toast.makeText(context, "验证码已发送", 1000).show();
			}

		}
	}

	/**
	 * Password-reset counterpart of ReUserMobileCodeTask. It uses the same int-element reply and
	 * the same codeID bookkeeping, here into forgetInfo, but has its own "-1" message and starts
	 * no countdown.
	 */
	public static class UserMobileCodeTask extends AsyncTask<String, Integer, String>
	{

		private String op_userMobileCodeTask = "http://api.service.example/ServiceAPI/HostService.asmx/UserMobileCode";
		private RegisterAccountActivity context;
		private Bundle forgetInfo;

		public UserMobileCodeTask(RegisterAccountActivity context, Bundle forgetInfo)
		{
			this.context = context;
			this.forgetInfo = forgetInfo;
		}

		@Override
		protected String doInBackground(String... params)
		{
			String resultCode = HttpUtil.userMobileCode(op_userMobileCodeTask, params[0]);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<int xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</int>", "").trim();
			Log.e("resultCode", resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			forgetInfo.putString("codeID", result);
			if ("0".equals(result) || "".equals(result))
			{
				Toast.makeText(context, "发送失败", 1000).show();
			}
			else if ("-1".equals(result))
			{
				Toast.makeText(context, "此手机号码不存在", 1000).show();
			}
			else if (Integer.parseInt(result) > 0)
			{
				Toast.makeText(context, "验证码已发送", 1000).show();
			}

		}
	}

	/**
	 * Sends three parameters to FindPassWord. On "1" it starts LoginActivity from the Context the
	 * caller supplied; on "0" it only shows a toast, and any other reply is ignored.
	 */
	public static class FindPassWordTask extends AsyncTask<String, Integer, String>
	{

		private String op_findPassWord = "http://api.service.example/ServiceAPI/HostService.asmx/FindPassWord";
		private Context context;

		public FindPassWordTask(Context context)
		{
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params)
		{
			String resultCode = HttpUtil.findPassWord(op_findPassWord, params[0], params[1], params[2]);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<string xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</string>", "").trim();
			Log.e("resultCode", resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			if ("0".equals(result))
			{
				Toast.makeText(context, "密码重设失败", 1000).show();
			}
			else if ("1".equals(result))
			{
				Toast.makeText(context, "密码重设成功", 1000).show();
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * Registers with the service and, if that succeeds, creates a chat account on the EaseMob
	 * server with the same mobile and password.
	 */
	public static class UserRegesterTask extends AsyncTask<String, Integer, String>
	{

		String mobile;
		String password;

		private String op_userRegester = "http://api.service.example/ServiceAPI/HostService.asmx/UserRegester";
		Context context;

		public UserRegesterTask(Context context)
		{
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params)
		{
			String responseString = HttpUtil.userRegester(op_userRegester, params[0], params[1], params[2], params[3]);
			// mobile and password are kept in fields because onPostExecute needs them for the chat
			// account. AsyncTask makes values set in doInBackground visible in onPostExecute.
			mobile = params[0];
			password = params[1];
			String resultCode = responseString.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<int xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</int>", "").trim();
			Log.e("resultCode", resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Order matters: "0" and "" are tested before Integer.parseInt, which would throw on
			// an empty string. Any positive integer reply counts as success.
			if ("0".equals(result) || "".equals(result))
			{
				Toast.makeText(context, "注册失败", 1000).show();
			}
			else if ("-1".equals(result))
			{
				Toast.makeText(context, "此手机号码已被注册过", 1000).show();
			}
			else if (Integer.parseInt(result) > 0)
			{
				Toast.makeText(context, "注册成功", 1000).show();
				// createAccountOnServer blocks and reports failure by throwing EaseMobException,
				// so it runs on its own thread. LoginActivity is started straight after without
				// waiting for it, so a chat-account failure shows up only as a later toast.
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// 调用sdk注册方法
							EMChatManager.getInstance().createAccountOnServer(mobile, password);
						}
						catch (final EaseMobException e)
						{
							// 注册失败; toasts have to be shown on the main thread
							new Handler(Looper.getMainLooper()).post(new Runnable()
							{
								@Override
								public void run()
								{
									// Error codes are matched as raw numbers. -1001 and -1021 each
									// get a fixed message, -1015 shows nothing, and every other
									// code shows the exception's message.
									int errorCode = e.getErrorCode();
									if (errorCode == -1001)
									{
										Toast.makeText(context.getApplicationContext(), "网络异常，请检查网络！", Toast.LENGTH_SHORT).show();
									}
									else if (errorCode == -1015)
									{
										// no message for this error code
									}
									else if (errorCode == -1021)
									{
										Toast.makeText(context.getApplicationContext(), "注册失败，无权限！", Toast.LENGTH_SHORT).show();
									}
									else
									{
										Toast.makeText(context.getApplicationContext(), "注册失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					}
				}).start();

				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}

		}
	}

	/**
	 * This public URL shares its name with the nested class below. Java keeps fields and types in
	 * separate namespaces, so the UserLoginOut passed to HttpUtil in doInBackground is this
	 * string.
	 */
	public static String UserLoginOut = "http://api.service.example/ServiceAPI/HostService.asmx/UserLoginOut";

	public static class UserLoginOut extends AsyncTask<String, Integer, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			String resultCode = HttpUtil.OutUserLoginOut(UserLoginOut, params[0]);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<string xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</string>", "").trim();
			Log.e("resultCode", resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// The reply is never inspected, so logging out has no visible effect here.
			System.out.println("半岛铁盒");
		}
	}
	/**
	 * Logs in through NewUserLogin, caches the returned profile in "userInfo" and replaces
	 * LoginActivity with MainActivity. All five params go to HttpUtil.userLogin; params[0] is kept
	 * as the mobile and params[1] as the password.
	 */
	@SuppressLint("WorldWriteableFiles")
	public static class UserLoginTask extends AsyncTask<String, Integer, String>
	{

		private String op_userLogin = "http://api.service.example/ServiceAPI/HostService.asmx/NewUserLogin";
		private LoginActivity context;
		private String age, icon, uid, mobile, password, nickname, sex, birthday, renTime, jluid, email,U_JLICON,U_JLMOBILE,realjluid;

		public UserLoginTask(LoginActivity context)
		{
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params)
		{
			mobile = params[0];
			String responseString = HttpUtil.userLogin(op_userLogin, params[0], params[1],params[2],params[3],params[4]);
			password = params[1];
			String resultJson = responseString.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			// The code expects a one-element JSON array inside the string element. A body holding
			// [{"U_ID":"7"}] becomes {"U_ID":"7"}. Without the brackets these two replacements
			// match nothing, and the wrapper stays in place.
			resultJson = resultJson.replace("<string xmlns=\"http://tempuri.org/\">[", "");
			resultJson = resultJson.replace("]</string>", "").trim();
			return resultJson;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				// Parsing runs before the result checks. For "0", nextValue yields a number and
				// the cast throws ClassCastException; for "", nextValue throws JSONException. A
				// missing key makes getString throw, and every one of these cases ends in the
				// catch, which sets uid to null.
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject login = (JSONObject) jsonParser.nextValue();
				uid = login.getString("U_ID");
				age = login.getString("U_AGE");
				icon = login.getString("U_ICON");
				nickname = login.getString("U_NICKNAME");
				sex = login.getString("U_GENDER");
				birthday = login.getString("U_BIRTHDAY");
				renTime = login.getString("U_REG_DATE");
				jluid = login.getString("JL_UID");
				email = login.getString("U_EMAIL");
				U_JLMOBILE = login.getString("U_JLMOBILE");
				U_JLICON = login.getString("U_JLICON");
				realjluid = login.getString("REALJL_UID");

			}
			catch (Exception e)
			{
				e.printStackTrace();
				uid = null;
			}

			// The checks run in this order so that "0" and the empty reply get their own messages
			// before the general uid == null failure.
			if ("0".equals(result))
			{
				Toast.makeText(context, "登录失败", 1000).show();
			}
			else if ("".equals(result))
			{
				Toast.makeText(context, "账号或密码无效", 1000).show();
			}
			else if (uid == null)
			{
				Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
			}

			else
			{
				// MainActivity gets mobile, password and uid both as extras and through the
				// preferences written below.
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("mobile", mobile);
				intent.putExtra("password", password);
				intent.putExtra("uid", uid);

				// Every profile field is stored under a fixed key in the private "userInfo" file,
				// together with the static LoginActivity.Cid. commit writes synchronously, so the
				// values are stored before MainActivity starts.
				SharedPreferences sharedPreferences=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);  
				SharedPreferences.Editor editor = sharedPreferences.edit();
		        editor.putString("mobile", mobile);  
		        editor.putString("password", password);
		        editor.putString("age", age);
		        editor.putString("uid", uid);
		        editor.putString("icon", icon);
		        editor.putString("nickname", nickname);
		        editor.putString("sex", sex);
		        editor.putString("birthday", birthday);
		        editor.putString("renTime", renTime);
		        editor.putString("jluid", jluid);
		        editor.putString("email", email);
		        editor.putString("Cid", LoginActivity.Cid);
		        System.out.println("Cid:"+LoginActivity.Cid);
		        editor.putString("U_JLMOBILE", U_JLMOBILE);
		        editor.putString("U_JLICON", U_JLICON);
		        editor.putString("realjluid", realjluid);
		        editor.commit();
		        
				context.startActivity(intent);
				// finish takes LoginActivity off the back stack, so pressing Back in MainActivity
				// does not return to it.
				context.finish();
			}
		}
	}
	/**
	 * Performs the same login and caching as UserLoginTask but is started from OrderAddActivity.
	 * Here failures show nothing, and on success it also signs in to the EaseMob chat server
	 * before opening MainActivity.
	 */
	@SuppressLint("WorldWriteableFiles")
	public static class TOUserLoginTask extends AsyncTask<String, Integer, String>
	{

		private String op_userLogin = "http://api.service.example/ServiceAPI/HostService.asmx/NewUserLogin";
		OrderAddActivity context;
		private String age, icon, uid, mobile, password, nickname, sex, birthday, renTime, jluid, email,U_JLICON,U_JLMOBILE,realjluid;

		public TOUserLoginTask(OrderAddActivity context)
		{
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params)
		{
			mobile = params[0];
			String responseString = HttpUtil.userLogin(op_userLogin, params[0], params[1],params[2],params[3],params[4]);
			password = params[1];
			String resultJson = responseString.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultJson = resultJson.replace("<string xmlns=\"http://tempuri.org/\">[", "");
			resultJson = resultJson.replace("]</string>", "").trim();
			return resultJson;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject login = (JSONObject) jsonParser.nextValue();
				uid = login.getString("U_ID");
				age = login.getString("U_AGE");
				icon = login.getString("U_ICON");
				nickname = login.getString("U_NICKNAME");
				sex = login.getString("U_GENDER");
				birthday = login.getString("U_BIRTHDAY");
				renTime = login.getString("U_REG_DATE");
				jluid = login.getString("JL_UID");
				email = login.getString("U_EMAIL");

				U_JLMOBILE = login.getString("U_JLMOBILE");
				U_JLICON = login.getString("U_JLICON");
				realjluid = login.getString("REALJL_UID");

			}
			catch (Exception e)
			{
				e.printStackTrace();
				uid = null;
			}

			// All three failure branches are empty, so a failed login shows no toast and stays on
			// the current screen.
			if ("0".equals(result))
			{
				
			}
			else if ("".equals(result))
			{
				
			}
			else if (uid == null)
			{
				
			}

			else
			{
				// Chat login is asynchronous, and group and conversation loading is posted through
				// runOnUiThread from its callback. MainActivity starts right away without waiting,
				// and a chat login failure is only logged.
				EMChatManager.getInstance().login(mobile, password, new EMCallBack()
				{//回调
							@Override
							public void onSuccess()
							{
								context.runOnUiThread(new Runnable()
								{
									public void run()
									{
										EMGroupManager.getInstance().loadAllGroups();
										EMChatManager.getInstance().loadAllConversations();
										Log.d("main", "登陆聊天服务器成功！");
									}
								});
							}

							@Override
							public void onProgress(int progress, String status)
							{
							}

							@Override
							public void onError(int code, String message)
							{
								Log.d("main", "登陆聊天服务器失败！");
							}
						});
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("mobile", mobile);
				intent.putExtra("password", password);
				intent.putExtra("uid", uid);

				SharedPreferences sharedPreferences=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);  
				SharedPreferences.Editor editor = sharedPreferences.edit();
		        editor.putString("mobile", mobile);  
		        editor.putString("password", password);
		        editor.putString("age", age);
		        editor.putString("uid", uid);
		        editor.putString("icon", icon);
		        editor.putString("nickname", nickname);
		        editor.putString("sex", sex);
		        editor.putString("birthday", birthday);
		        editor.putString("renTime", renTime);
		        editor.putString("jluid", jluid);
		        editor.putString("email", email);
		        editor.putString("Cid", LoginActivity.Cid);
		        System.out.println("Cid:"+LoginActivity.Cid);
		        editor.putString("U_JLMOBILE", U_JLMOBILE);
		        editor.putString("U_JLICON", U_JLICON);
		        editor.putString("realjluid", realjluid);
		        editor.commit();
		        
				context.startActivity(intent);
				context.finish();
			}
		}
	}

	/**
	 * Repeats the login call from MyFragment only to refresh REALJL_UID. It reads that one key and
	 * leaves every other profile entry in "userInfo" untouched.
	 */
	public static class PlanTOUserLoginTask extends AsyncTask<String, Integer, String>
	{

		private String op_userLogin = "http://api.service.example/ServiceAPI/HostService.asmx/NewUserLogin";
		private MyFragment context;
		private String age, icon, uid, mobile, password, nickname, sex, birthday, renTime, jluid, email,U_JLICON,U_JLMOBILE,realjluid;
		/**
		 * sp is assigned only in the success branch of onPostExecute.
		 */
		private SharedPreferences sp;
		public PlanTOUserLoginTask(MyFragment context)
		{
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params)
		{
			mobile = params[0];
			String responseString = HttpUtil.userLogin(op_userLogin, params[0], params[1],params[2],params[3],params[4]);
			password = params[1];
			String resultJson = responseString.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultJson = resultJson.replace("<string xmlns=\"http://tempuri.org/\">[", "");
			resultJson = resultJson.replace("]</string>", "").trim();
			return resultJson;
		}

		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				System.out.println(result);
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject login = (JSONObject) jsonParser.nextValue();
				// Only REALJL_UID is read. If parsing fails, realjluid keeps its initial null,
				// because an AsyncTask instance can execute only once.
				realjluid = login.getString("REALJL_UID");
				System.out.println(realjluid+"realjluid");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if ("0".equals(result))
			{
				
			}
			else if ("".equals(result))
			{
				
			}
			else if (realjluid == null)
			{
				
			}

			else
			{
				// Opens the same "userInfo" file the other login tasks write, through the
				// MyApplication instance. Only realjluid is replaced; the other keys keep their
				// values.
				sp=MyApplication.getInstance().getSharedPreferences("userInfo",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
		        editor.putString("realjluid", realjluid);
		        System.out.println("Cid:realjluid"+realjluid);
		        
				editor.commit();
			}
		}
	}

}
