/*
 * Shows short toasts. toast uses the platform default look, while makeText inflates custom_toast,
 * centers it, shows it and returns it. Both do nothing when context is null, and makeText then
 * returns null.
 */
package com.example.administrator.userapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.userapp.R;

public class T {

	public static void toast(Context context,String text){
		if (context!=null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static Toast makeText(Context context,
			CharSequence text1, CharSequence text2) {
		Toast toast = null;
		if (context == null) {
			return toast;
		}
		
		toast = new Toast(context);
		LayoutInflater mInflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mInflate.inflate(R.layout.custom_toast, null);
		TextView tv1 = (TextView) layout.findViewById(R.id.tv_toast1);
		tv1.setText(text1);
		// tv_toast2 is made visible only here, so a null text2 leaves that view as the layout
		// defines it.
		if (text2 != null) {
			TextView tv2 = (TextView) layout.findViewById(R.id.tv_toast2);
			tv2.setVisibility(View.VISIBLE);
			tv2.setText(text2);
		}
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		
		return toast;

	}
}
