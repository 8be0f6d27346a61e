/*
 * Queues a Runnable for a view's next animation frame, API 16 onward.
 */
package com.melneTia.ui.myView;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 { 

    public static void postOnAnimation(View v, Runnable r) {
            v.postOnAnimation(r);
    }
}
