/*
 * Lists one brand's decoration samples and lets the user open a sample or collect it. init reads
 * brand_id from the intent, binds the adapter to an empty list and requests the samples under key
 * 32. callBackSwitch routes each reply by its key: 32 refills the list, 24 handles a collect reply
 * and 25 a cancel-collect reply. Tapping a row opens IndexDecorationDesignDetailActivity and wires
 * that row's collect area to send the key 24 request. A key 24 status of "2" opens a confirm
 * dialog, and its OK sends the key 25 request for the row stored in ac_position.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.DecorationCompanyAllWorksAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.DecorationSamplesBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Puts the layout into the base activity's ll_body container without the base title bar; the top
 * bar shown comes from the Views fields.
 */
@InjectLayer(
		value = R.layout.fragment_decoration_world_company, parent = R.id.ll_body, isTitle = false, isFull = false
)
public class IndexDecorationCompanyAllWorksActivity extends _BaseActivity {

	@InjectAll
	Views v;
	@InjectAll
	Views2 v2;

	public MyApliction myapp;
	private AdapterInfoDialog dialog;
	private CollectBean collectBean;
	private TwoButtonDialog cancelDialog;


	private DecorationCompanyAllWorksAdapter decorationCompanyAllWorksAdapter;
	/**
	 * Starts empty, and each parsed key 32 reply replaces it with a new list object; itemClick
	 * reads sample ids from it by position.
	 */
	private ArrayList<DecorationSamplesBean.Data> samplesdataList;

	private String prod_id;
	private Button pop_ok;
	private Button btn_ok;
	private Button btn_cancel;
	/**
	 * Position of the row whose collect was last tapped. The cancel-collect request uses it to pick
	 * which sample to cancel.
	 */
	private int ac_position;
	//品牌id
	private String brand_id;
	/**
	 * Last parsed key 32 reply; the collect and cancel requests read sample ids from its data by
	 * position, so a reply must have been parsed before either request runs.
	 */
	private DecorationSamplesBean decorationSamplesBean;

	@InjectInit
	private void init() {

		myapp = (MyApliction) getApplication();

        brand_id = getIntent().getStringExtra("brand_id");

		v.ll_top.setVisibility(View.VISIBLE);
		v.tv_top_title.setText(R.string.index_works_appreciate);
		samplesdataList = new ArrayList<>();

		decorationCompanyAllWorksAdapter = new DecorationCompanyAllWorksAdapter(context, myapp, samplesdataList);
		v2.lv_decoration_company_display.setAdapter(decorationCompanyAllWorksAdapter);
		// The reply comes back to callBackSwitch under key 32.
		HttpRequest.decorationSamples("", brand_id, 32, context, true, this.callback);
	}

