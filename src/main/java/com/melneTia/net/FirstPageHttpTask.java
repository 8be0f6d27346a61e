/*
 * Runs the app's remote calls for coach lists, news, photos, coach details, comments, course
 * records, follow toggling and order creation, each on a background thread and then into the
 * screen that asked for it. The nested classes are AsyncTasks: doInBackground calls an HttpUtil
 * method with one of the endpoint fields below and strips the XML wrapper so plain JSON or a
 * number is left, and onPostExecute parses that text and updates views or calls back into the
 * owning activity or fragment. The two coach-list tasks share the static list_Jlusers, which the
 * first rebuilds and the second appends to. JLFollowAdd and JLFollowDel hand the follow button
 * back and forth, each installing a click listener that starts the other.
 */
package com.melneTia.net;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melneTia.R;
import com.melneTia.bean.JLUSER;
import com.melneTia.bean.JLUserComment;
import com.melneTia.bean.JLUser_Info;
import com.melneTia.bean.NewsDetails;
import com.melneTia.bean.PUBJLPhotoList;
import com.melneTia.bean.PlanForFreeList;
import com.melneTia.bean.PubJsNewsList;
import com.melneTia.bean.ScanMyCourse;
import com.melneTia.common.BitmapUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.ui.activity.ChatActivity;
import com.melneTia.ui.activity.JLUserDetailActivity;
import com.melneTia.ui.activity.MyMessageActivity;
import com.melneTia.ui.activity.NewsDetialsActivity;
import com.melneTia.ui.activity.OrderAddActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;
import com.melneTia.ui.fragment.FirstFragment;
import com.melneTia.ui.fragment.TeachingRecord;
import com.melneTia.ui.fragment.TotalComment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络接口
 *
 */
public class FirstPageHttpTask{

	/**
	 * Shared by GetListByJLUSER, which replaces it, and GetTooMuchListByJLUSER, which appends to
	 * it. The item click listeners read it when a row is tapped, not when they are set, so the
	 * positions they use match whatever list the adapter last received.
	 */
	public static List<JLUSER> list_Jlusers;
	/**
	 * Endpoint addresses used by the tasks below. They are public, mutable statics, so a value set
	 * here before a task runs is the one that request goes to.
	 */
	public static String op_getListByJLUSER="http://api.coach.example/ServiceAPI/HostService.asmx/JLUSER_List";
	public static String getPUB_JS_NEWS_List="http://api.coach.example/ServiceAPI/HostServicet.asmx/PUB_JS_NEWS_List";
	public static String getJLUserInfo="http://api.coach.example/ServiceAPI/HostService.asmx/JLUser_Info";
	public static String getJLUser_Comment="http://api.coach.example/ServiceAPI/HostService.asmx/JLUser_Comment";
	public static String getScanMyCourse="http://api.coach.example/ServiceAPI/HostTm.asmx/ScanMyCourse";
	public static String getPUB_JLPhoto_List="http://api.coach.example/ServiceAPI/HostServicet.asmx/PUB_JLPhoto_List";
	public static String JLFollowAddPath="http://api.coach.example/ServiceAPI/HostService.asmx/JLFollow_Add";
	public static String JLFollowDelPath="http://api.coach.example/ServiceAPI/HostService.asmx/JLFollow_Del";
	public static String getScanPlanForFreeList="http://api.coach.example/ServiceAPI/HostTM.asmx/ScanPlanForFreeList";
	public static String PUB_JS_NEWS_Details="http://api.coach.example/ServiceAPI/HostServiceT.asmx/PUB_JS_NEWS_Details";
	public static String ScanMyEngagedTrain="http://api.coach.example/ServiceAPI/HostTM.asmx/ScanMyEngagedTrain";
	public static String AddOrderIn="http://api.coach.example/ServiceAPI/HostService.asmx/User_OrderAdd";
	
	/*
	 * 取得老师的list
	 */
	public static class GetListByJLUSER extends AsyncTask<String, Integer, String>{
		/**
		 * Receives the parsed list through getList and is used to launch the detail screen.
		 */
		public TooMuchJLActivity context;
		private ListView lv;
		
