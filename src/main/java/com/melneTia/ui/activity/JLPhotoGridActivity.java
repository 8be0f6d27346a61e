/*
 * Shows a coach's photos as a swipeable ViewPager with an "n/total" position label. The coach id
 * comes from the JL_UID intent extra. PhotoListHttpTak.GetTooPhoto fetches the list and calls back
 * getListPhoto, which stores it in imageUrls and installs a new ImageAdapter. Each page then loads
 * its large image through Universal Image Loader while a spinner shows. imageUrls is shared by the
 * activity, the adapter and the page listener. A fetch is started both from init and from
 * onResume.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melneTia.R;
import com.melneTia.bean.PUBJLPhotoList;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.Constants;
import com.melneTia.inter.SetImageShow;
import com.melneTia.net.PhotoListHttpTak;

import java.util.ArrayList;
import java.util.List;

public class JLPhotoGridActivity extends Activity implements SetImageShow {

	private ViewPager pager;
	/**
	 * Null until onResume or getListPhoto assigns it; getCount and the position label read it
	 * directly.
	 */
	private List<PUBJLPhotoList> imageUrls;
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private String username;
	private String JL_UID;

	private TextView tvPosition;
	private ImageLoader image;
	private ImageButton photo_back;
	/**
	 * Starts at 0 and is only ever decremented when above 0, so it stays 0 in this class and
	 * serves as the default start page.
	 */
	int currentItemPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityUtil.activities.add(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jlphoto_grid);
		SharedPreferences sp = this.getSharedPreferences("userInfo",
				MODE_PRIVATE);
		username = sp.getString("mobile", "");

		init();
	}

	public void init() {

		photo_back = (ImageButton) this.findViewById(R.id.photo_back);
		photo_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		JL_UID = this.getIntent().getStringExtra("JL_UID");
		PhotoListHttpTak.GetTooPhoto task = new PhotoListHttpTak.GetTooPhoto(
				this);
		// The task starts before pager, tvPosition and options are assigned. This works because
		// onPostExecute is posted to the main thread and so cannot run until init and onCreate
		// have returned.
		task.execute(JL_UID);

		// RGB_565 stores 2 bytes per pixel instead of 4. EXACTLY scales each decoded image to the
		// target view size, and considerExifParams lets the image's EXIF orientation be applied.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_error) // 设置图片加载或解码过程中发生错误显示的图片
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)) // 淡入
				.build(); // 创建配置过得DisplayImageOption对象

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		pager = (ViewPager) findViewById(R.id.pager_photo);
		tvPosition = (TextView) findViewById(R.id.photoBig_position);

	}

	/**
	 * Called on the main thread from the task's onPostExecute with a non-null list. It replaces
	 * imageUrls and creates a fresh adapter, so every page is rebuilt from the new list.
	 */
	public void getListPhoto(List<PUBJLPhotoList> list) {
		System.out.println("list.size()" + list.size());
		this.imageUrls = list;
		System.out.println("imageUrls.size()" + imageUrls.size());
		pager.setAdapter(new ImageAdapter());
		if (currentItemPosition > 0) {
			currentItemPosition--;
		}
		// The IMAGE_POSITION extra picks the starting page, falling back to currentItemPosition
		// (0) when it is absent.
		pager.setCurrentItem(getIntent().getIntExtra(
				Constants.Extra.IMAGE_POSITION, currentItemPosition));
		// The label is one-based. With extra 2 and five photos it reads "3/5"; with no extra it
		// reads "1/5"; an empty list shows "0/0".
		int position = getIntent().getIntExtra(
				Constants.Extra.IMAGE_POSITION, 0) + 1;
		if (imageUrls.size() == 0) {
			tvPosition.setText("0" + "/" + "0");
		} else {
			tvPosition.setText(position + "/" + imageUrls.size());
		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// arg0 is the left-most visible page. When it matches the current item, the label
				// is reset to that item plus one over the list size.
				if (arg0 == pager.getCurrentItem()) {
					tvPosition.setText((pager.getCurrentItem() + 1) + "/"
							+ imageUrls.size());
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				if (arg0 == pager.getCurrentItem()) {
					tvPosition.setText((pager.getCurrentItem() + 1) + "/"
							+ imageUrls.size());
				}
				// getItemPosition keeps PagerAdapter's default of POSITION_UNCHANGED, so this
				// refresh recounts pages but keeps the existing page views.
				pager.getAdapter().notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onDestroy() {
		ActivityUtil.activities.remove(this);
		super.onDestroy();
	}

	/**
	 * Each page is keyed by its own inflated layout. instantiateItem returns it, isViewFromObject
	 * matches on equality, and destroyItem removes that same view from the container.
	 */
	private class ImageAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		ImageAdapter() {
			inflater = LayoutInflater.from(JLPhotoGridActivity.this);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);

		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			System.out.println("imageUrls:" + imageUrls.size());
			// The image address is a fixed base address followed by the item's getIM_ImgBig value.
			String url = "http://api.example"
					+ imageUrls.get(position).getIM_ImgBig();
			// Inflated with attachToRoot false so the pager's layout params apply; it is added to
			// the container by hand below.
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					view, false);
			assert imageLayout != null;
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.photo_image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.photo_loading);
			Log.e("position", position + "");
			// The spinner shows when loading starts and is hidden on both failure and completion.
			// A failure also shows a toast naming the FailReason type.
			ImageLoader.getInstance().displayImage(url, imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							}
							Toast.makeText(JLPhotoGridActivity.this, message,
									Toast.LENGTH_SHORT).show();

							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);

						}
					});

			// Index 0 places the new page first among the container's children; the pager
			// positions pages itself, so child order does not set which page is shown.
			view.addView(imageLayout, 0);

			return imageLayout;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null means the pager saves no adapter state, and restoreState ignores whatever
		 * it is given.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	@Override
	public void showImage(Bitmap b) {

	}

	@Override
	protected void onResume() {
		// Every return to the foreground refetches; the pages keep their list until getListPhoto
		// swaps in a new adapter.
		if (imageUrls == null) {
			imageUrls = new ArrayList<PUBJLPhotoList>();
		}
		// onResume also follows onCreate, so the first launch sends two requests, and getListPhoto
		// runs once for each reply that parses.
		PhotoListHttpTak.GetTooPhoto task = new PhotoListHttpTak.GetTooPhoto(
				this);
		task.execute(JL_UID);
		super.onResume();
	}
}