	private void itemClick(AdapterView<?> adapterView, View view, final int position, long l) {

		//启动作品详情页面
		Intent samplesDetailIntent = new Intent(context, IndexDecorationDesignDetailActivity.class);
		// The detail page reads this id from the "prod_id" extra.
		this.prod_id = samplesdataList.get(position).getId();
		samplesDetailIntent.putExtra("prod_id", prod_id);
		startActivity(samplesDetailIntent);

		// The listener goes on the tapped row's own view, so a row's collect area only responds
		// after that row has been clicked once.
		view.findViewById(R.id.ll_collect_area).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty userid means no one is logged in; the base dialog is then shown with
				// tag "1", so its OK button opens LoginActivity.
				if ("".equals(MyApliction.userid)) {
					//未登录将跳转到登陆页面
					((_BaseActivity) context).pop_cancel.setVisibility(View.VISIBLE);
					((_BaseActivity) context).pop_ok.setTag("1");
					((_BaseActivity) context).dialog.setTitleText(R.string.no_login);
					((_BaseActivity) context).showDiaLog();
				} else {
					//已经登陆不跳转
					ac_position = position;
					// ac_position is saved before this request so that a later cancel targets the
					// same row; the reply is routed to the key 24 branch.
					HttpRequest.collectProd(
							context.getText(R.string.mine_jimei_decoration_samples).toString(),
							decorationSamplesBean.getData().get(position).getId(),
							MyApliction.userid, 24,
							context, true, callback
					);
				}
			}
		});

		//设置提示框按钮的点击事件
		((_BaseActivity) context).pop_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// These listeners replace whatever the base activity had set on pop_ok and
				// pop_cancel; only tag "1" from the not-logged-in branch leads to login, and every
				// tap hides the dialog.
				String tag = (String) v.getTag();
				if ("1".equals(tag)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
				((_BaseActivity) context).hideDiaLog();
			}
		});

		((_BaseActivity) context).pop_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((_BaseActivity) context).hideDiaLog();
			}
		});
	}


	//收藏
	private void initCollect(String collectJson) {
		// Parse failures are only logged, and leave collectBean null.
		try {
			Gson collectGson = new Gson();
			collectBean = collectGson.fromJson(collectJson, CollectBean.class);
			// Gson returns null for an empty reply, so toString throws here and that case also
			// ends in the catch with collectBean null.
			Log.i("json", "collectBean解析json为:" + this.collectBean.toString());
		} catch (Exception e) {
			e.printStackTrace();
			collectBean = null;
		}
	}

	//家装工程装修作品方案
	private void initDecorationWorkJson(String  decorationWorkjson) {


		try {
			// A null bean leaves the list and the adapter unchanged; parse exceptions are only
			// printed.
			decorationSamplesBean= JsonHandler.initDecorationSamples(decorationWorkjson);
			if (decorationSamplesBean!=null) {
				samplesdataList = decorationSamplesBean.getData();
				// The adapter was built with the first list object, so its list field must point
				// at the new list before notifyDataSetChanged redraws.
				decorationCompanyAllWorksAdapter.list =samplesdataList;
				decorationCompanyAllWorksAdapter.notifyDataSetChanged();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}



	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base class sees the reply first; then the key given to the request picks the branch.
		super.callBackSwitch(r);
		switch (r.getKey()) {
			//家装工程装修作品方案
			case 32:
				String decorationWorkjson = r.getContentAsString();
				Log.i("rawjson", "家装公司作品的rawjson为:" + decorationWorkjson);
				initDecorationWorkJson( decorationWorkjson);
				break;
			case 24:
				String collectJson = r.getContentAsString();
				Log.i("rawjson", "收藏品牌:" + collectJson);
				this.initCollect(collectJson);
				// An empty or unreadable reply leaves no bean: the collect failed.
				if (collectBean == null) {
					showtoast("" + getText(R.string.net_request_failure));
					break;
				}
                // Both dialogs are built anew for each collect reply.
                dialog = new AdapterInfoDialog(context);
                cancelDialog = new TwoButtonDialog(context);
                // Status "0" shows a success dialog whose OK only dismisses it; status "2" asks
                // whether to cancel the collect; any other status shows nothing.
                if (collectBean.getStatus().equals("0")) {
                    pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
                    pop_ok.setOnClickListener(new DialogOkClick());
                    dialog.setTitleText(R.string.index_newprodrec_collect_success);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        dialog.show();
                    }
                } else if (collectBean.getStatus().equals("2")) {
                    btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
                    btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);
                    btn_ok.setOnClickListener(new CancelDialogOkClick());
                    btn_cancel.setOnClickListener(new CancelDialogCancelClick());
                    cancelDialog.setTitleText(R.string.index_sample_collect_cancel);
                    if (cancelDialog != null && cancelDialog.isShowing()) {
                        cancelDialog.dismiss();
                    } else {
                        cancelDialog.show();
                    }
                }
				break;
			case 25:

				// The server's msg is shown as it is. A null bean from an empty reply shows the
				// failure text instead, and a parse exception shows nothing.
				String cancelJson = r.getContentAsString();
				try {
					Gson cancelGson = new Gson();
					collectBean = cancelGson.fromJson(cancelJson, CollectBean.class);
					if (collectBean != null) {
						String msg = collectBean.getMsg();
						showtoast(msg);
					} else {
						showtoast("" + getText(R.string.cancel_collect_failure));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
		}
	}

	class Views {

		RelativeLayout ll_top;
		TextView tv_top_title;

		/**
		 * The back arrow calls click2, which finishes the activity.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;


	}

	class Views2 {
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_decoration_company_display;

	}

	//点击返回按钮 关闭页面
	private void click2(View view) {
		finish();
	}

	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Cancels the sample at ac_position (the row whose collect was tapped) in the most
			// recently loaded data. The response comes back under key 25.
			HttpRequest.cancelCollectProd(
					context.getText(R.string.mine_jimei_decoration_samples).toString(),
					MyApliction.userid,
					decorationSamplesBean.getData().get(ac_position).getId(),
					25,
					context, true, callback
			);
			// The dialog closes right after the request is sent; the outcome appears later as a
			// toast in the key 25 branch.
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}

	private class CancelDialogCancelClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}
}
