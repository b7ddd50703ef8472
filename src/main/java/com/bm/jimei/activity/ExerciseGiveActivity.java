/*
 * Lists the "满赠" promotions and lets the user search them. init requests key 3 with "满赠". Search
 * runs from the keyboard's search action or the search icon and sends the editor text as key 111.
 * The anonymous callback parses both answers into ExerciseLists. For a non-empty result it stores
 * the rows in list and either binds a new adapter or refreshes the existing one. Item clicks read
 * list at the tapped position and open ActionCategoryDeailActivity with the row's id, name, start
 * and end time, and the label "下单". callBackSwitch also handles keys 3 and 111, but it does not
 * update list.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ExerciseGiveAdapter;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;

import java.util.List;

import org.json.JSONException;

/**
 * 满赠活动页面
 */
@InjectLayer(R.layout.exercise_give)
public class ExerciseGiveActivity extends _BaseActivity {

	/**
	 * Null until a result is bound; the key 111 branch of the callback checks for this.
	 */
	private ExerciseGiveAdapter exerciseGiveAdapter;
	private MyApliction myApliction;
	/**
	 * Set only by callBackSwitch for key 3.
	 */
	private ExerciseLists exer;
	
	@InjectAll
	Views v;
	
	@InjectInit
	private void init(){
		myApliction=(MyApliction) getApplication();
		v.category_top_intro.setVisibility(View.VISIBLE);
		v.category_top_intro.setText("满赠说明");
		HttpRequest.exerciseSeckillList(3,this,"满赠", callback);
		// The keyboard's search action runs the same search as the icon; returning true consumes
		// that action.
		v.category_top_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
	}
	class Views{
		@InjectBinder(listeners={OnItemClick.class},method="lvOnItemClick")
		ListView exercise_give_lv;
		
		/**
		 * Both icons and the intro text go to itemclick, which tells them apart by view id.
		 */
		@InjectBinder(listeners={OnClick.class},method="itemclick")
		ImageView cateory_top_left_iv,category_top_seach_iv;
		
		@InjectBinder(listeners={OnClick.class},method="itemclick")
		TextView category_top_intro;
		
		EditText category_top_edit;
		
	}
	
	/**
	 * Rows behind the visible list; set by key 3 and by non-empty key 111 results, so clicks
	 * follow the latest results shown.
	 */
	List<ExerciseLists.ExerciseData> list;
	
	/**
	 * item点击
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	public void lvOnItemClick(AdapterView<?> parent,View view,int position, long id){
		String name="",id0="";
		String begintime=null,endtime=null;
		// With no list yet, an empty id and name and null times are forwarded.
		if (list!=null) {
			ExerciseLists.ExerciseData excData=list.get(position);
			id0=excData.getId();
			name=list.get(position).getProName();
			begintime=excData.getStartTime();
			endtime=excData.getEndTime();
		}
		Bundle bundle = new Bundle();
		bundle.putString("id", id0);
		bundle.putString("name", name);
		bundle.putString("begintime", begintime);
		bundle.putString("endtime", endtime);
		// Fixed label for the detail screen; the group-buy screen sends "参团" instead.
		bundle.putString("action_name", "下单");
		Intent intent = new Intent(this, ActionCategoryDeailActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}
	
	private void search() {
		// 获得输入框中的值
    	String content=v.category_top_edit.getText().toString();
    	// Key 111 routes the answer to the search branch; "满赠" and "活动" scope the search, and the
    	// two empty strings are left blank.
    	HttpRequest.searchProd(content, "", "", "满赠", "活动", 111, ExerciseGiveActivity.this, callback);
	}

	private void itemclick(View v) {
		switch (v.getId()) {
		case R.id.cateory_top_left_iv:
			finish();
			break;
		case R.id.category_top_seach_iv:
			search();
			break;
		case R.id.category_top_intro:
			// The "满赠" extra becomes the explanation page's title prefix and its request
			// parameter.
			Intent intent = new Intent(this,ExerciseExplainActivity.class);
			intent.putExtra("content", "满赠");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		// Closes the waiting dialog before the key is checked.
		Common_dialog.stop_WaitingDialog();
		System.out.println("ResponseEntity = " + r.getContentAsString());
		switch (r.getKey()) {
		case 3:
			try {
				exer =JsonHandler.jsonToExerciseLists(r.getContentAsString());
				if (exer!=null) {
					bindAdapter(exer);
				}
				} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 111:
			try {
				ExerciseLists exerTop =JsonHandler.jsonToExerciseLists(r.getContentAsString());
				if (exerTop!=null) {
					// Refreshes the adapter already built, without replacing list.
					exerciseGiveAdapter.refresh(exerTop);
				}
				} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	AjaxCallBack callback=new AjaxCallBack() {

		@Override
		public boolean stop() {
			return false;
		}

		@Override
		public void callBack(ResponseEntity r) {
			// The waiting dialog closes for every response.
			Common_dialog.stop_WaitingDialog();
			switch (r.getKey()) {
			case 3:
				Log.i("rawjson", "满赠json为:" + r.getContentAsString());
				try {
					ExerciseLists	exer =JsonHandler.jsonToExerciseLists(r.getContentAsString());
					if (exer!=null) {
						
						// list is replaced before the size check, so an empty result still clears
						// the rows used for clicks.
						list=exer.getData();
						if (list.size()==0) {
							showtoast(getText(R.string.no_such_action).toString());
						} else {
							bindAdapter(exer);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 111:
				Log.i("rawjson", "满赠搜索的商品rawjson为" + r.getContentAsString());
				try {
					ExerciseLists	exerTop =JsonHandler.jsonToExerciseLists(r.getContentAsString());
					if (exerTop!=null) {
						// An empty search shows a toast and leaves the previous rows and adapter
						// in place.
						if (exerTop.getData().size()==0) {
							showtoast("您搜索的活动商品不存在");
						} else {
							// list is replaced before the adapter changes, so click positions
							// match the new rows.
							list=exerTop.getData();
							// No adapter yet when key 3 found nothing or has not answered: bind one.
							if (exerciseGiveAdapter == null) {
								bindAdapter(exerTop);
							} else {
								exerciseGiveAdapter.refresh(exerTop);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	/**
	 * 为适配器赋值
	 */
	private void bindAdapter(ExerciseLists exer) {
		// Creates a fresh adapter on each call, replacing any earlier one on the list view.
		exerciseGiveAdapter = new ExerciseGiveAdapter(ExerciseGiveActivity.this , exer,myApliction);
		v.exercise_give_lv.setAdapter(exerciseGiveAdapter);
	}
}
