/*
 * Shows one exercise's detail screen: text from the launching Intent's extras fills the TextViews,
 * and a SurfaceView plays one of two demonstration videos, chosen by the "tag" extra ("right" or
 * "error"). The MediaPlayer follows the surface's lifetime: it is built and prepared
 * asynchronously in surfaceCreated, set to loop in surfaceChanged, and stopped and released in
 * surfaceDestroyed. initview must run before initVideoView, because the latter reads the
 * surfaceView field that initview assigns. The toggle button opens a new instance of this same
 * activity with the same extras and the opposite tag, so switching stacks a new screen rather than
 * changing the video in place.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.CommonUtil;

public class PlanInfoActivity extends Activity {

	private TextView action_info_title;
	private String tag;//right姿势 error错误姿势 
	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed; a fresh player is built each time
	 * the surface appears.
	 */
	private MediaPlayer mediaPlayer;
	private ImageButton action_info_back;
	private TextView xunlian_buwei;
	private TextView baochi_buwei;
	private TextView baochi_sm;
	private TextView dongzuo_zhongdian;
	private TextView mubiao_suantong;
	private TextView wrong_suantong;
	private TextView action_info_true_or_false;
	private TextView change_side;
	/**
	 * 视频View
	 */
	private SurfaceHolder holder;
	private SurfaceView surfaceView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_plan_info);
        // Read before initview and before the surface callbacks run, since both branch on it.
        tag = getIntent().getStringExtra("tag");   
        
        action_info_title = (TextView) findViewById(R.id.action_info_title);
        action_info_title.setText(getIntent().getStringExtra("S_NAME"));
        
		action_info_back = (ImageButton) findViewById(R.id.action_info_back);
		action_info_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
        // Order matters: initview sets surfaceView, which initVideoView dereferences at once.
        initview();  
        initVideoView();
	}
	
	
	/**
	 * Only registers the callback; no player exists until the system creates the surface, after
	 * this method returns.
	 */
	public void initVideoView(){
		holder = surfaceView.getHolder();
		holder.addCallback(new Callback() {
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// A player that never got ready (no video, or still loading) has nothing to stop.
				try {
					mediaPlayer.seekTo(0);
					mediaPlayer.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				// Setting the field to null marks that no player exists until the next
				// surfaceCreated builds one.
				mediaPlayer.release(); 
				mediaPlayer = null;
			}
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				mediaPlayer = new MediaPlayer(); 
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); 
				// Uses the activity's holder field, which refers to the same surface the callback
				// is reporting.
				mediaPlayer.setDisplay(PlanInfoActivity.this.holder);
				try {
					// A "right" tag plays the S_VIDEOURL path and an "error" tag plays
					// S_ERRORVIDEOURL, each appended to a fixed base. With an empty path or any
					// other tag no data source is set; prepareAsync then throws
					// IllegalStateException, which the catch below logs, and nothing plays. Only
					// the "right" branch tells the user with a toast.
					if (tag.equals("right")) {
						if (CommonUtil.isNotEmpty(getIntent().getStringExtra("S_VIDEOURL"))) {
							mediaPlayer.setDataSource( "http://video.example" + getIntent().getStringExtra("S_VIDEOURL"));
						} else {
							Toast.makeText(PlanInfoActivity.this, "视频不存在", Toast.LENGTH_SHORT).show();
						}
					} else if (tag.equals("error")) {
						if (CommonUtil.isNotEmpty(getIntent().getStringExtra("S_ERRORVIDEOURL"))) {
							mediaPlayer.setDataSource("http://video.example" + getIntent().getStringExtra("S_ERRORVIDEOURL"));
						}
					}
					// prepareAsync returns at once; the video starts when it is ready.
					mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
				// Runs on every surface change and replaces any earlier listener, so exactly one
				// looping listener stays installed.
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {  //播放完毕后从头循环播放
	 
					@Override 
					public void onCompletion(MediaPlayer mp) { 
						// Rewinding and then starting again replays the clip without end until the
						// surface is destroyed.
						mp.seekTo(0); 
						mp.start(); 
					}  
				}); 
				
			}
		});
	}
	
	
	/**
	 * Looks up every view and fills the labels from the Intent extras. It reads tag, so it relies
	 * on onCreate having set that field first.
	 */
	public void initview(){
		
		surfaceView = (SurfaceView) findViewById(R.id.action_view);
		
		xunlian_buwei = (TextView) findViewById(R.id.xunlian_buwei);
		baochi_buwei = (TextView) findViewById(R.id.baochi_buwei);
		baochi_sm = (TextView) findViewById(R.id.baochi_sm);
		dongzuo_zhongdian = (TextView) findViewById(R.id.dongzuo_zhongdian);
		mubiao_suantong = (TextView) findViewById(R.id.mubiao_suantong);
		wrong_suantong = (TextView) findViewById(R.id.wrong_suantong);
		change_side = (TextView) findViewById(R.id.change_side);
		
		
		xunlian_buwei.setText(getIntent().getStringExtra("S_TRAINPART"));
		
		// Hidden when the extra is "0" or empty; any other value, such as "1", shows it.
		if (getIntent().getStringExtra("S_CHANGESIDE").equals("0") || getIntent().getStringExtra("S_CHANGESIDE").equals("")) {
			change_side.setVisibility(View.GONE);
		} else {
			change_side.setVisibility(View.VISIBLE);
		}
		
		// "0" selects the first of two heading labels, and every other value selects the second.
		if(getIntent().getStringExtra("S_HOLDTYPE").equals("0")){
			baochi_buwei.setText("【保持部位】");
		}else{
			baochi_buwei.setText("【身体位置】");
		}
		//屏幕类型为1时固定视频尺寸并水平居中
		if("1".equals(getIntent().getStringExtra("S_SCREENTYPE"))){
			// These are raw pixels, not dp, so the on-screen size depends on the display density.
			// The 540 by 960 box keeps a 9:16 portrait shape.
			LayoutParams ly = new LayoutParams(540, 960);
			ly.gravity = Gravity.CENTER_HORIZONTAL;
			surfaceView.setLayoutParams(ly);
		}
		baochi_sm.setText(getIntent().getStringExtra("S_HOLDPART"));
		dongzuo_zhongdian.setText(getIntent().getStringExtra("S_STRESS"));
		mubiao_suantong.setText(getIntent().getStringExtra("S_ACIDPART"));
		wrong_suantong.setText(getIntent().getStringExtra("S_WRONGPART"));
		
		
		action_info_true_or_false = (TextView) findViewById(R.id.action_info_true_or_false);
		// Hides the toggle only when the extra is exactly "0"; its label and click handler below
		// are still set either way.
		if (getIntent().getStringExtra("S_EXISTERRORVIDEO").equals("0")) {
			action_info_true_or_false.setVisibility(View.GONE);
		} 
		// The label names the opposite demonstration from the one now playing.
		if (tag.equals("right")) {
			action_info_true_or_false.setText("观看错误姿势示范");
		} else if (tag.equals("error")) {
			action_info_true_or_false.setText("观看正确姿势示范");
		}
		
		action_info_true_or_false.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tag.equals("right")) {
					// Before switching, checks that the other clip's path is present. If it is
					// missing, this screen closes instead of opening an empty player.
					if (CommonUtil.isNotEmpty(getIntent().getStringExtra("S_ERRORVIDEOURL"))) {
						action_info_true_or_false.setText("观看正确姿势示范");
						Intent next = new Intent();
						next.setClass(PlanInfoActivity.this, PlanInfoActivity.class);
						next.putExtra("S_VIDEOURL", getIntent().getStringExtra("S_VIDEOURL"));
						next.putExtra("S_NAME", getIntent().getStringExtra("S_NAME"));
						next.putExtra("S_EXISTERRORVIDEO", getIntent().getStringExtra("S_EXISTERRORVIDEO"));
						// The flipped tag makes the new instance play the wrong-form clip. All
						// other extras are copied, so that screen can toggle back in the same way.
						next.putExtra("tag", "error");
						next.putExtra("S_TRAINPART", getIntent().getStringExtra("S_TRAINPART"));
						next.putExtra("S_HOLDTYPE", getIntent().getStringExtra("S_HOLDTYPE"));
						next.putExtra("S_HOLDPART", getIntent().getStringExtra("S_HOLDPART"));
						next.putExtra("S_STRESS", getIntent().getStringExtra("S_STRESS"));
						next.putExtra("S_ACIDPART", getIntent().getStringExtra("S_ACIDPART"));
						next.putExtra("S_WRONGPART", getIntent().getStringExtra("S_WRONGPART"));
						next.putExtra("S_ERRORVIDEOURL", getIntent().getStringExtra("S_ERRORVIDEOURL"));
						next.putExtra("S_EXISTERRORVIDEO", getIntent().getStringExtra("S_EXISTERRORVIDEO"));
						next.putExtra("S_SCREENTYPE", getIntent().getStringExtra("S_SCREENTYPE"));
						next.putExtra("S_CHANGESIDE", getIntent().getStringExtra("S_CHANGESIDE"));
						// Stacks a new instance over this one. Pressing back returns here, where
						// surfaceCreated builds a new player once the surface is recreated.
						startActivity(next);
					} else {
						Toast.makeText(PlanInfoActivity.this, "视频不存在", Toast.LENGTH_SHORT).show();
						PlanInfoActivity.this.finish();
					}
				} else if (tag.equals("error")) {
					if (CommonUtil.isNotEmpty(getIntent().getStringExtra("S_VIDEOURL"))) {
						action_info_true_or_false.setText("观看错误姿势示范");
						Intent next = new Intent();
						next.setClass(PlanInfoActivity.this, PlanInfoActivity.class);
						next.putExtra("S_VIDEOURL", getIntent().getStringExtra("S_VIDEOURL"));
						next.putExtra("S_NAME", getIntent().getStringExtra("S_NAME"));
						next.putExtra("S_EXISTERRORVIDEO", getIntent().getStringExtra("S_EXISTERRORVIDEO"));
						// Mirror of the branch above: the tag flips back to "right" so the new
						// instance plays the correct-form clip.
						next.putExtra("tag", "right");
						next.putExtra("S_TRAINPART", getIntent().getStringExtra("S_TRAINPART"));
						next.putExtra("S_HOLDTYPE", getIntent().getStringExtra("S_HOLDTYPE"));
						next.putExtra("S_HOLDPART", getIntent().getStringExtra("S_HOLDPART"));
						next.putExtra("S_STRESS", getIntent().getStringExtra("S_STRESS"));
						next.putExtra("S_ACIDPART", getIntent().getStringExtra("S_ACIDPART"));
						next.putExtra("S_WRONGPART", getIntent().getStringExtra("S_WRONGPART"));
						next.putExtra("S_ERRORVIDEOURL", getIntent().getStringExtra("S_ERRORVIDEOURL"));
						next.putExtra("S_EXISTERRORVIDEO", getIntent().getStringExtra("S_EXISTERRORVIDEO"));
						next.putExtra("S_SCREENTYPE", getIntent().getStringExtra("S_SCREENTYPE"));
						next.putExtra("S_CHANGESIDE", getIntent().getStringExtra("S_CHANGESIDE"));
						startActivity(next);
					} else {
						Toast.makeText(PlanInfoActivity.this, "视频不存在", Toast.LENGTH_SHORT).show();
						PlanInfoActivity.this.finish();
					}
				}
			}
		});
		
	}

	
	
	/**
	 * Adds nothing to the default; the player cleanup happens in surfaceDestroyed instead.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
