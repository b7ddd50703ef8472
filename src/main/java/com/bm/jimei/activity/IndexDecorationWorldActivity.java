/*
 * Shows a two-tab screen: a list of decoration companies and a list of decoration samples with an
 * image carousel above it. Every server reply arrives in callBackSwitch under an integer key: 10
 * company list, 32 sample list, 35 carousel images, 24 and 33 collect a sample or company, and 25
 * and 34 cancel those collects. The companies load in init. Tapping the samples tab loads the
 * samples, and the first sample reply fetches the carousel images. The carousel is advanced by a
 * background timer that posts to a main-thread handler; the handler moves the pager, which updates
 * the dots.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.DecorationViewPagerAdapter;
import com.bm.jimei.adapter.DecorationWorldCompanyAdapter;
import com.bm.jimei.adapter.DecorationWorldSamplesAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.DecorationSamplesBean;
import com.bm.jimei.bean.IndexBrandListBean;
import com.bm.jimei.bean.ViewPagerImagesBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.MyViewPager;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 装修界 The Class IndexDecorationWorldActivity.
 */
@InjectLayer(value = R.layout.activity_decoration_world, parent = R.id.ll_body, isTitle = false, isFull = false)
public class IndexDecorationWorldActivity extends _BaseActivity {

	/** The myapp. */
	public MyApliction myapp;

	/** The view. */
	View view;

	/**
	 * The Views fields are filled through this annotation. Each InjectBinder inside names the
	 * private method in this class that receives the click or item click.
	 */
	@InjectAll
	Views v;

	/**
	 * Holds the tab controls. click3 reads and changes these controls when the user switches tabs.
	 */
	@InjectAll
	Views2 v2;

	private Button pop_ok, btn_cancel;

	private Button pop_ok2, btn_ok, btn_cancel2, btn_ok2;

	/**
	 * A new dialog is built on each collect reply. DialogOkClick and CancelDialog* reach it
	 * through these fields to dismiss it.
	 */
	private AdapterInfoDialog dialog;
	private TwoButtonDialog cancelDialog;
	private AdapterInfoDialog dialog2;
	private TwoButtonDialog cancelDialog2;

	/**
	 * Row index from the last collect tap. The cancel-collect handlers read it to find which
	 * sample or company id to send.
	 */
	private int ac_position;

	/** The brand list bean. */
	private IndexBrandListBean brandListBean;

	/** The decoration samples bean. */
	private DecorationSamplesBean decorationSamplesBean;

	/** The collect bean. */
	private CollectBean collectBean;

	/** The viewpager bean. */
	private ViewPagerImagesBean viewpagerBean;

	/** The company data list. */
	private ArrayList<IndexBrandListBean.Data> companydataList;

	/** The samplesdata list. */
	private ArrayList<DecorationSamplesBean.Data> samplesdataList;

	/** The brand_id. */
	private String brand_id;

	/** The decoration world company adapter. */
	private DecorationWorldCompanyAdapter decorationWorldCompanyAdapter;

	/** The decoration world adapter. */
	private DecorationWorldSamplesAdapter decorationWorldSamplesAdapter;

	// -------------------轮播图
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Index of the carousel page to show next. ScrollTask writes it on the timer thread,
	 * onPageSelected writes it on the main thread, and the handler reads it.
	 */
	private int currentItem = 0;
	int oldPosition = 0;
	/**
	 * Starts out empty and non-null. The key 35 reply replaces it, and from then on click3 and
	 * case 32 treat a non-empty list as "images already loaded".
	 */
	private ArrayList<ViewPagerImagesBean.Data> imagesdataList = new ArrayList<ViewPagerImagesBean.Data>();
	ArrayList<ImageView> imageList;
	boolean isRunning = false;
	int lastPointPosition;
	private String prod_id;

