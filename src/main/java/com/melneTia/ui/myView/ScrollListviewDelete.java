package com.melneTia.ui.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The message list of MyMessageActivity (layout activity_my_message). Each row carries its own
 * delete button (MyMessageAdapter), so the list itself is a plain ListView.
 */
public class ScrollListviewDelete extends ListView {

	public ScrollListviewDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
