package com.bm.jimei.fragment;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.jimei.R;
import com.bm.jimei.until.Common_dialog;

/**
 * Base of the tab and page fragments. Requests made with callback come back to callBackSwitch,
 * which the fragments override per request key and call through super first.
 */
public class _BaseFragment extends Fragment {

	/**
	 * Shared request callback, handed to HttpRequest by the fragments.
	 */
	protected AjaxCallBack callback = new AjaxCallBack() {

		/** A reply that comes after the fragment has left its screen is dropped. */
		@Override
		public boolean stop() {
			return !isAdded();
		}

		@Override
		public void callBack(ResponseEntity re) {
			callBackSwitch(re);
		}
	};

	/**
	 * Like _BaseActivity.callBackSwitch, it closes the waiting dialog and shows the network error
	 * toast on an empty body; any other body is logged whole.
	 */
	void callBackSwitch(ResponseEntity re) {
		Common_dialog.stop_WaitingDialog();
		if (re == null || re.getContentAsString() == null
				|| "".equals(re.getContentAsString())) {
			Toast.makeText(getActivity(), getResources().getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
		} else {
			Log.i("json", re.getContentAsString());
		}
	}
}
