/*
 * Screen that fetches and lists detail records for the customer id and date passed in the
 * launching intent, and can re-fetch them filtered by a product name. onCreate builds the views,
 * then getData sends the request through RequestUtils and its callback refills the list that backs
 * the adapter. The filter dialog reads a product name and calls getData again with it. A progress
 * dialog is shown for each request and dismissed in both the success and the error callback.
 */
package com.ralsadex.cloud.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.cloud.adapter.AgeTnvDtlsAdapter;
import com.ralsadex.cloud.bean.ClientAgeTnvDetailsInfo;
import com.ralsadex.cloud.network.ResponseHandler;
import com.ralsadex.cloud.util.MyDialog;
import com.ralsadex.cloud.util.RequestUtils;
import com.ralsadex.cloud.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgeTnvDetailsActivity extends Activity implements OnClickListener {

	public Activity mActivity;
	private LinearLayout huiKuanLL,tiTuiKLL;
	private LinearLayout llGoHome;
	private TextView odTitleTv;
	private ImageView odBackIv;
	private ListView contrastDtsLv;
	private Button dialogBtn;

    private AgeTnvDtlsAdapter conAdp;
	private ClientAgeTnvDetailsInfo info;
    private Dialog dialog = null;
	/**
	 * The adapter is built on this same list instance, so it is only changed in place (clear,
	 * addAll), never reassigned; a new list would leave the ListView showing the old one.
	 */
	private List<Object> orderEL = new ArrayList<Object>();
	String custId,date,siftStr="all";
	ProgressDialog baseDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aga_tnv_dts_activity);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mActivity = this;

		// init must run first: getData uses baseDialog and conAdp, which init creates.
		init();
		custId = getIntent().getStringExtra("custId");
		date = getIntent().getStringExtra("date");
		// An empty productId makes the first request unfiltered.
		getData(date, custId,"");
	}

	private void init() {
		
		odBackIv = (ImageView) findViewById(R.id.titleBack);
		odBackIv.setImageResource(R.drawable.back);
		
		odTitleTv = (TextView) findViewById(R.id.titleText);
		odTitleTv.setText("客户账龄明细");
		
		llGoHome = (LinearLayout) findViewById(R.id.Linear_above_toHome);
		contrastDtsLv =(ListView)findViewById(R.id.contrastDtsLv);
		huiKuanLL =(LinearLayout)findViewById(R.id.huiKuanL1);
		tiTuiKLL =(LinearLayout)findViewById(R.id.huiKuanL2);
		dialogBtn = (Button)findViewById(R.id.dialogBtn);
		
		dialogBtn.setOnClickListener(this);
		llGoHome.setOnClickListener(this);
		
		conAdp = new AgeTnvDtlsAdapter(this,orderEL);
		contrastDtsLv.setAdapter(conAdp);
		baseDialog = MyDialog.setNormalProgressDialog(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.Linear_above_toHome:
			finish();
			break;
		case R.id.dialogBtn:
			siftDialog();
			break;
		// Shows the first panel, hides the second and empties the list before restoring portrait
		// orientation.
		case R.id.popBackMTv:
			huiKuanLL.setVisibility(View.VISIBLE);
			tiTuiKLL.setVisibility(View.GONE);
			orderEL.clear();
			conAdp.notifyDataSetChanged();
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
	}
	
	/**
	 * The parameter order (date, custId, productId) differs from RequestUtils.getAgeTnvDetail,
	 * which takes the user id first and then date, custId and productId.
	 */
	private void getData(String date,String custId,String productId ) {
		baseDialog.show();
		RequestUtils.getAgeTnvDetail(this,MyApplication.userId,date,custId,productId,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response,
							Map<String, String> returnInfo) {
						baseDialog.dismiss();
						Log.e( "明细",response);
						info = ResponseUtils
								.parsingAgeTnvDetailInfo(response);
						// Clearing before addAll replaces the previous results, so repeated
						// filtering does not pile up rows.
						orderEL.clear();
						orderEL.addAll(info.getAgeList());
						conAdp.notifyDataSetChanged();
					}

					@Override
					public void onError(Object source, Exception e) {
						// On failure the list keeps whatever it showed before, and the exception
						// message appears as a short toast.
						baseDialog.dismiss();
						Toast.makeText(AgeTnvDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}
    
	/** Shows a full-screen dialog asking for a product to filter the details by. */
	private void siftDialog() {
		// A new dialog is built on each call and kept in a field so the confirm listener below can
		// cancel it.
		dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.retailreport_dialog);
		Window w = dialog.getWindow();
		w.setWindowAnimations(R.style.in_out_dialog_anim);
		w.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		w.setGravity(Gravity.CENTER_VERTICAL);
		dialog.show();

		final TextView confirmTv = (TextView)dialog.findViewById(R.id.rrDialogConTv);
		final EditText shopEt = (EditText) dialog.findViewById(R.id.rrDialogEt);
		shopEt.setHint(R.string.inputProduct);
		confirmTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);			
				// Appending "" turns the Editable into a String; trim makes input such as "  "
				// count as empty, which shows the hint toast and sends no request.
				String shopName=(shopEt.getText() + "").trim() ;
				if ((shopName).length() == 0) {
					Toast.makeText(mActivity,
							getString(R.string.inputProduct),
							Toast.LENGTH_SHORT).show();
				}else{
					// The request starts before the dialog closes; its results arrive later
					// through getData's callback.
					getData(date, custId,shopName);			
					dialog.getWindow().setWindowAnimations(R.style.in_out_dialog_anim);
					dialog.cancel();
				}						
			}
		});

	}

}