	/**
	 * Inits the views.
	 */
	@InjectInit
	private void init() {
		// The top bar is shown, and the company tab is checked to match the company list, which is
		// the list visible at start.
		v.ll_top.setVisibility(View.VISIBLE);

		v.tv_top_title.setText(R.string.index_decoration_world);
		v.tv_top_right_title.setText(R.string.close);
		
		v2.rb_tab_company.setChecked(true);

		myapp = (MyApliction) getApplication();

		companydataList = new ArrayList<IndexBrandListBean.Data>();
		samplesdataList = new ArrayList<DecorationSamplesBean.Data>();

		// Each adapter is built around the list created just above. The replies later assign a new
		// list to adapter.list and notify, rather than filling these lists in place. The company
		// request that follows uses key 10.
		decorationWorldCompanyAdapter = new DecorationWorldCompanyAdapter(
				context, myapp, companydataList);
		v.lv_decoration_company_display
				.setAdapter(decorationWorldCompanyAdapter);

		decorationWorldSamplesAdapter = new DecorationWorldSamplesAdapter(
				context, myapp, samplesdataList);
		v.lv_decoration_sample.setAdapter(decorationWorldSamplesAdapter);

		/** 家美公司列表 和页面加载 */
		HttpRequest.decorationCompany("", "", "", "", "", context.getText(
				R.string.index_decoration_world).toString(), 10, context, true,
				callback);

	}

	/**
	 * Widgets found by field name in the injected layout. The two lists share itemClick, which
	 * tells them apart by the parent's id.
	 */
	class Views {
		/** 标题部分 */
		RelativeLayout ll_top;
		TextView tv_top_title;

		RelativeLayout rl_viewpager;
		/** 内容部分 */
		ScrollView scrollview;
		
		MyViewPager saunter_jimei_vp;
		LinearLayout saunter_layout;
		

		/** 家美公司 */
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_decoration_company_display;

		/** 家装案例 */
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_decoration_sample;

		/** 点击事件 */
		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		/**
		 * The right title shows "close" only on the company tab. It finishes the activity, like
		 * the back arrow.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click4")
		TextView tv_top_right_title;

	}

	/**
	 * 选项卡切换
	 */
	class Views2 {

		/** 选项卡 */
		RadioGroup rg_tab;

		/**
		 * Both tabs route to click3, which switches on the id of the clicked button.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click3")
		RadioButton rb_tab_company;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		RadioButton rb_tab_samples;

		ImageView im_tab_line_left;
		ImageView im_tab_line_right;
	}

	/**
	 * 返回上个页面
	 */
	private void click2(View v) {
		finish();
	}

	/**
	 * 返回上个页面
	 */
	private void click4(View v) {

		finish();
	}

	/**
	 * 选项卡切换
	 */
	private void click3(View view) {
		// Each branch sets both tab colours, both underline images, which list is visible, and the
		// title. That way the screen is consistent no matter which tab was active before.
		switch (view.getId()) {
		case R.id.rb_tab_company:

			/** 设置切换效果 */
			v2.rb_tab_company.setTextColor(getResources().getColor(
					R.color.tab_purple));
			v2.rb_tab_samples.setTextColor(getResources().getColor(R.color.black));
			v2.im_tab_line_left.setVisibility(View.VISIBLE);
			v2.im_tab_line_right.setVisibility(View.GONE);

			v.rl_viewpager.setVisibility(View.GONE);
			v.lv_decoration_sample.setVisibility(View.GONE);
			v.lv_decoration_company_display.setVisibility(View.VISIBLE);
			v.tv_top_title.setText(R.string.index_decoration_world);
			v.tv_top_right_title.setVisibility(View.VISIBLE);
			v.tv_top_right_title.setText(R.string.close);

			v.saunter_layout.removeAllViews();// 清除点
			currentItem = 0;// 重置当前位置
			oldPosition = 0;// 重置当前位置点
			v.saunter_jimei_vp.removeAllViews();// 清空viewpager数据
			// Stops the carousel timer while the carousel is hidden. The samples tab starts a new
			// executor through InitViewPager.
			if (scheduledExecutorService != null) {
				scheduledExecutorService.shutdown();// 关闭线程
			}

			// The company list is requested again only when nothing is held. A key 10 reply with
			// an empty list also leaves companydataList empty, so the next tap retries.
			if (companydataList.isEmpty()) {
				/** 家美公司列表 */
				HttpRequest.decorationCompany("", "", "", "", "", context
						.getText(R.string.index_decoration_world).toString(),
						10, context, true, callback);
			}

			break;
		case R.id.rb_tab_samples:

			/** 设置切换效果 */
			v2.rb_tab_company.setTextColor(getResources().getColor(
					R.color.black));
			v2.rb_tab_samples.setTextColor(getResources().getColor(
					R.color.tab_purple));
			v2.im_tab_line_left.setVisibility(View.GONE);
			v2.im_tab_line_right.setVisibility(View.VISIBLE);

			// The carousel and sample list are shown together; the company list is hidden.
			v.rl_viewpager.setVisibility(View.VISIBLE);
			v.lv_decoration_sample.setVisibility(View.VISIBLE);
			v.lv_decoration_company_display.setVisibility(View.GONE);
			v.tv_top_title.setText(context.getText(
					R.string.mine_jimei_decoration_samples).toString());

			v.tv_top_right_title.setVisibility(View.GONE);

			// Once the images are loaded, the dots and timer cleared by the company branch are
			// rebuilt here without a new request. On the first visit, the key 32 reply fetches the
			// images instead.
			if (imagesdataList != null && imagesdataList.size() != 0) {
				InitViewPager(imagesdataList);
			}

			// The view scrolls back to the top so the carousel is in sight. The sample list is
			// requested on every visit to this tab, under key 32.
			v.scrollview.scrollTo(0, 0);
			v.scrollview.clearFocus();
			
			/** 家装案例列表 */
			HttpRequest.decorationSamples("", "", 32, context, false, callback);
			
			
			break;
		default:
			break;
		}
	}

