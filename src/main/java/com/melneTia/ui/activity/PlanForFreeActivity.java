/*
 * Shows a plan's day list and opens an item's detail screen on tap. onCreate reads the stored uid
 * from the "userInfo" preferences, or an empty string if none is stored. It then fills the title
 * and help popup from the JP_Name and JP_INTRO extras and starts a PlanHttpTask with the JP_ID
 * extra. The list gets no adapter until showAction receives group rows and per-group child rows. A
 * tapped child row's fields are copied into extras for PlanForFreeInfoActivity.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.adapter.PlanForFreeListAdapter;
import com.melneTia.net.PlanHttpTask;

import java.util.List;
import java.util.Map;

public class PlanForFreeActivity extends Activity {

	private SharedPreferences sp;
	private String uid;
	private ImageButton PlanForFreeback;
	private Button shuoming;
	private ExpandableListView PlanForFreeListView;
	private TextView PlanForFreeName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_plan_for_free);
		sp = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		uid = sp.getString("uid", "");
		// init must follow setContentView, since every findViewById in it looks in that layout.
		init();
	}

	public void init() {
		shuoming = (Button) findViewById(R.id.shuoming);
		shuoming.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new popup is built on each tap at a fixed 400x200 pixels, showing the JP_INTRO
				// extra.
				View v = getLayoutInflater().inflate(R.layout.shuoming, null);
				PopupWindow p = new PopupWindow(findViewById(R.layout.activity_plan_for_free), 400,200);
				TextView t = (TextView) v.findViewById(R.id.shuoming_text);
				t.setText(getIntent().getStringExtra("JP_INTRO"));
				p.setContentView(v);
				// Focus plus a background drawable lets the back key or a touch outside close the
				// popup.
				p.setFocusable(true);
				p.setBackgroundDrawable(new BitmapDrawable());
				p.showAsDropDown(shuoming);
			}
		});
		PlanForFreeListView = (ExpandableListView) findViewById(R.id.PlanForFreeListView);
		PlanForFreeName = (TextView) findViewById(R.id.PlanForFreeName);
		PlanForFreeName.setText(getIntent().getStringExtra("JP_Name"));
		PlanForFreeback = (ImageButton) findViewById(R.id.PlanForFreeback);
		PlanForFreeback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The task is handed this activity; the list stays empty until showAction sets the
		// adapter.
		PlanHttpTask.GetJLPLAYDAY_DAYLISTTask task = new PlanHttpTask.GetJLPLAYDAY_DAYLISTTask(
				this);
		task.execute(getIntent().getStringExtra("JP_ID"));
	}
	
	/**
	 * childaction must hold one inner list per parent row, in the same order, because a tap on
	 * child c of group g reads childaction.get(g).get(c).
	 */
	public void showAction(final List<Map<String, String>> parentaction,final List<List<Map<String, String>>> childaction) {
		PlanForFreeListAdapter pa = new PlanForFreeListAdapter(parentaction,
				childaction, PlanForFreeActivity.this);
		PlanForFreeListView.setAdapter(pa);
		// Every group is opened so all items show without a tap; with zero groups the loop does
		// nothing.
		for (int i = 0; i < pa.getGroupCount(); i++) {
			PlanForFreeListView.expandGroup(i);
		}
		PlanForFreeListView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
					int groupposition, int childposition, long arg4) {
				// A key missing from the row map gives a null extra.
				Map<String, String> map = childaction.get(groupposition).get(
						childposition);
				Intent intent = new Intent();
				intent.setClass(PlanForFreeActivity.this
						, PlanForFreeInfoActivity.class);
				intent.putExtra("S_VIDEOURL", map.get("S_VIDEOURL"));
				intent.putExtra("S_NAME", map.get("S_NAME"));
				intent.putExtra("S_EXISTERRORVIDEO", map.get("S_EXISTERRORVIDEO"));
				// "right" makes the detail screen load the S_VIDEOURL video and label its toggle
				// for the other one.
				intent.putExtra("tag", "right");
				intent.putExtra("S_TRAINPART", map.get("S_TRAINPART"));
				intent.putExtra("S_HOLDTYPE", map.get("S_HOLDTYPE"));
				intent.putExtra("S_HOLDPART", map.get("S_HOLDPART"));
				intent.putExtra("S_STRESS", map.get("S_STRESS"));
				intent.putExtra("S_ACIDPART", map.get("S_ACIDPART"));
				intent.putExtra("S_WRONGPART", map.get("S_WRONGPART"));
				intent.putExtra("S_ERRORVIDEOURL", map.get("S_ERRORVIDEOURL"));
				intent.putExtra("S_EXISTERRORVIDEO", map.get("S_EXISTERRORVIDEO"));
				intent.putExtra("S_SCREENTYPE", map.get("S_SCREENTYPE"));
				intent.putExtra("S_CHANGESIDE", map.get("S_CHANGESIDE"));

				Toast.makeText(PlanForFreeActivity.this, "视频加载中...请稍候", Toast.LENGTH_SHORT).show();
				startActivity(intent);
				// Returning true marks the tap as handled.
				return true;
			}
		});
	}
}
