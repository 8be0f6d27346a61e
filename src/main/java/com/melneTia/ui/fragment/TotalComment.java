/*
 * Fragment that shows comments in a ListView: init reads IDs and nicknames from the JLUserInfo and
 * userInfo preferences, starts a background task with JL_UID, then looks up the ListView. getData
 * builds an adapter from a comment list plus those stored values. Both files use the key nickname,
 * kept in separate fields.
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
import com.melneTia.adapter.TotalCommentAdapter;
import com.melneTia.bean.JLUserComment;
import com.melneTia.net.FirstPageHttpTask;

import java.util.List;

public class TotalComment extends Fragment {
	private View rootView;
	private SharedPreferences sp; // JLUserInfo
	private SharedPreferences sp1; // userInfo
	private String JL_UID, JLnickname, username, jluid, uid, unickname;
	private ListView lv_comment;
	private List<JLUserComment> list;
	private TotalCommentAdapter ta;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.total_comment, container, false);
		init();
		return rootView;
	}

	public void getData(List<JLUserComment> list) {
		// An empty list leaves no adapter set; a list of three builds and sets the same adapter
		// three times.
		for (int i = 0; i < list.size(); i++) {
			ta = new TotalCommentAdapter(list, this, username, JL_UID, jluid,
					uid, JLnickname, unickname);
			lv_comment.setAdapter(ta);
		}
	}

	public void init() {
		sp = getActivity().getSharedPreferences("JLUserInfo",
				Context.MODE_PRIVATE);
		sp1 = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		uid = sp1.getString("uid", "");
		JL_UID = sp.getString("JL_UID", "");
		JLnickname = sp.getString("nickname", "");
		jluid = sp1.getString("jluid", "");
		unickname = sp1.getString("nickname", "");
		// username is read from the mobile key.
		username = sp1.getString("mobile", "");
		FirstPageHttpTask.GetJLUserComment task = new FirstPageHttpTask.GetJLUserComment(this);
		task.execute(new String[] { JL_UID });
		// getData uses lv_comment, so it needs this lookup to have run first.
		lv_comment = (ListView) rootView.findViewById(R.id.lv_comment);
	}

}
