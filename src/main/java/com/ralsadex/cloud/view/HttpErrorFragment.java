/*
 * Builds its whole view in code: one centred grey TextView with a fixed message and no layout
 * file.
 */
package com.ralsadex.cloud.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The page shown when the tabs could not be loaded.
 */
public class HttpErrorFragment extends Fragment {

	/**
	 * The public no-argument constructor lets the framework recreate the fragment after its state
	 * is restored.
	 */
	public HttpErrorFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(0xFF666666);
		// This size is in sp.
		textView.setTextSize(16);
		textView.setText("加载失败，请检查网络后重试");
		return textView;
	}
}
