/*
 * Shows the user's body measurements and shares a screenshot of them to the WeChat timeline.
 * onCreateView registers the WeChat API, reads the uid, binds the views and starts
 * GetUserDataInfo, and onResume starts it again. The share button captures the window and
 * recompresses it as JPEG to about 32 KB. It then writes the result as a PNG on external storage
 * and shows a preview dialog. Its share button sends the saved file's path along with a 150 by 150
 * thumbnail.
 */
package com.melneTia.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.melneTia.R;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.MyFragmentHttpTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MyDataFragment extends Fragment {
	private View rootView;
	private String uid;
	private TextView chestText, armText, waistText, hipText, thighText, weightText, bmiText, bodyFatText, muscleText, metabolismText, heightText;

	private ImageView chestArrow, armArrow, waistArrow, hipArrow, thighArrow, weightArrow, bmiArrow, bodyFatArrow, muscleArrow, metabolismArrow,
			heightArrow;
	private Button update_data, ShareResult;
	private SharedPreferences sp;
	private IWXAPI api;

	/**
	 * Side length in pixels of the square thumbnail sent with the share; the image is scaled to it
	 * without keeping its aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mydata, container, false);
		// Created and registered here so the field is ready before any share dialog uses it.
		api = WXAPIFactory.createWXAPI(getActivity(), Constants.Wx.APP_ID, false);

		// 将该app注册到微信
		api.registerApp(Constants.Wx.APP_ID);
		sp = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		uid = sp.getString("uid", "");
		// Must run before the task is built, because the task receives the bound views.
		init();
		MyFragmentHttpTask.GetUserDataInfo task = new MyFragmentHttpTask.GetUserDataInfo(
				this, chestText, armText, waistText, hipText, thighText, weightText, bmiText, bodyFatText, muscleText, metabolismText, heightText,
				chestArrow, armArrow, waistArrow, hipArrow, thighArrow, weightArrow, bmiArrow, bodyFatArrow, muscleArrow, metabolismArrow,
				update_data);
		// Runs with the stored uid, which is an empty string when none is saved.
		task.execute(uid, "0");
		return rootView;
	}

	@Override
	public void onResume() {
		// Reloads on every resume; together with onCreateView this sends two requests on the first
		// showing.
		MyFragmentHttpTask.GetUserDataInfo task = new MyFragmentHttpTask.GetUserDataInfo(
				this, chestText, armText, waistText, hipText, thighText, weightText, bmiText, bodyFatText, muscleText, metabolismText, heightText,
				chestArrow, armArrow, waistArrow, hipArrow, thighArrow, weightArrow, bmiArrow, bodyFatArrow, muscleArrow, metabolismArrow,
				update_data);
		task.execute(uid, "0");
		super.onResume();
	}

	public void init() {
		chestText = (TextView) rootView.findViewById(R.id.bust);
		armText = (TextView) rootView.findViewById(R.id.arm);
		waistText = (TextView) rootView.findViewById(R.id.waistline);
		hipText = (TextView) rootView.findViewById(R.id.hip);
		thighText = (TextView) rootView.findViewById(R.id.thigh);
		weightText = (TextView) rootView.findViewById(R.id.weight);
		bmiText = (TextView) rootView.findViewById(R.id.BMI);
		bodyFatText = (TextView) rootView.findViewById(R.id.Tizhi);
		muscleText = (TextView) rootView.findViewById(R.id.jirou);
		metabolismText = (TextView) rootView.findViewById(R.id.daixie);
		heightText = (TextView) rootView.findViewById(R.id.high);
		chestArrow = (ImageView) rootView.findViewById(R.id.bustImage);
		armArrow = (ImageView) rootView.findViewById(R.id.armImage);
		waistArrow = (ImageView) rootView.findViewById(R.id.waistlineImage);
		hipArrow = (ImageView) rootView.findViewById(R.id.hipImage);
		thighArrow = (ImageView) rootView.findViewById(R.id.thighImage);
		weightArrow = (ImageView) rootView.findViewById(R.id.weightImage);
		bmiArrow = (ImageView) rootView.findViewById(R.id.BMIImage);
		bodyFatArrow = (ImageView) rootView.findViewById(R.id.TizhiImage);
		muscleArrow = (ImageView) rootView.findViewById(R.id.jirouImage);
		metabolismArrow = (ImageView) rootView.findViewById(R.id.daixieImage);
		update_data = (Button) rootView.findViewById(R.id.update_data);
		ShareResult = (Button) rootView.findViewById(R.id.ShareResult);
		ShareResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getGetandSaveCurrentImage();
			}
		});

	}

	// 保存截屏方法
	public void getGetandSaveCurrentImage() {
		// Without external storage there is nowhere to keep the screenshot for sharing.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(getActivity(), "sd卡不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		display.getWidth();
		display.getHeight();
		View decorview = getActivity().getWindow().getDecorView();
		// The drawing cache must be enabled for getDrawingCache to return a bitmap of the whole
		// window.
		decorview.setDrawingCacheEnabled(true);
		Bitmap bmp1 = decorview.getDrawingCache();
		// The screenshot goes through compressImage, so the saved and shared image carries JPEG
		// loss.
		Bitmap bmp = compressImage(bmp1);
		// getSDCardPath is reached only after the mounted check above, because it calls toString
		// on the storage folder.
		String SavePath = getSDCardPath() + "/Demo/ScreenImages";
		// The file name is fixed, so each share overwrites the previous screenshot.
		String filepath = SavePath + "/Screen_1.png";
		FileOutputStream fos;
		try {
			File path = new File(SavePath);
			File file = new File(filepath);
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			fos = new FileOutputStream(file);

			if (null != fos) {
				// PNG is lossless, so the quality value 90 has no effect here.
				bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				Toast.makeText(getActivity(), "截屏文件已保存至" + filepath + "目录下",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e1) {
			// If saving fails, the error is printed and the preview dialog is still shown.
			e1.printStackTrace();
		}
		AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
		ImageView t = new ImageView(getActivity());
		t.setImageBitmap(bmp);
		b.setView(t);

		b.setPositiveButton("分享", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				try {
					WXImageObject imgObj = new WXImageObject();
					// WeChat is given the saved file's path, not the bitmap, so the file written
					// above must exist.
					imgObj.setImagePath(filepath);
					WXMediaMessage msg = new WXMediaMessage();
					msg.title = "分享成果";
					msg.description = "我要分享";
					msg.mediaObject = imgObj;
					// The thumbnail is decoded from the saved file and the full-size bitmap is
					// recycled once it has been scaled.
					Bitmap bmp1 = BitmapFactory.decodeFile(filepath);
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp1,
							THUMB_SIZE, THUMB_SIZE, true);
					bmp1.recycle();
					msg.thumbData = FileUtil.bmpToByteArray(thumbBmp, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// The current time gives each request its own transaction string.
					req.transaction = String.valueOf(System.currentTimeMillis());
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneTimeline;
					api.sendReq(req);
					arg0.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		b.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();

			}
		});
		b.show();

	}

	/**
	 * Callers must check that storage is mounted first, because the folder is null otherwise.
	 */
	private String getSDCardPath() {
		File sdcardDir = null;
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir.toString();
	}

	// 压缩图片
	private Bitmap compressImage(Bitmap image) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		// With integer division, any size under 33792 bytes counts as 32 KB or less and ends the
		// loop. Starting from 100, quality falls by 10 per pass, so there are at most ten
		// re-encodes.
		int options = 100;
		// It also stops at quality 0, the lowest there is.
		while (baos.toByteArray().length / 1024 > 32 && options > 0) { // 循环判断如果压缩后图片是否大于32kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			options -= 10;// 每次都减少10
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		// Decoding the final JPEG bytes returns a bitmap that carries the compression loss.
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

}
