/*
 * Lets the user pick a delivery address for one recipient from the static recipient list held by
 * BuildCargoActivity; the "recCustomer" extra chooses the recipient. initAdapter builds the rows
 * from that recipient's addresses plus any address saved under "newAddress" in shared preferences,
 * and preselects the row matching the "currentAddr" extra. A tap updates the adapter highlight,
 * the address field and the static position. The title-bar back area returns both values as the
 * activity result. The add button opens AddDireActivity with request code 2, and onActivityResult
 * appends the newly saved address and selects it.
 */
package com.ralsadex.cloud.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsadex.cloud.adapter.AddressAdapter;
import com.ralsadex.cloud.bean.AddressModel;
import com.ralsadex.cloud.bean.RecCustomerEntity;
import com.ralsadex.cloud.network.Log;
import com.ralsadex.cloud.util.UtilSharedPreference;

import java.util.ArrayList;

/**
 * 
 * 选择收货地址
 *
 */
public class ShowAddrActivity extends BaseActivity implements View.OnClickListener {
	private ListView addLv;
	private LinearLayout llGoHome;
	private ImageView titleBack;
	private TextView titleTv;
	private Button btnAddDir;// 添加收货地址按钮
	Context context;
	ArrayList<AddressModel> addList;
	AddressAdapter addAdapter;
	LinearLayout llBottom;
	private RecCustomerEntity recCust;
	/**
	 * Static, so the value outlives this screen. Each opening starts again from 0 in initAdapter,
	 * and the back path in onClick also resets it.
	 */
	static int position = 0;// 返回地址，用于记住默认位置
	String address;// 用于记录选中哪一个地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_addr);
		
		initView();
		
		// initView must come first, since initAdapter sets the adapter on addLv, which initView
		// looks up.
		initAdapter();
	}

	private void initAdapter() {
		addList = new ArrayList<AddressModel>();
		position = 0;
		
		// Only the addresses of the recipient chosen on the confirmation screen are listed. With no
		// recipients or no addresses, no adapter or click listener is set here.
		if (null!=BuildCargoActivity.RecCustomerList && BuildCargoActivity.RecCustomerList.size() > 0) {
			// The index comes from the "recCustomer" extra and defaults to 0, so without that
			// extra the first recipient is used.
			recCust = BuildCargoActivity.RecCustomerList.get(getIntent().getIntExtra("recCustomer", 0));
			addList.clear();
			if (null != recCust.AddressList && !recCust.AddressList.isEmpty()) {
				for (int j = 0; j < recCust.AddressList.size(); j++) {
					AddressModel addModel = new AddressModel();
					addModel.address = recCust.AddressList.get(j).Address;
					// A stored address holding the literal text "null" is shown as an empty row.
					if (addModel.address.equals("null"))
						addModel.address = "";
					addList.add(addModel);
					// position stays 0 until an entry equals currentAddr. address is read at that
					// position.
					if (addModel.address.equals(
							getIntent().getStringExtra("currentAddr")))
						position = j;
					address = recCust.AddressList.get(position).Address;
					if (address.equals("null"))
						address = "";
				}
		
				// An address saved earlier through AddDireActivity is added after the recipient's
				// own addresses, but only when it is not empty.
				String newAddress = UtilSharedPreference.getStringValue(this, "newAddress");
				if (newAddress != null && !newAddress.equals("")) {
					AddressModel addModel = new AddressModel();
					addModel.address = newAddress;
					addList.add(addModel);
				}
				// This second pass also covers the added address, and the last match wins.
				// Example: with three stored addresses and currentAddr equal to the third,
				// position becomes 2 and that row is preselected.
				for (int i = 0; i < addList.size(); i++) {
					if (addList.get(i).address.equals(getIntent().getStringExtra("currentAddr"))) {
						position = i;
						address = addList.get(i).address;
					}
				}
				addAdapter = new AddressAdapter(ShowAddrActivity.this, addList);
				addAdapter.setSelectItem(position);
				addLv.setAdapter(addAdapter);
				addLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					// The position parameter hides the static field, which is why the assignment
					// below names the class; that assignment keeps the tapped row for the back
					// path.
					public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
						addAdapter.setSelectItem(position);
						addAdapter.notifyDataSetChanged();
						address = addList.get(position).address;
						ShowAddrActivity.position = position;
					}
				});
			}
		}
	}

	private void initView() {
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		titleBack = (ImageView) findViewById(R.id.titleBack);
		titleBack.setImageResource(R.drawable.back);
		titleTv = (TextView) findViewById(R.id.titleText);
		titleTv.setText(R.string.AffirmReplenish);
		addLv = (ListView) findViewById(R.id.addressLv);
		btnAddDir = (Button) findViewById(R.id.btnAddDir);
		llBottom = (LinearLayout) findViewById(R.id.llBottom);
		llGoHome.setOnClickListener(this);
		btnAddDir.setOnClickListener(this);
		if (getIntent().getBooleanExtra("isEnableAddDir", false)) {
			llBottom.setVisibility(View.VISIBLE);
		} else {
			llBottom.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_above_toHome:
			Intent in = new Intent();
			in.putExtra("recAddress", address);
			in.putExtra("position", position);
			// The position is put in the result before the static value is reset.
			setResult(RESULT_OK, in); // 返回 result码，
			position = 0;
			finish();
			break;
		case R.id.btnAddDir:
			Intent intent = new Intent(this, AddDireActivity.class);
			startActivityForResult(intent, 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code and a non-null data Intent are checked, and the address itself is
		// read back from shared preferences rather than from data.
		if (requestCode == 2 && data != null) {
			AddressModel addModel = new AddressModel();
			addModel.address = UtilSharedPreference.getStringValue(
					ShowAddrActivity.this, "newAddress");
			Log.info("返回", "----------------------------->" + addModel.address);
			addList.add(addModel);

			// The adapter is still null here when initAdapter found no recipients or no addresses,
			// so it is created now, before the new row is selected.
			if (addAdapter == null) {
				addAdapter = new AddressAdapter(ShowAddrActivity.this, addList);
				addAdapter.setSelectItem(0);
				addLv.setAdapter(addAdapter);
			}
			// The added row is always last, so it becomes the highlighted row and its text becomes
			// the address the back path returns.
			addAdapter.setSelectItem(addList.size() - 1);
			address = addModel.address;
			addAdapter.notifyDataSetChanged();
		}
	}
}
