/*
 * Shows a list of JLUSER entries under three tabs, each tab starting a GetListByJLUSER request
 * with its own mode value and resetting its own paging offset. A first page handed to getList gets
 * a new adapter, and its row count is recorded in count. When the list stops scrolling with the
 * footer as its last visible row, the footer is shown and a delayed message is posted. The handler
 * then asks GetTooMuchListByJLUSER for the next 12 rows of the current tab. ListViewIndex, the
 * three offsets and count are shared by the click listeners, the scroll callbacks and the handler.
 */
package com.melneTia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.adapter.FirstFragMentAdapter;
import com.melneTia.bean.JLUSER;
import com.melneTia.net.FirstPageHttpTask;

import java.util.List;

@SuppressLint({ "ShowToast", "InflateParams", "HandlerLeak" })
public class TooMuchJLActivity extends Activity implements AbsListView.OnScrollListener {
	private ListView lv = null;
	private View moreView;
	private TextView TooSun;
	private TextView TooNew;
	private TextView TooAttention;
	private View TooSunView;
	private View TooNewView;
	private View TooAttentionView;
	private static final String TAG = "TooMuchJLActivity";
	private String U_ID;
	private String username;
	// Static, so it outlives this activity instance; set by getList and by each tab click.
	private static List<JLUSER> list2;
	private FirstFragMentAdapter firstFragAdapter;
	// Adapter position of the last visible row, refreshed on every scroll callback.
	private int lastItem;
	// Row count of the last list passed to getList, which is also the footer's adapter position.
	private int count;
	private ImageButton toomuch_JL_back;

