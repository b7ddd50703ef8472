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

public class ExerciseOnsaleAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    private List<ExerciseData> exerciseDatas;
    private List<ImagesUrl> imagesUrls;
    private MyApliction myApliction;
    private Context context;
    /**
     * A null ExerciseLists leaves both lists null, which getCount reports as zero rows.
     */
    public ExerciseOnsaleAdapter(Context context,ExerciseLists exer,MyApliction myApliction) {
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
     * No item or id lookup is offered; getView reads exerciseDatas directly.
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
            // Inflated with no parent, so the item layout's root layout params are ignored.
            convertView = listContainer.inflate(R.layout.exercise_on_sale_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.exercise_on_sale_iv = (RoundCornerImageView)convertView.findViewById(R.id.exercise_on_sale_iv);
            viewHolder.exercise_on_sale_title = (TextView)convertView.findViewById(R.id.exercise_on_sale_title);
            viewHolder.exercise_on_sale_price = (TextView)convertView.findViewById(R.id.exercise_on_sale_price);
            viewHolder.exercise_on_sale_discount_tv = (TextView)convertView.findViewById(R.id.exercise_on_sale_discount_tv);
            viewHolder.exercise_on_sale_content_tv = (TextView)convertView.findViewById(R.id.exercise_on_sale_content_tv);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExerciseData exerciseData = exerciseDatas.get(position);
        // The image entry is fetched before any text is set, so a short image list throws before
        // the row is changed.
        ImagesUrl imagesUrl = imagesUrls.get(position);
        viewHolder.exercise_on_sale_title.setText(exerciseData.getProName());
        
        // The price is shown after a resource label, joined with no separator.
        viewHolder.exercise_on_sale_price.setText(context.getText(R.string.activity_group_purchase_jimei_price).toString()+exerciseData.getPrice());
        // condition1 is shown bare here, without the label that the group-shop row puts before it.
        viewHolder.exercise_on_sale_discount_tv.setText(exerciseData.getCondition1());
        viewHolder.exercise_on_sale_content_tv.setText(exerciseData.getIntroduction());
        myApliction.getImageLoade().displayImage("http://app.example/" + imagesUrl.getImage1(), viewHolder.exercise_on_sale_iv,myApliction.opt);
        return convertView;
    }
    
    
    
    public static class ViewHolder {
        RoundCornerImageView exercise_on_sale_iv;
        TextView exercise_on_sale_title;
        TextView exercise_on_sale_price;
        TextView exercise_on_sale_discount_tv;
        TextView exercise_on_sale_content_tv;
    }
    
    
    /**
     * On null input the previous lists are kept, but the list is still told to redraw its current
     * rows.
     */
    public void refresh(ExerciseLists exer) {
        if (exer != null) {
            exerciseDatas = exer.getExerciseDatas();
            imagesUrls = exer.getImagesUrl();
        }
        notifyDataSetChanged();
    }
}
