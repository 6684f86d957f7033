/*
 * Shows a message in a centered, long-duration toast whose content view is inflated from a custom
 * layout. The class also holds three message strings that callers can pass to it.
 */
package app.incubator.ui.boot.activities.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.incubator.ui.boot.R;

public class CustomToast {
	
	public static final String TOAST_NET_CONN_NONE = "请先开启网络!";
	public static final String TOAST_NET_CONN_FAILURE = "网络异常";
	public static final String TOAST_NET_REQUEST_EXCEPTION = "系统出错";

	/**
	 * 
	 * @Title: CustomToast
	 * @Description: ( 自定义Toast )
	 * @param context
	 * @param toastText
	 */
	public static void showToast(Context context, String toastText){
		// A null context, or a null or empty text, returns without showing anything, so callers
		// need not check either.
		if (context == null || TextUtils.isEmpty(toastText)) 
			return;
		// The layout is inflated with a null parent because the toast, not a view tree, owns the
		// view; the root's layout attributes are therefore not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.boot__custom_toast, null);
		TextView toastView = (TextView) view.findViewById(R.id.toast_title);
		toastView.setText(toastText);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		toast.show(); 
	}

}
