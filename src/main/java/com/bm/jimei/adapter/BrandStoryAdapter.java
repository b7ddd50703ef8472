/*
 * List adapter for a brand's products. Each row shows the product image from a separate image
 * list, the name, a price prefixed with the money string and the introduction. A tap on the share
 * area passes the name, introduction and full image address to the share helper. Rows are recycled
 * through a holder in the tag, and both lists are read at the same position.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.BrandProdListBean;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class BrandStoryAdapter extends BaseAdapter {

    private Context context;
    public ArrayList<BrandProdListBean.Data> list;
    /**
     * Parallel to list: the entry at each position holds the image for the product at that
     * position, so it needs at least as many entries as list, which alone sets the row count.
     */
    public ArrayList<BrandProdListBean.ImagesUrl> imagesUrl;
    private MyApliction myapp;
    private LayoutInflater inflater;

    public BrandStoryAdapter(Context context, MyApliction myyapp,
            ArrayList<BrandProdListBean.Data> list, ArrayList<BrandProdListBean.ImagesUrl> imagesUrl) {
        this.context = context;
        this.list = list;
        this.imagesUrl = imagesUrl;
        myapp = myyapp;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and looks up views only when no recycled row is offered; otherwise the holder
        // from the tag is reused.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_brand_story_lv_item,null);
            holder.rciv_brand_prod_head = (RoundCornerImageView) convertView.findViewById(R.id.rciv_brand_prod_head);
            holder.tv_brand_prod_price = (TextView) convertView.findViewById(R.id.tv_brand_prod_price);
            holder.tv_brand_prod_name = (TextView) convertView.findViewById(R.id.tv_brand_prod_name);
            holder.tv_brand_prod_instruction =(TextView) convertView.findViewById(R.id.tv_brand_prod_instruction);
            holder.ll_share_area = (LinearLayout) convertView.findViewById(R.id.ll_share_area);
            holder.ll_collect_area = (LinearLayout) convertView.findViewById(R.id.ll_collect_area);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Prefixed with the fixed server address both for display and for sharing, so the two
        // always point at the same image.
        final String imageUrl = imagesUrl.get(position).getImage1();
        myapp.getImageLoade().displayImage("http://app.furnishing.example/"+imageUrl,holder.rciv_brand_prod_head,myapp.opt);
        holder.tv_brand_prod_name.setText(list.get(position).getProName());
        // Joins the currency text from resources with the raw price; for example, a price of 99
        // shows as that prefix followed by 99.
        holder.tv_brand_prod_price.setText(context.getText(R.string.money).toString()+list.get(position).getPrice());
        holder.tv_brand_prod_instruction.setText(list.get(position).getIntroduction());
        // Replaced on every bind so a recycled row shares its current product, with position
        // captured per call.
        holder.ll_share_area.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                final Platform[] platformList = ShareSDK.getPlatformList(context);
                Log.i("=-=========",platformList[0]+"----");
                Utility.share(list.get(position).getProName(), list.get(position).getIntroduction(), "http://app.furnishing.example/"+imageUrl ,context);
            }
        });
        return convertView;
    }
    
    class ViewHolder{
            RoundCornerImageView rciv_brand_prod_head;
            TextView tv_brand_prod_price;
            TextView tv_brand_prod_name;
            TextView tv_brand_prod_instruction;
            LinearLayout ll_share_area;
            LinearLayout ll_collect_area;
    }

}
