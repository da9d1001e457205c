/*
 * Lists NoticeItem rows with title, content, date and an unread marker. Read state comes from
 * NoticeStatusDB. At construction the adapter computes a cutoff 30 days back and calls deleteSQL
 * with that cutoff as a yyyy-MM-dd string. Notices dated before the cutoff, or with a date that
 * cannot be parsed, are shown as read without a query. Newer notices are looked up by id and show
 * the marker unless their stored status is "Y". Each row's holder records "Y" or "N" in its status
 * field.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.CustomerEntity;
import com.ralsadex.cloud.bean.NoticeItem;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.db.dao.NoticeStatusDB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoticesAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<NoticeItem> list;
	NoticeStatusDB statusDB;
	/**
	 * The cutoff keeps the time of day of construction, while parsed notice dates fall at
	 * midnight. For example, if the adapter is built at 15:00, a notice dated exactly 30 days
	 * earlier parses to 00:00, which is before the cutoff, so it is treated as read.
	 */
	Date nodedate;
	SimpleDateFormat df;

	public NoticesAdapter(Context context, List<NoticeItem> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		statusDB = new NoticeStatusDB(context);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, -30);
		nodedate = calendar.getTime();
		// The format is reused both to build the delete argument and to parse each notice's date.
		df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		statusDB.deleteSQL(df.format(nodedate));
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeItem cte = list.get(position);
		VItem vItem;
		if (convertView == null) {

			vItem = new VItem();
			convertView = inflater.inflate(R.layout.notices_adapter, null);
			vItem.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
			vItem.bcCompanyTv = (TextView) convertView
					.findViewById(R.id.bcCompanyTv);
			vItem.bcStateIv = (TextView) convertView
					.findViewById(R.id.bcStateIv);
			vItem.bcStateIv = (TextView) convertView
					.findViewById(R.id.bcStateIv);
			vItem.dateTV = (TextView) convertView.findViewById(R.id.dateTV);
			convertView.setTag(vItem);

		} else {
			vItem = (VItem) convertView.getTag();
		}
		vItem.titleTV.setText(cte.getNewTitle());
		vItem.bcCompanyTv.setText(cte.getNewContext());
		// Only the text before the first space is shown, so a value made of a date, a space and a
		// time shows just the date.
		vItem.dateTV.setText(cte.getNewTime().split(" ")[0]);
		Date date = null;
		try {
			// A parse failure is printed and leaves date null, which the branch below treats as
			// read.
			date = df.parse(cte.getNewTime().split(" ")[0]);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date == null || date.before(nodedate)) {
			vItem.bcStateIv.setVisibility(View.GONE);
			vItem.status = "Y";
		} else {
			// Only the first row's newStatus is read, and the cursor is closed before its value is
			// used.
			Cursor cursor = statusDB.querySQL(cte.getNewId());
			String status = "";
			if (cursor.moveToFirst()) {
				status = cursor.getString(cursor.getColumnIndex("newStatus"));
			}
			cursor.close();
			// When no row is found, status stays empty, so the notice counts as unread and the
			// marker is shown.
			if ("Y".equals(status)) {
				vItem.bcStateIv.setVisibility(View.GONE);
				vItem.status = "Y";
			} else {
				vItem.bcStateIv.setVisibility(View.VISIBLE);
				// The marker's background is set again on each unread bind.
				vItem.bcStateIv.setBackgroundResource(R.drawable.circle_select);
				vItem.status = "N";
			}
		}
		return convertView;
	}

	/**
	 * Calls notifyDataSetChanged only for a non-null argument; the elements passed in are not
	 * added to the list.
	 */
	public void appendToList(List<CustomerEntity> lists) {
		if (lists != null) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Holds a row's views plus its read flag. The flag starts as "N" and is overwritten on every
	 * bind.
	 */
	public class VItem {

		public TextView titleTV, bcCompanyTv, bcStateIv, dateTV;
		public String status = "N";

	}
}
