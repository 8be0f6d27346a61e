/*
 * Each nested AsyncTask sends one request to the web service through HttpUtil on a background
 * thread and then updates personal-center screens on the UI thread. In doInBackground, a task
 * passes its execute() arguments in order to an HttpUtil method along with one of the static
 * endpoint strings. It then strips the XML declaration and the wrapping string or int element and
 * returns the bare text. In onPostExecute, that text is either compared with literals such as
 * "[]", "0", "1" or "-1", or parsed as JSON with Gson or org.json, and views are filled or
 * activities started. Every task keeps the screen or views handed to its constructor; getMyJLuser
 * and UserLoginTask chain an ImgDownLoadTask to cache portraits, and getMyJLuser can also start a
 * login task.
 */
package com.melneTia.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melneTia.R;
import com.melneTia.adapter.MyMessageAdapter;
import com.melneTia.bean.JLUser_Info;
import com.melneTia.bean.MESSAGE_List;
import com.melneTia.bean.ScanMessageInfo;
import com.melneTia.bean.UserAskInfo;
import com.melneTia.bean.UserDataInfo;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.ui.activity.JLPingActivity;
import com.melneTia.ui.activity.JLUserDetailActivity;
import com.melneTia.ui.activity.LoginActivity;
import com.melneTia.ui.activity.MyConditionActivity;
import com.melneTia.ui.activity.MyDataActivity;
import com.melneTia.ui.activity.MyMessageActivity;
import com.melneTia.ui.activity.OpinionActivity;
import com.melneTia.ui.activity.OrderDetailActivity;
import com.melneTia.ui.activity.SetInforActivity;
import com.melneTia.ui.activity.SettingActivity;
import com.melneTia.ui.fragment.MyConditionFragment;
import com.melneTia.ui.fragment.MyDataFragment;
import com.melneTia.ui.fragment.MyFragment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * 个人中心的网络框架
 * 
 */
@SuppressLint({ "WorldWriteableFiles", "ShowToast" })
public class MyFragmentHttpTask {

	// Shared prefix that most endpoint fields below append a method name to, so they all reach the
	// same service path.
	private static String publicUri = "http://api.fitness.example/ServiceAPI/HostService.asmx/";
	private static String getUserDataInfo = publicUri + "UserDataInfo";
	private static String updateMyData = publicUri+"User_DataEdit"; 
    private static String addMyData = publicUri+"User_DataAdd"; 
	private static String getUserConditionInfo = publicUri + "UserAsk_Info";
	private static String updateoraddcondition=publicUri+"User_ASKAdd";
	// The message-list, scan-status, delete and order-detail endpoints use a different service
	// path from publicUri, so they are written out in full rather than concatenated.
	private static String getMessageList="http://api.fitness.example/ServiceAPI/HostServicet.asmx/PUB_JS_MESSAGE_List";
	private static String getMESSAGE_ScanStatus="http://api.fitness.example/ServiceAPI/HostServicet.asmx/PUB_JS_MESSAGE_ScanStatus";
	private static String deleteMessage="http://api.fitness.example/ServiceAPI/HostServicet.asmx/PUB_JS_MESSAGE_Delete";
	private static String submitMessage=publicUri+"IdeaFeedBack";
	private static String getMyJLuserPath=publicUri+"JLUser_Info";
	private static String updateUserSelf=publicUri+"UserEditInfo";
	private static String commentJL=publicUri+"UserAddAppraise";
	private static String orderdetailUri="http://api.fitness.example/ServiceAPI/HostServiceT.asmx/ScanMessageInfo";
	
	private static String getUserInfo = "http://api.fitness.example/ServiceAPI/HostService.asmx/UserInfo";
	
	/**
	 * 获取个人信息
	 */
	public static class GetUserInfo extends AsyncTask<String, Integer, String> {
		/**
		 * The settings screen that launched the task; it serves as the Toast context and as the
		 * starting point for SetInforActivity.
		 */
		public SettingActivity context;
		public GetUserInfo(SettingActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			// Only params[0] is sent. The replace chain removes the XML declaration and the
			// opening and closing string element, so a wrapped reply of [{...}] becomes just the
			// JSON text [{...}].
			String result = HttpUtil.getUserInfo(getUserInfo, params[0]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "")
					.trim();
			System.out.println(resultCode + "**********************************");
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
				// A literal "[]" means there is no profile, and the method returns without
				// feedback. Otherwise only the first object of the array is read. A reply that is
				// not an array, an out-of-range get(0), or a missing key all throw JSONException,
				// which shows the failure toast instead of opening the editor.
				if(!"[]".equals(result)){
					try {
						JSONArray jsonArray = new JSONArray(result);
						JSONObject object = (JSONObject)jsonArray.get(0);
						// The five profile fields go to SetInforActivity as string extras keyed
						// icon, nickname, sex, birthday and email, the same keys UserLoginTask
						// uses for its write button.
						Intent intent = new Intent();
						intent.setClass(context, SetInforActivity.class);
						intent.putExtra("icon",object.getString("U_ICON") );
						intent.putExtra("nickname", object.getString("U_NICKNAME"));
						intent.putExtra("sex", object.getString("U_GENDER"));
						intent.putExtra("birthday", object.getString("U_BIRTHDAY"));
						intent.putExtra("email",object.getString("U_EMAIL"));
						context.startActivity(intent);
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
					}
				}
		}
	}
	
	
	
	/**
	 * 获取个人数据
	 * 
	 *
	 */
	public static class GetUserDataInfo extends AsyncTask<String, Integer, String> {
		 /**
		  * The fragment provides the hosting Activity for SharedPreferences and navigation. The
		  * text views show eleven measurements, the arrow images show trends for ten of them
		  * (height has none), and update_data switches between add and edit modes.
		  */
		 MyDataFragment context;
		 private TextView chestText , armText,waistText,hipText,thighText,weightText,bmiText,bodyFatText,muscleText,metabolismText,heightText ;
		 private ImageView chestArrow,armArrow,waistArrow,hipArrow,thighArrow,weightArrow,bmiArrow,bodyFatArrow,muscleArrow,metabolismArrow;
		 private Button update_data;
		 private List<UserDataInfo> list;
			
