/*
 * Shows a training plan. Get reads identifiers from the "userInfo" preferences, then either shows
 * a panel whose button opens TooMuchJLActivity, when realjluid is "0", or wires the chat button
 * and calls confirm to start the plan request. The public methods get, getresult, initdaylist and
 * showAction are not called within this class; they take a result code, a day list or action
 * lists, and every PlanHttpTask here is built with this fragment. initdaylist fills the day
 * Gallery, initActionList loads one day as a rest or a training day, and showAction fills the
 * expandable action list.
 */
package com.melneTia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.adapter.ActionListAdapter;
import com.melneTia.adapter.DayListAdapter;
import com.melneTia.bean.PlanDayBean;
import com.melneTia.net.PlanHttpTask;
import com.melneTia.ui.activity.ChatActivity;
import com.melneTia.ui.activity.MainActivity;
import com.melneTia.ui.activity.PlanInfoActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;
import com.melneTia.ui.myView.CustomDialog;

import java.util.List;
import java.util.Map;

@SuppressLint("WorldWriteableFiles")
public class PlanListFragment extends Fragment {

	private View rootView;
	private ImageButton JL_Info, JL_Xy_comm;
	private Button TodayComplete;
	private LinearLayout IsHaveNo, NoJL_User;
	private Gallery SJList;
	/**
	 * Static, so all instances share the Gallery position last tapped; Get resets it to 0.
	 */
	public static int currentSelectDay;
	private ExpandableListView PlanListView;
	public ActionListAdapter ala;
	private List<PlanDayBean> days;
	private DayListAdapter dayListAdapter;
	public static List<Integer> parentsIDs;
	private List<Map<String, String>> parentaction;
	private List<List<Map<String, String>>> childaction;
	private LinearLayout NoPlan, TodayRest;
	private Button goEmployed;
	private TextView RestInfo;
	private String uid;
	private String jluid;
	private String RESULT;
	private String realjluid;
	public String JP_ID;

