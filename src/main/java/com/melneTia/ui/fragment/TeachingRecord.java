/*
 * Fragment that inflates a list screen, reads JL_UID from the JLUserInfo preferences and starts a
 * background task with that ID, passing itself in. getData binds a given course list to the
 * ListView. init must run after inflation, because it looks up the ListView inside rootView.
 */
package com.melneTia.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melneTia.R;
import com.melneTia.adapter.TeachRecordAdapter;
import com.melneTia.bean.ScanMyCourse;
import com.melneTia.net.FirstPageHttpTask;

import java.util.List;

public class TeachingRecord extends Fragment {
	private ListView Lv_Teach;
	private TeachRecordAdapter ta;
	private SharedPreferences sp1; // JLUserInfo
	private String JL_UID;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.teaching_record, container, false);
		init();
		FirstPageHttpTask.GetJLUserScanMyCourseList task = new FirstPageHttpTask.GetJLUserScanMyCourseList(this);
		task.execute(new String[] { JL_UID });
		return rootView;
	}

	public void getData(List<ScanMyCourse> list) {
		// An empty list skips the loop, so no adapter is set; otherwise each pass replaces the
		// adapter with one built from the same whole list, so the last one stays.
		for (int i = 0; i < list.size(); i++) {
			ta = new TeachRecordAdapter(this, list);
			Lv_Teach.setAdapter(ta);
		}
	}

	private void init() {
		sp1 = getActivity().getSharedPreferences("JLUserInfo",
				Context.MODE_PRIVATE);
		JL_UID = sp1.getString("JL_UID", "");
		Lv_Teach = (ListView) rootView.findViewById(R.id.Lv_Teach);
	}
}
