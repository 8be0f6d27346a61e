/*
 * Hosts a four-tab home screen: four bottom icons switch one shared container between lazily
 * created fragments, and a chat-message receiver refreshes the chat tab. Every tab change first
 * hides all existing fragments and resets every icon, then a second transaction adds or shows the
 * chosen fragment and highlights its icon. The activity joins the shared ActivityUtil list on
 * creation and leaves it on destruction, so a quick double press of Back can finish every listed
 * activity.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.ui.fragment.CommunicateFragment;
import com.melneTia.ui.fragment.FirstFragment;
import com.melneTia.ui.fragment.MyFragment;
import com.melneTia.ui.fragment.PlanListFragment;

public class MainActivity extends Activity{
	private ImageView ivHome;
	private ImageView ivComm;
	private ImageView ivPlanList;
	private ImageView ivUser;
	private int init=0;
	/**
	 * Reassigned by both hideFragment and selectFragment, each of which begins and commits its own
	 * transaction, so it holds whichever transaction was begun most recently.
	 */
	private FragmentTransaction transaction;
	/**
	 * Each fragment stays null until its tab is first selected; hideFragment relies on that null
	 * to skip tabs never opened.
	 */
	private MyFragment myFragment;
	private PlanListFragment planListFragment;
	private FirstFragment firstFragment;
	private CommunicateFragment communicateFragment;
	private MyOnClickListener listener;
	 /**
	  * Starts at 0, so the first Back press always finds more than 2000 ms elapsed and only shows
	  * the toast.
	  */
	 private long exitTime = 0;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		init=0;
		// Joining this list lets exit() finish this activity along with the others; onDestroy
		// removes it again.
		ActivityUtil.activities.add(this);
		listener=new MyOnClickListener();
		// initView must run before setListeners and initSelectButton, which dereference the icon
		// fields it fills.
		initView();
		setListeners();
		hideFragment();
		initSelectButton();
		selectFragment(0);
		currentFragmentIndex=0;
		// 注册广播接收者
		msgReceiver = new NewMessageBroadcastReceiver();
		// Filters on the chat manager's new-message action, so onReceive sees only those
		// broadcasts.
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// As an ordered broadcast, receivers with higher priority run first, and abortBroadcast
		// here can stop the ones below it.
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);
		EMChat.getInstance().setAppInited();
	}
	/**
	 * Maps each nav icon id to a tab index: home 0, list 1, comment 2, user 3.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.activity_main_nav_home:
				selectFragment(0);
				break;
			case R.id.activity_main_nav_list:
				selectFragment(1);
				break;
			case R.id.activity_main_nav_comment:
				selectFragment(2);
				break;
			case R.id.activity_main_nav_user:
				selectFragment(3);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Hides only fragments already created, in a separate committed transaction, so the next
	 * selectFragment transaction starts with nothing visible.
	 */
	public void hideFragment() {


		transaction = getFragmentManager().beginTransaction();

		if (myFragment != null) {

			transaction.hide(myFragment);
		
		}
		if (planListFragment != null) {
			
			transaction.hide(planListFragment);
			
		}
		if (firstFragment != null) {
			
			transaction.hide(firstFragment);
			
		}
		if (communicateFragment!= null) {
			
			transaction.hide(communicateFragment);
			
		}
		transaction.commit();
	}
	 /**
	  * Index 0–3 picks a tab. The first visit creates and adds that fragment to the container.
	  * Later visits call the fragment's refresh method (confirm, initJL or get) and then show it.
	  * Any other index leaves everything hidden with all icons reset, and currentFragmentIndex
	  * unchanged.
	  */
	 public void selectFragment(int index) {
			hideFragment();
			initSelectButton();
			transaction = getFragmentManager().beginTransaction();
			switch (index) {

			case 0:
				currentFragmentIndex=0;
				
				// initSelectButton has just set every icon to its plain image, so only the chosen
				// tab shows its highlighted drawable.
				ivHome.setImageResource(R.drawable.icon_home_pre);
				if (firstFragment == null) {
					
					firstFragment = new FirstFragment();
					transaction.add(R.id.activity_main_nav_fragment,firstFragment);
				}
				else
				{
					transaction.show(firstFragment);
				}
				break;
			
			case 1:
				currentFragmentIndex=1;

				ivPlanList.setImageResource(R.drawable.icon_list_pre);
				if (planListFragment == null) {
					planListFragment = new PlanListFragment();
					transaction.add(R.id.activity_main_nav_fragment,planListFragment);
				}
				else {
					planListFragment.confirm();

					transaction.show(planListFragment);
				}
				
				break;
			case 2:
				currentFragmentIndex=2;
				ivComm.setImageResource(R.drawable.icon_comment1_pre);
				if (communicateFragment == null) {
					communicateFragment = new CommunicateFragment();
					transaction.add(R.id.activity_main_nav_fragment,communicateFragment);
				}
				else
				{communicateFragment.initJL();
					transaction.show(communicateFragment);
				}
				break;
			case 3:
				currentFragmentIndex=3;
				ivUser.setImageResource(R.drawable.icon_user_pre);
				if (myFragment == null) {
					myFragment = new MyFragment();
					transaction.add(R.id.activity_main_nav_fragment,myFragment);
				} else{
					myFragment.get();
					transaction.show(myFragment);
				}
				break;
			
		
		}
			// Commits the add or show after hideFragment's commit, so the chosen fragment is the
			// only one left visible.
			transaction.commit();
		}
	 public void initSelectButton()
	    {
	    	ivComm.setImageResource(R.drawable.icon_comment1);
			ivHome.setImageResource(R.drawable.icon_home);
			ivPlanList.setImageResource(R.drawable.icon_list);
			ivUser.setImageResource(R.drawable.icon_user);
	    	
	    }
	/**
	 * Remembers the last chosen tab, 0–3, so onResume can reselect it.
	 */
	private int currentFragmentIndex;
	public void initView()
	    {
		   ivHome = (ImageView) findViewById(R.id.activity_main_nav_home);
		   ivComm = (ImageView) findViewById(R.id.activity_main_nav_comment);
		   ivPlanList =(ImageView) findViewById(R.id.activity_main_nav_list); 
		   ivUser = (ImageView) findViewById(R.id.activity_main_nav_user);
		
	    }
	public void setListeners() // 增加监听
	{
		ivComm.setOnClickListener(listener);
		ivHome.setOnClickListener(listener);
		ivPlanList.setOnClickListener(listener);
		ivUser.setOnClickListener(listener);
	}
	 @Override
	    protected void onResume() {
	        super.onResume();
	        // For tabs 0, 2 and 3, selectFragment runs again, so that tab's refresh method is
	        // called each time the activity returns to the foreground.
	        if(currentFragmentIndex==1){
                transaction.show(planListFragment);
            }else {
                selectFragment(currentFragmentIndex);
            }


	    }
	 @Override
	    protected void onDestroy() {
	        ActivityUtil.activities.remove(this);
	        // Pairs with the registerReceiver call in onCreate; the receiver must be unregistered
	        // before the activity is gone.
	        unregisterReceiver(msgReceiver);
	        super.onDestroy();

	    }
	 public int getUnreadMsgCountTotal() {
	        // Returns the chat manager's count of unread messages.
	        return  EMChatManager.getInstance().getUnreadMsgsCount();
	    }
	 private NewMessageBroadcastReceiver msgReceiver;
	 private class NewMessageBroadcastReceiver extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            // Reads the sender and message id from the broadcast extras and looks the message
	            // up in the chat manager by that id.
	            String from = intent.getStringExtra("from");
	            // 消息id
	            String msgId = intent.getStringExtra("msgid");
	            EMMessage message = EMChatManager.getInstance().getMessage(msgId);
	            // The broadcast is consumed here unless a ChatActivity is open on a single chat
	            // with this same sender; in that one case it passes on untouched.
	            if (ChatActivity.activityInstance == null || message.getChatType() != EMMessage.ChatType.Chat
	                    || !from.equals(ChatActivity.activityInstance.getToChatUsername())) {
					abortBroadcast();
					if(communicateFragment!=null)
					{
						// Only refreshes the chat tab if it was created; before its first visit
						// there is nothing to update.
						communicateFragment.refresh();
					}
	            }
	        }
	    }

	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	  	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	  	   // Back is routed to exit() and the superclass is not called, so Back never finishes
	  	   // this activity directly.
	  	   exit();
	  	   return false;
	  	  } else {
	  	   return super.onKeyDown(keyCode, event);
	  	  }
	  	 }

	  	 public void exit() {
	  	  // Example: a press at t=10000 shows the toast and stores 10000; a press at 11500 is 1500
	  	  // ms later and quits, while one at 12500 is 2500 ms later and just shows the toast
	  	  // again.
	  	  if ((System.currentTimeMillis() - exitTime) > 2000) {// 如果两次按键时间间隔大于2000毫秒，则不退出
	  	   Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();// 提示用户退出提示
	  	   exitTime = System.currentTimeMillis();// 更新exitTime
	  	  } else {
	  	   // Finishes every activity in the shared list, this one included, which closes the app's
	  	   // screens together.
	  	   for (int i = 0; i < ActivityUtil.activities.size(); i++) {// 遍历list,退出程序
	  	    ActivityUtil.activities.get(i).finish();
	  	   }
	  	  }
	  	 } 
}