		 public GetUserDataInfo(MyDataFragment context,TextView chestText,TextView armText,TextView waistText,TextView hipText,TextView thighText,TextView weightText,
					TextView bmiText,TextView bodyFatText,TextView muscleText,TextView metabolismText,TextView heightText
					,ImageView chestArrow,ImageView armArrow,ImageView waistArrow,ImageView hipArrow,ImageView thighArrow,ImageView weightArrow,
					ImageView bmiArrow,ImageView bodyFatArrow,ImageView muscleArrow,ImageView metabolismArrow
					,Button update_data) {
				this.context = context;
				this.chestText=chestText;
				this.armText=armText;
				this.waistText=waistText;
				this.hipText=hipText;
				this.thighText=thighText;
				this.weightText=weightText;
				this.bmiText=bmiText;
				this.bodyFatText=bodyFatText;
				this.muscleText=muscleText;
				this.metabolismText=metabolismText;
				this.heightText=heightText;
				this.chestArrow=chestArrow;
				this.armArrow=armArrow;
				this.waistArrow=waistArrow;
				this.hipArrow=hipArrow;
				this.thighArrow=thighArrow;
				this.weightArrow=weightArrow;
				this.bmiArrow=bmiArrow;
				this.bodyFatArrow=bodyFatArrow;
				this.muscleArrow=muscleArrow;
				this.metabolismArrow=metabolismArrow;
				this.update_data=update_data;
			}
		@Override
		protected String doInBackground(String... params) {
			// params[0] and params[1] are forwarded in order to findUserDataInfo; the reply
			// arrives wrapped in a string element like the other JSON endpoints.
			String result = HttpUtil.findUserDataInfo(getUserDataInfo, params[0],params[1]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "")
					.trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// "[]" means the user has no record yet. The button becomes an add button that opens
			// MyDataActivity with Difference_index 1, the same value the add branch of
			// AddorUpdateHttpTask is documented with.
			if("[]".equals(result)){
				update_data.setText("添加数据");
				update_data.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The uid is read from the userInfo preferences when the button is
						// clicked, not when the task runs, and defaults to "" if it was never
						// stored.
						intent.putExtra("uid", context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""));
						intent.putExtra("Difference_index", 1);
						intent.setClass(context.getActivity().getApplicationContext(), MyDataActivity.class);
						context.getActivity().startActivity(intent);
					}
				});
			}else {
				list = new ArrayList<UserDataInfo>();
				Gson gson = new Gson();
				Type type = new TypeToken<List<UserDataInfo>>(){}.getType();
				// Gson replaces the empty list created above; only the first record is shown, and
				// the edit button reads that same record.
				list = gson.fromJson(result, type);
				if(list.size()>0){
					final UserDataInfo user = list.get(0);
					// Every girth and weight metric follows one pattern. An empty current value
					// skips the metric. Otherwise the label, value and unit are shown, and the
					// current value is compared with its paired "2" value: a positive difference
					// shows the up arrow and a negative one the down arrow. Equal values leave the
					// arrow background untouched. For example, 92 against 90 gives 2, so the up
					// arrow shows. Both strings must parse with Integer.parseInt, or a
					// NumberFormatException is thrown.
					if(!user.getIN_XIONG().equals("")){
						 chestText.setText("胸围"+user.getIN_XIONG()+"cm");
						if(Integer.parseInt(user.getIN_XIONG()) - Integer.parseInt(user.getIN_XIONG2())>0){
							chestArrow.setBackgroundResource(R.drawable.icon_arrow_up_yellow);
						}else if(Integer.parseInt(user.getIN_XIONG()) - Integer.parseInt(user.getIN_XIONG2())<0) {
							chestArrow.setBackgroundResource(R.drawable.icon_arrow_down_yellow);
						}
					
					}
					// The arm text shows IN_SHOUBI and compares it with IN_SHOUBIL2, while the
					// edit extras further down send IN_SHOUBIL and IN_SHOUBIR separately.
					if(!user.getIN_SHOUBI().equals("")){
						armText.setText("手臂"+user.getIN_SHOUBI()+"cm");
						if(Integer.parseInt(user.getIN_SHOUBI()) - Integer.parseInt(user.getIN_SHOUBIL2())>0){
							armArrow.setBackgroundResource(R.drawable.icon_arrow_up_yellow);
						}else if(Integer.parseInt(user.getIN_SHOUBI()) - Integer.parseInt(user.getIN_SHOUBIL2())<0) {
							armArrow.setBackgroundResource(R.drawable.icon_arrow_down_yellow);
						}
						
					}
					if(!user.getIN_YAO().equals("")){
						waistText.setText("腰围"+user.getIN_YAO()+"cm");
						if(Integer.parseInt(user.getIN_YAO()) - Integer.parseInt(user.getIN_YAO2())>0){
							waistArrow.setBackgroundResource(R.drawable.icon_arrow_up_yellow);
						}else if(Integer.parseInt(user.getIN_YAO()) - Integer.parseInt(user.getIN_YAO2())<0) {
							waistArrow.setBackgroundResource(R.drawable.icon_arrow_down_yellow);
						}
							
					}
					if(!user.getIN_TUN().equals("")){
						hipText.setText("臀围"+user.getIN_TUN()+"cm");
						if(Integer.parseInt(user.getIN_TUN()) - Integer.parseInt(user.getIN_TUN2())>0){
							hipArrow.setBackgroundResource(R.drawable.icon_arrow_up_yellow);
						}else if(Integer.parseInt(user.getIN_TUN()) - Integer.parseInt(user.getIN_TUN2())<0) {
							hipArrow.setBackgroundResource(R.drawable.icon_arrow_down_yellow);
						}
							
					}
					if(!user.getIN_TUIR().equals("")){
						thighText.setText("大腿"+user.getIN_TUIR()+"cm");
						if(Integer.parseInt(user.getIN_TUIR()) - Integer.parseInt(user.getIN_TUIR2())>0){
							thighArrow.setBackgroundResource(R.drawable.icon_arrow_up_yellow);
						}else if(Integer.parseInt(user.getIN_TUIR()) - Integer.parseInt(user.getIN_TUIR2())<0) {
							thighArrow.setBackgroundResource(R.drawable.icon_arrow_down_yellow);
						}
						
					}
					if(!user.getIN_WEIGHT().equals("")){
						 weightText.setText("体重"+user.getIN_WEIGHT()+"kg");
						if(Integer.parseInt(user.getIN_WEIGHT()) - Integer.parseInt(user.getIN_WEIGHT2())>0){
							weightArrow.setBackgroundResource(R.drawable.icon_arrow_up_yellow);
						}else if(Integer.parseInt(user.getIN_WEIGHT()) - Integer.parseInt(user.getIN_WEIGHT2())<0) {
							weightArrow.setBackgroundResource(R.drawable.icon_arrow_down_yellow);
						}
					}
					// Height is shown as a bare number with cm, with no label and no trend
					// comparison.
					if(!user.getIN_HIGH().equals("")){
						heightText.setText(user.getIN_HIGH()+"cm");
					}
					// BMI is the only metric parsed with Double.parseDouble, so it may hold
					// decimals, for example 22.4 against 23.1 gives a down arrow. The
					// body-composition metrics from here on use the gray arrows instead of the
					// yellow ones.
					if(!user.getIN_BMI().equals("")){
						bmiText.setText("BMI"+user.getIN_BMI());
						if(Double.parseDouble(user.getIN_BMI()) - Double.parseDouble(user.getIN_BMI2())>0){
							bmiArrow.setBackgroundResource(R.drawable.icon_arrow_up_gray);
						}else if(Double.parseDouble(user.getIN_BMI()) - Double.parseDouble(user.getIN_BMI2())<0) {
							bmiArrow.setBackgroundResource(R.drawable.icon_arrow_down_gray);
						}
					}
					if(!user.getIN_ZHI().equals("")){
						bodyFatText.setText("体脂率 "+user.getIN_ZHI()+"%");
						if(Integer.parseInt(user.getIN_ZHI()) - Integer.parseInt(user.getIN_ZHI2())>0){
							bodyFatArrow.setBackgroundResource(R.drawable.icon_arrow_up_gray);
						}else if(Integer.parseInt(user.getIN_ZHI()) - Integer.parseInt(user.getIN_ZHI2())<0) {
							bodyFatArrow.setBackgroundResource(R.drawable.icon_arrow_down_gray);
						}
					}
					if(!user.getIN_JIROU().equals("")){
						muscleText.setText("肌肉含量 "+user.getIN_JIROU()+"%");
						if(Integer.parseInt(user.getIN_JIROU()) - Integer.parseInt(user.getIN_JIROU2())>0){
							muscleArrow.setBackgroundResource(R.drawable.icon_arrow_up_gray);
						}else if(Integer.parseInt(user.getIN_JIROU()) - Integer.parseInt(user.getIN_JIROU2())<0) {
							muscleArrow.setBackgroundResource(R.drawable.icon_arrow_down_gray);
						}
					}
					if(!user.getIN_DAIXIE().equals("")){
						metabolismText.setText("基础代谢 "+user.getIN_DAIXIE());
						if(Integer.parseInt(user.getIN_DAIXIE()) - Integer.parseInt(user.getIN_DAIXIE2())>0){
							metabolismArrow.setBackgroundResource(R.drawable.icon_arrow_up_gray);
						}else if(Integer.parseInt(user.getIN_DAIXIE()) - Integer.parseInt(user.getIN_DAIXIE2())<0) {
							metabolismArrow.setBackgroundResource(R.drawable.icon_arrow_down_gray);
						}
					}
					// Once a record exists, the button switches to edit mode. It opens
					// MyDataActivity with Difference_index 2 and the current values, so that
					// screen can start from them. The final user captured here stays the record
					// loaded by this run, even if the data changes later.
					update_data.setText("修改数据");
					update_data.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SharedPreferences sp=context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
							Intent intent = new Intent();
							intent.putExtra("Difference_index", 2);
							intent.putExtra("uid", sp.getString("uid", ""));
							// IN_TIME is passed under updatetime alongside the values;
							// MyDataActivity receives it with the other extras.
							intent.putExtra("updatetime", user.getIN_TIME());
							intent.putExtra("high", user.getIN_HIGH());
							intent.putExtra("weight", user.getIN_WEIGHT());
							intent.putExtra("xiong", user.getIN_XIONG());
							intent.putExtra("yao", user.getIN_YAO());
							intent.putExtra("tun", user.getIN_TUN());
							intent.putExtra("shoubil", user.getIN_SHOUBIL());
							intent.putExtra("shoubir", user.getIN_SHOUBIR());
							intent.putExtra("tuil", user.getIN_TUIL());
							intent.putExtra("tuir", user.getIN_TUIR());
							intent.putExtra("tizhi", user.getIN_ZHI());
							intent.putExtra("jirou", user.getIN_JIROU());
							intent.putExtra("daixie", user.getIN_DAIXIE());
							intent.setClass(context.getActivity().getApplicationContext(), MyDataActivity.class);
							context.getActivity().startActivity(intent);
							
						}
					});
				}
			}
			}
		}
	
	
	/**
	 * 获取我的情况信息
	 *
	 */
	public static class GetMycondition extends AsyncTask<String, Integer, String> {
		/**
		 * The eleven text views each show one UA_ answer, in the same 1 to 11 order as the extras
		 * sent to MyConditionActivity.
		 */
		private TextView sport1,sport2,sport3,sport4,sport5,sport6,sport7,sport8,sport9,sport10,sport11;
		private Button updatecondition;
		MyConditionFragment context;
		private List<UserAskInfo> list;
			
		 public GetMycondition(MyConditionFragment context,Button updatecondition,TextView sport1,TextView sport2,
				 TextView sport3,TextView sport4,TextView sport5,TextView sport6,TextView sport7,TextView sport8,
				 TextView sport9,TextView sport10,TextView sport11) {
				
				this.context = context;
				this.updatecondition=updatecondition;
				this.sport1=sport1;
				this.sport2=sport2;
				this.sport3=sport3;
				this.context=context;
				this.sport4=sport4;
				this.sport5=sport5;
				this.sport6=sport6;
				this.sport7=sport7;
				this.sport8=sport8;
				this.sport9=sport9;
				this.sport10=sport10;
				this.sport11=sport11;
			}
		@Override
		protected String doInBackground(String... param) {
			// Only param[0] is sent; the reply is a JSON array wrapped in a string element.
			String result = HttpUtil.getMycondition(getUserConditionInfo, param[0]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "")
					.trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// A literal "[]" means no condition record exists, so the button opens
			// MyConditionActivity empty, with only the flag and the uid.
			if(("[]").equals(result)){
				updatecondition.setText("添加情况");
				updatecondition.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Both the add listener and the edit listener below send 1 under this key;
						// the edit path differs only in also sending ua1 through ua11.
						int updateoraddcondition=1;
						Intent intent=new Intent();
						intent.putExtra("updateoraddcondition", updateoraddcondition);
						intent.putExtra("uid", context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""));
						intent.setClass(context.getActivity().getApplicationContext(), MyConditionActivity.class);
						context.getActivity().startActivity(intent);
					}
				});
			}else {
				Gson gson = new Gson();
				Type type = new TypeToken<List<UserAskInfo>>(){}.getType();
				list = new ArrayList<UserAskInfo>();
				list = gson.fromJson(result, type);
				System.out.println(list.size()+"+++++++++++++++++++++++++++++++");
				if(list.size()>0){
					final UserAskInfo user = list.get(0);
					// toString is called on each UA_ value, so every one of the eleven must be
					// present in the parsed record or a NullPointerException is thrown before the
					// button is switched to edit mode.
					sport1.setText(user.getUA_1().toString());
					sport2.setText(user.getUA_2().toString());
					sport3.setText(user.getUA_3().toString());
					sport4.setText(user.getUA_4().toString());
					sport5.setText(user.getUA_5().toString());
					sport6.setText(user.getUA_6().toString());
					sport7.setText(user.getUA_7().toString());
					sport8.setText(user.getUA_8().toString());
					sport9.setText(user.getUA_9().toString());
					sport10.setText(user.getUA_10().toString());
					sport11.setText(user.getUA_11().toString());
					updatecondition.setText("修改情况");
					// The final user captured by this listener supplies the current answers, so
					// MyConditionActivity receives exactly what is displayed.
					updatecondition.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int updateoraddcondition=1;
							Intent intent=new Intent();
							intent.putExtra("updateoraddcondition", updateoraddcondition);
							intent.putExtra("uid", context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""));
							intent.putExtra("ua1",user.getUA_1());
							intent.putExtra("ua2", user.getUA_2());
							intent.putExtra("ua3", user.getUA_3());
							intent.putExtra("ua4", user.getUA_4());
							intent.putExtra("ua5", user.getUA_5());
							intent.putExtra("ua6", user.getUA_6());
							intent.putExtra("ua7", user.getUA_7());
							intent.putExtra("ua8", user.getUA_8());
							intent.putExtra("ua9", user.getUA_9());
							intent.putExtra("ua10", user.getUA_10());
							intent.putExtra("ua11", user.getUA_11());
							intent.setClass(context.getActivity().getApplicationContext(), MyConditionActivity.class);
							context.getActivity().startActivity(intent);
						}
					});
				}
			}
			}
		}
	
	/**
	 * 添加或者修改个人数据
	 *
	 */
	public static class AddorUpdateHttpTask extends AsyncTask<String, Integer, String> {
		private MyDataActivity context;
		private int Difference_index;//添加1 修改2
		
		public AddorUpdateHttpTask(MyDataActivity context,int Difference_index) {
			this.context = context;
			this.Difference_index=Difference_index;
		}

		@Override
		protected String doInBackground(String... params) {
			// Thirteen values are forwarded positionally to ADDMyData, so execute() needs at least
			// thirteen arguments or an ArrayIndexOutOfBoundsException is thrown. This endpoint
			// answers inside an int element instead of a string element.
			String result = HttpUtil.ADDMyData(addMyData, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11], params[12]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace("<int xmlns=\"http://tempuri.org/\">", "").replace("</int>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println(result+"///////////////////////////////////////////////////");
			// "-1" shows the seven-day restriction toast and leaves the screen open. "1" confirms
			// success and closes MyDataActivity. Any other reply, including an empty string,
			// produces no feedback.
			if(result.equals("-1")){
				Toast.makeText(context, "7天内不能修改数据", Toast.LENGTH_SHORT).show();
				
			}else if(result.equals("1")){
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				context.finish();
			}
			
		}
	}
	
	//获取消息列表
		public static class GetMessageList extends AsyncTask<String, Integer, String> {

			private MyMessageActivity context;
			/**
			 * Filled by getmesslist just before it is handed to MyMessageActivity.getlist.
			 */
			private List<MESSAGE_List> list;
			

			public GetMessageList(MyMessageActivity context) {
				this.context = context;
			}

			@Override
			protected String doInBackground(String... params) {
				// Three execute() arguments are forwarded in order to getMessageList.
				String result = HttpUtil.getMessageList(getMessageList, params[0], params[1],params[2]);
				String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>","").replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "").trim();
				return resultCode;
			}

			@Override
			protected void onPostExecute(String result) {
				// "[]" is reported as a failure rather than an empty inbox. For any other reply,
				// getmesslist must run first, because it is what assigns list before getlist
				// receives it.
				if ("[]".equals(result)) {
					Toast.makeText(context, "获取消息列表失败", Toast.LENGTH_SHORT).show();
				} else{
					this.getmesslist(result);
				context.getlist(list);}
				
			}

			

		
		/**
		 * Converts the JSON array into MESSAGE_List objects with Gson. The ArrayList created first
		 * is replaced by Gson's result, and an empty input string yields null rather than an empty
		 * list.
		 */
		public void getmesslist(String result) {
			list = new ArrayList<MESSAGE_List>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<MESSAGE_List>>() {
			}.getType();

			list = gson.fromJson(result, type);
		}
		}
		//删除
		public static class deleteMessage extends AsyncTask<String, Integer, String> {

			private MyMessageAdapter context;
			private MyMessageActivity contextMessage;
			

			public deleteMessage(MyMessageAdapter context) {
				this.context = context;
			}

			@Override
			protected String doInBackground(String... params) {
				// params[0] is the only value sent. Because only doInBackground is overridden,
				// AsyncTask's default onPostExecute runs, and the stripped reply is not shown to
				// the user.
				String result = HttpUtil.deleteMessage(deleteMessage, params[0]);
				String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "").trim();
				return resultCode;
			}
		}
		//获取消息状态
				public static class GetDot extends AsyncTask<String, Integer, String> {

					private MyFragment context;
					private ImageView dot;
					private List<MESSAGE_List> list;
					

					public GetDot(MyFragment context,ImageView dot) {
						this.context = context;
						this.dot=dot;
					}

					@Override
					protected String doInBackground(String... params) {
						// params[0] and params[1] are forwarded; the reply is a count-like value
						// wrapped in an int element.
						String result = HttpUtil.getMessageScanStatus(getMESSAGE_ScanStatus, params[0], params[1]);
						String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>","").replace("<int xmlns=\"http://tempuri.org/\">", "").replace("</int>", "").trim();
						return resultCode;
					}

					@Override
					protected void onPostExecute(String result) {
						
						// Only an exact "0" hides the dot. Any other text, such as "3", an empty
						// string or unparsed error text, makes it visible.
						if("0".equals(result)){
							dot.setVisibility(View.GONE);
						}else{
							dot.setVisibility(View.VISIBLE);
						}
						
					}


				}
				//意见反馈
				public static class Submitoption extends AsyncTask<String, Integer, String> {

					private OpinionActivity context;


					public Submitoption(OpinionActivity context) {
						this.context = context;
					}

					@Override
					protected String doInBackground(String... params) {
						// Three execute() arguments are forwarded to submitoption; the reply is an
						// int element.
						String result = HttpUtil.submitoption(submitMessage, params[0], params[1],params[2]);
						String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace("<int xmlns=\"http://tempuri.org/\">", "").replace("</int>", "").trim();
						return resultCode;
					}

					@Override
					protected void onPostExecute(String result) {
						// "0" asks the user to retry and keeps the form open, while "1" confirms
						// and closes OpinionActivity. Other replies give no feedback.
						if("0".equals(result)){
							Toast.makeText(context, "意见反馈失败,请重试", Toast.LENGTH_SHORT).show();
						}else if("1".equals(result)) {
							Toast.makeText(context, "意见反馈成功", Toast.LENGTH_SHORT).show();
							context.finish();
						}
						
					}


				}
	/**
	 * 获取我的教练信息
	 * 
	 *
	 */
	public static class getMyJLuser extends AsyncTask<String, Integer, String> {

		MyFragment context;
		/**
		 * pingfen1 to pingfen5 are the five star views set from the rating. pingfen is stored but
		 * the rating code here only touches the five numbered stars. jlScanInfo shows the order
		 * summary or the ended message.
		 */
		private TextView Jname,Jsex,Jage,Jzhidao,Inmum,pingfen1,pingfen2,pingfen3,pingfen4,pingfen5,pingfen,Jrentime,jlScanInfo;
		private ImageView Jicon;
		/**
		 * Both layouts are hidden when there is no coach and shown otherwise.
		 */
		private LinearLayout myhide1,myhide2;
		private List<JLUser_Info> list;
		/**
		 * The username becomes part of the portrait cache directory, so each user's files sit in a
		 * separate folder.
		 */
		private String username;
		private Button comment;

		public getMyJLuser(MyFragment context,TextView Jname,TextView Jsex,TextView Jage,TextView Jzhidao,
				TextView Inmum,TextView pingfen,TextView Jrentime,ImageView Jicon,LinearLayout myhide1,LinearLayout myhide2,
				TextView pingfen1,TextView pingfen2,TextView pingfen3,TextView pingfen4,TextView pingfen5,String username,Button comment,
				TextView jlScanInfo) {
			this.context = context;
			this.Jname=Jname;
			this.Jsex=Jsex;
			this.Jage=Jage;
			this.Jzhidao=Jzhidao;
			this.Inmum=Inmum;
			this.pingfen=pingfen;
			this.Jrentime=Jrentime;
			this.Jicon=Jicon;
			this.myhide1=myhide1;
			this.myhide2=myhide2;
			this.pingfen1=pingfen1;
			this.pingfen2=pingfen2;
			this.pingfen3=pingfen3;
			this.pingfen4=pingfen4;
			this.pingfen5=pingfen5;
			this.username=username;
			this.comment=comment;
			this.jlScanInfo=jlScanInfo;
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] and params[1] are forwarded to getmyJLuser; the reply is a string-wrapped
			// JSON array.
			String result = HttpUtil.getmyJLuser(getMyJLuserPath, params[0], params[1]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "")
					.trim();
			return resultCode;
		}

		

		@Override
		protected void onPostExecute(String result) {
			// A literal "[]" hides both coach sections. Any other reply makes them visible before
			// parsing, so a parsed empty list still leaves the sections shown, with only the
			// comment button hidden.
			if (("[]").equals(result)) {
				myhide1.setVisibility(View.GONE);
				myhide2.setVisibility(View.GONE);
				
			} else {
				myhide1.setVisibility(View.VISIBLE);
				myhide2.setVisibility(View.VISIBLE);
				Gson gson = new Gson();
				Type type = new TypeToken<List<JLUser_Info>>() {}.getType();
				list = new ArrayList<JLUser_Info>();
				list = gson.fromJson(result, type);
				if(list.size()==0){
					comment.setVisibility(View.GONE);
				}else {
					final JLUser_Info j = list.get(0);
					String nickname=j.getU_NICKNAME();
					// The display name keeps at most the first two characters, with Math.min
					// protecting short names: "ABCD" becomes "AB" and "A" stays "A".
					String n=nickname.substring(0, Math.min(2, nickname.length()));
					Jname.setText(n);
					// Only the exact string "0" selects the male icon; any other gender value
					// shows the female icon.
					if (j.getU_GENDER().equals("0")) {
						Jsex.setBackgroundResource(R.drawable.icon_male);
					} else {
						Jsex.setBackgroundResource(R.drawable.icon_female);
					}
					Jage.setText(j.getU_AGE()+"岁");
					Jzhidao.setText (j.getU_TEACHNUM()+"人指导中");
					Inmum.setText(j.getU_INNUM());
					// An IsOrderOverdue of "0" builds the summary from the goal, months, monthly
					// price and remaining days. Any other value takes the expired branch.
					if(j.getIsOrderOverdue().equals("0")){
						jlScanInfo.setText("为了"+j.getO_HOPE()+"聘请该私教"+j.getO_MONTH()+"个月("+j.getO_PRICE()+"元/月),还有"+j.getZ_RestDays()+"天");
					}
					else {
						// 私教服务已过期,重新登录以刷新订单信息
						LoginHttpTask.PlanTOUserLoginTask task=new LoginHttpTask.PlanTOUserLoginTask(context);
						// The stored mobile and password default to "" when absent. They are
						// passed with LoginActivity.Cid, state "1" and Depost "0" in the order the
						// login task expects.
						SharedPreferences sp=context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
						String mobile = sp.getString("mobile", "");
						String password=sp.getString("password", "");
						String state="1";
						String Depost="0";
						task.execute(mobile,password,LoginActivity.Cid,state,Depost);
				        jlScanInfo.setText("您的私教服务已结束");
					
					}
				    
					
					// U_SUMKING is treated as a fraction from 0 to 1, with each star worth 0.2. An
					// exact multiple fills that many stars with star_01; a value between two
					// multiples fills the full stars below it and gives the next star star_02. For
					// example, 0.5 gives stars one and two star_01 and star three star_02. Zero,
					// negative values and values above 1.0 match no branch and leave every star
					// unchanged, and a non-numeric string throws NumberFormatException.
					Double s=Double.parseDouble(j.getU_SUMKING());
					if(s!=0){
					if(s>0&&s<0.2){
						pingfen1.setBackgroundResource(R.drawable.star_02);
					}else if(s==0.2){
						pingfen1.setBackgroundResource(R.drawable.star_01);
					}else if(s>0.2&&s<0.4){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_02);
					}else if(s==0.4){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
					}else if(s>0.4&&s<0.6){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
						pingfen3.setBackgroundResource(R.drawable.star_02);
					}else if(s==0.6){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
						pingfen3.setBackgroundResource(R.drawable.star_01);
					}else if(s>0.6&&s<0.8){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
						pingfen3.setBackgroundResource(R.drawable.star_01);
						pingfen4.setBackgroundResource(R.drawable.star_02);
					}else if(s==0.8){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
						pingfen3.setBackgroundResource(R.drawable.star_01);
						pingfen4.setBackgroundResource(R.drawable.star_01);
					}else if(s>0.8&&s<1.0){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
						pingfen3.setBackgroundResource(R.drawable.star_01);
						pingfen4.setBackgroundResource(R.drawable.star_01);
						pingfen5.setBackgroundResource(R.drawable.star_02);
					}else if(s==1.0){
						pingfen1.setBackgroundResource(R.drawable.star_01);
						pingfen2.setBackgroundResource(R.drawable.star_01);
						pingfen3.setBackgroundResource(R.drawable.star_01);
						pingfen4.setBackgroundResource(R.drawable.star_01);
						pingfen5.setBackgroundResource(R.drawable.star_01);
					}
					}
					Jrentime.setText(j.getU_JIAONUM()+"年");
					//人像
					String iconaddress = j.getU_ICON();
					// The cache file name is the last path segment of the icon address, so
					// "/a/b/c.jpg" is stored as c.jpg under the user's portrait folder. The folder
					// is created first so the download task can write into it. A missing file is
					// downloaded and shown by ImgDownLoadTask; an existing file is decoded
					// directly with BitmapUtil.tryGetBitmap.
					if (CommonUtil.isNotEmpty(iconaddress)) {
						String strs[] = iconaddress.split("/");
						String fileName = strs[strs.length - 1];

						FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH+username+"/portrait/");
						File f = new File(Constants.Enviroment.CACHE_PATH+username+"/portrait/" + fileName);
						if (!f.exists()) {// 文件不存在
							ImgDownLoadTask task = new ImgDownLoadTask(
									context.getActivity(), f, Jicon);
							task.execute(iconaddress);

						} else {
							Bitmap bm = BitmapUtil.tryGetBitmap(Constants.Enviroment.CACHE_PATH+username+"/portrait/" + fileName,
									100, 40000);
							Jicon.setBackgroundDrawable(new BitmapDrawable(bm));
						}
					} else {
						Jicon.setBackgroundResource(R.drawable.head);
					}
					// Tapping the portrait opens JLUserDetailActivity with the coach's fields
					// taken from the captured record j, launched through the fragment's own
					// startActivity.
					Jicon.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent in=new Intent();
							in.putExtra("JL_UID", j.getJL_UID());
	    	            	in.putExtra("U_ICON", j.getU_ICON());
	    	            	in.putExtra("U_NICKNAME", j.getU_NICKNAME());
	    	            	in.putExtra("U_GENDER", j.getU_GENDER());
	    	            	in.putExtra("U_AGE", j.getU_AGE());
	    	            	in.putExtra("U_TEACHNUM", j.getU_TEACHNUM());
	    	            	in.putExtra("U_INNUM",j.getU_INNUM());
	    	            	in.putExtra("U_SUMKING", j.getU_SUMKING());
	    	            	in.putExtra("U_JIAONUM", j.getU_JIAONUM());
	    	            	in.putExtra("U_ONLINE", j.getU_ONLINE());
	    	            	in.putExtra("U_PRICE", j.getU_PRICE());
	    	            	in.setClass(context.getActivity(), JLUserDetailActivity.class);
							context.startActivity(in);
						}
					});
					// CommentStatus picks the button state. "-1" hides it, and "1" shows "立即评价".
					// "2" relabels it "追加评价", and "3" relabels it "评价结束" and disables clicks.
					// Statuses "2" and "3" do not change visibility, so the button keeps whatever
					// visibility it already had. Both the "1" and "2" listeners open
					// JLPingActivity with identical extras and MYINDEX "1".
					if(j.getCommentStatus().equals("-1")){
						comment.setVisibility(View.GONE);
					}else if(j.getCommentStatus().equals("1")){
						comment.setVisibility(View.VISIBLE);
						comment.setText("立即评价");
						comment.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent=new Intent();
								intent.putExtra("nickname",j.getU_NICKNAME());
								intent.putExtra("JL_UID", j.getJL_UID());
								// The reviewer name sent as U_USERNAME is the nickname stored in
								// the userInfo preferences, defaulting to "".
								intent.putExtra("U_USERNAME", context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("nickname", ""));
								intent.putExtra("MYINDEX","1");
								intent.setClass(context.getActivity().getApplicationContext(), JLPingActivity.class);
								context.getActivity().startActivity(intent);
							}
						});
						
					}else if(j.getCommentStatus().equals("2")){
						comment.setText("追加评价");
						comment.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent=new Intent();
								intent.putExtra("nickname",j.getU_NICKNAME());
								intent.putExtra("JL_UID", j.getJL_UID());
								intent.putExtra("U_USERNAME", context.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("nickname", ""));
								intent.putExtra("MYINDEX","1");
								intent.setClass(context.getActivity().getApplicationContext(), JLPingActivity.class);
								context.getActivity().startActivity(intent); 
							}
						});
						
					}else if(j.getCommentStatus().equals("3")){
						comment.setText("评价结束");
						comment.setClickable(false);
					}
					
				}
			  
			}
		}
		
	}
	
	//评价
	public static class commentJL extends AsyncTask<String, Integer, String> {

		private JLPingActivity context;
		/**
		 * Decides what happens after a successful submission: "1" closes JLPingActivity and "2"
		 * keeps it open.
		 */
		private String MYINDEX;

		public commentJL(JLPingActivity context,String MYINDEX) {
			this.context = context;
			this.MYINDEX=MYINDEX;
		}

		@Override
		protected String doInBackground(String... params) {
			// Six execute() arguments are forwarded positionally to HttpUtil.commentJL; the reply
			// is an int element.
			String result = HttpUtil.commentJL(commentJL, params[0], params[1], params[2], params[3], params[4], params[5]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace("<int xmlns=\"http://tempuri.org/\">", "").replace("</int>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// "1" always shows the success toast; whether the screen then closes depends on
			// MYINDEX. "0" reports that two reviews were already made and closes the screen in
			// every case. Any other reply gives no feedback.
			if(result.equals("1")){
				if(MYINDEX.equals("2")){
					Toast.makeText(context, "评论提交成功", Toast.LENGTH_SHORT).show();
				}else if(MYINDEX.equals("1")) {
					Toast.makeText(context, "评论提交成功", Toast.LENGTH_SHORT).show();
					context.finish();
				}
				
			}else if(result.equals("0")){
				Toast.makeText(context, "已评论2次", Toast.LENGTH_SHORT).show();
				context.finish();
			}
			
		}


	}
	/**
	 * 修改个人信息
	 * 
	 *
	 */
	public static class updateUserSelf extends AsyncTask<String, Integer, String> {

		private SetInforActivity context;


		public updateUserSelf(SetInforActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			// Five execute() arguments are forwarded to editUserInfo; this reply comes wrapped in
			// a string element, not an int element.
			String result = HttpUtil.editUserInfo(updateUserSelf, params[0], params[1], params[2], params[3], params[4]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "")
					.trim();
			return resultCode;
		}

		

		@Override
		protected void onPostExecute(String result) {
			// Only an exact "1" counts as success. Every other reply, including an empty string,
			// shows the failure toast, and SetInforActivity stays open either way.
			if (result.equals("1")) {
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				
			} else {
				Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
				
				
			}
			
		}
	}
	
	/**
	 * 添加或者修改我的情况
	 *
	 */
	public static class updateoraddcondition extends AsyncTask<String, Integer, String> {

		private MyConditionActivity context;

		public updateoraddcondition(MyConditionActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			// Twelve execute() arguments are forwarded positionally to updateoraddconditon, so
			// callers must pass at least twelve values.
			String result = HttpUtil.updateoraddconditon(updateoraddcondition, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11]);
			String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "").replace("<int xmlns=\"http://tempuri.org/\">", "").replace("</int>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// "0" reports failure and keeps the form open, while "1" confirms and closes
			// MyConditionActivity. Other replies give no feedback.
			if(result.equals("0")){
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}else if(result.equals("1")){
				Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
				context.finish();
			}
		}
	}
	
	//获取订单详情页面的信息
		public static class OrderDetailInfoAs extends AsyncTask<String, Integer, String> {
			private List<ScanMessageInfo> list;
			private OrderDetailActivity context;
			public OrderDetailInfoAs(OrderDetailActivity context) {
				this.context = context;
			}

			@Override
			protected String doInBackground(String... params) {
				// params[0] is the only value sent to getOrderD; the reply is a string-wrapped
				// JSON array.
				String result = HttpUtil.getOrderD(orderdetailUri, params[0]);
				String resultCode = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
						.replace("<string xmlns=\"http://tempuri.org/\">", "").replace("</string>", "")
						.trim();
				System.out.println(resultCode + "**********************************");
				return resultCode;
			}

			@Override
			protected void onPostExecute(String result) {
					list = new ArrayList<ScanMessageInfo>();
					Gson gson = new Gson();
					Type type = new TypeToken<List<ScanMessageInfo>>(){}.getType();
					list = gson.fromJson(result, type);
					// Gson returns null for empty input, so both null and an empty list end the
					// method without touching the activity. Otherwise only the first
					// ScanMessageInfo is passed to getMessInfo.
					if (list == null || list.isEmpty()) {
						return;
					}
					ScanMessageInfo s = list.get(0);
					context.getMessInfo(s);
				}
			}

	/**
	 * 下载图片到本地文件并显示
	 */
	public static class ImgDownLoadTask extends AsyncTask<String, Integer, String> {
		/**
		 * Prefix joined to params[0] to form the download address, so callers pass the relative
		 * icon path exactly as the server returned it.
		 */
		private final String host;
		private Context context;
		private File f;
		private ImageView iv;

		public ImgDownLoadTask(Context context, File f, ImageView iv) {
			host = "http://api.fitness.example";
			this.context = context;
			this.f = f;
			this.iv = iv;
		}

		@Override
		protected String doInBackground(String... params) {
			// HttpUtil.getImageFromNet receives the target file f; onPostExecute later reads the
			// image back from f.getPath().
			String result = HttpUtil.getImageFromNet(host + params[0], f);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A "0" result shows the default head image via setImageResource. Any other result
			// decodes f and sets it as the background instead. Both branches skip a null
			// ImageView, so the task can run just to fill the cache.
			if ("0".equals(result)) {
				if (iv != null) {
					iv.setImageResource(R.drawable.head);
				}
			} else if (iv != null) {
				Bitmap bm = BitmapUtil.tryGetBitmap(f.getPath(), 100, 40000);
				iv.setBackgroundDrawable(new BitmapDrawable(bm));
			}
		}
	}

	@SuppressLint("WorldWriteableFiles")
	public static class UserLoginTask extends AsyncTask<String, Integer, String> {
		/**
		 * Each instance carries its own login endpoint instead of using the shared static fields.
		 */
		private String op_userLogin = "http://api.fitness.example/ServiceAPI/HostService.asmx/UserLogin";
		MyFragment context;
		private TextView myname,mysex,myage,InDate;
		/**
		 * These profile fields are filled in onPostExecute and read later by the write and
		 * settings click listeners, so the listeners always send the values from this login.
		 */
		String icon,nickname,sex,birthday,email;
		private String uid, age,renTime,jluid,mobile,password;
		private ImageView myicon;
		private Button write;
		private ImageButton imgbtn_setting;
		private String username;
		public UserLoginTask(MyFragment context,Button write,
				ImageButton imgbtn_setting,ImageView myicon, TextView myname, TextView mysex, TextView myage,TextView InDate,String username ) {
			this.context = context;
			this.write = write;
			this.myicon=myicon;
			this.myname = myname;
			this.mysex = mysex;
			this.myage = myage;
			this.InDate = InDate;
			this.username = username;
			this.imgbtn_setting = imgbtn_setting;
		}

		@Override
		protected String doInBackground(String... params) {
			mobile=params[0];
			// params[0] and params[1] are sent to GetuserLogin and also kept in the mobile and
			// password fields.
			String responseString = HttpUtil.GetuserLogin(op_userLogin,
					params[0], params[1]);
			password=params[1];
			// Unlike the other tasks, this strips the array brackets together with the string
			// element, so a wrapped [{"U_ID":"5",...}] becomes the single object {"U_ID":"5",...},
			// ready for JSONTokener.
			String resultJson = responseString.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">[", "")
					.replace("]</string>", "").trim();
			Log.e("result", resultJson);
			return resultJson;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			System.out.println("" + values);
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// nextValue on a reply such as "0" yields a number, so the cast throws. Any
				// missing key throws JSONException. Both are caught and set uid to null, which
				// routes to a failure toast below. Fields assigned before the failing key keep
				// their values.
				JSONTokener jsonParser = new JSONTokener(result);
				JSONObject login = (JSONObject) jsonParser.nextValue();
			    uid = login.getString("U_ID");
				age= login.getString("U_AGE");
				icon= login.getString("U_ICON");
				nickname= login.getString("U_NICKNAME");
				sex= login.getString("U_GENDER");
				birthday= login.getString("U_BIRTHDAY");
				renTime= login.getString("U_REG_DATE");
				jluid=login.getString("JL_UID");
				email=login.getString("U_EMAIL");
				System.out.println(uid+"--"+icon+"--"+nickname+"--"+sex+"--"+birthday+"--");

			} catch (Exception e) {
				e.printStackTrace();
				uid = null;
			}
			// The raw "0" reply, an empty reply and a parse failure each show the same failure
			// toast. Only a fully parsed object reaches the branch that fills the views.
			if("0".equals(result)){
				Toast.makeText(context.getActivity(), "获取失败", 1000).show();
			}else if("".equals(result)){
				Toast.makeText(context.getActivity(), "获取失败", 1000).show();
			}else if(uid == null){
				Toast.makeText(context.getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
			}else {
				System.out.println(result);
				// renTime is the U_REG_DATE string, turned into the number shown before 天 by
				// MyFragment.getTime.
				InDate.setText(context.getTime(renTime)+"天");
				
				myname.setText(nickname);
				// Only the exact string "0" selects the male icon; any other gender value shows
				// the female icon.
				if (sex.equals("0")) {
					mysex.setBackgroundResource(R.drawable.icon_male);
				} else {
					mysex.setBackgroundResource(R.drawable.icon_female);
				}
				myage.setText(age+"岁");
				//人像
				String iconaddress = icon;
				// The icon is cached the same way as the coach portrait, but under the user's icon
				// folder instead of portrait. A missing file is downloaded by ImgDownLoadTask, and
				// an existing one is decoded directly.
				if (CommonUtil.isNotEmpty(iconaddress)) {
					String strs[] = iconaddress.split("/");
					String fileName = strs[strs.length - 1];
					System.out.println(fileName+"-------------------------");
					FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH+username+"/icon/");
					File f = new File(Constants.Enviroment.CACHE_PATH+username+"/icon/" + fileName);
					if (!f.exists()) {// 文件不存在
						ImgDownLoadTask task = new ImgDownLoadTask(
								context.getActivity(), f, myicon);
						task.execute(iconaddress);

					} else {
						Bitmap bm = BitmapUtil.tryGetBitmap(Constants.Enviroment.CACHE_PATH+username+"/icon/" + fileName,
								100, 40000);
						myicon.setBackgroundDrawable(new BitmapDrawable(bm));
					}
				} else {
					myicon.setBackgroundResource(R.drawable.head);
				}
				// The write button and the settings button send the same five profile extras, to
				// SetInforActivity and SettingActivity respectively.
				write.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in=new Intent();
						in.setClass(context.getActivity(), SetInforActivity.class);
						in.putExtra("icon", icon);
						in.putExtra("nickname",nickname);
						in.putExtra("sex",sex);
						in.putExtra("birthday",birthday);
						in.putExtra("email",email);
						context.startActivity(in);
					}
				});
				
				imgbtn_setting.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent in=new Intent();
						in.setClass(context.getActivity(), SettingActivity.class);
						in.putExtra("icon", icon);
						in.putExtra("nickname",nickname);
						in.putExtra("sex",sex);
						in.putExtra("birthday",birthday);
						in.putExtra("email",email);
						context.startActivity(in);
					}
				});
				
			}
			
		}

	}
	
}
