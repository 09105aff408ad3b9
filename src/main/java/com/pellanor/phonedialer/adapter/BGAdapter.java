/*
 * RecyclerView adapter that shows background images read from the app's assets, one row per asset
 * path in imagelist, with a check mark on the selected row. The selected index lives in the field
 * currentlySelected and is mirrored in the CALL_SCREEN shared preferences under
 * currently_selected_background. A click reads the stored index, redraws the old and new rows,
 * stores the new index, then calls onimageclick. onimageclick sets the bitmap as
 * DialerActivity.mainlay's background and saves it as base64 through SharedPrefApi.
 */
package com.pellanor.phonedialer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.FrameClick;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.Util.comman;
import com.pellanor.phonedialer.act.DialerActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BGAdapter extends RecyclerView.Adapter<BGAdapter.MyViewHolder> {
    /**
     * Only position -1 gives NATIVE_AD in getItemViewType, and both types inflate raw_frame. Rows
     * are bound only for ITEM.
     */
    private int ITEM = 5666;
    private static final int NATIVE_AD = 4567;
    ArrayList<String> imagelist;
    Context c;
    public FrameClick imageClicklistener;
    public SharedPreferences callScreen;
    public int currentlySelected;
    public SharedPreferences.Editor editor;

    /**
     * Seeds the selection from choosen_background, defaulting to 0, and copies it into
     * currently_selected_background. This adapter reads choosen_background but only ever writes
     * currently_selected_background.
     */
    public BGAdapter(Context c, ArrayList<String> imagelist) {
        this.imagelist = imagelist;
        this.c = c;
        callScreen = this.c.getSharedPreferences(this.c.getResources().getString(R.string.CALL_SCREEN), Context.MODE_PRIVATE);
        editor = callScreen.edit();


        currentlySelected = callScreen.getInt(this.c.getResources().getString(R.string.choosen_background), 0);
        editor.putInt(this.c.getResources().getString(R.string.currently_selected_background), currentlySelected);
        editor.apply();
    }

    @NonNull
    @Override
    public BGAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            return new MyViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.raw_frame, parent, false));

        } else {
            return new MyViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.raw_frame, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BGAdapter.MyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        String imgpath = imagelist.get(position);

        if (viewType == ITEM) {
            // The position is captured at bind time. The click listener compares and stores this
            // value, not a fresh position.
            final int adapterPosition = holder.getAdapterPosition();
            RelativeLayout ll_text = holder.view.findViewById(R.id.ll_text);
            ImageView checked = holder.view.findViewById(R.id.checked);
            ImageView unchecked = holder.view.findViewById(R.id.unchecked);
            ImageView img_item = holder.view.findViewById(R.id.img_item);

            try {
                // imagelist entries are paths inside the assets folder. If opening fails, the
                // exception is printed and img_item keeps whatever bitmap it already showed.
                InputStream inputStream = c.getAssets().open(imagelist.get(position));

                img_item.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
                Log.e("ContentValues", "onBindViewHolder: " + img_item);
            } catch (IOException e) {
                e.printStackTrace();
            }


            editor = callScreen.edit();
            if (currentlySelected == adapterPosition) {
                checked.setVisibility(View.VISIBLE);
                unchecked.setVisibility(View.GONE);
            } else {
                checked.setVisibility(View.GONE);
                unchecked.setVisibility(View.VISIBLE);
            }
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the index from preferences, not from the field, before comparing.
                    // Tapping the row that is already selected does nothing.
                    currentlySelected = callScreen.getInt(c.getResources().getString(R.string.currently_selected_background), 0);
                    if (adapterPosition != currentlySelected) {

                        int old = currentlySelected;
                        currentlySelected = adapterPosition;

                        // Example: row 0 is selected and row 3 is tapped. old becomes 0 and
                        // currentlySelected becomes 3. Both rows are rebound, so row 3 shows
                        // checked and row 0 shows unchecked.
                        notifyItemChanged(currentlySelected);
                        notifyItemChanged(old);

                        editor.putInt(c.getResources().getString(R.string.currently_selected_background), currentlySelected);
                        editor.apply();
                            onimageclick(position);
                    }
                }
            });
        }

    }

    /**
     * Decodes the asset a second time for full use. It writes the bitmap straight into the static
     * DialerActivity.mainlay, so that view must exist when a row is clicked. It then stores the
     * base64 text of the bitmap as the dialpad photo.
     */
    public void onimageclick(int position) {
        try {
            InputStream inputStream=c.getAssets().open(imagelist.get(position));
            Bitmap bm=BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            DialerActivity.mainlay.setBackground(new BitmapDrawable(c.getResources(),bm));
            SharedPrefApi.setDialpadPhoto(comman.encodeTobase64(bm));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return imagelist.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == -1) {
            return NATIVE_AD;
        } else {
            return ITEM;
        }
    }

    /**
     * Holds the inflated row. onBindViewHolder looks up child views through view on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
