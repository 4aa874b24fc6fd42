/*
 * Feeds a grid of name-and-icon items through a plain BaseAdapter. getCount stores the list size
 * in count, and count then chooses both the inflated layout and the view ids that ViewHolder looks
 * up; two items or fewer use a second layout. setDatas swaps the list and notifies the view. Icons
 * load through Glide from each item's trimmed URL with a circle transform.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.glide.GlideCircleTransform;
import com.example.zyh.sxymiaocai.ui.entity.SelectEntity;

import java.util.List;

public class SelectAdapter extends BaseAdapter {
    /**
     * Set only by getCount. getView and ViewHolder read it, so both depend on getCount having run
     * for the current list.
     */
    private int count;
    private List<SelectEntity.SEntity> datas;
    private Context context;
    private LayoutInflater inflater;

    public SelectAdapter(List<SelectEntity.SEntity> datas,Context context) {
        this.datas = datas;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<SelectEntity.SEntity> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For a null list this returns 0 and leaves count at its previous value.
        if(datas!=null) {
            count=datas.size();
            return count;
        }
        return 0;
    }

    @Override
    public SelectEntity.SEntity getItem(int position) {
        // Calls get on the list directly, so a position outside the list throws.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen when a view is inflated. A recycled convertView of the other layout
        // (count has since crossed the two-item limit) is not reused.
        if (convertView == null || (count <= 2) != (convertView.findViewById(R.id.tv_name_sel_2) != null)) {
            // up to two items use the wider layout
            if(count<=2){
                convertView = inflater.inflate(R.layout.item_gv_sel_frag2, parent, false);
            }else{
                convertView = inflater.inflate(R.layout.item_gv_sel_frag, parent, false);
            }
            // The holder is built right after inflation, while count still matches the chosen
            // layout, so its id lookups match the views.
            convertView.setTag(new ViewHolder(convertView));
        }
        SelectEntity.SEntity data = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The holder's fields come from whichever layout was inflated, so the name and icon code
        // runs the same way for both layouts.
        holder.nameText.setText(data.getName().trim());
        Glide
                .with(context)
                .load(data.getUrl().trim())
                .transform(new GlideCircleTransform(context))
                .into(holder.iconView);
        return convertView;
    }
    class ViewHolder {
        private TextView nameText;
        private ImageView iconView;

        public ViewHolder(View convertView) {
            // This test has to match the one in getView, where two items or fewer select the ids
            // ending in _2.
            if(count<=2){
                nameText = (TextView) convertView.findViewById(R.id.tv_name_sel_2);
                iconView = (ImageView) convertView.findViewById(R.id.imgv_sel_2);
            }else{
                nameText = (TextView) convertView.findViewById(R.id.tv_name_sel);
                iconView = (ImageView) convertView.findViewById(R.id.imgv_sel);
            }
        }
    }
}
