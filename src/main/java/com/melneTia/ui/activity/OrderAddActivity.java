/*
 * Builds a coach-hire order from eleven spinners, a month count and a note, and keeps the total
 * price updated as the month count changes. onCreate fills each spinner from its string array and
 * wires the text watcher. submit checks the months, packs seventeen positional values and starts
 * AddOrder. It then starts a fresh login with the stored credentials in the same tap, without
 * waiting for AddOrder to finish.
 */
package com.melneTia.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melneTia.R;
import com.melneTia.common.ActivityUtil;
import com.melneTia.common.CommonUtil;
import com.melneTia.net.FirstPageHttpTask;
import com.melneTia.net.LoginHttpTask;

import java.math.BigDecimal;

/**
 * 聘请教练: extras uid, JL_UID, U_PRICE, U_NICKNAME, U_MOBILE, U_ICON. Sends User_OrderAdd, then
 * logs in again so the stored user carries the new coach, and opens MainActivity.
 */
public class OrderAddActivity extends Activity {

	// In HttpUtil.AddOrderIn's order: O_HOPE, O_MainAim, O_SubAim, O_DOADDR, O_DOBY, O_DOMOST,
	// O_WEEKDAY, O_DAYHOUR, O_QIANGDU, O_DUCU, O_BUJI.
	private final int[] spinnerIds = { R.id.order_add_spinner1, R.id.order_add_spinner2,
			R.id.order_add_spinner3, R.id.order_add_spinner4, R.id.order_add_spinner5,
			R.id.order_add_spinner6, R.id.order_add_spinner7, R.id.order_add_spinner8,
			R.id.order_add_spinner9, R.id.order_add_spinner11, R.id.order_add_spinner12 };
	/**
	 * arrayIds[i] fills spinnerIds[i], so the two arrays must keep the same length and order;
	 * their values go in that order into submit's array.
	 */
	private final int[] arrayIds = { R.array.order1, R.array.order2, R.array.order3,
			R.array.order4, R.array.order5, R.array.order6, R.array.order7, R.array.order8,
			R.array.order9, R.array.order11, R.array.order12 };
	/**
	 * Sized from spinnerIds when the object is built, so it always matches that array's length.
	 */
	private Spinner[] spinners = new Spinner[spinnerIds.length];
	private EditText order_add_month, order_add_info;
	private TextView order_add_total;
	private String uid, JL_UID, U_PRICE, U_MOBILE, U_ICON;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_add);
		ActivityUtil.activities.add(this);

		uid = getIntent().getStringExtra("uid");
		JL_UID = getIntent().getStringExtra("JL_UID");
		// Must be a decimal number, because showTotal builds a BigDecimal from it.
		U_PRICE = getIntent().getStringExtra("U_PRICE");
		U_MOBILE = getIntent().getStringExtra("U_MOBILE");
		U_ICON = getIntent().getStringExtra("U_ICON");

		((TextView) findViewById(R.id.order_add_coach)).setText(getIntent().getStringExtra("U_NICKNAME"));
		((TextView) findViewById(R.id.order_add_price)).setText(U_PRICE + "元/月");
		for (int i = 0; i < spinnerIds.length; i++) {
			spinners[i] = (Spinner) findViewById(spinnerIds[i]);
			spinners[i].setAdapter(ArrayAdapter.createFromResource(this, arrayIds[i], R.layout.spinner_item));
		}
		order_add_info = (EditText) findViewById(R.id.order_add_info);
		order_add_total = (TextView) findViewById(R.id.order_add_total);
		order_add_month = (EditText) findViewById(R.id.order_add_month);
		order_add_month.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showTotal();
			}
		});
		// Runs once before any typing, so the total matches the month field's initial text.
		showTotal();

		((ImageButton) findViewById(R.id.order_add_back)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.order_add_submit)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/** 总价 = 每月价格 × 月数 */
	private void showTotal() {
		String month = order_add_month.getText().toString().trim();
		// Exact decimal product: price 199.5 and 3 months give 598.5元. An empty month field clears
		// the total.
		order_add_total.setText(CommonUtil.isNotEmpty(month)
				? new BigDecimal(U_PRICE).multiply(new BigDecimal(month)).toPlainString() + "元" : "");
	}

	private void submit() {
		String month = order_add_month.getText().toString().trim();
		// Months must parse as an int of at least 1; an empty field or 0 shows the hint and sends
		// nothing.
		if (!CommonUtil.isNotEmpty(month) || Integer.parseInt(month) < 1) {
			Toast.makeText(this, "请填写聘请月数", Toast.LENGTH_SHORT).show();
			return;
		}
		// Positions: 0 uid, 1 JL_UID, 2–12 the spinners in spinnerIds order, 13 monthly price, 14
		// months, 15 note, 16 order number.
		String[] values = new String[17];
		values[0] = uid;
		values[1] = JL_UID;
		for (int i = 0; i < spinners.length; i++) {
			// Sends the selected item's text, not its index.
			values[2 + i] = spinners[i].getSelectedItem().toString();
		}
		values[13] = U_PRICE;
		values[14] = month;
		values[15] = order_add_info.getText().toString();
		values[16] = String.valueOf(System.currentTimeMillis());// O_NO 订单号
		new FirstPageHttpTask.AddOrder(this, JL_UID, U_MOBILE, U_ICON).execute(values);

		SharedPreferences sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		// Starts right after AddOrder without waiting for it, reusing the stored mobile and
		// password, or empty strings if none are saved.
		new LoginHttpTask.TOUserLoginTask(this).execute(sp.getString("mobile", ""),
				sp.getString("password", ""), LoginActivity.Cid, "1", "0");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.activities.remove(this);
	}
}
