/*
 * ListView adapter over a list of font file paths in the assets folder. Each row's TextView is
 * drawn in its own font. getView reuses convertView when one is given. It builds a new ViewHolder
 * on each call and looks up the child views again instead of storing them as a tag.
 * Typeface.createFromAsset also loads the font file again on every call.
 */
package com.pellanor.phonedialer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellanor.phonedialer.MyThemeActivity;
import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.act.DialerActivity;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {
    private MyThemeActivity myThemeActivity;
    ArrayList<String> fontList;
    Context mContext;

    public FontListAdapter(ArrayList<String> fontList, DialerActivity dialerActivity) {
    }

    /**
     * Both getCount and getView read fontList and mContext, which only this constructor sets.
     */
    public FontListAdapter(ArrayList<String> fontList, MyThemeActivity myThemeActivity) {
        this.fontList = fontList;
        mContext=myThemeActivity;
    }

    @Override
    public int getCount() {
        return fontList.size();
    }

    @Override
    public Object getItem(int position) {
        return fontList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.font_item,null);
        }
        viewHolder.tvFontListItem = convertView.findViewById(R.id.tvFontListItem);
        viewHolder.ll_text=convertView.findViewById(R.id.ll_text);
        viewHolder.tvFontListItem.setTypeface(Typeface.createFromAsset(mContext.getAssets(),fontList.get(position)));
        Log.e("ContentValues", "getView: "+viewHolder.tvFontListItem );

        return convertView;
    }

    public static class ViewHolder{
        TextView tvFontListItem;
        RelativeLayout ll_text;

        private ViewHolder() {}
    }
}
