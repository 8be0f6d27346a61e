/*
 * Builds a profile screen: onCreateView reads the mobile, password, uid and jluid strings from the
 * "userInfo" preferences, binds the views and starts asynchronous MyFragmentHttpTask jobs, each
 * handed this fragment and the views it fills. Two tab labels switch between MyDataFragment and
 * MyConditionFragment, which share one container, are created on first use and are then hidden and
 * shown rather than replaced. Order matters in onCreateView: initView must bind the views before
 * click and get read them. onResume repeats the dot request, the condition-tab selection and
 * initView, so a new UserLoginTask starts on every resume.
 */
package com.melneTia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.net.MyFragmentHttpTask;
import com.melneTia.ui.activity.MyMessageActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFragment extends Fragment {
	private View rootView;
	private ImageButton imgbtn_message;
	private ImageButton imgbtn_setting;
	private Button write;
	private ImageView myicon, dot;
	private TextView  myname, mysex,  myage;
	private SharedPreferences sp;
	/**
	 * Static, so the value read last is shared by every instance of this fragment.
	 */
	private static String password;
	private String username;
	private String uid;
	private String jluid;
	private ImageView Jicon;
	private TextView Jname, Jsex, Jage, Jzhidao, InDate, Inmum, Mydata,
			Mycondition, Jrentime;
	private View view1, view2;
	private MyDataFragment myDataFragment;
	private MyConditionFragment myConditionFragment;
	private LinearLayout myhide1, myhide2;
	private TextView jlScanInfo;
	private FragmentTransaction transaction;
	private Button comment;
	private TextView pingfen, pingfen1, pingfen2, pingfen3, pingfen4, pingfen5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_my, container, false);
		// Each key falls back to an empty string when absent; the values are read once here and
		// reused by the tasks started in initView, get and onResume.
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE); // 用户信息存储
		username = sp.getString("mobile", "");
		password = sp.getString("password", "");
		username = sp.getString("mobile", "");
		uid = sp.getString("uid", "");
		jluid = sp.getString("jluid", "");
		initView();
		// The task gets the dot view just bound by initView and is executed with uid and the fixed
		// argument "1".
		MyFragmentHttpTask.GetDot task = new MyFragmentHttpTask.GetDot(this, dot);
		task.execute(new String[]{uid, "1"});
		// Shows the condition tab first, which matches the colors initView gives the two tab
		// labels.
		selectFragment(1);
		// click and get both read fields assigned in initView, so they must stay after it.
		click();
		get();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// dot still holds the view found by the earlier initView; rootView is not re-inflated, so
		// the lookup would return the same view.
		MyFragmentHttpTask.GetDot task = new MyFragmentHttpTask.GetDot(this, dot);
		task.execute(new String[]{uid, "1"});
		selectFragment(1);
		// Rebinding re-attaches the tab listeners, resets the tab colors to the condition tab and
		// starts a fresh UserLoginTask with the stored mobile and password.
		initView();
	}

	@SuppressLint("NewApi")
	private void hiddenFragment() {
		// Hides the child fragments that exist, in a transaction of its own; a null field means
		// that fragment was never added, so it is skipped.
		transaction = getFragmentManager().beginTransaction();
		if (myDataFragment != null) {
			transaction.hide(myDataFragment);
		}
		if (myConditionFragment != null) {
			transaction.hide(myConditionFragment);

		}
		transaction.commit();
	}

	@SuppressLint("NewApi")
	private void selectFragment(int index) {
		// Hiding first leaves only the fragment chosen below visible in the shared container.
		hiddenFragment();
		transaction = getFragmentManager().beginTransaction();
		// Index 0 is the data tab and 1 the condition tab; any other index leaves both hidden and
		// commits an empty transaction.
		switch (index) {
		case 0:
			// The first selection adds a new instance to the container; later ones only show the
			// instance kept in the field, so its state survives tab switches.
			if (myDataFragment == null) {
				myDataFragment = new MyDataFragment();
				transaction.add(R.id.fragment1_two_fragment1, myDataFragment);
			} else {
				transaction.show(myDataFragment);
			}
			break;
		case 1:
			if (myConditionFragment == null) {
				myConditionFragment = new MyConditionFragment();
				transaction.add(R.id.fragment1_two_fragment1,
						myConditionFragment);
			} else {
				transaction.show(myConditionFragment);

			}
			break;

		}
		transaction.commit();
	}

	@SuppressLint("SimpleDateFormat")
	public int getTime(String time) {
		int DayTime = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String[] gtime = time.split("/");
		String Itime = gtime[0] + "-" + gtime[1] + "-" + gtime[2];
		try {
			Date date = sdf.parse(Itime);
			Long s1 = date.getTime();
			Long s2 = System.currentTimeMillis();
			DayTime = (int) ((s2 - s1) / 1000 / 60 / 60 / 24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DayTime;
	}

	private void initView() {
		jlScanInfo = (TextView) rootView.findViewById(R.id.jlScanInfo);
		dot = (ImageView) rootView.findViewById(R.id.dot1);
		myhide1 = (LinearLayout) rootView.findViewById(R.id.myhide1);
		myhide2 = (LinearLayout) rootView.findViewById(R.id.myhide2);
		Jicon = (ImageView) rootView.findViewById(R.id.Jicon);
		Jname = (TextView) rootView.findViewById(R.id.Jname);
		Jsex = (TextView) rootView.findViewById(R.id.Jsex);
		Jage = (TextView) rootView.findViewById(R.id.Jage);
		Jzhidao = (TextView) rootView.findViewById(R.id.Jzhidao);
		Inmum = (TextView) rootView.findViewById(R.id.Inmum);
		pingfen1 = (TextView) rootView.findViewById(R.id.pingfen1);
		pingfen2 = (TextView) rootView.findViewById(R.id.pingfen2);
		pingfen3 = (TextView) rootView.findViewById(R.id.pingfen3);
		pingfen4 = (TextView) rootView.findViewById(R.id.pingfen4);
		pingfen5 = (TextView) rootView.findViewById(R.id.pingfen5);
		Jrentime = (TextView) rootView.findViewById(R.id.Jrentime);
		Mydata = (TextView) rootView.findViewById(R.id.mydata1);
		Mycondition = (TextView) rootView.findViewById(R.id.mycondition1);
		write = (Button) rootView.findViewById(R.id.write);
		comment = (Button) rootView.findViewById(R.id.comment);
		view1 = rootView.findViewById(R.id.view1);
		view2 = rootView.findViewById(R.id.view2);
		// Starting colors mark the condition label as selected (text_mydata) and the data label as
		// unselected (white), matching selectFragment(1).
		Mycondition.setTextColor(getResources().getColor(R.color.text_mydata));
		view2.setBackgroundColor(getResources().getColor(R.color.text_mydata));
		Mydata.setTextColor(Color.WHITE);
		view1.setBackgroundColor(Color.WHITE);
		// Each tab click swaps the two color pairs before selecting its fragment, so the
		// highlighted label tracks the visible child fragment.
		Mydata.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Mydata.setTextColor(getResources().getColor(
						R.color.text_mydata));
				view1.setBackgroundColor(getResources().getColor(
						R.color.text_mydata));
				Mycondition.setTextColor(Color.WHITE);
				view2.setBackgroundColor(Color.WHITE);
				selectFragment(0);
			}
		});
		Mycondition.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Mycondition.setTextColor(getResources().getColor(
						R.color.text_mydata));
				view2.setBackgroundColor(getResources().getColor(
						R.color.text_mydata));
				Mydata.setTextColor(Color.WHITE);
				view1.setBackgroundColor(Color.WHITE);
				selectFragment(1);
			}
		});
		imgbtn_message = (ImageButton) rootView
				.findViewById(R.id.fragment_user_imagebutton_messages);
		imgbtn_setting = (ImageButton) rootView
				.findViewById(R.id.fragment_user_imagebutton_setting);
		write = (Button) rootView.findViewById(R.id.write);
		myicon = (ImageView) rootView.findViewById(R.id.Myicon);
		myname = (TextView) rootView.findViewById(R.id.Myname);
		mysex = (TextView) rootView.findViewById(R.id.Mysex);
		myage = (TextView) rootView.findViewById(R.id.Myage);
		InDate = (TextView) rootView.findViewById(R.id.In_date);
		// The task is given the profile views and the username, and is executed with the mobile
		// number first and the password second.
		MyFragmentHttpTask.UserLoginTask taskuser = new MyFragmentHttpTask.UserLoginTask(this, write, imgbtn_setting,
				myicon, myname, mysex, myage, InDate, username);
		taskuser.execute(new String[] { username, password });
	}

	public void click() {
		// Only the message button gets a listener here; it opens MyMessageActivity.
		imgbtn_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyMessageActivity.class);
				startActivity(intent);

			}
		});
	}

	public void get() {
		// The task gets the rating views, the two hidden layouts, the comment button and the
		// username; it is executed with jluid first and uid second.
		MyFragmentHttpTask.getMyJLuser task = new MyFragmentHttpTask.getMyJLuser(this, Jname, Jsex, Jage, Jzhidao,
				Inmum, pingfen, Jrentime, Jicon, myhide1, myhide2, pingfen1, pingfen2, pingfen3, pingfen4, pingfen5,
				username, comment, jlScanInfo);
		task.execute(new String[] { jluid, uid });
	}

}
