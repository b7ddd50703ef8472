/*
 * Fills a ListView with group-purchase rows built from an ExerciseLists result. The constructor
 * and refresh both read two parallel lists from it: product data and image URLs. getView reads
 * both lists at the same position to fill one recycled row. The row count comes from the data list
 * alone, so the image list must be at least as long, or getView throws IndexOutOfBoundsException.
 * Row views are cached in a ViewHolder tag, and images load through the application's shared
 * loader with its shared display options.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.ExerciseLists.ExerciseData;
import com.bm.jimei.bean.ExerciseLists.ImagesUrl;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.List;

public class ExerciseGroupShopAdapter extends BaseAdapter {
    
    private LayoutInflater listContainer;
    /**
     * Product rows and their images, matched by index. Both stay null when the constructor gets a
     * null ExerciseLists, and getCount then reports zero rows.
     */
    private List<ExerciseData> exerciseDatas;
    private List<ImagesUrl> imagesUrls;
    private MyApliction myApliction;
    private Context context;

    public ExerciseGroupShopAdapter(Context context,ExerciseLists exer, MyApliction myApliction) {
        this.listContainer = LayoutInflater.from(context);
        this.myApliction = myApliction;
        this.context = context;
        if (exer != null) {
            exerciseDatas = exer.getExerciseDatas();
            imagesUrls = exer.getImagesUrl();
        }
    }

    @Override
    public int getCount() {
        return exerciseDatas != null && exerciseDatas.size() > 0 ? exerciseDatas.size() : 0;
    }

    /**
     * Positions are not mapped to items or ids here; rows are read straight from exerciseDatas
     * inside getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so the root layout params written in the item
            // layout are not applied.
            convertView = listContainer.inflate(R.layout.exercise_shop_listview_item, null);
            viewHolder = new ViewHolder();
            //初始化一个view
            
            viewHolder.exercise_shop_listView_iv = (RoundCornerImageView) convertView.findViewById(R.id.exercise_shop_listView_iv);
            viewHolder.exercise_shop_listView_title = (TextView) convertView.findViewById(R.id.exercise_shop_listView_title);
            viewHolder.exercise_shop_listView_content_tv = (TextView) convertView.findViewById(R.id.exercise_shop_listView_content_tv);
            viewHolder.exercise_shop_listView_discount_tv = (TextView) convertView.findViewById(R.id.exercise_shop_listView_discount_tv);
            viewHolder.exercise_shop_listView_group_price = (TextView) convertView.findViewById(R.id.exercise_shop_listView_group_price);
            // The holder is stored on the view, so a recycled row skips all five findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();            
        }
        ExerciseData exerciseData = exerciseDatas.get(position);
        viewHolder.exercise_shop_listView_title.setText(exerciseData.getProName());
        viewHolder.exercise_shop_listView_content_tv.setText(exerciseData.getIntroduction());
        // The resource label and the value are joined with no separator, so any spacing must come
        // from the string resource itself.
        viewHolder.exercise_shop_listView_discount_tv.setText(context.getText(R.string.activity_group_purchase_group_price).toString()+exerciseData.getCondition1());
        viewHolder.exercise_shop_listView_group_price.setText(context.getText(R.string.activity_group_purchase_jimei_price).toString()+exerciseData.getPrice());
        // Uses the same position as the data row, with no size check on the image list.
        ImagesUrl imagesUrl = imagesUrls.get(position);
        // The stored image path is appended to a fixed server prefix before it is handed to the
        // loader.
        myApliction.getImageLoade().displayImage("http://app.example/" + imagesUrl.getImage1(), viewHolder.exercise_shop_listView_iv,myApliction.opt);
        return convertView;
    }
    
    public static class ViewHolder {
        RoundCornerImageView exercise_shop_listView_iv;
        TextView exercise_shop_listView_title;
        TextView exercise_shop_listView_content_tv;
        TextView exercise_shop_listView_discount_tv;
        TextView exercise_shop_listView_group_price;
    }
    
    
    /**
     * The data list and imagesUrls are swapped together, so they still match by index. A null
     * data list shows 0 rows.
     */
    public void refresh(ExerciseLists exer) {
        this.exerciseDatas = exer.getExerciseDatas();
        this.imagesUrls = exer.getImagesUrl();
        notifyDataSetChanged();
    }
}
