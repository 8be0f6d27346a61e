/*
 * Shows one news article. The title comes first from the intent; then DetailNews fetches the
 * article by n_id and calls back setWeb, which replaces the title and loads the body into the
 * WebView as HTML.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melneTia.R;
import com.melneTia.bean.NewsDetails;
import com.melneTia.common.ActivityUtil;
import com.melneTia.net.FirstPageHttpTask;

import java.util.List;

/**
 * One news article: extras n_id and N_NAME; the body comes from PUB_JS_NEWS_Details.
 */
public class NewsDetialsActivity extends Activity {

	private TextView news_detials_title;
	private WebView news_detials_web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_detials);
		ActivityUtil.activities.add(this);

		news_detials_title = (TextView) findViewById(R.id.news_detials_title);
		news_detials_web = (WebView) findViewById(R.id.news_detials_web);
		// The title passed in shows at once, before the request answers, and setWeb may later
		// overwrite it with the server's name.
		news_detials_title.setText(getIntent().getStringExtra("N_NAME"));
		((ImageButton) findViewById(R.id.news_detials_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		new FirstPageHttpTask.DetailNews(this).execute(getIntent().getStringExtra("n_id"));
	}

	/**
	 * DetailNews calls this whatever the reply, so an empty or unreadable list shows nothing.
	 */
	public void setWeb(List<NewsDetails> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		// Only the first item is used; any further items are ignored.
		NewsDetails news = list.get(0);
		news_detials_title.setText(news.getN_NAME());
		// The string is shown as a text/html page in UTF-8, and the null base URL gives relative
		// links no site to resolve against.
		news_detials_web.loadDataWithBaseURL(null, news.getN_CONTENT(), "text/html", "utf-8", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.activities.remove(this);
	}
}