	/**
	 * 点击事件(收藏，分享)
	 */
	private void itemClick(AdapterView<?> parent, View v, final int position,
			long id) {
		// Here v is the tapped row view, which hides the Views field of the same name. Each tap
		// opens a detail screen, then attaches collect and share click handlers to that row's
		// child areas. It also rewires the base activity's login prompt buttons.
		System.out.println("lv_decoration_company_display");
		switch (parent.getId()) {

		/** 家装公司的条目点击 */
		case R.id.lv_decoration_company_display:
			System.out.println("lv_decoration_company_display");

			// The id comes from companydataList, which case 10 set to brandListBean.getData(). The
			// collect and share handlers below read the same entry through brandListBean.
			Intent itt1 = new Intent(context,
					IndexDecorationCompanyAllWorksActivity.class);
			brand_id = companydataList.get(position).getId();
			itt1.putExtra("brand_id", brand_id);
			// The position is final so the anonymous handlers below can capture it. Each handler
			// stays bound to the row it was attached for.
			startActivity(itt1);

			/** 收藏公司 */
			v.findViewById(R.id.ll_collect_area).setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {

							// Without a user id, the base activity's prompt is shown. Tagging its
							// OK button "1" makes the OK handler below open LoginActivity.
							if ("".equals(MyApliction.userid)) {
								((_BaseActivity) context).pop_cancel
										.setVisibility(View.VISIBLE);
								((_BaseActivity) context).pop_ok.setTag("1");
								((_BaseActivity) context).dialog
										.setTitleText(R.string.no_login);
								((_BaseActivity) context).showDiaLog();
							} else {

								// Kept for CancelDialogOkClick2, which cancels this row's collect.
								ac_position = position;
								/**
								 * 请求收藏公司
								 * 
								 * category：产品类别：品牌府 prod_id：要收藏的品牌公司id user_id：用户id
								 */
								HttpRequest
										.collectProd(
												context.getText(
														R.string.mine_jimei_brand_business)
														.toString(),
												brandListBean.getData().get(
														position).getId(),
												MyApliction.userid, 33,
												context, true, callback);
							}

						}
					});

			/** 分享公司 */
			v.findViewById(R.id.ll_share_area).setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {

							// Shares the company's brand name and its args_1 value for the tapped
							// row. No login check is needed.
							Utility.share("", brandListBean.getData().get(
									position).getBrandName(), brandListBean
									.getData().get(position).getArgs_1(),
									context);

						}
					});

			((_BaseActivity) context).pop_ok
					.setOnClickListener(new View.OnClickListener() {

						// The tag tells the OK handler whether it came from the login prompt. Any
						// other tag only closes the dialog.
						public void onClick(View v) {
							String index = (String) v.getTag();
							if ("1".equals(index)) {
								context.startActivity(new Intent(context,
										LoginActivity.class));
							}
							((_BaseActivity) context).hideDiaLog();
						}
					});

