/*
 * Shows the user's uploaded photos in a grid and lets them take a new photo with the camera and
 * upload it. At start the grid holds only a camera tile, and the reply to the picture request (key
 * 121) fills it in callBackSwitch. A camera result is saved as a JPEG under /myImage/ on external
 * storage. A background thread then posts that file with the user id and passes the returned URL
 * to handler, which appends it on the main thread. imagelist is the shared state: URL strings
 * followed by a trailing tile entry, which both update paths remove before appending and add back
 * afterwards.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.jimei.R;
import com.bm.jimei.adapter.MineCollectionCameraUploadAdapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.tools.UploadFile;
import com.bm.jimei.until.Common_dialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** 我的既美-拍照上传 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_mine_collection_camera_upload)
public class Mine_Collection_CameraUpload_Activity extends _BaseActivity {

	@InjectAll
	Views2 v2;

	/**
	 * Request code for the camera activity; onActivityResult acts only on results that carry it.
	 */
	public static int This_Activity_Intent_Flag_From_Camera = 0x55;
	public static int This_Activity_Intent_Flag_From_Crop = 0x56;
	private Uri imageUri;
	private Bitmap addimage;
	private String imgPath;
	private String photoName;
	private Bitmap camorabitmap;
	private final String photoName2 = "/workupload2.jpg";
	private MineCollectionCameraUploadAdapter mineCollectionCameraUploadAdapter;
	private MyApliction myapp;
	/**
	 * Image URLs plus, as the last entry, a drawable resource id written as a decimal string; the
	 * adapter receives this same list.
	 */
	private ArrayList<String> imagelist;
	private File cacheDirectory;
	/**
	 * Photo read in onActivityResult; savePic compresses this field, so it must be set before
	 * savePic runs.
	 */
	Bitmap bitmap;
	/**
	 * Full path of the last saved photo, set by savePic and read by the upload thread, so savePic
	 * must run before that thread starts.
	 */
	private String fileName;

	@InjectInit
	private void initDate() {
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_camera_collection);
		HttpRequest.getUserPictures_app(121, context, MyApliction.userid,
				callback);
	}

	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();
		imagelist = new ArrayList<String>();
		imagelist.add(String.valueOf(R.drawable.camera_start));
		mineCollectionCameraUploadAdapter = new MineCollectionCameraUploadAdapter(
				this, imagelist, myapp);
		v2.gv_camera_upload.setAdapter(mineCollectionCameraUploadAdapter);
	}

	/** 启动照相机拍照 */
	public void startCamera() {

		// Photos are saved to external storage, so the camera is not opened when that storage is
		// not mounted.
		if (ExistSDCard()) {
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			photoName = createFileName();
			imageUri = Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), photoName));
			// The result comes back to onActivityResult under request code 0x55.
			startActivityForResult(openCameraIntent,
					This_Activity_Intent_Flag_From_Camera);
		} else {
			showtoast("sdcard不存在");
		}
	}

	/** 将bitmap对象转换成字符串 */
	public String bitmaptoString(Bitmap bitmap) {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT splits the
		// output into lines.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		String string = Base64.encodeToString(bytes, Base64.DEFAULT);
		return string;
	}

	/** 处理拍照后的照片 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled captures, other request codes and results without an Intent are ignored.
		if (resultCode == RESULT_OK
				&& requestCode == This_Activity_Intent_Flag_From_Camera
				&& data != null) {
			// With no output URI given, the camera puts a small preview bitmap in the "data"
			// extra; that preview is what gets saved and uploaded.
			bitmap = (Bitmap) data.getExtras().get("data");
			savePic(createFileName());
			Common_dialog.StartWaitingDialog(mActivity, "图片上传中。。。");
			// The upload does network I/O, which Android does not allow on the main thread, so it
			// runs here and reports back only through handler.
			new Thread(new Runnable() {

				@Override
				public void run() {
					BasicNameValuePair pair = new BasicNameValuePair(
							"userId", MyApliction.userid);
					List<NameValuePair> list = new ArrayList<NameValuePair>();
					list.add(pair);
					HashMap<String, Object> msg = (HashMap<String, Object>) UploadFile.postFile(
							list, fileName,
							"http://app.decor.example//administration/console/collect/uploadPictures_app.do");

					// The message carries the new URL, or null when the upload failed; the handler
					// changes imagelist on the main thread.
					String imageurl = null;
					// A URL is passed on only when the upload succeeded and the reply's status is
					// "0"; a JSON error leaves it null.
					if ((Boolean) msg.get("isSuccess")) {
						String json = (String) msg.get("msg");
						try {
							JSONObject js = new JSONObject(json);
							if ("0".equals(js.getString("status"))) {
								imageurl = js.getString("data");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					handler.obtainMessage(0, imageurl).sendToTarget();

				}
			}).start();
		}
	}

	/** 判断sdcard是否存在 */
	private boolean ExistSDCard() {
		// A read-only mount counts as absent.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

	/** 保存照片到sdcard */
	private void savePic(String name) {
		File appDir = new File(Environment.getExternalStorageDirectory()
				+ "/myImage/");
		appDir.mkdirs();
		// fileName is set before the file is opened, so it holds this path even if writing fails.
		fileName = Environment.getExternalStorageDirectory() + "/myImage/"
				+ name;
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(fileName);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 生成以当前时间命名的图片文件名 */
	public String createFileName() {
		Date date = new Date(System.currentTimeMillis());
		// 'IMG' is quoted as literal text, so names take the form IMG_yyyyMMdd_HHmmss.jpg. Two
		// photos taken in the same second get the same name, and the second overwrites the first.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		String sdate = simpleDateFormat.format(date) + ".jpg";
		return sdate;
	}

	/** 数据回调 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		// Every reply is handled the same way, without checking its key.
		try {
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) JsonHandler
					.jsonTogetUserPictures_app(r.getContentAsString());
			if (list != null && list.size() != 0) {
				ArrayList<Map<String, Object>> datalist = (ArrayList<Map<String, Object>>) list
						.get(0).get("datalist");
				// Drops the trailing tile before the URLs are added. Example: [camera_start] with
				// two returned pictures becomes [url1, url2, start_camera].
				imagelist.remove(imagelist.size() - 1);
				for (int i = 0; i < datalist.size(); i++) {
					HashMap<String, Object> datamap;
					datamap = (HashMap<String, Object>) datalist.get(i);
					imagelist.add(datamap.get("imageUrl") + "");
				}
				imagelist.add(String.valueOf(R.drawable.start_camera));
				// A new adapter is built over the same list instead of notifying the old adapter.
				mineCollectionCameraUploadAdapter = new MineCollectionCameraUploadAdapter(
						this, imagelist, myapp);
				v2.gv_camera_upload.setAdapter(mineCollectionCameraUploadAdapter);

			} else {
				// Also shown when the reply parses to null or an empty list.
				showtoast("你还没有拍照收藏呢，赶快拍照收藏吧！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds the uploaded picture's URL to imagelist and rebuilds the adapter over it, so the grid
	 * shows the picture. A null URL means the upload failed.
	 */
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			// Runs first, so the waiting dialog closes on failure as well as on success.
			Common_dialog.stop_WaitingDialog();
			if (msg.obj == null) {
				showtoast("图片上传失败");
				return;
			}
			// Keeps the tile last: [url1, start_camera] becomes [url1, newUrl, start_camera].
			imagelist.remove(imagelist.size() - 1);
			imagelist.add((String) msg.obj);
			imagelist.add(String.valueOf(R.drawable.start_camera));
			showtoast("图片上传成功");
			mineCollectionCameraUploadAdapter = new MineCollectionCameraUploadAdapter(
					Mine_Collection_CameraUpload_Activity.this, imagelist, myapp);
			v2.gv_camera_upload.setAdapter(mineCollectionCameraUploadAdapter);
			super.handleMessage(msg);
		};
		
	};

	/** 集合 */
	class Views2 {
		GridView gv_camera_upload;
	}
}
