/*
 * Builds a TextWatcher that trims an EditText's content toward a signed number with at most two
 * decimals; only afterTextChanged acts.
 */
package com.ralsadex.cloud.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputText {
	public static TextWatcher editFilfter(final EditText editText,
			final Context con) {
		TextWatcher tw = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String str = editable.toString();
				System.out.println("输入的数字-----" + " " + str);
				// A minus sign anywhere but the first position drops the last character, so "12-"
				// becomes "12".
				int poslast = str.lastIndexOf("-");
				if (poslast > 0) {
					editable.delete(str.length() - 1, str.length());
				} else {
					int posDot = str.indexOf(".");
					int lastDot = str.lastIndexOf(".");

					// A leading dot, a dot right after the minus, or a second dot each drop the
					// last character, so "1.2." becomes "1.2".
					if (posDot == 0) {
						editable.delete(str.length() - 1, str.length());
					} else if (posDot == 1 && str.startsWith("-.")) {
						editable.delete(str.length() - 1, str.length());
					} else if (posDot != lastDot) {
						editable.delete(str.length() - 1, str.length());
					} else if (str.contains(".")) {
						String temp = str.substring(str.indexOf("."));
						int dianAfterLength = temp.length() - 1;
						if (dianAfterLength > 2) {
							// Cuts the third decimal: "3.145" has posDot 1 and three decimals, so
							// index 4 is deleted and "3.14" remains.
							editable.delete(posDot + 3, posDot + 4);
						}
					}

				}
			}
		};
		return tw;
	}

}
