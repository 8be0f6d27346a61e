/*
 * Shows one message's text. For MsgType "1", "3", "4" or "6", it shows the content extra, or the
 * title when the content is the empty string. Any other type leaves the TextView unchanged.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melneTia.R;

/*
 * 
 * 消息显示详情
 */
public class MyMessageDetailActivity extends Activity {
	private ImageButton DetailBack;
	private TextView MyDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_message_detail);

		init();

	}

	private void init() {
		DetailBack = (ImageButton) findViewById(R.id.my_detail_back);

		MyDetail = (TextView) findViewById(R.id.my_detail);
		// The MsgType extra, and for the four handled types the content extra too, must be
		// present, since both are compared with equals. MyMessageActivity always supplies them.
		Intent in = this.getIntent();
		if (in.getStringExtra("MsgType").equals("1")) {
			if (in.getStringExtra("content").equals("")) {
				MyDetail.setText(in.getStringExtra("title"));
			} else {
				MyDetail.setText(in.getStringExtra("content"));
			}
		} else if (in.getStringExtra("MsgType").equals("3")) {
			if (in.getStringExtra("content").equals("")) {
				MyDetail.setText(in.getStringExtra("title"));
			} else {
				MyDetail.setText(in.getStringExtra("content"));
			}
		} else if (in.getStringExtra("MsgType").equals("4")) {
			if (in.getStringExtra("content").equals("")) {
				MyDetail.setText(in.getStringExtra("title"));
			} else {
				MyDetail.setText(in.getStringExtra("content"));
			}
		} else if (in.getStringExtra("MsgType").equals("6")) {
			if (in.getStringExtra("content").equals("")) {
				MyDetail.setText(in.getStringExtra("title"));
			} else {
				MyDetail.setText(in.getStringExtra("content"));
			}
		}
		// Back only finishes this screen, which returns to the message list.
		DetailBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		
	}

}
