/*
 * Uses AbstractSpinerAdapter with String items and adds only a constructor that passes the context
 * through.
 */
package com.ralsadex.cloud.adapter;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

	public NormalSpinerAdapter(Context context) {
		super(context);
	}

}
