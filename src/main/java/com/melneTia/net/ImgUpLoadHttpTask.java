/*
 * Uploads an image file to the service's ImgUpLoad endpoint on a background thread, then on the UI
 * thread shows the outcome and, on success, passes a bitmap decoded from the local temp file to
 * the SetImageShow callback. The reply's XML string wrapper is removed so onPostExecute sees only
 * the bare result code.
 */
package com.melneTia.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melneTia.common.BitmapUtil;
import com.melneTia.inter.SetImageShow;
import com.melneTia.ui.activity.SetInforActivity;

import java.io.File;

public class ImgUpLoadHttpTask {

	public static class UpLoadImage extends AsyncTask<File, Integer, String> {

		// ImgUpLoad?id=<uid>&ic=<id>
		private final String ImgUpLoadpath = "http://api.service.example/ServiceAPI/HostService.asmx/ImgUpLoad?id=";
		private String uid;
		private String id;
		private SetImageShow show;
		private SetInforActivity context;
		private File tempFile;

		public UpLoadImage(String uid,String id, SetInforActivity context, SetImageShow show, File tempFile) {
			this.uid = uid;
			this.id = id;
			this.show = show;
			this.context = context;
			this.tempFile = tempFile;
		}

		@Override
		protected String doInBackground(File... files) {
			// The file sent is the one passed to execute, while the preview later comes from
			// tempFile. The three replacements turn a body whose string element holds 1 into just
			// "1".
			String resultCode = HttpUtil.uploadFile(files[0], ImgUpLoadpath + uid +"&ic="+ id);
			resultCode = resultCode.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
			resultCode = resultCode.replace("<string xmlns=\"http://tempuri.org/\">", "");
			resultCode = resultCode.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// Only "0" and "1" are acted on; any other reply, including an empty string, shows no
			// toast and leaves the image unchanged.
			if (result.equals("0")) {
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			} else if (result.equals("1")) {
				Bitmap bm = BitmapUtil.tryGetBitmap(tempFile.getPath(), 100, 40000);
				show.showImage(bm);
				Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
