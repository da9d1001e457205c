/*
 * Shows retail report entries as a single-column list with one product name per row, taken from
 * the list passed to the constructor. Rows are recycled through a holder kept in each view's tag.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.client.R;

import java.util.List;

public class AddRetailAdapter extends BaseAdapter {
	private Context context;
	private List<ClientRetailReportVo> crrvList;
	private LayoutInflater inflater;

	public AddRetailAdapter(Context context, List<ClientRetailReportVo> crrvList) {

		this.context = context;
		this.crrvList = crrvList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return crrvList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int posistion, View converView, ViewGroup viewgroup) {
		ViewHolder viewholder = null;
		// The layout is inflated and its text view looked up only for a new row; a recycled row
		// reuses the holder from its tag.
		if (converView == null) {
			viewholder = new ViewHolder();
			converView = inflater.inflate(R.layout.addretail_lvadapter, null);
			viewholder.arProductTv = (TextView) converView.findViewById(R.id.arProductTv);
			converView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) converView.getTag();
		}
		// The item is read after the row is prepared, so a recycled row always shows the product
		// at the current position.
		ClientRetailReportVo itme = crrvList.get(posistion);
		viewholder.arProductTv.setText(itme.getProductName());

		return converView;
	}

	public class ViewHolder {
		public TextView arProductTv;
	}
}