			((_BaseActivity) context).pop_cancel
					.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							((_BaseActivity) context).hideDiaLog();
						}
					});

			break;

		/** 家装案例的条目点击 */
		case R.id.lv_decoration_sample:
			System.out.println("lv_decoration_sample");
			Intent itt2 = new Intent(context,
					IndexDecorationDesignDetailActivity.class);
			// Mirrors the company branch for samples. It opens the design detail with prod_id, and
			// its collect request uses key 24 with the decoration-samples category.
			prod_id =samplesdataList.get(position).getId();
			itt2.putExtra("prod_id", prod_id);
			startActivity(itt2);

			/** 收藏家装案例 */
			v.findViewById(R.id.ll_collect_area).setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {

							if ("".equals(MyApliction.userid)) {
								((_BaseActivity) context).pop_cancel
										.setVisibility(View.VISIBLE);
								((_BaseActivity) context).pop_ok.setTag("1");
								((_BaseActivity) context).dialog
										.setTitleText(R.string.no_login);
								((_BaseActivity) context).showDiaLog();
							} else {
								// Kept for CancelDialogOkClick, which cancels this row's collect.
								ac_position = position;
								// The reply comes back under key 24. Case 24 then shows either the
								// success dialog or the cancel offer.
								HttpRequest
										.collectProd(
												context.getText(
														R.string.mine_jimei_decoration_samples)
														.toString(),
												decorationSamplesBean.getData()
														.get(position).getId(),
												MyApliction.userid, 24,
												context, true, callback);
							}

						}
					});

			((_BaseActivity) context).pop_ok
					.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {

							String index = (String) v.getTag();
							if ("1".equals(index)) {
								context.startActivity(new Intent(context,
										LoginActivity.class));
							}
							((_BaseActivity) context).hideDiaLog();
						}
					});

			((_BaseActivity) context).pop_cancel
					.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							((_BaseActivity) context).hideDiaLog();
						}
					});

			break;
		}
	}

	/**
	 * Runs after the base class has handled the reply. The key chosen when a request was sent
	 * selects the branch that parses its body.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void callBackSwitch(ResponseEntity rst) throws JSONException {
		super.callBackSwitch(rst);

		// A break inside the nested try blocks below leaves this whole switch. Any later steps in
		// that case are then skipped.
		switch (rst.getKey()) {

		/** 家装公司 */
		case 10:

			try {

				Gson gson = new Gson();
				String json = rst.getContentAsString();
				if (json != null && !"".equals(json)) {
					Log.i("rawjson", json);
					// Gson maps the body straight onto IndexBrandListBean. Any parse error is
					// caught below, and the list already shown stays unchanged.
					brandListBean = gson.fromJson(json, IndexBrandListBean.class);
					
					if (brandListBean != null) {
						companydataList = brandListBean.getData();
						
						// An empty list exits before the adapter gets it, so the rows already
						// displayed stay. The field itself is now the empty list.
						if (companydataList.size() == 0) {
							break;
						}
						Log.i("json", "brandListBean解析json为:" + brandListBean.toString());
						
						// The adapter is handed the bean's own list object. Later item clicks
						// index the same data that the rows show.
						decorationWorldCompanyAdapter.list = companydataList;
						decorationWorldCompanyAdapter.notifyDataSetChanged();

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		/** 收藏家装案例 */
		case 24:

			String collectJson = rst.getContentAsString();
			Log.i("rawjson", "收藏品牌:" + collectJson);
			initCollect(collectJson);
			// An empty or unreadable reply leaves no bean: the collect failed.
			if (collectBean == null) {
				showtoast(getText(R.string.net_request_failure) + "");
				break;
			}

			// Status "0" means the collect succeeded; a one-button dialog says so. Status "2"
			// offers a two-button dialog whose OK sends a cancel request under key 25. Any other
			// status shows nothing.
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);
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
				// The two-button dialog's own pop_ok and pop_cancel buttons get this activity's
				// handlers. These are separate from the base activity's login prompt buttons.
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

		/** 取消收藏家装案例 */
		case 25:
			// The reply to a sample cancel. The server's msg is shown as the toast text.
			String cancelJson = rst.getContentAsString();
			try {
				Gson cancelGson = new Gson();
				collectBean = cancelGson.fromJson(cancelJson,
						CollectBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The failure toast shows only when collectBean is null here.
			if (collectBean == null) {
				showtoast(getText(R.string.cancel_collect_failure) + "");
			} else {
				String msg = collectBean.getMsg();
				showtoast(msg);
			}

			break;

		/** 家装案例 */
		case 32:
			// Sample list reply. It updates the adapter the same way case 10 does.
			if (rst != null) {
				String samplesJson = rst.getContentAsString();
				if (samplesJson != null && !"".equals(samplesJson)) {
					try {
						Log.i("rawjson", "家装案例的json:" + samplesJson);
						decorationSamplesBean = JsonHandler
								.initDecorationSamples(samplesJson);

						// A null bean or an empty list breaks out of the switch. The carousel
						// request further down is then also skipped.
						if (decorationSamplesBean == null) {
							break;
						}
						Log.i("json", "decorationSamplesBean解析的json为:"
								+ decorationSamplesBean.toString());

						samplesdataList = decorationSamplesBean.getData();
						
						if (samplesdataList.size() == 0) {
							break;
						}
						decorationWorldSamplesAdapter.list = samplesdataList;
						decorationWorldSamplesAdapter
								.notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// The images are fetched only once, on the first successful sample reply. The
					// key 35 reply builds the carousel.
					if (imagesdataList.size() == 0) {
						/** viewpager */
						HttpRequest.viewpagerImage(35, context, true, callback);
					}
				}
			}
			break;

		/** 收藏品牌公司 */
		case 33:

			String brandCollectJson = rst.getContentAsString();

			// Company collects parse through JsonHandler, while sample collects parse through Gson
			// in initCollect. Both set collectBean, and both leave it null when parsing fails.
			initBrandCollect(brandCollectJson);
			if (collectBean == null) {
				showtoast(getText(R.string.net_request_failure) + "");
				break;
			}

			dialog2 = new AdapterInfoDialog(context);
			cancelDialog2 = new TwoButtonDialog(context);
			// The same status handling as case 24, but with the second set of dialogs. OK on the
			// cancel offer sends key 34 for the company row at ac_position.
			if (collectBean.getStatus().equals("0")) {
				pop_ok2 = (Button) dialog2.findViewById(R.id.pop_ok);
				pop_ok2.setOnClickListener(new DialogOkClick2());
				dialog2.setTitleText(R.string.index_newprodrec_collect_success);
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				} else {
					dialog2.show();
				}
			} else if (collectBean.getStatus().equals("2")) {
				btn_ok2 = (Button) cancelDialog2.findViewById(R.id.pop_ok);
				btn_cancel2 = (Button) cancelDialog2.findViewById(R.id.pop_cancel);
				btn_ok2.setOnClickListener(new CancelDialogOkClick2());
				btn_cancel2.setOnClickListener(new CancelDialogCancelClick2());
				cancelDialog2.setTitleText(R.string.index_brand_collect_cancel);
				if (cancelDialog2 != null && cancelDialog2.isShowing()) {
					cancelDialog2.dismiss();
				} else {
					cancelDialog2.show();
				}
			}
			break;

		/** 取消收藏品牌公司 */
		case 34:
			// The reply to a company cancel. It shows the server's msg the same way case 25 does.
			String cancelJson2 = rst.getContentAsString();
			try {
				Gson cancelGson2 = new Gson();
				collectBean = cancelGson2.fromJson(cancelJson2,
						CollectBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (collectBean == null) {
				showtoast(getText(R.string.cancel_collect_failure) + "");
			} else {
				String msg = collectBean.getMsg();
				showtoast(msg);
			}
			break;

		/** viewpager */
		case 35:
			// The carousel images are stored for later tab switches and shown at once.
			if (rst != null) {
				String viewpagerIamgesJson = rst.getContentAsString();
				Log.i("rawjson", "viewpagerimage:" + viewpagerIamgesJson);
				try {
					viewpagerBean = JsonHandler
							.initViewpagerImages(viewpagerIamgesJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The bean stays null if JsonHandler throws on the first reply, so nothing is
				// drawn then.
				if (viewpagerBean != null) {
					imagesdataList = viewpagerBean.getData();
					InitViewPager(imagesdataList);
				}
			}
			break;
		}
	}

	/** InitCollect */
	private void initCollect(String s) {
		// Gson returns null for an empty body. The toString call then throws, and the catch turns
		// any such failure into a null collectBean.
		try {
			Gson gson = new Gson();
			collectBean = gson.fromJson(s, CollectBean.class);

			Log.i("json", "collectBean解析json为:" + collectBean.toString());

		} catch (Exception e) {
			e.printStackTrace();
			collectBean = null;
		}
	}

	/** InitBrandCollect */
	private void initBrandCollect(String s) throws JSONException {
		// Same contract as initCollect: collectBean ends up non-null only when parsing and the log
		// line both succeed.
		try {
			collectBean = JsonHandler.initCollect(s);
			Log.i("json", "collectBean解析收藏家装公司json为:"
					+ collectBean.toString());

		} catch (Exception e) {
			e.printStackTrace();
			collectBean = null;
		}
	}

	/**
	 * viewpager
	 **/
	private void InitViewPager(ArrayList<ViewPagerImagesBean.Data> imagesdatalist) {
		// The dots are cleared before the empty check. An empty list therefore leaves no dots and
		// no new timer.
		v.saunter_layout.removeAllViews();// 清除点
		if (imagesdatalist == null || imagesdatalist.size() == 0 || imagesdatalist == null) {
			return;
		}
		System.out.println("InitViewPager = " + imagesdatalist + ",");

		// Only the last five images are kept. With 8 images, indices 3 to 7 are copied into a new
		// list and the field keeps all 8.
		if (imagesdatalist.size() > 5) {
			/** 只显示最近的5条数据 */
			imagesdatalist = new ArrayList<ViewPagerImagesBean.Data>(imagesdatalist.subList(imagesdatalist.size() - 5,imagesdatalist.size()));
		}

		/** 设置适配器 */
		v.saunter_jimei_vp.setAdapter(new DecorationViewPagerAdapter(imagesdatalist, mActivity, myapp));
		v.saunter_jimei_vp.setCurrentItem(0);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// One params object is shared by all dots: 10 px to the left and 5 px below each one.
		layout.setMargins(10, 0, 0, 5);

		/** 设置小圆点 */
		for (int i = 0; i < imagesdatalist.size(); i++) {
			// One unselected dot is added per page. With 5 pages the dot row has children 0 to 4,
			// matching the page positions.
			ImageView imageView = new ImageView(mActivity);
			imageView.setLayoutParams(layout);
			imageView.setBackgroundResource(R.drawable.vp_unselected);
			v.saunter_layout.addView(imageView);
		}

		// 默认选择第一个小圆点
		v.saunter_jimei_vp.setCurrentItem(0);
		// The first dot is marked by hand because setCurrentItem(0) runs before the listener is
		// attached. It does not call onPageSelected.
		if (v.saunter_layout.getChildAt(0) != null) {
			v.saunter_layout.getChildAt(0)
					.setBackgroundResource(R.drawable.vp_selected);
		}
		v.saunter_jimei_vp.setOnPageChangeListener(new MyOnPageChangeListener());

		// 图片轮换定时器
		// A timer from an earlier call (the samples tab tapped again) is stopped first.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		// The first step runs 5 seconds after setup and then every 5 seconds. Each step runs on
		// the executor's own thread, not the UI thread.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,
				TimeUnit.SECONDS);

	}

	/**
	 * 请求异常
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity rst) {
		// Each handled key shows the same long network-failure toast. Keys 33 and 35 have no case
		// here.
		switch (rst.getKey()) {
		/** 家美公司 */
		case 10:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG)
					.show();
			break;

		/** 收藏家装案例 */
		case 24:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG)
					.show();
			break;
		/** 取消收藏家装案例 */
		case 25:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG)
					.show();
			break;

		/** 家装案例 */
		case 32:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG)
					.show();
			break;

		/** 取消收藏品牌公司 */
		case 34:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG)
					.show();
			break;

		}
	}

	/**
	 * Closes the collect-success dialog for samples. DialogOkClick2 does the same for companies.
	 */
	private class DialogOkClick implements View.OnClickListener {
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private class DialogOkClick2 implements View.OnClickListener {
		public void onClick(View v) {
			if (dialog2 != null && dialog2.isShowing()) {
				dialog2.dismiss();
			}
		}
	}

	/**
	 * Closes the cancel offer without sending anything, and the item stays collected.
	 */
	private class CancelDialogCancelClick implements View.OnClickListener {
		public void onClick(View v) {

			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}

	private class CancelDialogCancelClick2 implements View.OnClickListener {
		public void onClick(View v) {

			if (cancelDialog2 != null && cancelDialog2.isShowing()) {
				cancelDialog2.dismiss();
			}
		}
	}

	/**
	 * Sends the sample cancel under key 25 before closing the dialog. The reply is handled in
	 * callBackSwitch.
	 */
	private class CancelDialogOkClick implements View.OnClickListener {
		public void onClick(View v) {
			HttpRequest.cancelCollectProd(context.getText(
					R.string.mine_jimei_decoration_samples).toString(),
					MyApliction.userid, decorationSamplesBean.getData()
							.get(ac_position).getId(), 25, context, true,
					callback);

			// The row id comes from decorationSamplesBean at ac_position, the row whose collect was
			// tapped.
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}

	/**
	 * Sends the company cancel under key 34, then closes the dialog. The category string matches
	 * the one used in the company collect request.
	 */
	private class CancelDialogOkClick2 implements View.OnClickListener {
		public void onClick(View v) {
			// The row id comes from brandListBean at ac_position, the row whose collect was tapped.
			HttpRequest.cancelCollectProd(context.getText(
					R.string.mine_jimei_brand_business).toString(),
					MyApliction.userid, brandListBean.getData().get(ac_position)
							.getId(), 34, context, true, callback);

			if (cancelDialog2 != null && cancelDialog2.isShowing()) {
				cancelDialog2.dismiss();
			}
		}
	}

	/** 在onStop中的处理. */
	@Override
	public void onStop() {
		super.onStop();
	}

	/** 在销毁之前的处理. */
	@Override
	public void onDestroy() {
		// The timer is stopped so ScrollTask no longer posts page changes after the activity is
		// gone.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}

	/** 由ViewPager来实现图片的切换. */
	private class ScrollTask implements Runnable {

		/**
		 * Runs on the timer thread. Only the page index is changed here; the view change happens
		 * in the handler.
		 */
		public void run() {
			synchronized (v.saunter_jimei_vp) {

				System.out.println("currentItem: " + currentItem);
				// Moves the carousel on one page and wraps past the last page the pager holds. With
				// 5 pages, item 4 becomes (4+1)%5 = 0. This task is only scheduled after
				// InitViewPager has found at least one image.
				currentItem = (currentItem + 1) % v.saunter_jimei_vp.getAdapter().getCount();
				// An empty message to the handler, which was created on the main thread. The page
				// change therefore runs on the UI thread.
				handler.obtainMessage().sendToTarget();
			}
		}

	}

	/**
	 * viewpager监听(页面状态变化)
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Called for both swipes and timer moves. Saving the position makes the timer continue
		 * from the page the user swiped to.
		 */
		public void onPageSelected(int position) {

			currentItem = position;
			// Maps the page to its dot. With 3 images, page 2 gives 2 % 3 = 2.
			int pointPosition = position % imagesdataList.size();

			// The new dot is lit before the old one is cleared. When both are the same page, the
			// dot ends up unselected.
			v.saunter_layout.getChildAt(pointPosition).setBackgroundResource(R.drawable.vp_selected);
			v.saunter_layout.getChildAt(oldPosition).setBackgroundResource(R.drawable.vp_unselected);
			
			System.out.println("position = " + pointPosition);
			// Remembers which dot to clear on the next page change. click3 resets it to 0 when the
			// dots are removed.
			oldPosition = pointPosition;
		}

		/**
		 * 器滑动过程中的回调函数
		 * 
		 * @param position
		 *            当前 ViewPager 中图片的位置索引
		 * @param positionOffset
		 *            滑动百分比
		 * @param positionOffsetPixels
		 *            滑动像素数
		 */
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {
		}

	}

	/** 处理handler. */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Moving the pager here fires onPageSelected, which updates the dots and stores the
			// same index back into currentItem.
			v.saunter_jimei_vp.setCurrentItem(currentItem);
		}
	};

}
