/*
 * Shows a fixed "about" screen: a title rendered from inline HTML and a link that opens in the
 * browser. The activity adds itself to the shared ActivityUtil.activities collection before
 * anything else in onCreate and removes itself in onDestroy.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;

public class AboutActivity extends Activity {

	private TextView guanfangCOM;
	private TextView aboutTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityUtil.activities.add(this);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		aboutTitle=(TextView)findViewById(R.id.aboutTitle);
		aboutTitle.setText(Html.fromHtml("<p>私教助手是一款提供给健身私人教练的专业领域app，配合私教邦客户端来给学员提供远程授课、指导、聊天等有偿服务。</p>"
				+ "<p>私教邦主要搭建学员和教练之间从购课、授课、沟通等多需求的平台，让双方得利，开拓新型健身授课模式。</p>"));
		guanfangCOM = (TextView) findViewById(R.id.guanfangCOM);
		// The click sends an ACTION_VIEW intent for a web address, so the system opens it in
		// whichever app handles it.
		guanfangCOM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site.example"));
				startActivity(in1);
			}
		});
	}

	/**
	 * Closes the screen; it has the public, void, single-View signature that handlers set through
	 * android:onClick must have.
	 */
	public void BackOnFinish(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		ActivityUtil.activities.remove(this);
		super.onDestroy();
	}

}