	public String Chatusername, username;
	private String U_JLICON,icon;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_plan_list, container, false);
		System.out.println("5454545454");
		// Get runs only from onCreateView; onResume reloads nothing, so data changes come through
		// refreshPlan or a new view.
		Get();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void Get() {
		// Reset so a rebuilt view starts from the first day.
		currentSelectDay = 0;
		SharedPreferences sp1 = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE); // 用户信息存储
		JL_Info = (ImageButton) rootView.findViewById(R.id.JL_Info);
		JL_Xy_comm = (ImageButton) rootView.findViewById(R.id.JL_Xy_comm);
		TodayComplete = (Button) rootView.findViewById(R.id.TodayComplete);
		IsHaveNo = (LinearLayout) rootView.findViewById(R.id.IsHaveNo);
		NoJL_User = (LinearLayout) rootView.findViewById(R.id.NoJL_User);
		SJList = (Gallery) rootView.findViewById(R.id.SJList);
		PlanListView = (ExpandableListView) rootView
				.findViewById(R.id.PlanListView);
		NoPlan = (LinearLayout) rootView.findViewById(R.id.NoPlan);
		RestInfo = (TextView) rootView.findViewById(R.id.RestInfo);
		TodayRest = (LinearLayout) rootView.findViewById(R.id.TodayRest);
		goEmployed = (Button) rootView.findViewById(R.id.goEmployed);
		uid = sp1.getString("uid", "");
		jluid = sp1.getString("jluid", "");
		Chatusername = sp1.getString("U_JLMOBILE", "");
		username = sp1.getString("mobile", "");
		U_JLICON = sp1.getString("U_JLICON", "");
		realjluid = sp1.getString("realjluid", "");
		System.out.println(realjluid + "");
		// Only the exact value "0" selects the panel with the TooMuchJLActivity button; every
		// other value takes the plan branch.
		if (realjluid.equals("0")) {
			JL_Info.setVisibility(View.GONE);
			NoPlan.setVisibility(View.GONE);
			NoJL_User.setVisibility(View.VISIBLE);
			JL_Xy_comm.setVisibility(View.GONE);
			IsHaveNo.setVisibility(View.GONE);
			goEmployed.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent in = new Intent();
					in.setClass(getActivity().getApplicationContext(),
							TooMuchJLActivity.class);
					startActivity(in);
				}
			});
		} else {
			JL_Xy_comm.setVisibility(View.VISIBLE);
			NoJL_User.setVisibility(View.GONE);
			
			JL_Xy_comm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					System.out.println("Chatusername:"+Chatusername);
					// The file name is the text after the last slash of U_JLICON, so "a/b/c.png"
					// gives "c.png"; with no slash the whole string is used.
					String[] address=U_JLICON.split("/");
					String fileName=address[address.length-1];					
					Intent in = new Intent();
					in.setClass(getActivity(), ChatActivity.class);
					in.putExtra("Chatusername", Chatusername);
					in.putExtra("username", username);
					in.putExtra("fileName", fileName);
					startActivity(in);
				}
			});
			// confirm runs only in this branch, so no plan request is sent when realjluid is "0".
			confirm();
		}

	}



	// 判断是否有安排好的运动计划，有--->得到这个计划id值，没有--->返回
	public void confirm() {
		// The task gets the panels it toggles together with the identifiers, and is executed with
		// uid alone.
		PlanHttpTask.GetUserPlay_List task = new PlanHttpTask.GetUserPlay_List(this, NoPlan, JP_ID, IsHaveNo,
				jluid, JL_Info, SJList, realjluid);
		task.execute(new String[] { uid });
	}

	// 根据服务器返回值，控制计时器
	public void get(String result) {

		// Each code is tested on its own, but the codes differ, so at most one branch runs and an
		// unlisted code does nothing. "120" and "114" ask in a dialog before sending
		// ConfirmPlanStartTime, "119", "315" and "1" reload through refreshPlan, and "2" starts
		// MainActivity.
		System.out.println("result:::::::::****" + result);
		if (result.equals("120")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					getActivity());
			builder.setMessage("点击查看首次计划!查看后开始计时。");
			builder.setTitle("提示");
			builder.setPositiveButton("查看",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Both buttons send uid and jluid; the third argument is "0" for the
							// view button and "1" for cancel, and the fourth is "1" for both.
							PlanHttpTask.ConfirmPlanStartTime task = new PlanHttpTask.ConfirmPlanStartTime(PlanListFragment.this);
							task.execute(new String[] { uid, jluid, "0", "1" });
							dialog.dismiss();

						}
					});
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							PlanHttpTask.ConfirmPlanStartTime task = new PlanHttpTask.ConfirmPlanStartTime(PlanListFragment.this);
							task.execute(new String[] { uid, jluid, "1", "1" });
							dialog.dismiss();
						}
					});
			builder.create().show();
		}

		// 首次查看更改
		if (result.equals("119")) {
			refreshPlan();
		}
		// 刷新更改
		if (result.equals("114")) {
			// Unlike code "120", this dialog has only a positive button, which sends the same
			// arguments as the view button above.
			CustomDialog.Builder builder = new CustomDialog.Builder(
					getActivity());
			builder.setMessage("点击查看新计划!查看后开始计时。");
			builder.setTitle("提示");
			builder.setPositiveButton("查看",
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							PlanHttpTask.ConfirmPlanStartTime task = new PlanHttpTask.ConfirmPlanStartTime(PlanListFragment.this);
							task.execute(new String[] { uid, jluid, "0", "1" });
							dialog.dismiss();
						}
					});

			builder.create().show();
		}

		// 刷新更改
		if (result.equals("315")) {
			refreshPlan();
		}
		// 刷新更改
		if (result.equals("1")) {
			refreshPlan();
		}
		if (result.equals("2")) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			getActivity().startActivity(intent);
		}
	}

	public void getresult(String result) {
		// The result argument is not read; every call sends the fixed arguments "0" and "0".
		PlanHttpTask.ConfirmPlanStartTime task = new PlanHttpTask.ConfirmPlanStartTime(this);
		task.execute(new String[] { uid, jluid, "0", "0" });
	}

	// 刷新状态
	public void refreshPlan() {
		// The two tasks below start independently, so their results can arrive in either order.
		JL_Info.setVisibility(View.VISIBLE);
		PlanHttpTask.ScanTrainPlanMessage scanTask = new PlanHttpTask.ScanTrainPlanMessage(this, JL_Info);
		scanTask.execute(new String[] { jluid, uid });
		NoJL_User.setVisibility(View.GONE);

		// UserPlay_List gets the same panels and identifiers as GetUserPlay_List in confirm,
		// without realjluid.
		PlanHttpTask.UserPlay_List taskPlan = new PlanHttpTask.UserPlay_List(this, NoPlan,
				JP_ID, IsHaveNo, jluid, JL_Info, SJList);
		taskPlan.execute(new String[] { uid });
	}

	/**
	 * 锻炼日列表初始化
	 */
	public void initdaylist(List<PlanDayBean> dayList) {
		// days is kept for initActionList and the click listener, which index it by Gallery
		// position.
		days = dayList;
		// The adapter and listener are rebuilt on each pass, so only the last pair stays set; an
		// empty list skips the loop.
		for (int i = 0; i < dayList.size(); i++) {
			dayListAdapter = new DayListAdapter(this, dayList, TodayComplete, uid);
			SJList.setAdapter(dayListAdapter);

			SJList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					currentSelectDay = position;
					initActionList(currentSelectDay);
				}
			});
		}
		// Runs even for an empty list, so initActionList needs at least one day for days.get(0).
		initActionList(0);
	}

	/**
	 * 把某天锻炼的纲要信息显示到页面上
	 * 
	 * @param position
	 *            这一天在锻炼日列表中的位置
	 */
	public void initActionList(int position) {
		// UPD_IsRest "1" shows the rest panel and loads its text, "0" shows the training panel;
		// any other value changes nothing on screen.
		if ("1".equals(days.get(position).getUPD_IsRest())) {
			PlanHttpTask.ScanTakeARestDay taskr = new PlanHttpTask.ScanTakeARestDay(this, RestInfo);
			taskr.execute(new String[] { days.get(position).getJPD_ID() });
			TodayRest.setVisibility(View.VISIBLE);
			IsHaveNo.setVisibility(View.GONE);

		} else if ("0".equals(days.get(position).getUPD_IsRest())) {
			TodayRest.setVisibility(View.GONE);
			IsHaveNo.setVisibility(View.VISIBLE);
			// UPD_OVER "0" leaves the button clickable; any other value shows it as done and
			// disables it.
			if (days.get(position).getUPD_OVER().equals("0")) {
				TodayComplete.setText("今日已完成");
				TodayComplete.setClickable(true);
				TodayComplete.setBackgroundResource(R.drawable.my_button_shape2);
				TodayComplete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// The button is disabled before the request, so a second tap cannot send
						// it again; refreshPlan starts at once rather than after the completion
						// task finishes.
						TodayComplete.setText("今日已完成");
						TodayComplete.setClickable(false);
						TodayComplete
								.setBackgroundResource(R.drawable.nojl_button);
						PlanHttpTask.UserPlay_ConfirmComplete task = new PlanHttpTask.UserPlay_ConfirmComplete(PlanListFragment.this);
						// The listener captures position, so it confirms the day it was built for,
						// sending that day's JPD_ID and then uid.
						task.execute(new String[] {
								days.get(position).getJPD_ID(), uid });
						refreshPlan();
					}

				});
			} else {
				TodayComplete.setText("已经完成");
				TodayComplete.setClickable(false);
				TodayComplete
						.setBackgroundResource(R.drawable.nojl_button);
			}
			// Only training days reach this request; it is executed with the day's JPD_ID and uid.
			PlanHttpTask.JS_JLPLAYDAY_GetFamilyListTask pt = new PlanHttpTask.JS_JLPLAYDAY_GetFamilyListTask(this, parentaction,
					childaction);
			pt.execute(new String[] { days.get(position).getJPD_ID(), uid });
		}
	}

	/**
	 * 获取到纲要信息后，把这些信息显示到页面上
	 * 
	 * @param parentaction
	 *            纲要列表的第一级，每一个元素包含：纲要的名称、图标、id
	 * @param childaction
	 *            纲要下一级的节点列表，其实就是每节课包含的信息的列表
	 */
	public void showAction(final List<Map<String, String>> parentaction,
			final List<List<Map<String, String>>> childaction) {
		// 显示父级

		ala = new ActionListAdapter(parentaction, childaction,
				this);
		// Every group is expanded, so all actions show without taps.
		PlanListView.setAdapter(ala);
		for (int i = 0; i < ala.getGroupCount(); i++) {
			PlanListView.expandGroup(i);

		}
		PlanListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// The map is read from the childaction parameter captured by the listener,
						// so its indices must line up with the groups and children of the adapter
						// built from the same lists.
						Map<String, String> map = childaction
								.get(groupPosition).get(childPosition);
						Intent intent = new Intent();
						intent.setClass(getActivity(), PlanInfoActivity.class);
						intent.putExtra("S_VIDEOURL",
								map.get("S_VIDEOURL"));
						intent.putExtra("S_NAME", map.get("S_NAME"));
						intent.putExtra("S_EXISTERRORVIDEO",
								map.get("S_EXISTERRORVIDEO"));
						// tag is always "right"; the other extras copy map values, which are null
						// for keys the map lacks.
						intent.putExtra("tag", "right");
						intent.putExtra("S_TRAINPART",
								map.get("S_TRAINPART"));
						intent.putExtra("S_HOLDTYPE",
								map.get("S_HOLDTYPE"));
						intent.putExtra("S_HOLDPART",
								map.get("S_HOLDPART"));
						intent.putExtra("S_STRESS", map.get("S_STRESS"));
						intent.putExtra("S_ACIDPART", map.get("S_ACIDPART"));
						intent.putExtra("S_WRONGPART",
								map.get("S_WRONGPART"));
						intent.putExtra("S_ERRORVIDEOURL",
								map.get("S_ERRORVIDEOURL"));
						intent.putExtra("S_EXISTERRORVIDEO",
								map.get("S_EXISTERRORVIDEO"));
						intent.putExtra("S_SCREENTYPE",
								map.get("S_SCREENTYPE"));
						intent.putExtra("S_CHANGESIDE",
								map.get("S_CHANGESIDE"));
						
						// The toast is shown before the activity starts, so it appears while the
						// next screen opens.
						Toast.makeText(getActivity(), "视频加载中...请稍候",
								Toast.LENGTH_SHORT).show();
						
						startActivity(intent);
						// Returning true marks the click as handled.
						return true;
					}
				});		
	}

}
