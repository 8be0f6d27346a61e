/*
 * Edits eleven condition fields. onCreate fills them from the Intent extras ua1 to ua11, and Save
 * sends the uid plus all eleven current texts to MyFragmentHttpTask.updateoraddcondition. Back
 * only finishes the screen, and nothing is saved.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.melneTia.R;
import com.melneTia.net.MyFragmentHttpTask;

public class MyConditionActivity extends Activity {
    private ImageButton MyConditionback;
    private Button MyConditionsave;
    /**
     * Edit_sport1 to Edit_sport11 pair by number with the extras ua1 to ua11, and they keep that
     * order in the save call.
     */
    private EditText Edit_sport1,Edit_sport2,Edit_sport3,Edit_sport4,Edit_sport5,Edit_sport6,Edit_sport7,Edit_sport8,Edit_sport9,Edit_sport10,Edit_sport11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_condition);
        init();

    }
    private void init() {
        MyConditionback = (ImageButton)findViewById(R.id.mycondition_back);
        MyConditionsave=(Button)findViewById(R.id.mycondition_save);
        Edit_sport1=(EditText)findViewById(R.id.Edit_sport1);
        Edit_sport2=(EditText)findViewById(R.id.Edit_sport2);
        Edit_sport3=(EditText)findViewById(R.id.Edit_sport3);
        Edit_sport4=(EditText)findViewById(R.id.Edit_sport4);
        Edit_sport5=(EditText)findViewById(R.id.Edit_sport5);
        Edit_sport6=(EditText)findViewById(R.id.Edit_sport6);
        Edit_sport7=(EditText)findViewById(R.id.Edit_sport7);
        Edit_sport8=(EditText)findViewById(R.id.Edit_sport8);
        Edit_sport9=(EditText)findViewById(R.id.Edit_sport9);
        Edit_sport10=(EditText)findViewById(R.id.Edit_sport10);
        Edit_sport11=(EditText)findViewById(R.id.Edit_sport11);
        Intent intent = getIntent();
        // Declared final so the Save listener can capture the uid and send it first in the task's
        // arguments.
        final String uid = intent.getStringExtra("uid");
        int update=intent.getIntExtra("updateoraddcondition",0);
        String ua1 =intent.getStringExtra("ua1");
        String ua2 = intent.getStringExtra("ua2");
        String ua3 = intent.getStringExtra("ua3");
        String ua4 = intent.getStringExtra("ua4");
        String ua5 = intent.getStringExtra("ua5");
        String ua6 = intent.getStringExtra("ua6");
        String ua7 = intent.getStringExtra("ua7");
        String ua8 = intent.getStringExtra("ua8");
        String ua9 = intent.getStringExtra("ua9");
        String ua10 = intent.getStringExtra("ua10");
        String ua11 = intent.getStringExtra("ua11");
        // Each box is prefilled with its matching extra, so the user edits the existing values and
        // does not start from blank fields.
        Edit_sport1.setText(ua1);
        Edit_sport2.setText(ua2);
        Edit_sport3.setText(ua3);
        Edit_sport4.setText(ua4);
        Edit_sport5.setText(ua5);
        Edit_sport6.setText(ua6);
        Edit_sport7.setText(ua7);
        Edit_sport8.setText(ua8);
        Edit_sport9.setText(ua9);
        Edit_sport10.setText(ua10);
        Edit_sport11.setText(ua11);
        MyConditionback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MyConditionsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task object is built on every click, so pressing Save twice starts two
                // separate requests.
                MyFragmentHttpTask.updateoraddcondition um = new MyFragmentHttpTask.updateoraddcondition(MyConditionActivity.this);
                // The values reach the task by position: uid, then Edit_sport1 through
                // Edit_sport11. Reordering these arguments changes which value goes into which
                // slot. The texts are sent as typed, with no checks.
                um.execute(uid, Edit_sport1.getText().toString(),Edit_sport2.getText().toString(),Edit_sport3.getText().toString(),Edit_sport4.getText().toString(),Edit_sport5.getText().toString(),Edit_sport6.getText().toString(),Edit_sport7.getText().toString(),Edit_sport8.getText().toString(),Edit_sport9.getText().toString(),Edit_sport10.getText().toString(),Edit_sport11.getText().toString());

            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_condition, menu);
        // Returning true lets the inflated my_condition menu be shown.
        return true;
    }
}
