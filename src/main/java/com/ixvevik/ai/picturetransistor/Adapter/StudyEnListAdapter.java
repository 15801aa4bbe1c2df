/*
 * Shows a list of StudyEnItem entries, one row each, with the item's name in a single text view.
 * The caller's list is used directly, so count and items follow its current contents. On a row's
 * first use the layout is inflated and its text view is cached in a holder stored as the view's
 * tag, and recycled rows read that holder back.
 */
package com.ixvevik.ai.picturetransistor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Module.StudyEnItem;
import com.ixvevik.ai.picturetransistor.R;

import java.util.ArrayList;

public class StudyEnListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<StudyEnItem> mStudyEnItem;

    public StudyEnListAdapter(Context context, ArrayList<StudyEnItem> studyEnItems){
        this.mContext = context;
        this.mStudyEnItem = studyEnItems;
    }

    @Override
    public int getCount() {
        return mStudyEnItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mStudyEnItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // For an empty list or an out-of-range position, the row is left unbound and convertView
        // is returned as given.
        if (!mStudyEnItem.isEmpty() && mStudyEnItem.size()>position){
            StudyEnItem studyEnItem = mStudyEnItem.get(position);
            if (convertView == null){
                convertView = View.inflate(mContext, R.layout.studyen_listitem_layout,null);
                viewHolder = new ViewHolder();
                viewHolder.item_name = convertView.findViewById(R.id.item_name_textView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The name is rewritten on every call, so a recycled row shows the item at this
            // position and not the one it last held.
            viewHolder.item_name.setText(studyEnItem.getItemName());
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView item_name;
    }
}
