/*
 * AsyncTask that looks up a contact's avatar file name by phone number and hands it to a Handler.
 * doInBackground sends the same request as ChatHistoryListTask with params[0] and params[1]. It
 * strips the XML wrapper, parses the JSON array and posts the first record's icon file name in a
 * Message. onPostExecute only shows a toast when the reply is "[]".
 */
package com.melneTia.net;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melneTia.ui.fragment.CommunicateFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class ChatHistoryUiconTask extends AsyncTask<String, Integer, String> {
	private CommunicateFragment communicateFragment;
	private Handler myHandler;
	private Message message;
	private Bundle bundle;
	public ChatHistoryUiconTask(CommunicateFragment communicateFragment,Handler myHandler){
		this.communicateFragment=communicateFragment;
		this.myHandler=myHandler;
	}
	/**
	 * 根据手机号获取头像的接口地址
	 */
	private String op_chatHistoryTask= "http://service.example/ServiceAPI/HostTM.asmx/GetIconViaPhoneNum";
	
	@Override
	protected String doInBackground(String... params) {
		String resultCode = HttpUtil.GetIconViaPhoneNum(op_chatHistoryTask,params[0],params[1])
				.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
				.replace("<string xmlns=\"http://tempuri.org/\">", "")
				.replace("</string>", "").trim();
		try {
			JSONArray jsonArray = new JSONArray(resultCode);

			/**
			 * 只取第一条记录的头像文件名
			 */
			JSONObject jsonObject = jsonArray.getJSONObject(0);
			// On "[]" getJSONObject(0) throws JSONException, which is caught, so no message is
			// sent.
			String[] strs = jsonObject.getString("U_ICON").split("/");
			String filename = strs[strs.length - 1];
			//通过handler发送文件名
			message=new Message();
			bundle = new Bundle();
			// The bundle carries key "flag" set to 4 and key "filename", e.g. "a.jpg" from
			// "x/y/a.jpg".
			bundle.putInt("flag", 4);
			bundle.putString("filename",filename);
			message.setData(bundle);
			myHandler.sendMessage(message);
			System.out.println("filename:"+filename);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the stripped text whether or not parsing succeeded, so onPostExecute can still
		// detect "[]".
		return resultCode;
	}
	@Override
	protected void onPostExecute(String result) {
		
		if ("[]".equals(result)) {// 信息为空
			Toast.makeText(communicateFragment.getActivity(), "", Toast.LENGTH_SHORT)
					.show();
		}

		super.onPostExecute(result);
	}
	


}
