/*
 * AsyncTask that fills one chat list row with a contact's nickname and avatar. doInBackground
 * calls HttpUtil.GetIconViaPhoneNum with params[0] and params[1], so execute needs at least two
 * arguments. It strips the XML wrapper to leave a JSON array. onPostExecute runs on the UI thread:
 * "[]" shows a toast, and anything else goes to getChatHistory. That method writes into the
 * ViewHolder given to the constructor, loading the avatar from the per-user icon cache or starting
 * an ImgDownLoadTask to fetch it.
 */
package com.melneTia.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.adapter.ChatListAllAdapter;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.ui.fragment.CommunicateFragment;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 解析网络请求填充聊天界面  
 * */


public class ChatHistoryListTask extends AsyncTask<String, Integer, String> {
	private CommunicateFragment communicateFragment;
	private Context  context;
	private ChatListAllAdapter.ViewHolder holder;
	/**
	 * Names the cache subfolder, CACHE_PATH + u_name + "/icon/", that holds this user's downloaded
	 * avatars.
	 */
	private String u_name;
	public ChatHistoryListTask(CommunicateFragment communicateFragment,Context context,String u_name,ChatListAllAdapter.ViewHolder holder){
		this.context=context;
		this.u_name=u_name;
		this.communicateFragment=communicateFragment;
		this.holder=holder;
	}
	/**
	 * 根据手机号获取头像的接口地址
	 */
	private String op_chatHistoryTask= "http://service.example/ServiceAPI/HostTM.asmx/GetIconViaPhoneNum";
	
	@Override
	protected String doInBackground(String... params) {
		// Removes the XML declaration and the string element tags around the service reply,
		// leaving only the JSON text it wraps.
		String resultCode = HttpUtil.GetIconViaPhoneNum(op_chatHistoryTask,params[0],params[1])
				.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
				.replace("<string xmlns=\"http://tempuri.org/\">", "")
				.replace("</string>", "").trim();
		
		return resultCode;
	}
	@Override
	protected void onPostExecute(String result) {
		
		// An empty JSON array means no record for the phone number, so parsing is skipped.
		if ("[]".equals(result)) {// 信息为空
			Toast.makeText(communicateFragment.getActivity(), "", Toast.LENGTH_SHORT)
					.show();
			
		} 
		else{

			getChatHistory(result);

		}
		super.onPostExecute(result);
	}
	private void getChatHistory(String jsonString) {

		try {
			JSONArray jsonArray = new JSONArray(jsonString);
			// Every record writes to the same holder, so with several records the last one's
			// nickname and icon remain.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				holder.ChatName.setText(jsonObject.getString("U_NICKNAME"));
				if (CommonUtil.isNotEmpty(jsonObject.getString("U_ICON"))) {
					//从远程获取icon
					String address = jsonObject.getString("U_ICON");
					String[] strs = address.split("/");
					// Cache file name is the last URL segment, e.g. "x/y/a.jpg" gives "a.jpg".
					String fileName = strs[strs.length - 1];
					FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH + u_name + "/icon/");
					File f = new File(Constants.Enviroment.CACHE_PATH + u_name
							+ "/icon/" + fileName);
					//如果f.exists()=false则说明当前图片在本地没有缓存
					if (!f.exists()) {
						MyFragmentHttpTask.ImgDownLoadTask task = new MyFragmentHttpTask.ImgDownLoadTask(context, f, holder.ChatHeadIcon);
						task.execute( address );
					}
					//从本地获取icon
					else {
						Bitmap bm = BitmapUtil.tryGetBitmap(Constants.Enviroment.CACHE_PATH + u_name
								+ "/icon/" + fileName,100,40000);
						// 转换成drawable
						@SuppressWarnings("deprecation")
						BitmapDrawable drawable = new BitmapDrawable(bm);
						holder.ChatHeadIcon
								.setBackgroundDrawable(drawable);
					}
				//没有头像时使用默认图片
				} 
				else {
					holder.ChatHeadIcon
					.setImageResource(R.drawable.head);
				}
			}
		}
		catch (JSONException e) {
			// Malformed JSON or a missing key stops the loop; fields already set on the holder
			// stay.
			e.printStackTrace();
		}
	}


}
