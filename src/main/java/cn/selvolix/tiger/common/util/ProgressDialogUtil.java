/*
 * Keeps one ProgressDialog shared across the app, bound to the Context it was created with. show
 * rebuilds the dialog only when the Context differs from the last one, and otherwise reuses it.
 * hide keeps the instance for reuse, while dismiss drops both the dialog and the Context.
 */
package cn.selvolix.tiger.common.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {

	public static ProgressDialog mProgressDialog;
	private  static  Context sContext;

	public static void setMessage(String message) {
		if (mProgressDialog != null)
			mProgressDialog.setMessage(message);
	}

	public static void show(Context mContext, String msg) {

		// Hides any dialog already showing before it is reused or replaced.
		hide();
		if(sContext!=mContext){
			sContext=mContext;
			mProgressDialog = new ProgressDialog(sContext);
		}
		mProgressDialog.setCanceledOnTouchOutside(false);

		mProgressDialog.setMessage(msg);
		try {
			// Exceptions from show are printed, not rethrown, so callers continue either way.
			mProgressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hide() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.hide();
		}
	}

	public static void dismiss(){
		// References are cleared only when the dialog is showing; a hidden dialog stays
		// referenced.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			sContext = null;
			mProgressDialog= null;
		}
	}
}
