/*
 * Shows a list of FileItem entries, one row each, with the file content and save time in two text
 * views. The adapter keeps the caller's list itself, so rows reflect whatever that list holds when
 * the view asks for them. Each row layout is inflated once, and a holder kept in the view's tag
 * lets reused rows be rebound without looking their views up again.
 */
package com.ixvevik.ai.picturetransistor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvevik.ai.picturetransistor.Module.FileItem;
import com.ixvevik.ai.picturetransistor.R;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<FileItem> mFileItemLists;

    public FileListAdapter(Context context,ArrayList<FileItem> fileItems) {
        this.mContext = context;
        this.mFileItemLists = fileItems;
    }

    @Override
    public int getCount() {
        return mFileItemLists.size();
    }

    @Override
    public Object getItem(int i) {
        return mFileItemLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only names the same item while the list order
        // stays unchanged.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // When the position is outside the list, nothing is bound and convertView is returned
        // exactly as passed in.
        if (!mFileItemLists.isEmpty() && mFileItemLists.size()>i){
            FileItem fileItem = mFileItemLists.get(i);
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.file_list_item_layout,null);
                viewHolder = new ViewHolder();
                viewHolder.content = convertView.findViewById(R.id.file_content_textView);
                viewHolder.time = convertView.findViewById(R.id.file_time_textView);
                // Storing the holder in the tag lets the else branch recover both text views from
                // a recycled row.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call, so a reused row never keeps the previous item's
            // values.
            viewHolder.content.setText(fileItem.getFileContent());
            viewHolder.time.setText(fileItem.getFileSaveTime());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView content,time;
    }
}
