/*
 * List adapter for brand rows. Each row shows the brand image, taken from the first argument field
 * and loaded from a fixed server address, with the second argument field as its description and
 * the brand name as its title. A tap on the share area hands the name, description and full image
 * address to the share helper. Views are inflated once per recycled row and reached through a
 * holder kept in the row's tag.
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
import com.bm.jimei.bean.IndexBrandListBean;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class BrandBusinessAdapter extends BaseAdapter {

    private Context context;
    public ArrayList<IndexBrandListBean.Data> list;
    private MyApliction myapp;
    private LayoutInflater inflater;

    public BrandBusinessAdapter(Context context, MyApliction myyapp,
            ArrayList<IndexBrandListBean.Data> list) {
        this.context = context;
        this.list = list;
        myapp = myyapp;
        this.inflater = LayoutInflater.from(context);
        
    }

    @Override
    public int getCount() {
        // Row count follows the public list, which is read again on every call rather than copied.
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
        // A null convertView means no row is free for reuse, so a new row is inflated and its
        // views are looked up once and stored in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_brand_business_lv_item, null);
            holder.rciv_brand_prod_head = (RoundCornerImageView) convertView.findViewById(R.id.rciv_brand_prod_head);
            holder.tv_brand_prod_instruction = (TextView) convertView.findViewById(R.id.tv_brand_prod_instruction);
            holder.tv_brand_prod_name = (TextView) convertView.findViewById(R.id.tv_brand_prod_name);
            holder.tv_popularity = (TextView) convertView.findViewById(R.id.tv_popularity);
            holder.ll_share_area = (LinearLayout) convertView.findViewById(R.id.ll_share_area);
            holder.ll_collect_area = (LinearLayout) convertView.findViewById(R.id.ll_collect_area);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Made final so the share listener below can build the same full image address.
        final String imageUrl = list.get(position).getArgs_1();
        myapp.getImageLoade().displayImage("http://app.furnishing.example/"+imageUrl, holder.rciv_brand_prod_head, myapp.opt);
        holder.tv_brand_prod_instruction.setText(list.get(position).getArgs_2());
        holder.tv_brand_prod_name.setText(list.get(position).getBrandName());
        
        // A new listener is set on every bind, so a recycled row shares the item at its current
        // position rather than the one it first showed.
        holder.ll_share_area.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                final Platform[] platformList = ShareSDK.getPlatformList(context);
                Log.i("=-=========",platformList[0]+"----");
                Utility.share(list.get(position).getBrandName(), list.get(position).getArgs_2(), "http://app.furnishing.example/"+imageUrl ,context);
            }
        });
        return convertView;
    }
    
    class ViewHolder{
            RoundCornerImageView rciv_brand_prod_head;
            TextView tv_brand_prod_instruction;
            TextView tv_brand_prod_name;
            TextView tv_popularity;
            LinearLayout ll_share_area;
            LinearLayout ll_collect_area;
    }

}
