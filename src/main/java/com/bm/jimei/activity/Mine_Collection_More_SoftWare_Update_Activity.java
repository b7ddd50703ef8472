/*
 * Checks the server for a different app version and, if one exists, offers to download the package
 * and hand it to the system installer. Tapping the button sends the current version and platform
 * with key 74. callBackSwitch passes the reply to initUpdateJson, which stores the version and
 * download URL and then either toasts that no update is needed or shows the upgrade dialog.
 * Confirming the dialog shows a spinner and starts a background thread. That thread saves the
 * package to the app's files, compares its signatures with the installed app's, and only then
 * launches the installer.
 */
package com.bm.jimei.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.UpdateBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Jimei_more_version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/**
 * 我的--吉美集团--更多--软件更新
 */
@InjectLayer(value = R.layout.activity_mine_collection_more_software_update, isTitle = false, isFull = false, parent = R.id.ll_body)
public class Mine_Collection_More_SoftWare_Update_Activity extends _BaseActivity {

	@InjectInit
	private void initDate() {
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_more_update);
	}

	@InjectAll
	Views v;

	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click3")
		Button btn_update; // 立即升级
		TextView tv_isUpdate;
	}

	private Context context;

	@InjectInit
	private void init() {
		// Used for the version lookup, the request, both dialogs and the reply handling.
		context = Mine_Collection_More_SoftWare_Update_Activity.this;
	}

	public void click3(View v) {
		// The reply arrives in callBackSwitch under key 74, which routes it to initUpdateJson.
		HttpRequest.updating_updateController_app(74, context, Jimei_more_version.getAppVersion(context), "Android", callback);
	}

	private UpdateBean updateBean;
	private UpdateBean.Data updateData;
	private String netVersion; //更新版本
	private String url = "" ; //下载地址

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 74:
			Log.i("rawjson", "版本更新的json为:" + r.getContentAsString());
			String updateJson = r.getContentAsString();
			initUpdateJson(updateJson);
			break;
		}
	}

	/**
	 * 解析拿到的数据
	 * @param updateJson
     */
	private void initUpdateJson(String updateJson) {
		try{
			// Any parse exception is treated like an unparseable reply: updateBean becomes null
			// and the method returns without telling the user.
			updateBean = JsonHandler.initUpdateJson(updateJson);
		}catch (Exception e){
			e.printStackTrace();
			updateBean = null;
		}
		if(updateBean == null){ //无法解析
			return;
		}
		String status = updateBean.getStatus();
		String msg = updateBean.getMsg();
		updateData = updateBean.getData();
		// Status "0" with null data does nothing at all; any other status shows the server's msg
		// as a toast.
		if("0".equals(status)){ //成功
			if(updateData != null){
				netVersion = updateData.getVersion();
				// Stored in a field so the dialog's confirm button can start the download later.
				url = updateData.getUrl();
				boolean isNewestVersion = checkVersion(netVersion);
				if(isNewestVersion){
					showtoast(getText(R.string.no_need_to_update).toString());
				}else{
					showDialog();
				}
			}
		}else{
			showtoast(msg);
		}
	}
	
	/**
	 * 检查版本
	 * @param netVersion
	 */
	private boolean checkVersion(String netVersion) {
		// Versions are compared as exact strings, so any difference counts as an update, even an
		// older server version. For example, local "1.2" against server "1.10" is unequal and
		// shows the dialog, while "1.2" against "1.2" shows the no-update toast.
		return netVersion.equals(Jimei_more_version.getAppVersion(context));
	}

	private void showDialog() {

		View view = getLayoutInflater().inflate(R.layout.alert_dialog_text, null);
		assert view != null;
		TextView textView = (TextView) view.findViewById(R.id.dialog_text);
		textView.setText("发现新版本");
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setCustomTitle(textView);
		alertDialog.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				pBar = new ProgressDialog(context);
				pBar.setTitle("正在下载");
				pBar.setMessage("请稍后。。。");
				pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pBar.show();
				downloadNewVersion(url);
			}

		}).setNegativeButton("稍后再说", null);
		alertDialog.show();
	}

	/**
	 * Created on each confirmation. The download thread dismisses it when the stream is null,
	 * after copying finishes, or on an IOException.
	 */
	private ProgressDialog pBar;

	private void downloadNewVersion(final String url) {

		// The request runs off the main thread because Android disallows network access on the UI
		// thread.
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					if (is == null) {
						pBar.dismiss();
					} else {
						// The file name and location never change, so each download overwrites the
						// previous file. It stays in this app's private files folder, which other apps
						// may read (the installer must) but not write, so none can replace it between
						// the signature check and the install.
						File file = getFileStreamPath("JiMei.apk");
						FileOutputStream fileOutputStream = openFileOutput("JiMei.apk", Context.MODE_WORLD_READABLE);
						byte[] buf = new byte[1024];
						int ch = -1;
						// Copies in 1024-byte chunks until read reports end of stream. Writing
						// only ch bytes keeps a short final chunk from adding stale buffer bytes.
						while ((ch = is.read(buf)) > 0) {
							fileOutputStream.write(buf, 0, ch);
						}
						is.close();
						fileOutputStream.close();
						pBar.dismiss();
						// A package whose signatures do not match is deleted and never reaches the
						// installer.
						if (!hasSameSignature(file)) {
							file.delete();
							return;
						}
						// 通过Intent安装APK文件
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// This MIME type makes the system route the file to the package installer.
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						startActivity(intent);
					}

				} catch (IOException e) {
					pBar.dismiss();
					e.printStackTrace();

				}

			};
		}.start();

	}

	/**
	 * Returns true only when the archive can be parsed, carries at least one signature, declares
	 * this app's package name, and has a signature array equal to the installed app's.
	 * Arrays.equals compares element by element in order. A missing archive, missing signatures or
	 * a failed lookup of this package all yield false.
	 */
	private boolean hasSameSignature(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
