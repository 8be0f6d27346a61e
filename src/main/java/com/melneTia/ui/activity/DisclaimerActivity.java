/*
 * Shows a static disclaimer screen whose back button only finishes it. It joins ActivityUtil's
 * list on create and leaves it on destroy, so finishAllActivity can close it.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;

/**
 * 免责声明: the text is the layout's (string activity_statement).
 */
public class DisclaimerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the system throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_disclaimer);
		ActivityUtil.activities.add(this);
		((ImageButton) findViewById(R.id.disclaimer_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.activities.remove(this);
	}
}
