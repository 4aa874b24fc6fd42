/*
 * Binds download picker rows, each with a checkbox. Clicking a box greys and locks its row, stores
 * the box state under the row position in checkedStates, and passes the position to the
 * DownOneListener. On each bind the stored state for that position is applied again. checkBoxes
 * collects every bound box so that addAll can tick and lock them all and setPositionState can
 * unlock one. setDownOneListener has to run before any click, because onClick calls the listener
 * without a null check.
 */
package com.example.zyh.sxymiaocai.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.zyh.sxylibrary.adapter.CommonAdapter;
import com.example.zyh.sxymiaocai.R;
import com.example.zyh.sxymiaocai.ui.entity.CourseCatalogEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadAdapter extends CommonAdapter<CourseCatalogEntity.CatalogData.KPoint,DownloadHolder> {

    /**
     * Receives the position of every row the user ticks.
     */
    private DownOneListener downListener;
    public interface DownOneListener{
        void downOne(int pos);
    }
    /**
     * Keyed by row position, with the box state at click time as the value; a missing key counts
     * as unticked.
     */
    private HashMap<Integer, Boolean> checkedStates=new HashMap<>();
    /**
     * One entry is appended on every initViews call, including rebinds of a recycled view, so
     * indices follow bind order and the same box can appear more than once.
     */
    private List<CheckBox> checkBoxes=new ArrayList<>();

    public void setDownOneListener(DownOneListener downListener){
        this.downListener=downListener;
    }

    public DownloadAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected DownloadHolder createHolder(View view) {
        return new DownloadHolder(view);
    }

    @Override
    public int setRootLayout() {
        return R.layout.item_lv_course_download_pop;
    }

    /**
     * Unticks and re-enables the box at index pos of checkBoxes and restores the dark grey title
     * found through the box's tag. checkedStates is left unchanged, so a later bind of that row
     * reapplies the stored state.
     */
    public void setPositionState(int pos){
        CheckBox box= checkBoxes.get(pos);
        TextView text= (TextView) box.getTag();
        box.setClickable(true);
        box.setChecked(false);
        box.setEnabled(true);
        text.setTextColor(Color.rgb(0x4e,0x4e,0x4e));
    }

    /**
     * Only the collected views change; checkedStates gains no entries, so rows bound afterwards
     * show their stored state.
     */
    public void addAll(){
        if(checkBoxes==null){
            return;
        }
        for(CheckBox box:checkBoxes){
            box.setChecked(true);
            box.setClickable(false);
            box.setEnabled(false);
            TextView text= (TextView) box.getTag();
            text.setTextColor(Color.rgb(0x99,0x99,0x99));
        }
    }

    @Override
    public void initViews(final int position, CourseCatalogEntity.CatalogData.KPoint data,final DownloadHolder holder) {
        holder.titleText.setText("第 "+(position+1)+" 节 " + data.getKPointName());
        // Storing the title as the tag lets setPositionState and addAll reach it from the box
        // alone.
        holder.checkBox.setTag(holder.titleText);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox box= (CheckBox) v;
                holder.titleText.setTextColor(Color.rgb(0x99,0x99,0x99));
                // Locking the box at once means a row triggers downOne once until setPositionState
                // makes it clickable again.
                box.setClickable(false);
                //把状态保存起来
                checkedStates.put(position, box.isChecked());
                downListener.downOne(position);
            }
        });
        // The null check keeps a never-clicked position from unboxing null and maps it to
        // unticked.
        boolean checked = checkedStates.get(position) == null ? false : checkedStates.get(position);
        holder.checkBox.setChecked(checked);
        // A recycled box takes its own row's state: a ticked row stays locked and grey, any other
        // can be ticked.
        holder.checkBox.setClickable(!checked);
        holder.titleText.setTextColor(checked ? Color.rgb(0x99,0x99,0x99) : Color.rgb(0x4e,0x4e,0x4e));
        checkBoxes.add(holder.checkBox);
    }
}