	// Current tab, 1 to 3 once onCreate has run; the handler requests nothing while it is 0.
	private int ListViewIndex=0;
	// Per-tab row offsets for next-page requests; each grows by 12 per load and returns to 0 when
	// its tab is clicked.
	private int MaxRowNums2 = 0;
	private int MaxRowNums1 = 0;
	private int MaxRowNums3 = 0;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(ListViewIndex==1 ){
					// Example: on tab 1 after two loads MaxRowNums1 is 24, so the request sends
					// offset "24" with mode "1"; tabs 2 and 3 send modes "0" and "2".
					MaxRowNums1+=12;
					new FirstPageHttpTask.GetTooMuchListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,String.valueOf(MaxRowNums1),"1","0");
				}else if(ListViewIndex==2){
					MaxRowNums2+=12;
					new FirstPageHttpTask.GetTooMuchListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,String.valueOf(MaxRowNums2),"0","0");
				}else if(ListViewIndex==3){
					MaxRowNums3+=12;
					new FirstPageHttpTask.GetTooMuchListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,String.valueOf(MaxRowNums3),"2","0");
				}

				// An empty first page set no adapter.
				if (firstFragAdapter != null) {
					firstFragAdapter.notifyDataSetChanged();
				}
				moreView.setVisibility(View.GONE);
				// Only getList sets count, so this tests the size of the first page; once the
				// footer is gone the last position is count-1 and the bottom check stops matching.
				if(count>30){
					Toast.makeText(TooMuchJLActivity.this, "木有更多数据！", Toast.LENGTH_LONG).show();
					lv.removeFooterView(moreView);
				}
				Log.i(TAG, "加载更多数据");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_too_much_jl);
		// Missing keys fall back to empty strings, and these values are sent unchanged in every
		// request.
		SharedPreferences sp=getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		U_ID=sp.getString("uid", "");
		username=sp.getString("mobile", "");
		// init must run first because it looks up lv, which the request below receives.
		init();
		//向服务器请求用户数据
		new FirstPageHttpTask.GetListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,"0","1","0");
		// Same tab state and highlight that a click on the first tab sets.
		ListViewIndex=1;
		TooSun.setTextColor(getResources().getColor(R.color.text_color_orange));
		TooSunView.setBackgroundResource(R.color.text_color_orange);
		TooNew.setTextColor(Color.WHITE);
		TooNewView.setBackgroundResource(R.color.write_gray);
		TooAttention.setTextColor(Color.WHITE);
		TooAttentionView.setBackgroundResource(R.color.write_gray);
	}

	public void getList(List<JLUSER> list) {
		/*
		 * 由于数据的加载有一定的延时性，所以需要在appAdapter 之外想办法复制一份list
		 */
		list2=list;
		// One adapter is built per element, each replacing the last, so only the final one stays;
		// an empty list leaves the previous adapter, or none, in place.
		for (int i = 0; i < list.size(); i++) {
			firstFragAdapter = new FirstFragMentAdapter(this,list,username);
			firstFragAdapter.notifyDataSetChanged();
			lv.setAdapter(firstFragAdapter);
		}
		// count drives both the bottom check in onScrollStateChanged and the 30-row limit in the
		// handler.
		count = list2.size();
	}
	// Sets an adapter the same way as getList but leaves list2 and count unchanged.
	public void loadList(List<JLUSER> list) {
		for (int i = 0; i < list.size(); i++) {
			firstFragAdapter = new FirstFragMentAdapter(this,list,username);
			lv.setAdapter(firstFragAdapter);
		}
	}
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 5 with 8 visible gives 12, which with 12 rows is the footer's
		// position.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Matches only when the list comes to rest with the footer as the last visible row.
		if (lastItem == count && scrollState == SCROLL_STATE_IDLE) {
			Log.i(TAG, "拉到最底部");
			moreView.setVisibility(View.VISIBLE);
			// 廷时操作，方面自己观察动画
			// The footer shows for three seconds, without blocking the main thread.
			mHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	private void init() {
		moreView = getLayoutInflater().inflate(R.layout.load, null);
		lv = (ListView) findViewById(R.id.JLlist);
		TooSun = (TextView) findViewById(R.id.TooSun);
		TooNew = (TextView) findViewById(R.id.TooNew);
		TooAttention = (TextView) findViewById(R.id.TooAttention);
		TooSunView=findViewById(R.id.TooSunView);
		TooNewView=findViewById(R.id.TooNewView);
		TooAttentionView=findViewById(R.id.TooAttentionView);
		TooSun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					//向服务器请求最热数据
					new FirstPageHttpTask.GetListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,"0","1","0");
					ListViewIndex=1;
					MaxRowNums1=0;
					list2=FirstPageHttpTask.list_Jlusers;
					TooSun.setTextColor(getResources().getColor(R.color.text_color_orange));
					TooSunView.setBackgroundResource(R.color.text_color_orange);
					TooNew.setTextColor(Color.WHITE);
					TooNewView.setBackgroundResource(R.color.write_gray);
					TooAttention.setTextColor(Color.WHITE);
					TooAttentionView.setBackgroundResource(R.color.write_gray);
			}
		});
		TooNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					//向服务器请求最新数据
					new FirstPageHttpTask.GetListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,"0","0","0");
					ListViewIndex=2;
					MaxRowNums2=0;
					list2=FirstPageHttpTask.list_Jlusers;
					TooNew.setTextColor(getResources().getColor(R.color.text_color_orange));
					TooNewView.setBackgroundResource(R.color.text_color_orange);
					TooSun.setTextColor(Color.WHITE);
					TooSunView.setBackgroundResource(R.color.write_gray);
					TooAttention.setTextColor(Color.WHITE);
					TooAttentionView.setBackgroundResource(R.color.write_gray);
			}
		});
		TooAttention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					//向服务器请求最关注
					new FirstPageHttpTask.GetListByJLUSER(TooMuchJLActivity.this,lv).execute(U_ID,"0","2","0");
					ListViewIndex=3;
					MaxRowNums3=0;
					list2=FirstPageHttpTask.list_Jlusers;
					TooAttention.setTextColor(getResources().getColor(R.color.text_color_orange));
					TooAttentionView.setBackgroundResource(R.color.text_color_orange);
					TooSun.setTextColor(Color.WHITE);
					TooSunView.setBackgroundResource(R.color.write_gray);
					TooNew.setTextColor(Color.WHITE);
					TooNewView.setBackgroundResource(R.color.write_gray);
			}
		});
		// The footer is added before getList sets any adapter, since older ListView versions
		// reject addFooterView after setAdapter.
		lv.addFooterView(moreView);
		// Hidden until onScrollStateChanged detects the bottom.
		moreView.setVisibility(View.GONE);
		lv.setOnScrollListener(this);
		toomuch_JL_back = (ImageButton) findViewById(R.id.toomuch_JL_back);
		toomuch_JL_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

}
