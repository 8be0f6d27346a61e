/*
 * Wraps calls to a SOAP-style web service as AsyncTask subclasses. In each task, doInBackground
 * passes its string params to a matching HttpUtil method on a background thread, strips the XML
 * declaration and the string wrapper element from the reply, and returns the trimmed JSON or
 * status text. onPostExecute then runs on the UI thread and does one of four things: updates
 * views, shows a toast, starts an activity, or hands the data to the hosting PlanListFragment,
 * PlanForFreeActivity, ChatActivity or ReportUserActivity. Some tasks chain into others:
 * UserPlay_List starts UserPlayDay_List, GetJLPLAYDAY_DAYLISTTask starts
 * GetJS_JLPLAYDAY_FamilyListTask, and GetJLUserID starts JLUserInfo. Endpoint paths live in static
 * fields shared across tasks, and each task instance, like any AsyncTask, can be executed once.
 */
package com.melneTia.net;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melneTia.R;
import com.melneTia.bean.PlanBean;
import com.melneTia.bean.PlanDayBean;
import com.melneTia.bean.PlanFreeDayBean;
import com.melneTia.bean.ScanTrainPlanM;
import com.melneTia.ui.activity.ChatActivity;
import com.melneTia.ui.activity.ChatOrderDetailActivity;
import com.melneTia.ui.activity.JLUserDetailActivity;
import com.melneTia.ui.activity.PlanForFreeActivity;
import com.melneTia.ui.activity.ReportUserActivity;
import com.melneTia.ui.fragment.PlanListFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class PlanHttpTask {

	/**
	 * Plan-list endpoint shared by GetUserPlay_List and UserPlay_List, which both call
	 * HttpUtil.getUserPlan with it.
	 */
	public static String getUserplanlist = "http://api.example/ServiceAPI/HostTM.asmx/UserPlay_List";
	/**
	 * Day-list endpoint used by GetJLPLAYDAY_DAYLISTTask through HttpUtil.getDayList.
	 */
	public static String op_JS_JLPLAYDAY_DAYLIST = "http://api.example/ServiceAPI/HostTM.asmx/JS_JLPLAYDAY_DAYLIST";

	/**
	 * Fetches the plan list for the user id in params[0] but leaves parsing to the fragment. An
	 * exact "[]" reply hides the info button, the IsHaveNo layout and the gallery and shows
	 * NoPlan. Any other reply shows the info button and passes the raw JSON text to
	 * PlanListFragment.getresult.
	 */
	public static class GetUserPlay_List extends
			AsyncTask<String, Integer, String> {
		private List<PlanBean> plans;
		private PlanListFragment context;
		private LinearLayout NoPlan;
		private String JP_ID;
		private LinearLayout IsHaveNo;
		private String jluid;
		private ImageButton JL_Info;
		private Gallery SJList;
		private String uid;
		private String UPD_OVER;
		private String realjluid;

		public GetUserPlay_List(PlanListFragment activity,
				LinearLayout NoPlan, String JP_ID, LinearLayout IsHaveNo,
				String jluid, ImageButton JL_Info, Gallery SJList, String uid) {
			context = activity;
			this.NoPlan = NoPlan;
			this.JP_ID = JP_ID;
			this.IsHaveNo = IsHaveNo;
			this.jluid = jluid;
			this.JL_Info = JL_Info;
			this.SJList = SJList;
			// The uid constructor argument is stored in realjluid; the uid field itself is filled
			// from params[0] once the task runs.
			this.realjluid = uid;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.getUserPlan(getUserplanlist,
					params[0]);
			uid = params[0];
			// The service returns its JSON inside an XML string element, so removing the
			// declaration, the opening tag with the tempuri namespace and the closing tag leaves
			// only the payload. For example, a wrapped empty list becomes exactly "[]", which
			// onPostExecute compares against. A reply with a different declaration or namespace
			// would keep its tags and match none of the later checks.
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("[]result:" + result);
			// Only an exact "[]" counts as empty; trim removes outer whitespace only, so anything
			// else, including an error text, takes the else branch.
			if ("[]".equals(result)) {
				NoPlan.setVisibility(View.VISIBLE);
				JL_Info.setVisibility(View.GONE);
				IsHaveNo.setVisibility(View.GONE);
				SJList.setVisibility(View.GONE);
			} else {
				JL_Info.setVisibility(View.VISIBLE);
				context.getresult(result);
			}
		}
	}

	/**
	 * A static field may share its name with the nested class below because Java keeps variable
	 * and type names apart.
	 */
	private static String UserPlayDay_List = "http://api.example/ServiceAPI/HostTM.asmx/UserPlayDay_List";

	/**
	 * Loads the day list of one plan, passing params[0] and params[1] to HttpUtil.getXYDayList.
	 * UserPlay_List calls it with the plan's JP_ID first and the user's U_ID second. A "[]" reply
	 * shows a toast; otherwise the days are decoded into PlanDayBean objects and given to
	 * PlanListFragment.initdaylist.
	 */
	public static class UserPlayDay_List extends
			AsyncTask<String, Integer, String> {
		private PlanListFragment context;
		private List<PlanDayBean> days;

		public UserPlayDay_List(PlanListFragment activity) {
			context = activity;
		}

		@Override
		protected String doInBackground(String... params) {

			// In this expression UserPlayDay_List resolves to the static String path rather than
			// the class, because an expression name is looked up as a variable first.
			String responseString = HttpUtil.getXYDayList(UserPlayDay_List,
					params[0], params[1]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if ("[]".equals(result)) {
				Toast.makeText(context.getActivity(), "获取天数失败",
						Toast.LENGTH_SHORT).show();
			} else {
				days = new ArrayList<PlanDayBean>();
				// The anonymous TypeToken subclass keeps the generic element type at runtime, so
				// Gson builds PlanDayBean objects instead of generic maps; the list created just
				// above is replaced by Gson's result.
				Type type = new TypeToken<List<PlanDayBean>>() {
				}.getType();
				Gson gson = new Gson();
				days = gson.fromJson(result, type);
				System.out.println("days.size():" + days.size());
				context.initdaylist(days);
			}
		}
	}

	private static String ConfirmComplete = "http://api.example/ServiceAPI/HostTM.asmx/UserPlay_ConfirmComplete";

	/**
	 * Sends params[0] and params[1] to the completion endpoint. A "1" reply shows a success toast
	 * and a "0" reply a failure toast; any other reply shows nothing.
	 */
	public static class UserPlay_ConfirmComplete extends
			AsyncTask<String, Integer, String> {

		private PlanListFragment context;
		private ImageView ivIcon;

		public UserPlay_ConfirmComplete(PlanListFragment context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {

			String responseString = HttpUtil.ConfirmComplete(ConfirmComplete,
					params[0], params[1]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {

			if ("0".equals(result)) {
				Toast.makeText(context.getActivity(), "确认失败",
						Toast.LENGTH_SHORT).show();
			} else if ("1".equals(result)) {
				Toast.makeText(context.getActivity(), "确认成功",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	private static String ScanTrainPlanMessagePath = "http://api.example/ServiceAPI/HostService.asmx/ScanTrainPlanMessage";

	/**
	 * Fetches plan messages for two params and drives the info button. An empty string or "[]"
	 * hides the button, and so does a decoded list of size zero. Otherwise a click on the button
	 * opens a popup with the first message's body.
	 */
	public static class ScanTrainPlanMessage extends
			AsyncTask<String, Integer, String> {

		private List<ScanTrainPlanM> list;
		PlanListFragment context;

		ImageButton JL_Info;

		public ScanTrainPlanMessage(PlanListFragment activity,
				ImageButton JL_Info) {
			context = activity;

			this.JL_Info = JL_Info;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.scanTrainPlanMessage(
					ScanTrainPlanMessagePath, params[0], params[1]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if ("[]".equals(result) || "".equals(result)) {
				JL_Info.setVisibility(View.GONE);
			} else {
				JL_Info.setVisibility(View.VISIBLE);
				list = new ArrayList<ScanTrainPlanM>();
				Gson gson = new Gson();
				Type type = new TypeToken<List<ScanTrainPlanM>>() {
				}.getType();
				list = gson.fromJson(result, type);
				if (list.size() == 0) {
					JL_Info.setVisibility(View.GONE);
				} else {

					// Only the first message is used; it is final so the anonymous click listener
					// can capture it.
					final ScanTrainPlanM s = list.get(0);

					JL_Info.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							View v1 = context.getActivity().getLayoutInflater()
									.inflate(R.layout.shuoming, null);
							// The popup is sized 400 by 200 pixels, and its content is replaced by
							// the inflated layout just below.
							PopupWindow p = new PopupWindow(context
									.getActivity().findViewById(
											R.layout.fragment_plan_list), 400,
									200);
							TextView t = (TextView) v1
									.findViewById(R.id.shuoming_text);
							t.setText(s.getBody());
							p.setContentView(v1);
							p.setFocusable(true);
							// On the Android versions this targets, a popup needs a background
							// drawable as well as focus to close on an outside touch or the back
							// key.
							p.setBackgroundDrawable(new BitmapDrawable());
							// The popup is anchored below the info button that was clicked.
							p.showAsDropDown(JL_Info);

						}
					});

				}
			}
		}
	}

	/**
	 * Detail endpoint used by JLUserInfo.
	 */
	private static String GetJLUserInfo = "http://api.example/ServiceAPI/HostServiceT.asmx/UserInfo";
	/**
	 * Id lookup endpoint shared by GetJLUserID, ChatOdrderGetJLUserID and ReportGetJLUserID, all
	 * through HttpUtil.getJLUserID.
	 */
	private static String getJLUserID = "http://api.example/ServiceAPI/HostTM.asmx/GetIconViaPhoneNum";

	/**
	 * First step of a two-task chain. It sends params[0] to the id lookup endpoint, reads JL_UID
	 * from the first record and starts JLUserInfo with that id, so the detail screen opens only
	 * once both requests succeed.
	 */
	public static class GetJLUserID extends AsyncTask<String, Integer, String> {

		private ChatActivity context;

		public GetJLUserID(ChatActivity a) {
			context = a;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.getJLUserID(getJLUserID, params[0]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				JSONArray array;
				try {
					array = new JSONArray(result);
					// Only the first record is read. A JSON error here, such as a missing JL_UID
					// key, is only logged, so the chain stops without any message to the user.
					JSONObject j = (JSONObject) array.get(0);
					JLUserInfo task = new JLUserInfo(context);
					task.execute(j.getString("JL_UID"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Fetches detail data for the id in params[0] and copies eleven string fields of the first
	 * record into an intent for JLUserDetailActivity. It then starts that activity and finishes
	 * the calling ChatActivity.
	 */
	public static class JLUserInfo extends AsyncTask<String, Integer, String> {

		private ChatActivity context;

		public JLUserInfo(ChatActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.JLUserInfo(GetJLUserInfo,
					params[0]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				JSONArray array;
				try {
					array = new JSONArray(result);
					JSONObject j = (JSONObject) array.get(0);

					// Each getString throws if its key is absent, so the activity starts only when
					// every field is present; otherwise the error is just logged.
					Intent in = new Intent();
					in.putExtra("JL_UID", j.getString("JL_UID"));
					in.putExtra("U_ICON", j.getString("U_ICON"));
					in.putExtra("U_NICKNAME", j.getString("U_NICKNAME"));
					in.putExtra("U_GENDER", j.getString("U_GENDER"));
					in.putExtra("U_AGE", j.getString("U_AGE"));
					in.putExtra("U_TEACHNUM", j.getString("U_TEACHNUM"));
					in.putExtra("U_INNUM", j.getString("U_INNUM"));
					in.putExtra("U_SUMKING", j.getString("U_SUMKING"));
					in.putExtra("U_JIAONUM", j.getString("U_JIAONUM"));
					in.putExtra("U_ONLINE", j.getString("U_ONLINE"));
					in.putExtra("U_PRICE", j.getString("U_PRICE"));
					in.setClass(context, JLUserDetailActivity.class);
					context.startActivity(in);
					// Finishing ChatActivity after starting the detail screen removes the chat
					// from the back stack.
					context.finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static String ConfirmPlanStartTime = "http://api.example/ServiceAPI/HostTM.asmx/ConfirmPlanStartTime";

	/**
	 * Sends four params to the start-time endpoint and, unless the reply is "[]", passes the raw
	 * reply text to PlanListFragment.get.
	 */
	public static class ConfirmPlanStartTime extends
			AsyncTask<String, Integer, String> {

		private PlanListFragment context;

		public ConfirmPlanStartTime(PlanListFragment context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.GetConfirmPlanStartTime(
					ConfirmPlanStartTime, params[0], params[1], params[2],
					params[3]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				context.get(result);
			}
		}
	}

	private static String ScanTakeARestDay = "http://api.example/ServiceAPI/HostTM.asmx/ScanTakeARestDay";

	/**
	 * Fetches rest-day data for params[0] and writes the JPD_SUGGEST field of the first record
	 * into the given TextView. A "[]" reply or a parse error leaves the text unchanged.
	 */
	public static class ScanTakeARestDay extends
			AsyncTask<String, Integer, String> {

		private PlanListFragment context;
		private TextView RestInfo;

		public ScanTakeARestDay(PlanListFragment context, TextView RestInfo) {
			this.context = context;
			this.RestInfo = RestInfo;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.GetScanTakeARestDay(
					ScanTakeARestDay, params[0]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				JSONArray array;
				try {
					array = new JSONArray(result);
					JSONObject j = (JSONObject) array.get(0);
					RestInfo.setText(j.getString("JPD_SUGGEST"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads the action list of one template day, with the id in params[0], for
	 * PlanForFreeActivity. It builds two index-aligned lists: parentaction holds one S_NAME map
	 * per group, and childaction holds that group's JLPlayChild entries as string maps. Both lists
	 * go to showAction.
	 */
	@SuppressLint("NewApi")
	public static class GetJS_JLPLAYDAY_FamilyListTask extends
			AsyncTask<String, Integer, String> {

		private PlanForFreeActivity context;
		private final String freeForPlan = "http://api.example/ServiceAPI/HostTM.asmx/JS_JLPLAYDAY_GetFamilyList";
		private List<Map<String, String>> parentaction;// 父节点
		private List<List<Map<String, String>>> childaction;// 子节点

		public GetJS_JLPLAYDAY_FamilyListTask(PlanForFreeActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.getFreeForlist(freeForPlan,
					params[0]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				System.out.println("result:" + result);
				try {
					parentaction = new ArrayList<Map<String, String>>();
					childaction = new ArrayList<List<Map<String, String>>>();
					JSONArray ja = new JSONArray(result);
					// A group whose JLPlayChild key is missing makes getJSONArray throw, which
					// aborts the whole parse into the toast branch. So showAction only ever
					// receives parent and child lists of equal length, such as "3@3" in the log
					// below.
					for (int i = 0; i < ja.length(); i++) {
						Map<String, String> action = new HashMap<String, String>();
						JSONObject o = ja.getJSONObject(i);
						action.put("S_NAME", o.getString("S_NAME"));

						parentaction.add(action);
						JSONArray child = o.getJSONArray("JLPlayChild");
						if (null != child) {

							List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
							for (int j = 0; j < child.length(); j++) {
								JSONObject os = child.getJSONObject(j);
								// Each key listed below must exist in every child. getString turns
								// numbers and booleans into text, so every value in the map is a
								// string.
								Map<String, String> childAction = new HashMap<String, String>();
								childAction.put("JPC_ID", os.getString("JPC_ID"));
								childAction.put("S_ID", os.getString("S_ID"));
								childAction.put("S_NAME", os.getString("S_NAME"));
								childAction.put("JPD_ID", os.getString("JPD_ID"));
								childAction.put("JPC_INTRO",
										os.getString("JPC_INTRO"));
								childAction.put("S_HIGH", os.getString("S_HIGH"));
								childAction.put("JPC_SETPNUM",
										os.getString("JPC_SETPNUM"));
								childAction.put("JPC_SETPWEI",
										os.getString("JPC_SETPWEI"));
								childAction.put("JPC_SETPZU",
										os.getString("JPC_SETPZU"));
								childAction.put("SortNum", os.getString("SortNum"));
								childAction.put("JPC_TIME", os.getString("JPC_TIME"));
								childAction.put("JPC_TIMELAST",
										os.getString("JPC_TIMELAST"));
								childAction.put("JPP_ID", os.getString("JPP_ID"));
								childAction.put("S_IMG", os.getString("S_IMG"));
								childAction.put("S_IMGBIG", os.getString("S_IMGBIG"));
								childAction.put("S_ACIDPART",
										os.getString("S_ACIDPART"));
								childAction.put("S_HOLDPART",
										os.getString("S_HOLDPART"));
								childAction.put("S_WRONGPART",
										os.getString("S_WRONGPART"));
								childAction.put("S_STRESS", os.getString("S_STRESS"));
								childAction.put("S_VIDEOURL",
										os.getString("S_VIDEOURL"));
								childAction.put("S_ERRORVIDEOURL",
										os.getString("S_ERRORVIDEOURL"));
								childAction.put("S_TYPE", os.getString("S_TYPE"));
								childAction.put("S_LEVEL", os.getString("S_LEVEL"));
								childAction.put("S_CHANGESIDE",
										os.getString("S_CHANGESIDE"));
								childAction.put("S_EXISTERRORVIDEO",
										os.getString("S_EXISTERRORVIDEO"));
								childAction.put("S_SCREENTYPE",
										os.getString("S_SCREENTYPE"));
								childAction.put("S_TRAINPART",
										os.getString("S_TRAINPART"));
								childAction.put("S_HOLDTYPE",
										os.getString("S_HOLDTYPE"));

								childList.add(childAction);
							}
							childaction.add(childList);
						}
					}
					System.out.println(parentaction.size() + "@"
							+ childaction.size());
					context.showAction(parentaction, childaction);

				} catch (JSONException e) {
					// The activity itself serves as the toast's Context here, unlike the
					// fragment-based tasks.
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Loads the template days for params[0] and fills PlanFreeDayBean objects field by field. It
	 * then starts GetJS_JLPLAYDAY_FamilyListTask for the first day so the screen opens on that
	 * day's actions.
	 */
	public static class GetJLPLAYDAY_DAYLISTTask extends

	AsyncTask<String, Integer, String> {

		private PlanForFreeActivity context;
		private List<PlanFreeDayBean> days;

		public GetJLPLAYDAY_DAYLISTTask(PlanForFreeActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.getDayList(
					op_JS_JLPLAYDAY_DAYLIST, params[0]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if ("[]".equals(result)) {
				Toast.makeText(context, "获取天数失败", Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONArray array = new JSONArray(result);
					days = new ArrayList<PlanFreeDayBean>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject j = array.getJSONObject(i);
						PlanFreeDayBean day = new PlanFreeDayBean();
						day.setJPD_DAY(j.getString("JPD_DAY"));
						day.setJPD_DAYMust(j.getString("JPD_DAYMust"));
						day.setJPD_ID(j.getString("JPD_ID"));
						day.setJPD_IsRest(j.getString("JPD_IsRest"));
						day.setJPD_TIME(j.getString("JPD_TIME"));
						day.setJPD_TIMELAST(j.getString("JPD_TIMELAST"));
						day.setJP_ID(j.getString("JP_ID"));
						day.setJPD_SUGGEST(j.getString("JPD_SUGGEST"));
						day.setJL_OVER(j.getString("JL_OVER"));
						days.add(day);
					}
					GetJS_JLPLAYDAY_FamilyListTask task = new GetJS_JLPLAYDAY_FamilyListTask(
							context);
					// Only the first day's JPD_ID leaves this method; a reply of exactly "[]"
					// never reaches here, because it was handled above with a toast.
					task.execute(days.get(0).getJPD_ID());
				} catch (JSONException e) {
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads the actions of a user plan day from params[0] and params[1] for PlanListFragment. It
	 * has the same group and child structure as GetJS_JLPLAYDAY_FamilyListTask, but reads the
	 * UPC-prefixed fields and extra ids such as U_ID, JP_ID and P_ID.
	 */
	@SuppressLint("NewApi")
	public static class JS_JLPLAYDAY_GetFamilyListTask extends
			AsyncTask<String, Integer, String> {

		private PlanListFragment context;
		private List<Map<String, String>> parentaction;// 父节点
		private List<List<Map<String, String>>> childaction;// 子节点
		private final String op_JS_JLPLAYDAY_GetFamilyList = "http://api.example/ServiceAPI/HostTM.asmx/JS_USERPLAYDAY_GetFamilyList";

		public JS_JLPLAYDAY_GetFamilyListTask(PlanListFragment context,
				List<Map<String, String>> list, List<List<Map<String, String>>> c) {
			// The lists passed in are kept only until a reply arrives; onPostExecute assigns new
			// lists, so the caller's lists are never filled in place.
			this.parentaction = list;
			this.context = context;
			this.childaction = c;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.JS_JLPLAYDAY_GetFamilyList(
					op_JS_JLPLAYDAY_GetFamilyList, params[0], params[1]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				try {
					// Fresh lists on each reply mean showAction receives only this response's
					// groups, never ones appended to earlier data.
					parentaction = new ArrayList<Map<String, String>>();
					childaction = new ArrayList<List<Map<String, String>>>();
					JSONArray ja = new JSONArray(result);
					for (int i = 0; i < ja.length(); i++) {
						Map<String, String> action = new HashMap<String, String>();
						JSONObject o = ja.getJSONObject(i);
						action.put("S_NAME", o.getString("S_NAME"));

						parentaction.add(action);
						JSONArray child = o.getJSONArray("JLPlayChild");
						if (null != child) {

							List<Map<String, String>> childList = new ArrayList<Map<String, String>>();
							for (int j = 0; j < child.length(); j++) {
								JSONObject os = child.getJSONObject(j);
								Map<String, String> childAction = new HashMap<String, String>();
								childAction.put("UPC_ID", os.getString("UPC_ID"));
								childAction.put("UPP_ID", os.getString("UPP_ID"));
								childAction.put("S_ID", os.getString("S_ID"));
								childAction.put("UPC_INTRO",
										os.getString("UPC_INTRO"));
								childAction.put("UPC_SETPNUM",
										os.getString("UPC_SETPNUM"));
								childAction.put("UPC_SETPWEI",
										os.getString("UPC_SETPWEI"));
								childAction.put("UPC_SETPZU",
										os.getString("UPC_SETPZU"));
								childAction.put("UPC_SortNum",
										os.getString("UPC_SortNum"));
								childAction.put("UPC_TIME", os.getString("UPC_TIME"));
								childAction.put("UPC_TIMELAST",
										os.getString("UPC_TIMELAST"));
								childAction.put("JPC_ID", os.getString("JPC_ID"));
								childAction.put("JPP_ID", os.getString("JPP_ID"));
								childAction.put("S_NAME", os.getString("S_NAME"));
								childAction.put("S_HIGH", os.getString("S_HIGH"));
								childAction.put("S_IMG", os.getString("S_IMG"));
								childAction.put("S_IMGBIG", os.getString("S_IMGBIG"));
								childAction.put("U_ID", os.getString("U_ID"));
								childAction.put("JP_ID", os.getString("JP_ID"));
								childAction.put("JPD_ID", os.getString("JPD_ID"));
								childAction.put("S_TYPE", os.getString("S_TYPE"));
								childAction.put("S_LEVEL", os.getString("S_LEVEL"));
								childAction.put("P_ID", os.getString("P_ID"));
								childAction.put("JL_UID", os.getString("JL_UID"));

								childAction.put("S_ACIDPART",
										os.getString("S_ACIDPART"));
								childAction.put("S_HOLDPART",
										os.getString("S_HOLDPART"));
								childAction.put("S_WRONGPART",
										os.getString("S_WRONGPART"));
								childAction.put("S_STRESS", os.getString("S_STRESS"));
								childAction.put("S_VIDEOURL",
										os.getString("S_VIDEOURL"));
								childAction.put("S_ERRORVIDEOURL",
										os.getString("S_ERRORVIDEOURL"));
								// S_TYPE1 is stored under its own key next to S_TYPE, so both
								// values reach the fragment.
								childAction.put("S_TYPE1", os.getString("S_TYPE1"));
								childAction.put("S_CHANGESIDE",
										os.getString("S_CHANGESIDE"));
								childAction.put("S_EXISTERRORVIDEO",
										os.getString("S_EXISTERRORVIDEO"));
								childAction.put("S_SCREENTYPE",
										os.getString("S_SCREENTYPE"));
								childAction.put("S_TRAINPART",
										os.getString("S_TRAINPART"));
								childAction.put("S_HOLDTYPE",
										os.getString("S_HOLDTYPE"));
								childList.add(childAction);
							}
							childaction.add(childList);
						}
					}
					System.out.println(parentaction.size() + "@"
							+ childaction.size());
					context.showAction(parentaction, childaction);

				} catch (JSONException e) {
					Toast.makeText(context.getActivity(), "数据解析失败",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}
	}

	private static String ChatOdrdepath = "http://api.example/ServiceAPI/HostServiceT.asmx/ScanOrderInfoWhenCommunicate";

	/**
	 * Fetches order data for a chat from two params and reads O_isOrderExist on the first record.
	 * "0" shows a no-order toast. "1" opens ChatOrderDetailActivity with the order fields as
	 * string extras. Any other value does nothing.
	 */
	public static class ChatOdrderGet extends AsyncTask<String, Integer, String> {

		private ChatActivity context;

		public ChatOdrderGet(ChatActivity context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {

			String responseString = HttpUtil.getChatOdrdepath(ChatOdrdepath,
					params[0], params[1]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// There is no "[]" check here: an empty array makes get(0) throw a JSONException,
			// which shows the same no-order toast as a "0" reply.
			JSONArray array;
			try {
				array = new JSONArray(result);
				JSONObject j = (JSONObject) array.get(0);
				if (j.getString("O_isOrderExist").equals("0")) {
					Toast.makeText(context, "暂无订单详情", Toast.LENGTH_SHORT)
							.show();
				} else if (j.getString("O_isOrderExist").equals("1")) {
					Intent in = new Intent();
					in.setClass(context, ChatOrderDetailActivity.class);
					in.putExtra("U_NICKNAME", j.getString("U_NICKNAME"));
					in.putExtra("TrainName", j.getString("TrainName"));
					in.putExtra("U_GENDER", j.getString("U_GENDER"));
					in.putExtra("U_AGE", j.getString("U_AGE"));
					in.putExtra("O_HOPE", j.getString("O_HOPE"));
					in.putExtra("O_DOADDR", j.getString("O_DOADDR"));
					in.putExtra("O_DOMOST", j.getString("O_DOMOST"));
					in.putExtra("O_WEEKDAY", j.getString("O_WEEKDAY"));
					in.putExtra("O_DAYHOUR", j.getString("O_DAYHOUR"));
					in.putExtra("O_QIANGDU", j.getString("O_QIANGDU"));
					in.putExtra("O_DUCU", j.getString("O_DUCU"));
					in.putExtra("O_BUJI", j.getString("O_BUJI"));
					in.putExtra("O_INFO", j.getString("O_INFO"));
					in.putExtra("O_MONTH", j.getString("O_MONTH"));
					in.putExtra("O_PRICE", j.getString("O_PRICE"));
					// Unlike JLUserInfo, this leaves ChatActivity running, so back returns to the
					// chat.
					context.startActivity(in);
				}
			} catch (JSONException e) {

				e.printStackTrace();
				Toast.makeText(context, "暂无订单详情", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Same id lookup as GetJLUserID, but it hands the first record's JL_UID to ChatActivity.get
	 * instead of chaining another request.
	 */
	public static class ChatOdrderGetJLUserID extends
			AsyncTask<String, Integer, String> {

		private ChatActivity context;

		public ChatOdrderGetJLUserID(ChatActivity a) {
			context = a;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.getJLUserID(getJLUserID, params[0]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				JSONArray array;
				try {
					array = new JSONArray(result);
					JSONObject j = (JSONObject) array.get(0);
					context.get(j.getString("JL_UID"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	private static String Reportpath = "http://api.example/ServiceAPI/HostService.asmx/UserReport";

	/**
	 * Sends four params to the report endpoint. Only an exact "0" reply counts as failure; any
	 * other reply, including an empty string, shows the success toast and closes
	 * ReportUserActivity.
	 */
	public static class Report extends AsyncTask<String, Integer, String> {

		private ReportUserActivity context;

		public Report(ReportUserActivity a) {
			context = a;
		}

		@Override
		protected String doInBackground(String... params) {

			String responseString = HttpUtil.getReportpath(Reportpath,
					params[0], params[1], params[2], params[3]);
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			System.out.println(resultCode);
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equals("0")) {
				Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
				context.finish();
			}
		}

	}
	
	/**
	 * Same id lookup as GetJLUserID, delivering the first record's JL_UID to
	 * ReportUserActivity.get; a "[]" reply or a parse error produces no callback.
	 */
	public static class ReportGetJLUserID extends
	AsyncTask<String, Integer, String> {

private ReportUserActivity context;

public ReportGetJLUserID(ReportUserActivity a) {
	context = a;
}

@Override
protected String doInBackground(String... params) {
	String responseString = HttpUtil.getJLUserID(getJLUserID, params[0]);
	String resultCode = responseString
			.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
			.replace("<string xmlns=\"http://tempuri.org/\">", "")
			.replace("</string>", "").trim();
	System.out.println(resultCode);
	return resultCode;
}

@Override
protected void onPostExecute(String result) {
	if (!"[]".equals(result)) {
		JSONArray array;
		try {
			array = new JSONArray(result);
			JSONObject j = (JSONObject) array.get(0);
			context.get(j.getString("JL_UID"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
}

	/**
	 * Like GetUserPlay_List, but it parses the plan list itself. On a non-empty reply it shows the
	 * gallery and IsHaveNo layout, builds PlanBean objects, and starts UserPlayDay_List with the
	 * JP_ID and U_ID taken from the response.
	 */
	public static class UserPlay_List extends
			AsyncTask<String, Integer, String> {
		private String UPD_OVER;
		private List<PlanBean> plans;
		private String uid;
		private PlanListFragment context;
		private LinearLayout NoPlan;
		private String JP_ID;
		private LinearLayout IsHaveNo;
		private String jluid;
		private ImageButton JL_Info;
		private Gallery SJList;

		public UserPlay_List(PlanListFragment context, LinearLayout NoPlan,
				String JP_ID, LinearLayout IsHaveNo, String jluid,
				ImageButton JL_Info, Gallery SJList) {
			this.context = context;
			this.NoPlan = NoPlan;
			this.JP_ID = JP_ID;
			this.IsHaveNo = IsHaveNo;
			this.jluid = jluid;
			this.JL_Info = JL_Info;
			this.SJList = SJList;
		}

		@Override
		protected String doInBackground(String... params) {
			String responseString = HttpUtil.getUserPlan(getUserplanlist,
					params[0]);
			uid = params[0];
			String resultCode = responseString
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("[]result:" + result);
			if ("[]".equals(result)) {
				NoPlan.setVisibility(View.VISIBLE);
				JL_Info.setVisibility(View.GONE);
				IsHaveNo.setVisibility(View.GONE);
				SJList.setVisibility(View.GONE);
			} else {
				try {
					// Views are switched before parsing starts, so a reply that fails to parse
					// still shows the gallery, together with the error toast.
					NoPlan.setVisibility(View.GONE);
					IsHaveNo.setVisibility(View.VISIBLE);
					SJList.setVisibility(View.VISIBLE);
					JSONArray array = new JSONArray(result);
					for (int i = 0; i < array.length(); i++) {
						JSONObject j = array.getJSONObject(i);
						plans = new ArrayList<PlanBean>();
						PlanBean plan = new PlanBean();
						plan.setDays(j.getString("UP_DAYS"));
						plan.setImg(j.getString("UP_Img"));
						plan.setLastEditDate(j.getString("UP_TIMELAST"));
						plan.setName(j.getString("UP_Name"));
						plan.setId(j.getString("UP_ID"));
						plan.setUid(j.getString("U_ID"));
						plan.setJP_ID(j.getString("JP_ID"));
						plans.add(plan);
						// These assignments replace the constructor's JP_ID and the uid taken from
						// params[0] whenever the response holds at least one plan.
						JP_ID = j.getString("JP_ID");
						uid = j.getString("U_ID");
					}
					System.out.println("JP_ID:" + JP_ID);
					// the day list is loaded for the last plan in the response
					UserPlayDay_List taskDayList = new UserPlayDay_List(context);
					// The order JP_ID then uid matches what UserPlayDay_List reads as params[0]
					// and params[1].
					taskDayList.execute(JP_ID, uid);
				} catch (JSONException e) {
					Toast.makeText(context.getActivity(), "获取计划列表出错",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		}
	}

}
