/*
 * Runs the home screen: it reads the stored uid and mobile values, builds a per-user news image
 * folder under Constants.Enviroment.CACHE_PATH, and starts two tasks, one for the news list and
 * one for the free-plan list. getImg downloads news images into that folder. vPager turns whatever
 * images are cached there into a three-page slideshow, with a radio indicator and a four-second
 * auto-advance. getPlanForFreelist fills the plan list. mCurrentItem is shared by the swipe
 * listener and the auto-advance runnable, so a manual swipe moves the point from which the loop
 * continues.
 */
package com.melneTia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.adapter.PlanForFreeAdapter;
import com.melneTia.bean.PlanForFreeList;
import com.melneTia.bean.PubJsNewsList;
import com.melneTia.common.Constants;
import com.melneTia.common.FileUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.net.HttpUtil;
import com.melneTia.ui.activity.NewsDetialsActivity;
import com.melneTia.ui.activity.PlanForFreeActivity;
import com.melneTia.ui.activity.TooMuchJLActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class FirstFragment extends Fragment {

	/**
	 * Page count from the last initAllItems call; while it is 0, the auto-advance runnable does
	 * not move the pager.
	 */
	private int mItemCount;
	private String U_ID, username;
	/**
	 * Static, so all instances share it, and each onCreateView overwrites it. With an empty stored
	 * mobile value it becomes CACHE_PATH + "/news/".
	 */
	private static String NEWSIMG_PATH;
	/**
	 * Holds the file name from the last pass of getImg.
	 */
	private String pathName;
	private ListView PlanForFreeListView;
	private Button btn;

	private ImageView imageView;
	private View rootView;
	/**
	 * Three fixed slots, so the adapter always reports three pages. A slot with no decodable file
	 * keeps null or its earlier bitmap.
	 */
	private Bitmap[] pagerImages = new Bitmap[3];
	/**
	 * Indexed by page number, so a page index outside 0 to 2 would overrun this array.
	 */
	private int[] radioButtonID = { R.id.fragment_help_radioButton1,
			R.id.fragment_help_radioButton2, R.id.fragment_help_radioButton3 };
	private ArrayList<View> listArray = new ArrayList<View>();
	/**
	 * Set to false after the first auto-advance tick and never reset, so a later vPager call
	 * continues from mCurrentItem.
	 */
	private boolean isFirst = true;
	private ViewPager vPager;
	private RadioGroup mGroup;
	/**
	 * Kept in a field so onDestroyView can remove the pending post.
	 */
	private Runnable mPagerAction;
	private int mCurrentItem = 0;

	public FirstFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_first, container, false);
		vPager = (ViewPager) rootView.findViewById(R.id.viewImage_pager);
		mGroup = (RadioGroup) rootView
				.findViewById(R.id.fragement_help_redioGroup);
		SharedPreferences sp = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		U_ID = sp.getString("uid", "");
		username = sp.getString("mobile", "");
		// Built before createSDCardDir, which creates this folder.
		NEWSIMG_PATH = Constants.Enviroment.CACHE_PATH + username + "/news/";
		// The result is discarded; the next line calls getPath again only to print it.
		getPath();
		System.out.println("getPath():" + getPath());
		createSDCardDir();
		init();
		// Runs after init(), so PlanForFreeListView and btn are already bound when this task
		// starts.
		FirstPageHttpTask.GetPUB_JS_NEWS_List taskNews = new FirstPageHttpTask.GetPUB_JS_NEWS_List(
				this);
		taskNews.execute("-9", "1", "1", "");
		return rootView;

	}

	/**
	 * Binds the list view before starting the task that fills it, because getPlanForFreelist sets
	 * its adapter on PlanForFreeListView.
	 */
	private void init() {
		PlanForFreeListView = (ListView) rootView
				.findViewById(R.id.PlanForFreeListView);
		FirstPageHttpTask.GetScanPlanForFreeList taskForFree = new FirstPageHttpTask.GetScanPlanForFreeList(
				this);
		taskForFree.execute();
		btn = (Button) rootView.findViewById(R.id.selectTooMuch);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent();
				in.setClass(getActivity().getApplicationContext(),
						TooMuchJLActivity.class);
				getActivity().startActivity(in);
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		// The slideshow stops with its view; a new view starts its own in vPager.
		vPager.removeCallbacks(mPagerAction);
		super.onDestroyView();
	}

	/**
	 * Each call builds the three pages afresh in listArray and sets mItemCount to their count.
	 */
	public void initAllItems() {
		listArray.clear();
		// Refreshes pagerImages from the cache folder before the pages are built from it.
		loadPhotos();
		for (int i = 0; i < pagerImages.length; i++) {
			// A null slot still becomes a page; it just shows no image.
			listArray.add(initPagerItem(pagerImages[i]));
		}
		mItemCount = listArray.size();
	}

	/**
	 * Inflates the header layout with no parent, since the pager adds it later. The imageView
	 * field is reassigned on each call and ends on the last page.
	 */
	private View initPagerItem(Bitmap image) {
		View layout = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_help_header, null);
		imageView = (ImageView) layout
				.findViewById(R.id.fragement_help_header_img);
		imageView.setImageBitmap(image);
		return layout;
	}

	/**
	 * Decodes file i into slot i, in the order FileUtil.listFiles returns the files; a file that
	 * fails to decode leaves its slot unchanged.
	 */
	public Bitmap[] loadPhotos() {
		String[] path = FileUtil.listFiles(NEWSIMG_PATH);
		System.out.println(path.length);
		for (int i = 0; i < path.length; i++) {
			Bitmap bm = BitmapFactory.decodeFile(path[i]);
			if (bm != null) {
				pagerImages[i] = bm;
			} else {
				System.out.println("null");
			}
		}
		return pagerImages;

	}

	/**
	 * Shows the toast when getPath finds no mounted storage. Otherwise it creates the NEWSIMG_PATH
	 * folders, checking the mount state a second time first.
	 */
	public void createSDCardDir() {
		if (getPath() == null) {
			Toast.makeText(getActivity(), "sd卡不存在", Toast.LENGTH_SHORT).show();
		} else {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				File file = new File(NEWSIMG_PATH);
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {
				System.out.println("false");
			}
		}

	}

	/**
	 * Returns quietly if the path is null, missing or not a folder.
	 */
	public void deleteSdcard() {
		if (NEWSIMG_PATH != null) {
			File dir = new File(NEWSIMG_PATH);
			if (dir == null || !dir.exists() || !dir.isDirectory())
				return;
			// Only plain files directly inside the folder are deleted; subfolders stay.
			for (File file : dir.listFiles()) {
				if (file.isFile())
					file.delete(); // 删除所有文件
			}
		}
	}

	/**
	 * Returns the external storage root as a string while it is mounted, and null otherwise.
	 */
	public String getPath() {
		File sdDir = null;
		Boolean sdCardExtist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExtist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		return sdDir != null ? sdDir.toString() : null;
	}

	/**
	 * Each entry is a server-relative path, and its last segment names the local file. For
	 * example, "/a/b/pic.jpg" is stored as NEWSIMG_PATH + "pic.jpg" and fetched from the host plus
	 * "/a/b/pic.jpg". Files already present are not fetched again, so two paths ending in the same
	 * name share one file. A failure on one image is printed and the loop moves on.
	 */
	public void getImg(final String[] img) {
		System.out.println("img.length:" + img.length);
		for (int i = 0; i < img.length; i++) {
			final String imgPath = img[i];
			String[] str1 = imgPath.split("/");
			pathName = str1[str1.length - 1];
			try {

				File file = new File(NEWSIMG_PATH + pathName);

				if (!file.exists()) {
					HttpUtil.getImageFromNet(
							"http://news-server.example" + imgPath, file);
					System.out.println(imgPath);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Rebuilds the pages from the cache, installs the adapter and the page listener, and starts
	 * the auto-advance loop. list2 maps each page position to the news item opened when its image
	 * is tapped.
	 */
	public void vPager(final List<PubJsNewsList> list2) {
		initAllItems();
		vPager.setAdapter(new PagerAdapter() {
			@Override
			public void destroyItem(View container, int position, Object object) {
				// Positions wrap onto the built pages by modulo. getCount is fixed at
				// pagerImages.length (3), so positions only run 0 to 2 and the index equals the
				// position.
				int index = position % listArray.size();
				View view = listArray.get(index);
				vPager.removeView(view);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Reuses the prebuilt page view instead of inflating a new one per position.
				int index = position % listArray.size();
				View view = listArray.get(index);
				vPager.addView(view);
				return view;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Pages are matched by identity, because instantiateItem returns the view itself.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return pagerImages.length;
			}
		});
		vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int arg0) {
				// Storing the swiped-to page lets the auto-advance runnable continue from it.
				mCurrentItem = arg0 % listArray.size();
				vPager.setCurrentItem(mCurrentItem);
				mGroup.check(radioButtonID[mCurrentItem]);
				// The click handler is attached to the image only when its page is selected.
				View view = listArray.get(arg0);
				view.findViewById(R.id.fragement_help_header_img)
						.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println("图片被点击：" + arg0);
						String n_id = null;
						String N_NAME = null;
						// Every pass reads list2.get(arg0), so the result is the news item at the
						// page's position. If list2 is empty, both values stay null and are sent
						// as null extras.
						for (int i = 0; i < list2.size(); i++) {
							PubJsNewsList nList = list2.get(arg0);
							n_id = nList.getN_ID();

							N_NAME = nList.getN_NAME();
						}
						Intent intent = new Intent();
						intent.setClass(getActivity(),
								NewsDetialsActivity.class);
						intent.putExtra("n_id", n_id);
						intent.putExtra("N_NAME", N_NAME);
						startActivity(intent);
					}

				});
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});

		// This is the auto-advance loop. Every 4000 ms it moves to the next page and wraps after
		// the last one, giving 0, 1, 2, 0. The first tick stays on page 0. It always reposts
		// itself, even when mItemCount is 0 and nothing moves.
		mPagerAction = new Runnable() {

			@Override
			public void run() {
				if (mItemCount != 0) {
					if (isFirst) {
						mCurrentItem = 0;
						isFirst = false;
					} else if (mCurrentItem == listArray.size() - 1) {
						mCurrentItem = 0;
					} else {
						mCurrentItem++;
					}
					vPager.setCurrentItem(mCurrentItem);
					mGroup.check(radioButtonID[mCurrentItem]);
				}
				vPager.postDelayed(mPagerAction, 4000);
			}
		};
		// The first tick comes 4000 ms after this call.
		vPager.postDelayed(mPagerAction, 4000);
	}

	public void getPlanForFreelist(final List<PlanForFreeList> list) {
		// The adapter gets the fragment and the stored mobile value along with the items.
		PlanForFreeAdapter pf = new PlanForFreeAdapter(list, this, username);
		PlanForFreeListView.setAdapter(pf);
		PlanForFreeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked row position is used directly as an index into list.
				PlanForFreeList pf = list.get(arg2);
				Intent intent = new Intent();
				intent.setClass(getActivity().getApplicationContext(),
						PlanForFreeActivity.class);
				intent.putExtra("JL_UID", pf.getJL_UID());
				intent.putExtra("JP_ID", pf.getJP_ID());
				intent.putExtra("JP_Name", pf.getJP_Name());
				intent.putExtra("JP_INTRO", pf.getJP_INTRO());
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns this package's versionName, or null if the lookup throws; the exception is printed.
	 */
	public String getVersion() {
		String versionName = null;
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			versionName = info.versionName;

		} catch (Exception e) {

			e.printStackTrace();

		}
		return versionName;
	}
}
