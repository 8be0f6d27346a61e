/*
 * Shows the user's sport-habit details. It binds an update button and eleven text views, reads the
 * uid from the "userInfo" preferences, and hands the views and the uid to a GetMycondition task.
 * The task is started both in onCreateView and in onResume.
 */
package com.melneTia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.net.MyFragmentHttpTask;

@SuppressLint("WorldWriteableFiles")
public class MyConditionFragment extends Fragment {

	private Button updatecondition;
	private View rootView;
	private SharedPreferences sp;
	private String uid;
	private TextView sport1, sport2, sport3, sport4, sport5, sport6, sport7,
			sport8, sport9, sport10, sport11;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_mycondition, container,
				false);
		// Must run before the task is built, because the task receives the view fields and the
		// uid, and these are null until init sets them.
		init();
		MyFragmentHttpTask.GetMycondition task = new MyFragmentHttpTask.GetMycondition(
				this, updatecondition, sport1, sport2, sport3, sport4, sport5,
				sport6, sport7, sport8, sport9, sport10, sport11);
		// The uid is an empty string when none is stored.
		task.execute(uid);
		return rootView;
	}

	@Override
	public void onResume() {
		// Reloads on every resume, such as after returning from another screen. Because onResume
		// follows onCreateView, the first showing sends two requests.
		MyFragmentHttpTask.GetMycondition task = new MyFragmentHttpTask.GetMycondition(
				this, updatecondition, sport1, sport2, sport3, sport4, sport5,
				sport6, sport7, sport8, sport9, sport10, sport11);
		task.execute(uid);
		super.onResume();
	}

	/**
	 * Reads the uid and binds the button and the sport text views from the inflated layout.
	 */
	private void init() {
		sp = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		uid = sp.getString("uid", "");
		updatecondition = (Button) rootView.findViewById(R.id.updatecondition);
		// 运动习惯显示
		sport1 = (TextView) rootView.findViewById(R.id.sport1);
		sport2 = (TextView) rootView.findViewById(R.id.sport2);
		sport3 = (TextView) rootView.findViewById(R.id.sport3);
		sport4 = (TextView) rootView.findViewById(R.id.sport4);
		sport5 = (TextView) rootView.findViewById(R.id.sport5);
		sport6 = (TextView) rootView.findViewById(R.id.sport6);
		sport7 = (TextView) rootView.findViewById(R.id.sport7);
		sport8 = (TextView) rootView.findViewById(R.id.sport8);
		sport9 = (TextView) rootView.findViewById(R.id.sport9);
		sport10 = (TextView) rootView.findViewById(R.id.sport10);
		sport11 = (TextView) rootView.findViewById(R.id.sport11);
	}
}
