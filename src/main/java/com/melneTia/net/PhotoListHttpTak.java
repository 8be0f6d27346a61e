package com.melneTia.net;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melneTia.bean.PUBJLPhotoList;
import com.melneTia.ui.activity.JLPhotoGridActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhotoListHttpTak {

	private static String GetTooPhotoConn = "http://api.example/ServiceAPI/HostServiceT.asmx/PUB_JLPhoto_List";

	/**
	 * Fetches one coach's photo list in the background; params[0] is the id sent with the request,
	 * and the parsed list goes back to the activity on the UI thread.
	 */
	public static class GetTooPhoto extends AsyncTask<String, Integer, String> {

		private JLPhotoGridActivity context;
		private List<PUBJLPhotoList> list;

		public GetTooPhoto(JLPhotoGridActivity jLPhotoGridActivity) {
			this.context = jLPhotoGridActivity;
		}

		@Override
		protected String doInBackground(String... params) {
			String resultCode = HttpUtil.getToophoto(GetTooPhotoConn,
					params[0]);
			// strip the SOAP string wrapper to get the raw JSON
			resultCode = resultCode.replace(
					"<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {

			// An exact "[]" reply means no photos: a toast is shown and getListPhoto is not
			// called, so the screen keeps its previous list.
			if ("[]".equals(result)) {
				Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();

			} else {
				
				list = new ArrayList<PUBJLPhotoList>();

				// 生成Gson对象
				Gson gson = new Gson();
				Type type = new TypeToken<List<PUBJLPhotoList>>() {
				}.getType();
				// The parsed list replaces the empty ArrayList created above. A body that is not
				// a list (an empty or failed reply) shows the same toast as "[]".
				try {
					list = gson.fromJson(result, type);
				} catch (JsonSyntaxException e) {
					list = null;
				}
				if (list == null) {
					Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				context.getListPhoto(list);
			}

		}

	}
}
