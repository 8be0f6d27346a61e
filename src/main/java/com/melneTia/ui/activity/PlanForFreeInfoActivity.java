/*
 * Shows one exercise from its intent extras and plays its demonstration video on a SurfaceView.
 * The "tag" extra picks the video: "right" plays S_VIDEOURL and "error" plays S_ERRORVIDEOURL. The
 * toggle text opens PlanInfoActivity with the same extras and the opposite tag. onCreate runs init
 * before initVideoView, because the surface callback uses free_view and tag, which onCreate and
 * init set first. The player exists from surfaceCreated to surfaceDestroyed. It is prepared
 * asynchronously, starts once ready, and restarts at each completion.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.CommonUtil;

public class PlanForFreeInfoActivity extends Activity {
	private TextView free_info_true_or_false;
	private TextView free_info_title;
	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed.
	 */
	private MediaPlayer mediaPlayer;
	private SurfaceHolder holder;
	private SurfaceView free_view;
	/**
	 * Expected to be "right" or "error"; it selects both the video and the toggle's label.
	 */
	private String tag;
	private ImageButton free_info_back;
	private TextView free_xunlian_buwei;
	private TextView free_baochi_buwei;
	private TextView free_mubiao_suantong;
	private TextView free_wrong_suantong;
	private TextView free_dongzuo_zhongdian;
	private TextView hold_type;
	private TextView change_side;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_plan_for_free_info);
		// Read before init and initVideoView, which both compare it.
		tag = getIntent().getStringExtra("tag");
		init();
		initVideoView();
	}

	public void init() {
		free_info_back = (ImageButton) findViewById(R.id.free_info_back);
		free_info_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		free_view = (SurfaceView) findViewById(R.id.free_view);
		free_info_title = (TextView) findViewById(R.id.free_info_title);
		change_side = (TextView) findViewById(R.id.change_side);
		free_info_true_or_false = (TextView) findViewById(R.id.free_info_true_or_false);
		free_xunlian_buwei = (TextView) findViewById(R.id.free_xunlian_buwei);
		hold_type = (TextView) findViewById(R.id.hold_type);
		free_baochi_buwei = (TextView) findViewById(R.id.free_baochi_buwei);
		free_dongzuo_zhongdian = (TextView) findViewById(R.id.free_dongzuo_zhongdian);
		free_mubiao_suantong = (TextView) findViewById(R.id.free_mubiao_suantong);
		free_wrong_suantong = (TextView) findViewById(R.id.free_wrong_suantong);
		free_view = (SurfaceView) findViewById(R.id.free_view);
		free_info_title.setText(getIntent().getStringExtra("S_NAME"));
		free_xunlian_buwei.setText(getIntent().getStringExtra("S_TRAINPART"));
		// An S_HOLDTYPE of "0" selects the first heading; any other value selects the second.
		if(getIntent().getStringExtra("S_HOLDTYPE").equals("0")){
			hold_type.setText("【保持部位】");
		}else{
			hold_type.setText("【身体位置】");
		}
		free_baochi_buwei.setText(getIntent().getStringExtra("S_HOLDPART"));
		free_dongzuo_zhongdian.setText(getIntent().getStringExtra("S_STRESS"));
		free_mubiao_suantong.setText(getIntent().getStringExtra("S_ACIDPART"));
		free_wrong_suantong.setText(getIntent().getStringExtra("S_WRONGPART"));
		// The change-side notice shows only when S_CHANGESIDE is neither "0" nor empty.
		if (getIntent().getStringExtra("S_CHANGESIDE").equals("0") || getIntent().getStringExtra("S_CHANGESIDE").equals("")) {
			change_side.setVisibility(View.GONE);

		} else {
			change_side.setVisibility(View.VISIBLE);
		}
		// With the constant first, a null extra reads as not "1". For "1" the surface gets a fixed
		// 540x960 pixel size, centred horizontally; any other value keeps the layout's size.
		if("1".equals(getIntent().getStringExtra("S_SCREENTYPE")))
		{
			LinearLayout.LayoutParams ly = new LayoutParams(540,960);
			ly.gravity = Gravity.CENTER_HORIZONTAL;
			free_view.setLayoutParams(ly);
		}
		// Only "0" hides the toggle; its text and click handler are still set below.
		if (getIntent().getStringExtra("S_EXISTERRORVIDEO").equals("0")) {
			free_info_true_or_false.setVisibility(View.GONE);
		}
		// The label names the video not playing now; a tag other than these two keeps the layout's
		// text.
		if (tag.equals("right")) {
			free_info_true_or_false.setText("观看错误姿势示范");
		} else if (tag.equals("error")) {
			free_info_true_or_false.setText("观看正确姿势示范");
		}
		free_info_true_or_false.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The "right" branch requires a non-empty S_ERRORVIDEOURL. It opens
				// PlanInfoActivity, not this class, with tag "error". If the URL is empty, a toast
				// appears and this screen closes.
				if (tag.equals("right"))
				{
					if (CommonUtil.isNotEmpty(getIntent().getStringExtra(
							"S_ERRORVIDEOURL"))) {
						free_info_true_or_false.setText("观看正确姿势示范");
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),
								PlanInfoActivity.class);
						intent.putExtra("S_VIDEOURL",
								getIntent().getStringExtra("S_VIDEOURL"));
						intent.putExtra("S_NAME",
								getIntent().getStringExtra("S_NAME"));
						intent.putExtra("S_EXISTERRORVIDEO", getIntent()
								.getStringExtra("S_EXISTERRORVIDEO"));
						intent.putExtra("tag", "error");
						intent.putExtra("S_TRAINPART",
								getIntent().getStringExtra("S_TRAINPART"));
						intent.putExtra("S_HOLDTYPE",
								getIntent().getStringExtra("S_HOLDTYPE"));
						intent.putExtra("S_HOLDPART",
								getIntent().getStringExtra("S_HOLDPART"));
						intent.putExtra("S_STRESS",
								getIntent().getStringExtra("S_STRESS"));
						intent.putExtra("S_ACIDPART",
								getIntent().getStringExtra("S_ACIDPART"));
						intent.putExtra("S_WRONGPART",
								getIntent().getStringExtra("S_WRONGPART"));

						intent.putExtra("S_ERRORVIDEOURL",
								getIntent().getStringExtra("S_ERRORVIDEOURL"));
						intent.putExtra("S_EXISTERRORVIDEO", getIntent()
								.getStringExtra("S_EXISTERRORVIDEO"));
						intent.putExtra("S_SCREENTYPE",
								getIntent().getStringExtra("S_SCREENTYPE"));
						intent.putExtra("S_CHANGESIDE",
								getIntent().getStringExtra("S_CHANGESIDE"));
						startActivity(intent);
					} else {
						Toast.makeText(PlanForFreeInfoActivity.this, "视频不存在", Toast.LENGTH_SHORT)
								.show();
						finish();
					}

				} else if (tag.equals("error"))
				{
					// The "error" branch checks S_EXISTERRORVIDEO rather than a URL, and opens the
					// next screen with tag "right".
					if (CommonUtil.isNotEmpty(getIntent().getStringExtra(
							"S_EXISTERRORVIDEO"))) {
						free_info_true_or_false.setText("观看错误姿势示范");
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),
								PlanInfoActivity.class);
						intent.putExtra("S_VIDEOURL",
								getIntent().getStringExtra("S_VIDEOURL"));
						intent.putExtra("S_NAME",
								getIntent().getStringExtra("S_NAME"));
						intent.putExtra("S_EXISTERRORVIDEO", getIntent()
								.getStringExtra("S_EXISTERRORVIDEO"));
						intent.putExtra("tag", "right");
						intent.putExtra("S_TRAINPART",
								getIntent().getStringExtra("S_TRAINPART"));
						intent.putExtra("S_HOLDTYPE",
								getIntent().getStringExtra("S_HOLDTYPE"));
						intent.putExtra("S_HOLDPART",
								getIntent().getStringExtra("S_HOLDPART"));
						intent.putExtra("S_STRESS",
								getIntent().getStringExtra("S_STRESS"));
						intent.putExtra("S_ACIDPART",
								getIntent().getStringExtra("S_ACIDPART"));
						intent.putExtra("S_WRONGPART",
								getIntent().getStringExtra("S_WRONGPART"));
						intent.putExtra("S_ERRORVIDEOURL",
								getIntent().getStringExtra("S_ERRORVIDEOURL"));
						intent.putExtra("S_EXISTERRORVIDEO", getIntent()
								.getStringExtra("S_EXISTERRORVIDEO"));
						intent.putExtra("S_SCREENTYPE",
								getIntent().getStringExtra("S_SCREENTYPE"));
						intent.putExtra("S_CHANGESIDE",
								getIntent().getStringExtra("S_CHANGESIDE"));
						startActivity(intent);
					} else {
						Toast.makeText(PlanForFreeInfoActivity.this, "视频不存在", Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				}
			}
		});

	}

	public void initVideoView() {
		// Kept in a field because surfaceCreated hands it to setDisplay.
		holder = free_view.getHolder();
		// The player is built only once the surface exists, because setDisplay needs a live
		// surface to draw on.
		holder.addCallback(new Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder arg0) {
				// The player is released and nulled whenever the surface goes away. surfaceCreated
				// builds a new one, so returning to this screen restarts the video from the
				// beginning. A player that never got ready (no video, or still loading) has
				// nothing to stop.
				try {
					// seekTo and stop throw IllegalStateException in player states that do not
					// allow them. The catch lets release still run.
					mediaPlayer.seekTo(0);
					mediaPlayer.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}

			@Override
			public void surfaceCreated(SurfaceHolder arg0) {
				// A fresh player is made for each new surface.
				mediaPlayer = new MediaPlayer();
				// Music stream, so the media volume keys control playback.
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDisplay(holder);
				try {
					// The source is a fixed host plus the path from the extra. An empty path sets
					// no source at all.
					if (tag.equals("right")) { // 设置正确视频路径
						if (CommonUtil.isNotEmpty(getIntent().getStringExtra(
								"S_VIDEOURL"))) {
							mediaPlayer.setDataSource("http://media.example"
									+ getIntent().getStringExtra("S_VIDEOURL"));
						}
					} else if (tag.equals("error")) { // 设置错误视频路径
						if (CommonUtil.isNotEmpty(getIntent().getStringExtra(
								"S_ERRORVIDEOURL"))) {
							mediaPlayer.setDataSource("http://media.example"
									+ getIntent().getStringExtra("S_ERRORVIDEOURL"));
						}
					}
					// If no data source was set above, prepareAsync throws and the catch says that
					// there is no video. prepareAsync returns at once; the video starts when ready.
					mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							// Playback begins only after preparation succeeds.
							mp.start();
						}
					});
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(PlanForFreeInfoActivity.this, "视频不存在", Toast.LENGTH_SHORT).show();
				}

			}

			// The listener is set again on each size change, replacing the previous one. Each
			// completion seeks back to 0 and starts again.
			@Override
			public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
					int arg3) {
				// 视频播放完成后重新开始播放，无限循环开始
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.seekTo(0);
								mp.start();
							}
						});
			}
		});

	}
}
