/*
 * Lists ClientRetailReportVo rows showing product name, inventory, monthly count, sales count and
 * price. Each row also shows a check mark when the item is selected and an online marker. Tapping
 * a row's outer layout opens Mydialog.retailReportDialog with that row's item, the tapped view,
 * the shared DataTransfer and the row's online label. Selection is read from each item's
 * isSelected flag on every bind, so code that changes that flag must refresh the adapter before
 * the mark changes.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.cloud.bean.ClientRetailReportVo;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.DataTransfer;
import com.ralsadex.cloud.view.Mydialog;

import java.util.List;

/**
 * 零售滞后上报adapter
 * 
 * */
public class DelayReportAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Handed unchanged to each row's dialog; the adapter itself never calls it.
	 */
	private DataTransfer dataTransfer;
	private List<ClientRetailReportVo> crrvList;
	/**
	 * Scratch slot for the label of the row last bound; listeners only ever see it through the
	 * per-row copy made in getView.
	 */
	String isOnLine;
	

	public DelayReportAdapter(Context context,
			List<ClientRetailReportVo> crrvList, DataTransfer dataTransfer) {
		this.dataTransfer = dataTransfer;
		this.context = context;
		this.crrvList = crrvList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return crrvList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener can capture this row's item. The listener is
		// replaced on every bind, so a recycled row opens the item it now shows.
		final ClientRetailReportVo crrv = crrvList.get(position);
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.delayreport_lvadapter, null);
			holder.drLL=(LinearLayout) convertView.findViewById(R.id.drLL);
			holder.drStatus = (ImageView) convertView
					.findViewById(R.id.drStatusIv);
			holder.drProduct = (TextView) convertView
					.findViewById(R.id.drProductNameTv);
			holder.drInventory = (TextView) convertView
					.findViewById(R.id.drInventoryTv);
			holder.drMonth = (TextView) convertView.findViewById(R.id.drMonthTv);
			holder.drRetailCount = (TextView) convertView
					.findViewById(R.id.drRetailCountTv);
			holder.drPrice = (TextView) convertView.findViewById(R.id.drPriceTv);
			holder.onLineTv=(TextView) convertView.findViewById(R.id.onLineTv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The flag is a Boolean and may be null. Concatenating it with an empty string turns null
		// into "null", so only true shows the mark, while false and null both hide it.
		Boolean sel = crrvList.get(position).getIsSelected();
		if(("" + sel).equals("true")){
			// Visibility is set in both branches because a recycled row may have hidden the mark.
			holder.drStatus.setVisibility(View.VISIBLE);
			holder.drStatus.setImageResource(R.drawable.chioce);
		}else{
			holder.drStatus.setVisibility(View.GONE);
		}
		
		// getOnLine must not return null. isOnLine is one adapter field and is overwritten by each
		// row bound, so each row keeps its own label for its dialog.
		if(crrvList.get(position).getOnLine().equals(AppsConstant.PARAM_NOTONLINE)){
			// Rows whose online value equals PARAM_NOTONLINE hide the marker; every other value
			// shows it.
			holder.onLineTv.setVisibility(View.GONE);
			isOnLine="线下";
		}
		else{
			holder.onLineTv.setVisibility(View.VISIBLE);
			isOnLine="线上";
		}
		
		
		// The copy is needed because an anonymous listener can capture only effectively final
		// locals, not a field that later rows overwrite.
		final String rowOnLine = isOnLine;
		holder.drLL.setTag(holder);
		
		holder.drProduct.setText(crrvList.get(position).getProductName());
		// Each figure follows a string-resource prefix. Adding an empty string turns a null value
		// into "null", which replace then blanks, so a null quantity shows just the prefix.
		holder.drInventory.setText(context.getResources().getString(
				R.string.inventory)
				+ (crrvList.get(position).getQuantity() + "").replace("null",
						""));
		holder.drMonth.setText(context.getResources().getString(
				R.string.monthAcc)
				+ (crrvList.get(position).getMonthCount() + "").replace(
						"null", ""));
		holder.drRetailCount.setText(context.getResources().getString(
				R.string.retailCount)
				+ (crrvList.get(position).getSalesCount() + "").replace("null",
						""));
		holder.drPrice.setText(context.getResources().getString(
				R.string.drPrice)
				+ (crrvList.get(position).getPrice() + "").replace("null", ""));

		holder.drLL.setTag(holder);
		// A new listener is attached on each bind; the previous one on a recycled row is dropped.
		holder.drLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Mydialog.retailReportDialog(context,crrv,arg0,dataTransfer,rowOnLine);

			}
		});
		return convertView;
	}

	/**
	 * Caches one row's views; drLL also carries the holder as its own tag.
	 */
	public class ViewHolder {
		public TextView drProduct, drInventory, drMonth, drRetailCount, drPrice,onLineTv;
		public ImageView drStatus;
		public LinearLayout drLL;
		
	}
	

}