		public GetListByJLUSER(TooMuchJLActivity context, ListView lv){
			this.context = context;
			this.lv = lv;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// params are forwarded in order as the four arguments of findListByJluser. The replace
			// chain removes the XML declaration and the namespaced string element that wraps the
			// reply, leaving the JSON array text.
			String resultCode = HttpUtil.findListByJluser(op_getListByJLUSER,params[0], params[1],params[2], params[3])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty JSON array hides the list instead of clearing the adapter, so rows from an
			// earlier load are never shown again.
			if ("[]".equals(result)) {
				lv.setVisibility(View.GONE);
			}else{
				lv.setVisibility(View.VISIBLE);
				// Parsing must come first, because getListJlusers is what fills list_Jlusers
				// before the activity receives it.
				getListJlusers(result);
				context.getList(list_Jlusers);
				/*
				 * 跳转到详情页
				 */
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes the static list as it is at tap time, which lines up
						// with the rows as long as the adapter was built from that same list.
						JLUSER j=list_Jlusers.get(position);
						Intent in=new Intent();
						in.putExtra("JL_UID", j.getJL_UID());
						in.putExtra("U_ICON", j.getU_ICON());
						in.putExtra("U_NICKNAME", j.getU_NICKNAME());
						in.putExtra("U_GENDER", j.getU_GENDER());
						in.putExtra("U_AGE", j.getU_AGE());
						in.putExtra("U_TEACHNUM", j.getU_TEACHNUM());
						in.putExtra("U_INNUM", j.getU_INNUM());
						in.putExtra("U_SUMKING", j.getU_SUMKING());
						in.putExtra("U_JIAONUM", j.getU_JIAONUM());
						in.putExtra("U_ONLINE", j.getU_ONLINE());
						in.putExtra("U_PRICE", j.getU_PRICE());
						in.setClass(context.getApplicationContext(), JLUserDetailActivity.class);
						context.startActivity(in);
					}
				});
			}
		}
		
		/*
		 * 返回JLUSER的集合的方法
		 */
		private List<JLUSER> getListJlusers(String result) {
			try {
				// A fresh list is created on every first-page load, so rows from earlier pages are
				// dropped here; the load-more task does not do this.
				list_Jlusers=new ArrayList<JLUSER>();
				JSONArray arr = new JSONArray(result);
				// getString throws on a missing key, and the catch below then ends the loop. The
				// list keeps the items parsed before the failing one, and a reply that is not a
				// JSON array yields an empty list.
				for (int i = 0; i < arr.length(); i++) {
					JSONObject temp = arr.getJSONObject(i);
					JLUSER j=new JLUSER();
					j.setROWNUMS(temp.getString("ROWNUMS"));
					j.setJL_UID(temp.getString("JL_UID"));
					j.setU_SUMKING(temp.getString("U_SUMKING"));
					j.setU_GENDER(temp.getString("U_GENDER"));
					j.setU_AGE(temp.getString("U_AGE"));
					j.setU_ICON(temp.getString("U_ICON"));
					j.setU_PRICE(temp.getString("U_PRICE"));
					j.setU_JIAONUM(temp.getString("U_JIAONUM"));
					j.setU_ONLINE(temp.getString("U_ONLINE"));
					j.setU_SUMORDER(temp.getString("U_SUMORDER"));
					j.setMsgUID(temp.getString("MsgUID"));
					j.setMsgDevice(temp.getString("MsgDevice"));
					j.setU_INNUM(temp.getString("U_INNUM"));
					j.setU_NICKNAME(temp.getString("U_NICKNAME"));
					j.setU_NUMPIN(temp.getString("U_NUMPIN"));
					j.setU_RENTIME(temp.getString("U_RENTIME"));
					j.setU_SUMZHUANYE(temp.getString("U_SUMZHUANYE"));
					j.setMsgChannel(temp.getString("MsgChannel"));
					j.setU_TEACHNUM(temp.getString("U_TEACHNUM"));
					j.setU_ThisMonthTotalNum(temp.getString("U_ThisMonthTotalNum"));
					list_Jlusers.add(j);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list_Jlusers;
		}
	}
	
	/*
	 * 追加加载老师列表的网络访问类
	 */
	public static class GetTooMuchListByJLUSER extends AsyncTask<String, Integer, String>{
		/**
		 * Same owner type as the first-page task; results go through loadList rather than getList.
		 */
		public TooMuchJLActivity context;
		private ListView lv;
		
		public GetTooMuchListByJLUSER(TooMuchJLActivity context, ListView lv){
			this.context = context;
			this.lv = lv;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The same endpoint and argument order as the first-page request; the caller's params
			// choose which page is fetched.
			String resultCode = HttpUtil.findListByJluser(op_getListByJLUSER,params[0], params[1],params[2], params[3])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty page does nothing, so the rows already shown and their click listener stay
			// as they are.
			if (!"[]".equals(result)) {
				// This appends to the static list without resetting it, so after the first page of
				// 10 and one more of 10, loadList receives all 20 and row 15 maps to index 15.
				getListJlusers(result);
				context.loadList(list_Jlusers);
				/*
				 * 跳转
				 */
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						JLUSER j=list_Jlusers.get(position);
						Intent in=new Intent();
						in.putExtra("JL_UID", j.getJL_UID());
						in.putExtra("U_ICON", j.getU_ICON());
						in.putExtra("U_NICKNAME", j.getU_NICKNAME());
						in.putExtra("U_GENDER", j.getU_GENDER());
						in.putExtra("U_AGE", j.getU_AGE());
						in.putExtra("U_TEACHNUM", j.getU_TEACHNUM());
						in.putExtra("U_INNUM", j.getU_INNUM());
						in.putExtra("U_SUMKING", j.getU_SUMKING());
						in.putExtra("U_JIAONUM", j.getU_JIAONUM());
						// Unlike the first-page listener, this one also passes U_RENTIME and
						// U_MOBILE to the detail screen.
						in.putExtra("U_RENTIME", j.getU_RENTIME());
						in.putExtra("U_ONLINE", j.getU_ONLINE());
						in.putExtra("U_PRICE", j.getU_PRICE());
						in.putExtra("U_MOBILE", j.getU_MOBILE());
						in.setClass(context.getApplicationContext(), JLUserDetailActivity.class);
						context.startActivity(in);
					}
				});
			}
		}
		
		/*
		 * 返回JLUSER的集合的方法
		 */
		private List<JLUSER> getListJlusers(String result) {
			try {
				JSONArray arr = new JSONArray(result);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject temp = arr.getJSONObject(i);
					JLUSER j=new JLUSER();
					j.setROWNUMS(temp.getString("ROWNUMS"));
					j.setJL_UID(temp.getString("JL_UID"));
					j.setU_SUMKING(temp.getString("U_SUMKING"));
					j.setU_GENDER(temp.getString("U_GENDER"));
					j.setU_AGE(temp.getString("U_AGE"));
					j.setU_ICON(temp.getString("U_ICON"));
					j.setU_PRICE(temp.getString("U_PRICE"));
					j.setU_JIAONUM(temp.getString("U_JIAONUM"));
					j.setU_ONLINE(temp.getString("U_ONLINE"));
					j.setU_SUMORDER(temp.getString("U_SUMORDER"));
					j.setMsgUID(temp.getString("MsgUID"));
					j.setMsgDevice(temp.getString("MsgDevice"));
					j.setU_INNUM(temp.getString("U_INNUM"));
					j.setU_NICKNAME(temp.getString("U_NICKNAME"));
					j.setU_NUMPIN(temp.getString("U_NUMPIN"));
					j.setU_RENTIME(temp.getString("U_RENTIME"));
					j.setU_SUMZHUANYE(temp.getString("U_SUMZHUANYE"));
					j.setMsgChannel(temp.getString("MsgChannel"));
					j.setU_TEACHNUM(temp.getString("U_TEACHNUM"));
					j.setU_ThisMonthTotalNum(temp.getString("U_ThisMonthTotalNum"));
					// If a first-page load has not run yet, list_Jlusers is still null here; the
					// resulting exception is caught below and nothing is added.
					list_Jlusers.add(j);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list_Jlusers;
		}
	}
	
	/*
	 * 下载图像的类
	 */
	public static class ImgDownLoadTask extends AsyncTask<String, Integer, String> {
		private TooMuchJLActivity context;
		/**
		 * The local cache file the image is written to. It is also compared against the view's tag
		 * to tell whether the row still belongs to this download.
		 */
		private File f;
		private ImageView iv;
		private final String host = "http://api.coach.example";

		public ImgDownLoadTask(TooMuchJLActivity context, File f, ImageView iv) {
			super();
			this.context = context;
			this.f = f;
			this.iv = iv;
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is a server-relative path; it is appended to host to form the full image
			// address.
			String result = HttpUtil.getImageFromNet(host + params[0], f);
			return result;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			// A list row reused meanwhile for another item is tagged with that item's file.
			if (iv != null && iv.getTag() != null && !f.equals(iv.getTag())) {
				return;
			}
			// getImageFromNet returns "0" when the download did not produce the file, and the
			// default head image is shown in that case.
			if ("0".equals(result)) {
				if (null != iv) {
					iv.setImageResource(R.drawable.head);
				}
			} else {
				if (null != iv) {
					// The freshly written cache file is decoded and set as the view's background
					// rather than its image source.
					Bitmap bm = BitmapUtil.tryGetBitmap(f.getPath(), 100, 40000);
					iv.setBackgroundDrawable(new BitmapDrawable(bm));
				}
			}
		}

	}

	/*
	 * 异步下载jl图像的类
	 */
	public static class ImgDownLoadJLUserDetail extends AsyncTask<String, Integer, String> {

		private File f;
		private ImageView iv;
		private final String host = "http://api.coach.example";


		/**
		 * Has no owner-screen reference; only the file and the target view are kept.
		 */
		public ImgDownLoadJLUserDetail(File f,
				ImageView iv) {
			super();
			this.f = f;
			this.iv = iv;
		}

		@Override
		protected String doInBackground(String... params) {

			String result = HttpUtil.getImageFromNet(host + params[0], f);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A list row reused meanwhile for another item is tagged with that item's file.
			if (iv != null && iv.getTag() != null && !f.equals(iv.getTag())) {
				return;
			}
			// On failure this variant sets the default head image as the background, while on
			// success it sets the bitmap as the image source, which is the reverse of
			// ImgDownLoadTask.
			if ("0".equals(result)) {
				if (null != iv) {
					iv.setBackgroundResource(R.drawable.head);
				}
			} else {

				if (null != iv) {
					Bitmap bm = BitmapUtil.tryGetBitmap(f.getPath(), 100, 40000);
					iv.setImageBitmap(bm);
				}
			}
		}


	}
	
	/*
	 * 下载图像的类
	 */
	public static class ImgDownLoadTaskmessage extends
			AsyncTask<String, Integer, String> {

		/**
		 * Kept for symmetry with ImgDownLoadTask; onPostExecute works only with f and iv.
		 */
		private MyMessageActivity context;
		private File f;
		private ImageView iv;
		private final String host = "http://api.coach.example";

		public ImgDownLoadTaskmessage(MyMessageActivity context, File f,
				ImageView iv) {
			super();
			this.context = context;
			this.f = f;
			this.iv = iv;
		}

		@Override
		protected String doInBackground(String... params) {

			// params[0] is a server-relative image path joined to host, as in the other download
			// tasks.
			String result = HttpUtil.getImageFromNet(host + params[0], f);
			return result;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			// A list row reused meanwhile for another item is tagged with that item's file.
			if (iv != null && iv.getTag() != null && !f.equals(iv.getTag())) {
				return;
			}
			if ("0".equals(result)) {
				if (null != iv) {
					iv.setImageResource(R.drawable.head);
				}
			} else {

				if (null != iv) {
					Bitmap bm = BitmapUtil.tryGetBitmap(f.getPath(), 100, 40000);
					iv.setBackgroundDrawable(new BitmapDrawable(bm));
				}
			}
		}

	}
	
	/*
	 * ViewPager滚动
	 */
	public static class GetPUB_JS_NEWS_List extends AsyncTask<String, Integer, String>{
		
		/**
		 * Holds one image address per news item, filled in doInBackground and passed to the
		 * fragment.
		 */
		private String[] imgUrl;
		private FirstFragment context;
		private List<PubJsNewsList> list;
		
		public GetPUB_JS_NEWS_List(FirstFragment context){
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// The four params go in order to getPub_js_news_list.
			String resultCode = HttpUtil.getPub_js_news_list(getPUB_JS_NEWS_List, params[0], params[1], params[2], params[3])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			// Three slots are allocated per run; with two news items, slots 0 and 1 get their
			// N_IMG values and slot 2 stays null.
			imgUrl = new String[3];
			if (!"[]".equals(resultCode)) {
				getList(resultCode);
				System.out.println("list.size():"+list.size());
				for (int i = 0; i < list.size(); i++) {
					imgUrl[i] = list.get(i).getN_IMG();
				}
				// getImg is called from the background thread, before onPostExecute runs.
				context.getImg(imgUrl);
			}
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// vPager is given the list field, which is set only when the reply was not "[]".
			context.vPager(list);
			super.onPostExecute(result);
		}
		
		/**
		 * Gson builds the list from the JSON array text; the ArrayList created first is replaced
		 * by Gson's result.
		 */
		public  void getList(String result){
			list=new ArrayList<PubJsNewsList>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<PubJsNewsList>>() {
			}.getType();
			list=gson.fromJson(result, type);
		}
	}
	
	/*
	 * 取得教练相册的图片并显示在最多5个ImageView上
	 */
	public static class GetJLUserPhotoList extends AsyncTask<String, Integer, String> {

		/**
		 * Up to five views, filled in this order from the first usable photo addresses in the
		 * reply.
		 */
		private ImageView JLUserImage1,JLUserImage2,
		  JLUserImage3,JLUserImage4,JLUserImage5;
		private List<PUBJLPhotoList> list;
		private String fileName;
		/**
		 * Names the per-user cache folder that photos are stored under.
		 */
		private String username;

		public GetJLUserPhotoList(String username,
				ImageView JLUserImage1,
				ImageView JLUserImage2,
				ImageView JLUserImage3,
				ImageView JLUserImage4,
				ImageView JLUserImage5)
		{
			this.username = username;
			this.JLUserImage1=JLUserImage1;
			this.JLUserImage2=JLUserImage2;
			this.JLUserImage3=JLUserImage3;
			this.JLUserImage4=JLUserImage4;
			this.JLUserImage5=JLUserImage5;
		}

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the only argument sent to the photo-list endpoint.
			String resultCode = HttpUtil.getPubJlphotolist(getPUB_JLPhoto_List, params[0])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}


		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			// An empty album leaves all five views untouched.
			if (!"[]".equals(result)) {
				list = new ArrayList<PUBJLPhotoList>();
				Gson gson = new Gson();
				Type type = new TypeToken<List<PUBJLPhotoList>>() {
				}.getType();
				list = gson.fromJson(result, type);
				List<String> listUri=new ArrayList<String>();
				List<ImageView> listImageView=new ArrayList<ImageView>();
				listImageView.add(JLUserImage1);
				listImageView.add(JLUserImage2);
				listImageView.add(JLUserImage3);
				listImageView.add(JLUserImage4);
				listImageView.add(JLUserImage5);
				// Collection stops once more than five addresses are held. With eight photos the
				// list ends at six, and the loop below uses only the first five.
				for (PUBJLPhotoList p : list) {
					listUri.add(p.getIM_ImgSmall());
					if (listUri.size()>5) {
						break;
					}
				}
				// Index i pairs photo i with view i, so an empty address leaves its view unchanged
				// rather than shifting later photos forward.
				for (int i = 0; i < listUri.size()&&i<5; i++) {
					if (CommonUtil.isNotEmpty(listUri.get(i))) {
						// The cache file name is the last path segment; for a path ending in
						// a/b/c.jpg it is c.jpg.
						String strs[] = listUri.get(i).split("/");
						fileName = strs[strs.length - 1];
						// A last segment of "." or ".." would name a directory rather than a file
						// inside the portrait folder, so such entries are skipped.
						if (".".equals(fileName) || "..".equals(fileName)) {
							continue;
						}
						// The folder must exist before the download task writes into it.
						FileUtil.mkdirsIfNoExists(Constants.Enviroment.CACHE_PATH
								+ username + "/portrait/");
						File f = new File(Constants.Enviroment.CACHE_PATH
								+ username + "/portrait/" + fileName);

						// A file already cached under this name is decoded directly, with no
						// network call.
						if (!f.exists()) {

							// Each missing photo gets its own task, since an AsyncTask instance
							// can be executed only once.
							ImgDownLoadJLUserDetail task=new ImgDownLoadJLUserDetail(f
									,listImageView.get(i));
							task.execute(listUri.get(i));

						} else {
							Bitmap bm = BitmapUtil.tryGetBitmap(
									Constants.Enviroment.CACHE_PATH + username
									+ "/portrait/" + fileName, 100, 40000);
							listImageView.get(i).setBackgroundDrawable(new BitmapDrawable(bm));
						}

					}
				}
			}
		}
	}

	/*
	 * 取得id值所对应的老师的信息
	 */
	public static class GetJLUserInfo extends AsyncTask<String, Integer,String>{
		/**
		 * The detail screen whose views and callbacks are driven by the coach info reply.
		 */
		JLUserDetailActivity context;
		private TextView JLUserInfoDetail;
		String uid;
		private List<JLUser_Info> list_JLUser_Info;
		Button isfollow;
		private Button Chat_to_JL,commenORemploy;
		private TextView employInfo;
		/**
		 * Stored from the constructor; the follow calls below take the coach id from the parsed
		 * reply instead.
		 */
		private String jluid;
		String username;
		
		public GetJLUserInfo(JLUserDetailActivity context, TextView JLUserInfoDetail, TextView employInfo, String jluid, 
				String uid, Button isfollow, Button commenORemploy, Button Chat_to_JL, String username){
			this.context = context;
			this.JLUserInfoDetail = JLUserInfoDetail;
			this.employInfo = employInfo;
			this.jluid = jluid;
			this.uid = uid;
			this.isfollow = isfollow;
			this.commenORemploy = commenORemploy;
			this.Chat_to_JL = Chat_to_JL;
			this.username = username;
		}
				
		@Override
		protected String doInBackground(String... params) {
			// Both params are forwarded in order to getJLuserInfo.
			String resultCode=HttpUtil.getJLuserInfo(getJLUserInfo,params[0],params[1])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			list_JLUser_Info = new ArrayList<JLUser_Info>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<JLUser_Info>>() {
			}.getType();
			list_JLUser_Info = gson.fromJson(result, type);
			// The reply is a JSON array and only its first element is used.
			final JLUser_Info j=list_JLUser_Info.get(0);
			// An empty profile text leaves whatever the view already shows.
			if (!j.getU_INFO().equals("")) {
				JLUserInfoDetail.setText(j.getU_INFO().trim());
			}
			// The coach's U_MOBILE is handed to the activity, which the chat extras below also use
			// as the chat user name.
			context.getJLUsername(j.getU_MOBILE());
			
			// "1" means the current user already follows this coach, so the button offers
			// unfollowing; "0" offers following. Any other value leaves the button as it is.
			if (j.getU_ISFOLLOWID().equals("1")) {
				isfollow.setText("取消关注");
				isfollow.setTextColor(Color.BLACK);
				isfollow.setBackgroundResource(R.drawable.nojl_button);
				isfollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A new task is built on every click, since an AsyncTask instance cannot
						// be executed twice.
						FirstPageHttpTask.JLFollowDel Task=new FirstPageHttpTask.JLFollowDel(isfollow);
						Task.execute(uid,j.getJL_UID());
					}
				});
			}else if (j.getU_ISFOLLOWID().equals("0")) {
				isfollow.setText("+关注");
				isfollow.setTextColor(Color.WHITE);
				isfollow.setBackgroundResource(R.drawable.nojl_button_bg_gray);
				isfollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FirstPageHttpTask.JLFollowAdd Task=new FirstPageHttpTask.JLFollowAdd(isfollow);
						Task.execute(uid,j.getJL_UID());
					}
				});
			}
			
			
			// Three engagement states: engaged and currently training, engaged but not training,
			// and not engaged. Values outside these leave the hire and chat buttons unchanged.
			if (j.getU_isAlreadyEngage().equals("1")&&j.getU_IsNowTrain().equals("1")) {
				employInfo.setVisibility(View.VISIBLE);
				// With O_MONTH 3, U_PRICE 200 and Z_RestDays 10 this reads
				// 已经聘请该私教3个月(200元/月)还有10天.
				employInfo.setText("已经聘请该私教"+j.getO_MONTH()+"个月("+j.getU_PRICE()+"元/月)还有"+j.getZ_RestDays()+"天");
				commenORemploy.setText("您已有教练");
				commenORemploy.setTextColor(Color.BLACK);
				commenORemploy.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.nojl_button));
				// The hire button is disabled, since the user already has this coach.
				commenORemploy.setClickable(false);
				
				Chat_to_JL.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View arg0) {
						// Only the last segment of the icon path is passed, and an empty icon
						// gives an empty file name.
						String fileName="";
						if (CommonUtil.isNotEmpty(j.getU_ICON())) {
							String strs[] = j.getU_ICON().split("/");
							fileName = strs[strs.length - 1];
						}
						Intent in = new Intent();
						in.setClass(context, ChatActivity.class);
						in.putExtra("Chatusername", j.getU_MOBILE());
						in.putExtra("U_NICKNAME", j.getU_NICKNAME());
						in.putExtra("username", username);
						in.putExtra("fileName", fileName);
						System.out.println("U_ICON:"+fileName);
						context.startActivity(in);
						// The detail screen is finished after the chat starts, so going back does
						// not return to it.
						context.finish();
					}
				});
			}else if (j.getU_isAlreadyEngage().equals("1")&&j.getU_IsNowTrain().equals("0")) {
				// In this state no chat listener is set; the chat button is only restyled like the
				// disabled hire button.
				employInfo.setVisibility(View.GONE);
				commenORemploy.setText("您已有教练");
				commenORemploy.setTextColor(Color.BLACK);
				commenORemploy.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.nojl_button));
				commenORemploy.setClickable(false);
				
				Chat_to_JL.setTextColor(Color.BLACK);
				Chat_to_JL.setBackgroundResource(R.drawable.nojl_button);
			}else if (j.getU_isAlreadyEngage().equals("0")) {
				
				Chat_to_JL.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						String fileName="";
						if (CommonUtil.isNotEmpty(j.getU_ICON())) {
							String strs[] = j.getU_ICON().split("/");
							fileName = strs[strs.length - 1];
						}
						Intent in = new Intent();
						in.setClass(context, ChatActivity.class);
						in.putExtra("Chatusername", j.getU_MOBILE());
						in.putExtra("U_NICKNAME", j.getU_NICKNAME());
						in.putExtra("username", username);
						in.putExtra("fileName", fileName);
						System.out.println("U_ICON:"+fileName);
						context.startActivity(in);
						context.finish();
					}
				});
				
				// Only in the not-engaged state does the hire button get a listener that opens the
				// order screen.
				commenORemploy.setText("立即聘请");
				commenORemploy.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The order screen receives the user id and the coach's id, price,
						// nickname, mobile and icon.
						Intent intent=new Intent();
						intent.putExtra("uid", uid);
						intent.putExtra("JL_UID",j.getJL_UID());
						intent.putExtra("U_PRICE", j.getU_PRICE());
						intent.putExtra("U_NICKNAME", j.getU_NICKNAME());
						intent.putExtra("U_MOBILE", j.getU_MOBILE());
						intent.putExtra("U_ICON", j.getU_ICON());
						intent.setClass(context, OrderAddActivity.class);
						context.startActivity(intent);
					}
				});
			}
		}
	}
	
	/*
	 * 取得累计评论的集合
	 */
	public static class GetJLUserComment extends AsyncTask<String, Integer, String>{
		private TotalComment context;
		private List<JLUserComment> list_comment;
		
		public GetJLUserComment(TotalComment context){
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the only argument sent to the comment endpoint.
			String resultCode = HttpUtil.getJLUsercomment(getJLUser_Comment, params[0])
					// 去xml头	
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// An empty comment list never reaches the fragment, so it keeps whatever it already
			// shows.
			if (!"[]".equals(result)) {
				getList(result);
				context.getData(list_comment);
			}
		}

		public void getList(String result){
			list_comment=new ArrayList<JLUserComment>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<JLUserComment>>() {
			}.getType();
			list_comment=gson.fromJson(result, type);
		}
	}
	
	/*
	 * 取得累计评论的集合路由到UserDetailActivity
	 */
	public static class GetJLUserCommentLeiJi extends AsyncTask<String, Integer, String>{
		private JLUserDetailActivity context;
		private TextView total_comment;
		private List<JLUserComment> list_comment;
		
		public GetJLUserCommentLeiJi(JLUserDetailActivity context, TextView total_comment){
			this.context = context;
			this.total_comment = total_comment;
		}
		
		@Override
		protected String doInBackground(String... params) {
			String resultCode = HttpUtil.getJLUsercomment(getJLUser_Comment, params[0])
					// 去xml头	
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				getList(result);
				// With four comments the label reads 累计评论(4); an empty reply leaves the label
				// unchanged.
				total_comment.setText("累计评论("+list_comment.size()+")");
			}
		}

		public void getList(String result){
			list_comment=new ArrayList<JLUserComment>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<JLUserComment>>() {
			}.getType();
			list_comment=gson.fromJson(result, type);
		}
	}
	
	/*
	 * 取得教学记录的集合
	 */
	public static class GetJLUserScanMyCourse extends AsyncTask<String, Integer, String>{
		private JLUserDetailActivity context;
		private TextView teach_record;
		private List<ScanMyCourse> list_teach;
		
		public GetJLUserScanMyCourse(JLUserDetailActivity context, TextView teach_record){
			this.context = context;
			this.teach_record = teach_record;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Uses the course-record endpoint with a single argument taken from params[0].
			String resultCode = HttpUtil.getJLUserTecah(getScanMyCourse, params[0])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				getList(result);
				// The label shows the record count, for example 购买记录(2) for two records.
				teach_record.setText("购买记录("+list_teach.size()+")");
			}
		}
		
		public void getList(String result){
			list_teach = new ArrayList<ScanMyCourse>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<ScanMyCourse>>() {
			}.getType();
			list_teach = gson.fromJson(result, type);
		}
	}
	
	/*
	 * 取得教学记录的集合路由到取得教学记录列表
	 */
	public static class GetJLUserScanMyCourseList extends AsyncTask<String, Integer, String>{
		private TeachingRecord context;
		private List<ScanMyCourse> list;
		
		public GetJLUserScanMyCourseList(TeachingRecord context){
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Same request as GetJLUserScanMyCourse, but the full list goes to the TeachingRecord
			// fragment instead of a count.
			String resultCode = HttpUtil.getJLUserTecah(getScanMyCourse, params[0])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals(result)) {
				getList(result);
				context.getData(list);
			}
		}
		
		public void getList(String result){
			list = new ArrayList<ScanMyCourse>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<ScanMyCourse>>() {
			}.getType();
			list = gson.fromJson(result, type);
		}
	}
	
	/*
	 * 当前用户的教练的类
	 */
	public static class GetMyUserOfJLUser extends AsyncTask<String, Integer, String>{
		/**
		 * uid selects which course records update the label; jluid is stored from the constructor
		 * only.
		 */
		private String  jluid, uid;
		private TextView  employInfo;
		private List<ScanMyCourse> list_ScanMyCourses;
		
		public GetMyUserOfJLUser(String jluid, String uid, TextView employInfo){
			this.jluid = jluid;
			this.uid = uid;
			this.employInfo = employInfo;
		}
		
	
		@Override
		protected String doInBackground(String... params) {
			// Calls getScanMyCourse rather than getJLUserTecah, with the same endpoint and the
			// single argument from params[0].
			String resultCode = HttpUtil.getScanMyCourse(getScanMyCourse, params[0])
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Both an empty array and an empty reply are skipped here.
			if (!"[]".equals(result) && !"".equals(result)) {
				list_ScanMyCourses=new ArrayList<ScanMyCourse>();
				Gson gson = new Gson();
				Type type = new TypeToken<List<ScanMyCourse>>() {
				}.getType();
				list_ScanMyCourses=gson.fromJson(result, type);
				// Each record whose U_ID equals uid overwrites the text, so with several matches
				// the last one in the reply is shown.
				for (ScanMyCourse s : list_ScanMyCourses) {
					if (s.getU_ID().equals(uid)) {
						// For O_MONTH 6 and O_PRICE 150 the text is 已聘请该私教6个月(150元/月)，.
						employInfo.setText("已聘请该私教"+s.getO_MONTH()+"个月("+s.getO_PRICE()+"元/月)，");
					}
				}
			}
		}
	}
	
	/*
	 * 在首页上的免费计划的集合
	 */
	public static class GetScanPlanForFreeList extends AsyncTask<String, Integer, String>{
		
		private FirstFragment context;
		private List<PlanForFreeList> list;
		
		public GetScanPlanForFreeList(FirstFragment context){
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// This endpoint takes no arguments; execute params are ignored.
			String resultCode = HttpUtil.getScanPlanForFreeList(getScanPlanForFreeList)
					// 去xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Only a non-empty array is parsed and passed to the fragment.
			if (!"[]".equals(result)) {
				list = new ArrayList<PlanForFreeList>();
				Gson gson = new Gson();
				Type type = new TypeToken<List<PlanForFreeList>>() {
				}.getType();
				list = gson.fromJson(result, type);
				context.getPlanForFreelist(list);
			}
		}
		
	}
	
	/*
	 * 添加关注
	 */
	public static class JLFollowAdd extends AsyncTask<String, Integer, String>{
		
		String JL_UID,uid;
		Button isfollow;
		
		public JLFollowAdd(Button isfollow){
			this.isfollow = isfollow;
		}
		
		
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the user id and params[1] the coach id. They are kept after the request
			// so a successful follow can set up unfollowing with the same pair.
			String responseString=HttpUtil.addFollow(JLFollowAddPath, params[0], params[1]);
			uid=params[0];
			JL_UID=params[1];
			
			// This endpoint wraps an integer, so the int element is stripped instead of the string
			// element.
			String resultCode = responseString
					// 去除xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 获取结果
					.replace("<int xmlns=\"http://tempuri.org/\">", "")
					.replace("</int>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// "0" only logs; a value other than "0" or "1" leaves the button untouched.
			if (result.equals("0")) {
				System.out.println("关注失败");
			}else if (result.equals("1")) {
				isfollow.setText("取消关注");
				isfollow.setTextColor(Color.BLACK);
				isfollow.setBackgroundResource(R.drawable.nojl_button);
				// The button now starts JLFollowDel with the same ids, so repeated taps alternate
				// between following and unfollowing.
				isfollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						JLFollowDel Task=new JLFollowDel(isfollow);
						Task.execute(uid,JL_UID);
						
					}
				});
				
				System.out.println("关注成功");
				
			}
		}
		
	}
	
	/**
	 * 取消关注
	 */
	public static class  JLFollowDel extends AsyncTask<String, Integer, String>{
		String JL_UID,uid;
		Button isfollow;
		
		
		public JLFollowDel(Button isfollow){
			this.isfollow = isfollow;
		}
		@Override
		protected String doInBackground(String... params) {
			// Same argument order as JLFollowAdd: user id, then coach id.
			String responseString=HttpUtil.deleteFollow(JLFollowDelPath, params[0], params[1]);
			uid=params[0];
			JL_UID=params[1];
			
			String resultCode = responseString
					// 去除xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 获取结果
					.replace("<int xmlns=\"http://tempuri.org/\">", "")
					.replace("</int>", "").trim();
			return resultCode;
		}
		
		
		@Override
		protected void onPostExecute(String result) {
			// As in JLFollowAdd, only "1" changes the button; "0" logs a failure.
			if (result.equals("0")) {
				System.out.println("取消关注失败");
			}else if (result.equals("1")) {
				isfollow.setText("+关注");
				isfollow.setTextColor(Color.WHITE);
				isfollow.setBackgroundResource(R.drawable.nojl_button_bg_gray);
				// The restored follow listener starts JLFollowAdd with the ids this task recorded.
				isfollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						JLFollowAdd Task=new JLFollowAdd(isfollow);
						Task.execute(uid,JL_UID);
						
						
					}
				});
				
				System.out.println("取消关注成功");
				
			}
		}
		
	}
	
	/**
	 * 详情新闻界面
	 */
	public static class DetailNews extends AsyncTask<String, Integer, String>{
		private NewsDetialsActivity context;
		private List<NewsDetails> list;
		
		public DetailNews(NewsDetialsActivity context){
			this.context = context;
		}
		
		
		
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the only argument sent to the news-details endpoint.
			String resultCode=HttpUtil.getPUB_JS_NEWS_Details(PUB_JS_NEWS_Details, params[0]).replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 去XML标签
					.replace("<string xmlns=\"http://tempuri.org/\">", "")
					.replace("</string>", "").trim();
			return resultCode;
		}
		
		@Override
		protected void onPostExecute(String result) {
			if (!"[]".equals("")) {
				// The parsed list is handed to setWeb on the UI thread.
				getList(result);
				context.setWeb(list);
			}
		}
		
		public void getList(String result){
			list=new ArrayList<NewsDetails>();
			Gson gson = new Gson();
			Type type = new TypeToken<List<NewsDetails>>() {
			}.getType();
			list=gson.fromJson(result, type);
		}
	}
	/**
	 * Sends a new order and, when the server reports success, stores the coach's id, mobile and
	 * icon in the userInfo preferences for later screens.
	 */
	public static class AddOrder extends AsyncTask<String, Integer, String>{
		private OrderAddActivity context;
		private List<NewsDetails> list;
		/**
		 * Values written to preferences after a successful order; they are not sent with the
		 * request.
		 */
		private String jluid,U_MOBILE,U_ICON;
		
		public AddOrder(OrderAddActivity context,String jluid,String U_MOBILE,String U_ICON){
			this.context = context;
			this.jluid=jluid;
			this.U_MOBILE=U_MOBILE;
			this.U_ICON=U_ICON;
		}
		
		
		
		@Override
		protected String doInBackground(String... params) {
			// Exactly seventeen params are read by position, so fewer throws
			// ArrayIndexOutOfBoundsException on the worker thread; their order must match
			// AddOrderIn's parameters.
			String responseString = HttpUtil.AddOrderIn(AddOrderIn, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], params[11], params[12], params[13], params[14], params[15], params[16]);
			System.out.println(params[13]);
			
			String resultCode = responseString
					// 去除xml头
					.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
					// 获取结果
					.replace("<int xmlns=\"http://tempuri.org/\">", "")
					.replace("</int>", "").trim();
			
			return resultCode;
		}
		
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {
			// "0" means the order was rejected; any other reply counts as success and is shown as
			// is.
			if (result.equals("0")) {
				Toast.makeText(context,"请求发送失败", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(context,result, Toast.LENGTH_SHORT).show();
				// The preferences are opened from the order screen in private mode, so only this
				// app reads them.
				SharedPreferences sp=context.getSharedPreferences("userInfo", OrderAddActivity.MODE_PRIVATE);
				SharedPreferences.Editor e=sp.edit();
				e.putString("JL_UID", jluid);
				e.putString("U_MOBILE", U_MOBILE);
				e.putString("U_ICON", U_ICON);
				// commit writes synchronously on the UI thread and returns only after the values
				// are stored.
				e.commit();
				System.out.println(sp.getString("jluid", "")+"+++++++++++++++"+sp.getString("U_MOBILE", "")+sp.getString("U_ICON", ""));
			}
		}
	}

}
