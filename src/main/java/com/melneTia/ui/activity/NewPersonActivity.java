/*
 * Shows a static new-person screen whose only behavior is a back button that finishes it.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.melneTia.R;

public class NewPersonActivity extends Activity {
	private ImageButton new_person_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_person);
        init();
    }

    public void init(){
    	// The button is looked up in activity_new_person, and clicking it simply finishes the
    	// activity.
    	new_person_back = (ImageButton)findViewById(R.id.new_person_back);
    	new_person_back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				finish();
			}
		});
    }
}
