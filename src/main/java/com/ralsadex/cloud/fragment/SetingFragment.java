/*
 * Settings screen whose three rows open the about, help and technical support screens, and whose
 * exit button asks for confirmation in a two-item custom dialog before leaving the app. All clicks
 * reach this fragment's onClick, which dispatches by view id.
 */
package com.ralsadex.cloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralsadex.cloud.client.AboutSys;
import com.ralsadex.cloud.client.Help;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.client.TechnicalSup;
import com.ralsadex.cloud.util.UIHelper;
import com.ralsadex.cloud.view.DialogItemDynamic;
import com.ralsadex.cloud.view.Tools;

import java.util.ArrayList;
import java.util.List;

public class SetingFragment extends Fragment implements View.OnClickListener {
	String TAG = "SetingActivity";
	private Button exitAppBtn;
	View technical_support_llt, view, help_llt, about_system_llt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A new view is inflated on every call, and this fragment becomes the click listener of
		// all four views.
		view = inflater.inflate(R.layout.seting_fragment, null);
		about_system_llt = view.findViewById(R.id.about_system_llt);
		help_llt = view.findViewById(R.id.help_llt);
		technical_support_llt = view.findViewById(R.id.technical_support_llt);
		exitAppBtn = (Button) view.findViewById(R.id.exitAppBtn);
		about_system_llt.setOnClickListener(this);
		help_llt.setOnClickListener(this);
		technical_support_llt.setOnClickListener(this);

		exitAppBtn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.about_system_llt:
			startActivity(new Intent(getActivity(), AboutSys.class));
			break;
		case R.id.help_llt:
			startActivity(new Intent(getActivity(), Help.class));
			break;
		case R.id.technical_support_llt:
			startActivity(new Intent(getActivity(), TechnicalSup.class));
			break;
		case R.id.exitAppBtn:
			
			List<DialogItemDynamic> mItems = new ArrayList<DialogItemDynamic>();
	        // Only the first item overrides onClick, calling UIHelper.exit; the cancel item adds
	        // no onClick of its own.
	        mItems.add(new DialogItemDynamic(getString(R.string.exit_App), R.layout.custom_dialog_title) {
	                      public void onClick(){
	                    	  UIHelper.exit();
	                      }
	                  });
	        mItems.add(new DialogItemDynamic(getString(R.string.cancel), R.layout.custom_dialog_cancel));
	        // The dialog is built from the item list, each item with its own layout, using the
	        // CustomDialogNew style.
	        Tools.createCustomDialogDynamic(getActivity(), mItems, R.style.CustomDialogNew);
			break;
		
		}
	}

}
