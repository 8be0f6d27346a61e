/*
 * Shows one fixed web page in a WebView on a screen without a title bar. onCreate sets the layout
 * and then calls init, which looks up the view and starts the page load once for each onCreate.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.melneTia.R;

public class WeiDuActivity extends Activity {

	private WebView WeiDuWenView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wei_du);
		init();
	}

	public void init() {
		WeiDuWenView = (WebView) findViewById(R.id.WeiDuWenView);
		WeiDuWenView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzAwMDI4NTYwMA==&mid=205033265&idx=1&sn=b9248867e8a3bba411a6479a3156edb3&ptlang=2052&ADUIN=123456789&ADSESSION=1429506386&ADTAG=CLIENT.QQ.5389_.0&ADPUBNO=26441#rd");
	}

}
