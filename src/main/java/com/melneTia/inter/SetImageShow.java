package com.melneTia.inter;

import android.graphics.Bitmap;

/**
 * Receives a loaded Bitmap so the implementer can display it.
 */
public interface SetImageShow {
	/**
	 * 显示加载好的图片
	 * @param icon
	 */
	public void showImage(Bitmap icon);
}
