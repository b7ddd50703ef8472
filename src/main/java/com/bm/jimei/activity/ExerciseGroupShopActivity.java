/*
 * Lists the "团购" group-buy promotions and lets the user search them, using the same layout and
 * view names as the full-gift screen. init requests key 2 with "团购". Search from the keyboard's
 * search action or the search icon sends the editor text as key 113. The callback keeps the whole
 * parsed ExerciseLists in list, then binds a new adapter or refreshes the existing one. Item
 * clicks read rows from list through getExerciseDatas and open ActionCategoryDeailActivity with
 * the label "参团". callBackSwitch handles keys 2 and 113 as well, with its own binding rules.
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
import com.bm.jimei.adapter.ExerciseGroupShopAdapter;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;

import org.json.JSONException;

/**
 * 团购主页面
 */
@InjectLayer(R.layout.exercise_give)
public class ExerciseGroupShopActivity extends _BaseActivity {
	/**
	 * Null until bindAdapter first runs; the key 113 branch of the callback checks this.
	 */
	private ExerciseGroupShopAdapter exerciseGroupShopAdapter;
	/**
	 * The last parsed response as a whole; bindAdapter builds from it and item clicks read rows
	 * from it.
	 */
	private ExerciseLists list;
	private MyApliction myApliction;
	
	@InjectAll
	Views v;
	
	@InjectInit
	private void init(){
		myApliction=(MyApliction) getApplication();
		v.category_top_intro.setVisibility(View.VISIBLE);
		v.category_top_intro.setText("团购说明");
		// Key 2 matches the list branch in the callback and in callBackSwitch.
		HttpRequest.exerciseSeckillList(2,this,"团购", callback);
		// The keyboard's search action runs the same search as the icon; returning true consumes
		// it.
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
		EditText category_top_edit;
		
		@InjectBinder(listeners={OnClick.class},method="ViewClick")
		ImageView cateory_top_left_iv;
		
		@InjectBinder(listeners={OnClick.class},method="ViewClick")
		ImageView category_top_seach_iv;
		
		@InjectBinder(listeners={OnClick.class},method="ViewClick")
		TextView category_top_intro;
		
		@InjectBinder(listeners={OnItemClick.class},method="lvOnItemClick")
		ListView exercise_give_lv;
	}
	AjaxCallBack callback=new AjaxCallBack() {

		@Override
		public boolean stop() {
			return false;
		}

		@Override
		public void callBack(ResponseEntity r) {
			System.out.println("ResponseEntity = " + r.getContentAsString());
			// Closes the waiting dialog for every key.
			Common_dialog.stop_WaitingDialog();
			switch (r.getKey()) {
			case 2:
				Log.i("rawjson", "团购的json为" + r.getContentAsString());
				try {
					ExerciseLists	exer =JsonHandler.jsonToExerciseLists(r.getContentAsString());
					// When parsing yields null, list keeps its earlier value for the size check
					// below.
					if (exer!=null) {
						list=exer;
					}
					// An empty result only shows a toast, and no adapter is bound.
					if (list.getData().size()==0) {
						showtoast(getText(R.string.no_such_action).toString());
					} else {
						bindAdapter();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 113:
			try {
				ExerciseLists	exerTop =JsonHandler.jsonToExerciseLists(r.getContentAsString());
				if (exerTop!=null) {
					// An empty search shows a toast and keeps the previous rows on screen.
					if (exerTop.getData().size()==0) {
						showtoast("您搜索的商品不存在");
					} else {
						// list is replaced before the adapter changes, so click positions match
						// the new rows.
						list=exerTop;
						// Reuses the adapter built by a non-empty key 2 response, or binds one when
						// there is none yet.
						if (exerciseGroupShopAdapter == null) {
							bindAdapter();
						} else {
							exerciseGroupShopAdapter.refresh(exerTop);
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
	
	private void search() {
    	String content=v.category_top_edit.getText().toString();
    	// Key 113 routes the answer to the search branch; "团购" and "活动" scope the search, and the
    	// two empty strings are left blank.
    	HttpRequest.searchProd(content, "","", "团购", "活动", 113, ExerciseGroupShopActivity.this,callback);
	}

	private void ViewClick(View v) {
		switch (v.getId()) {
		case R.id.cateory_top_left_iv:
			finish();
			break;
		case R.id.category_top_seach_iv:
			search();
			break;
		case R.id.category_top_intro:
			// The "团购" extra becomes the explanation page's title prefix and its request
			// parameter.
			Intent intent=new Intent(this,ExerciseExplainActivity.class);
			intent.putExtra("content", "团购");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// Base handling runs first; unlike the callback, this path does not check for empty
		// results.
		super.callBackSwitch(r);
		System.out.println("ResponseEntity = " + r.getContentAsString());
		switch (r.getKey()) {
		case 2:
			try {
				ExerciseLists exer =JsonHandler.jsonToExerciseLists(r.getContentAsString());
				if (exer!=null) {
					list=exer;
				}
				// Rebinds even when parsing gave null, using whatever list already holds.
				bindAdapter();
				} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 113:
			try {
				ExerciseLists	exerTop =JsonHandler.jsonToExerciseLists(r.getContentAsString());
				if (exerTop!=null) {
					list=exerTop;
					// Refreshes the adapter built earlier instead of binding a new one.
					exerciseGroupShopAdapter.refresh(exerTop);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}

	public void lvOnItemClick(AdapterView<?> parent,View view,int position, long id){
		String id0="",name="";
		String begintime=null,endtime=null;
		// With no list yet, an empty id and name and null times are forwarded.
		if (list!=null) {
			
			// Rows are read through getExerciseDatas at the tapped position, not through getData
			// as in the emptiness checks.
			id0=list.getExerciseDatas().get(position).getId();
			name=list.getExerciseDatas().get(position).getProName();
			begintime=list.getExerciseDatas().get(position).getStartTime();
			endtime=list.getExerciseDatas().get(position).getEndTime();
		}
		Bundle bundle = new Bundle();
		bundle.putString("id", id0);
		bundle.putString("name", name);
		bundle.putString("begintime", begintime);
		bundle.putString("endtime", endtime);
		bundle.putString("action_name", "参团");
		Intent intent = new Intent(this, ActionCategoryDeailActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}
	
	private void bindAdapter() {
		// Creates a fresh adapter from the current list on each call, replacing any earlier one.
		exerciseGroupShopAdapter = new ExerciseGroupShopAdapter(ExerciseGroupShopActivity.this, list,myApliction);
		v.exercise_give_lv.setAdapter(exerciseGroupShopAdapter);
	}
}
