/*
 * Shows a fixed-width dropdown list of strings in a PopupWindow. The constructor inflates the
 * layout, binds its ListView to PopAdapter, which reads itemList, and sets up the window. addItems
 * appends to that list and notifies the adapter, so items may be added before or after showing.
 * Item clicks go to the listener passed to setOnItemClickListener.
 */
package com.bm.jimei.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.jimei.R;

import java.util.ArrayList;

/**
 * 下拉菜单: a list of texts in a PopupWindow (layouts popupwindow and pomenu_item).
 */
public class PopMenu {

	private Context context;
	private ArrayList<String> itemList = new ArrayList<String>();
	private PopupWindow popupWindow;
	private ListView listView;

	public PopMenu(Context context) {
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new PopAdapter());
		listView.setFocusableInTouchMode(true);
		listView.setFocusable(true);

		// The width comes from popmenu_width; the height wraps the list.
		popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(
				R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background is needed for a touch outside or the back key to close the menu.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		// A focusable window takes key focus from the screen while it is shown.
		popupWindow.setFocusable(true);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Items are appended in order, duplicates included, and the list is redrawn.
	 */
	public void addItems(String[] items) {
		for (String s : items) {
			itemList.add(s);
		}
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Shows the menu below the given view.
	 */
	public void showAsDropDown(View parent) {
		// An x offset of 0 lines up the left edges; popmenu_yoff shifts the menu down.
		popupWindow.showAsDropDown(parent, 0,
				context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
		// Applies the window settings to the window now showing.
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	private final class PopAdapter extends BaseAdapter {

		public int getCount() {
			return itemList.size();
		}

		public Object getItem(int position) {
			return itemList.get(position);
		}

		/**
		 * The position doubles as the id the click listener receives.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflation and findViewById run only for new rows; a reused row brings its holder in
			// its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
				holder = new ViewHolder();
				holder.groupItem = (TextView) convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.groupItem.setText(itemList.get(position));
			return convertView;
		}

		private final class ViewHolder {
			TextView groupItem;
		}
	}
}
