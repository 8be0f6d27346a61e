/*
 * Lists the user's messages and opens a detail screen for supported types. init reads mobile and
 * uid from the userInfo preferences and starts MyFragmentHttpTask.GetMessageList with the uid, "0"
 * and "1". getlist then installs a delivered list into the swipe-delete list view and routes item
 * clicks by message type.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;

import com.melneTia.R;
import com.melneTia.adapter.MyMessageAdapter;
import com.melneTia.bean.MESSAGE_List;
import com.melneTia.net.MyFragmentHttpTask;
import com.melneTia.ui.myView.ScrollListviewDelete;

import java.util.List;

public class MyMessageActivity extends Activity {

	private ScrollListviewDelete listview;
	private List<MESSAGE_List> list_Item;// 消息列表
	private MyMessageAdapter ma;
	// 返回键
	private ImageButton mymessageback;
	private Button btn_my_infor_del;
	private SharedPreferences sp;
	private String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_message);
		init();
	}

	public void init() {

		listview = (ScrollListviewDelete) findViewById(R.id.my_infor_listView);
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Falls back to "" when no mobile is stored, and the same "" is passed to each adapter as
		// username.
		username = sp.getString("mobile", "");
		String uid = sp.getString("uid", "");
		MyFragmentHttpTask.GetMessageList gmhttp = new MyFragmentHttpTask.GetMessageList(MyMessageActivity.this);
		// The uid defaults to "" when absent, and that empty value is still sent to the task.
		gmhttp.execute(uid, "0", "1");

		mymessageback = (ImageButton) findViewById(R.id.mymessage_back);
		mymessageback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	public void getlist(List<MESSAGE_List> list) {

		// An adapter is built and set once per element, each time over the whole list, so the last
		// one wins. An empty list sets none, and the view keeps whatever adapter it had before.
		for (int i = 0; i < list.size(); i++) {
			ma = new MyMessageAdapter(MyMessageActivity.this, list, username);
			listview.setAdapter(ma);
		}

		// Kept in a field so the click listener reads from the most recently delivered list by
		// position.
		list_Item = list;

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				MESSAGE_List msg = list_Item.get(position);

				// Types "1", "3", "4" and "6" open MyMessageDetailActivity with content, title and
				// MsgType. Type "-2" opens OrderDetailActivity with MS_ID in place of MsgType. A
				// click on any other type does nothing.
				if (msg.getMsgType().equals("1") || msg.getMsgType().equals("3")
						|| msg.getMsgType().equals("4")) {
					Intent intent = new Intent(MyMessageActivity.this,
							MyMessageDetailActivity.class);
					intent.putExtra("content", msg.getBody());
					intent.putExtra("title", msg.getTitle());
					intent.putExtra("MsgType", msg.getMsgType());
					startActivity(intent);
				} else if (msg.getMsgType().equals("-2")) {
					Intent intent = new Intent(MyMessageActivity.this,
							OrderDetailActivity.class);
					intent.putExtra("content", msg.getBody());
					intent.putExtra("title", msg.getTitle());
					intent.putExtra("MS_ID", msg.getMS_ID());
					startActivity(intent);

				} else if (msg.getMsgType().equals("6")) {
					Intent intent = new Intent(MyMessageActivity.this,
							MyMessageDetailActivity.class);
					intent.putExtra("content", msg.getBody());
					intent.putExtra("title", msg.getTitle());
					intent.putExtra("MsgType", msg.getMsgType());
					startActivity(intent);
				}

			}

		});

	}
}
