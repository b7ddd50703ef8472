/*
 * Shows the home screen: a large promo image, a horizontally scrolling gallery of product images,
 * a search box and shortcut tiles that each open a different screen. init fires the image request
 * with key 36, and callBackSwitch passes that response to initIndexImages. initIndexImages parses
 * it into imagesBean, loads the big picture and fills imageViewList for the gallery adapter. The
 * big picture and gallery clicks read imagesBean to open a product detail screen. onStart creates
 * the scheduler and onStop shuts it down, and ScrollTask advances the gallery through the handler
 * while a scheduler is running.
 */
package com.bm.jimei.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.bm.jimei.R;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.IndexBrandBusinessActivity;
import com.bm.jimei.activity.IndexDecorationWorldActivity;
import com.bm.jimei.activity.IndexEnterpriceShowActivity;
import com.bm.jimei.activity.IndexLatestDiscountActivity;
import com.bm.jimei.activity.IndexNewProdRecActivity;
import com.bm.jimei.activity.IndexProdListActivity;
import com.bm.jimei.activity.IndexShopNaviActivity;
import com.bm.jimei.activity.LoginActivity;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.adapter.IndexImageAdapter;
import com.bm.jimei.bean.ImagesBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.IndexGallery;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IndexFragment extends _BaseFragment
{
	/**
	 * Application object, set in init; supplies the image loader, display options and screen width
	 * used when building the gallery.
	 */
	public MyApliction myApp;
	private String searchKey;
	/**
	 * Parsed image response, null until key 36 arrives; both click paths read its data list for
	 * the product id and name.
	 */
	private ImagesBean imagesBean;
	/**
	 * Gallery views built in initIndexImages; ScrollTask wraps its index by this list's size.
	 */
	private ArrayList<ImageView> imageViewList;
	/**
	 * Product id and name picked by the last click, put into the detail Intent as "id" and "name".
	 */
	private String prod_id;
	private String prod_name;
	@InjectAll
	Views views;
	/**
	 * Created in onStart and shut down and nulled in onStop, so a null here means the fragment is
	 * stopped.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Runs on the thread that built the fragment, so setSelection touches the gallery there even
	 * though ScrollTask posts from the scheduler thread; msg.what carries the target position.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			views.gl_gallery.setSelection(msg.what);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_index, container, false);
		// Fills the Views holder from rootView and binds the annotated click listeners, so this
		// must run before init or any click handler touches views.
		Handler_Inject.injectFragment(this, rootView);
		return rootView;
	}

	/**
	 * Holds the injected layout views; each annotated field sends its clicks to the named handler
	 * method.
	 */
	class Views
	{
		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		RelativeLayout rl_login;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		RelativeLayout rl_search;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView is_big_pic;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView iv_latest_discount;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView iv_new_pro_rec;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView iv_mall_navi;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView iv_decorate_world;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView iv_enterprise_demon;

		@InjectBinder(listeners = OnClick.class, method = "mainclick")
		ImageView iv_brand_business;

		@InjectBinder(method = "galleryItemClick", listeners = OnItemClick.class)
		IndexGallery gl_gallery;

		EditText et_index_top;

	}

	/**
	 * Starts the screen that matches the clicked view's id; ids not listed here do nothing.
	 */
	private void mainclick(View view)
	{
		switch (view.getId())
		{
		case R.id.iv_mall_navi:
			getActivity().startActivity(new Intent(getActivity(), IndexShopNaviActivity.class));
			break;
		case R.id.iv_new_pro_rec:
			getActivity().startActivity(new Intent(getActivity(), IndexNewProdRecActivity.class));
			break;
		case R.id.iv_latest_discount:
			Log.i("jump", "最新优惠点击了");
			getActivity().startActivity(new Intent(getActivity(), IndexLatestDiscountActivity.class));
			break;
		case R.id.iv_decorate_world:
			getActivity().startActivity(new Intent(getActivity(), IndexDecorationWorldActivity.class));
			break;
		case R.id.iv_enterprise_demon:
			getActivity().startActivity(new Intent(getActivity(), IndexEnterpriceShowActivity.class));
			break;
		case R.id.iv_brand_business:
			getActivity().startActivity(new Intent(getActivity(), IndexBrandBusinessActivity.class));
			break;
		case R.id.rl_login:
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.rl_search:
			// The typed text is trimmed before the search starts, so "  sofa " searches for
			// "sofa"; an empty box still opens the list screen.
			searchKey = views.et_index_top.getText().toString().trim();
			doSearch(searchKey);
			break;
		// Opens the detail screen for the first image's product, since the big picture shows item
		// 0's image.
		case R.id.is_big_pic:
			// images may not be loaded yet
			if (imagesBean == null || imagesBean.getData() == null || imagesBean.getData().size() == 0)
			{
				Toast.makeText(getActivity(), getActivity().getText(R.string.net_no_prod_detail).toString(), Toast.LENGTH_LONG).show();
				break;
			}
			prod_id = imagesBean.getData().get(0).getObjectId();
			prod_name = imagesBean.getData().get(0).getProName();
			// Null or empty id or name shows the no-detail toast instead of starting a screen.
			if (prod_id == null || prod_name == null || "".equals(prod_id) || "".equals(prod_name))
			{
				Toast.makeText(getActivity(), getActivity().getText(R.string.net_no_prod_detail).toString(), Toast.LENGTH_LONG).show();
			} else
			{
				Intent intent = new Intent(getActivity(), CategoryDeailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", prod_id);
				bundle.putString("name", prod_name);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

	}

	@InjectInit
	private void init()
	{
		myApp = (MyApliction) getActivity().getApplication();
		// Request key 36 must match the case in callBackSwitch that handles the image response.
		HttpRequest.getImageUrl("", "1", 36, getActivity(), true, callback);
		// Lets the keyboard's search action run the same search as the search bar click; returning
		// true marks every editor action as handled.
		views.et_index_top.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					searchKey = views.et_index_top.getText().toString().trim();
					doSearch(searchKey);
				}
				return true;
			}
		});
		views.gl_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position % size wraps the gallery position into the list range, e.g. position 7
				// with 3 items selects item 1.
				prod_id = imagesBean.getData().get(position % imagesBean.getData().size()).getObjectId();
				prod_name = imagesBean.getData().get(position % imagesBean.getData().size()).getProName();
				if (prod_id == null || prod_name == null || "".equals(prod_id) || "".equals(prod_name))
				{
					Toast.makeText(IndexFragment.this.getActivity(), getActivity().getText(R.string.net_no_prod_detail).toString(), Toast.LENGTH_LONG).show();

				} else
				{
					Intent intent = new Intent(getActivity(), CategoryDeailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", prod_id);
					bundle.putString("name", prod_name);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Moves the gallery one step per run, skipping position 0 on wrap-around: with 4 images and
	 * position 3 selected, (3+1)%4 is 0, which becomes 1.
	 */
	private class ScrollTask implements Runnable
	{
		public void run() {
			// Locks on the gallery so two runs cannot compute the next position at the same time.
			synchronized (views.gl_gallery)
			{
				int currentItem = views.gl_gallery.getSelectedItemPosition();
				currentItem = (currentItem + 1) % imageViewList.size(); // 页面加一,这个非常重要，可以完成切换图片的效果
				if (currentItem == 0)
					currentItem++;
				handler.obtainMessage(currentItem).sendToTarget();
				System.out.println("currentItem = " + currentItem);
			}
		}
	}

	/**
	 * Opens the product list screen with the keyword passed as the "prod_name" extra.
	 */
	private void doSearch(String searchKey)
	{
		Intent prodIntent = new Intent(getActivity(), IndexProdListActivity.class);
		prodIntent.putExtra("prod_name", searchKey);
		startActivity(prodIntent);
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) {
		super.callBackSwitch(r);
		// r.getKey() is the request key passed when the request was made; only key 36, the image
		// request, is handled here.
		switch (r.getKey())
		{
		case 36:
			String imagesJson = r.getContentAsString();
			Log.i("rawjson", "Gallery = " + imagesJson);
			initIndexImages(imagesJson);
			break;

		default:
			break;
		}
	}

	/**
	 * Parse failures are printed and leave imagesBean as it was, so nothing below runs when it is
	 * still null.
	 */
	private void initIndexImages(String imagesJson)
	{

		try
		{
			imagesBean = JsonHandler.initIndexImages(imagesJson);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (imagesBean != null)
		{
			ImageLoader loader = myApp.getImageLoade();
			// Stays empty when the list is empty, so the big picture request goes to the base path
			// alone.
			String beanimageurl = "";
			if (imagesBean.getData() != null && imagesBean.getData().size() != 0)
			{
				beanimageurl = imagesBean.getData().get(0).getImageUrl();
			}
			loader.displayImage("http://app.homemall.example/" + beanimageurl, views.is_big_pic, myApp.opt);
			Log.i("json", "iamgesBean解析首页图片json为:" + imagesBean.toString());
			imageViewList = new ArrayList<ImageView>();

			if (imagesBean != null && imagesBean.getData() != null && imagesBean.getData().size() != 0)
			{
				// Shows three images across the screen after 30 pixels of margin, e.g. a 720-pixel
				// screen gives (720-30)/3 = 230 per image.
				int width = (myApp.screenWidth - 30) / 3;
				for (int i = 0; i < imagesBean.getData().size(); i++)
				{
					// A failure on one image is printed and that image is skipped, so the list may
					// be shorter than the data.
					try
					{
						ImageView image = new ImageView(getActivity());
						image.setScaleType(ImageView.ScaleType.FIT_XY);
						image.setLayoutParams(new Gallery.LayoutParams(width, Gallery.LayoutParams.FILL_PARENT));

						String imageurl = imagesBean.getData().get(i).getImageUrl();

						loader.displayImage("http://app.homemall.example/" + imageurl, image, myApp.opt);
						imageViewList.add(image);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			views.gl_gallery.setAdapter(new IndexImageAdapter(getActivity(), myApp, imageViewList));
			// Starts on position 1, the same position ScrollTask jumps to when it wraps.
			views.gl_gallery.setSelection(1);
			// Only schedules when a scheduler exists, i.e. between onStart and onStop; this path
			// steps every 2 seconds after a 1-second delay.
			if (scheduledExecutorService != null) {
				scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new executor each start, because onStop shuts the previous one down; scrolling is
		// scheduled here only when images already loaded on an earlier pass.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		if (imageViewList != null && imageViewList.size() > 0) {
			// 当界面显示出来后，每五秒钟切换一次图片显示
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (scheduledExecutorService != null)
		{
			// Nulling the field stops initIndexImages from scheduling on the shut-down executor
			// when a response arrives while stopped.
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}
}
