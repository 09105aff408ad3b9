/*
 * Binds AppData entries into RecyclerView rows using the skip_appdata_list_row_new layout. Each
 * row shows a name, a logo and a rating text built from a caller-supplied prefix plus a random
 * digit. onCreateViewHolder inflates the row, the holder keeps its widgets, and onBindViewHolder
 * fills them. It also attaches two handlers that open the Play Store listing for that entry's
 * package.
 */
package com.pellanor.phonedialer.sdkad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SkipAppDataAdapter_new extends RecyclerView.Adapter<SkipAppDataAdapter_new.MyViewHolder> {

    Context ctx;
    private ArrayList<AppData> appList;
    /**
     * Per-position rating prefixes. Their count must reach appList.size(), since onBindViewHolder
     * reads both lists by the same index.
     */
    List<String> list;

    /**
     * Holds the widgets found once in an inflated row, so later bindings skip the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_logo;
        public Button btninstall;
        public TextView txt_app_name;
        public LinearLayout main_click;
        TextView txt_rate;

        public MyViewHolder(View view) {
            super(view);
            img_logo = view.findViewById(R.id.img_logo);
            txt_app_name = view.findViewById(R.id.txt_app_name);
            main_click = view.findViewById(R.id.main_click);
            // itemView refers to the view handed to super, so this finds the button in the same
            // row.
            btninstall = itemView.findViewById(R.id.btninstall);
            txt_rate = view.findViewById(R.id.txt_rate);
        }
    }


    public SkipAppDataAdapter_new(Context ctx, ArrayList<AppData> appList, List<String> list) {
        this.ctx = ctx;
        this.appList = appList;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_appdata_list_row_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AppData data = appList.get(position);
        holder.txt_app_name.setText(data.getAppName());
        // Selection is what lets a TextView marquee scroll, so a long name can scroll if the
        // layout asks for marquee ellipsizing.
        holder.txt_app_name.setSelected(true);
        Random rand = new Random();
        // 3 + nextInt(2) is either 3 or 4. With a prefix of "4", the text reads "4.3" or "4.4",
        // and the digit is drawn again on every bind.
        int randomNum = 3 + rand.nextInt(2);
        holder.txt_rate.setText(list.get(position) + "." + randomNum);
        // The logo loads asynchronously through Glide, scoped to ctx.
        Glide.with(ctx).load(data.getLogo()).into(holder.img_logo);
        holder.main_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is taken at tap time from the position captured during binding.
                String appPackageName = appList.get(position).getPackageName();
                try {
                    // market: opens an installed store app. If none handles it,
                    // ActivityNotFoundException sends the user to the https listing for the same
                    // id.
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        // Mirrors the row handler, so tapping the button or the row gives the same result.
        holder.btninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = appList.get(position).getPackageName();
                try {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only appList decides how many rows exist.
        return appList.size();
    }
}
