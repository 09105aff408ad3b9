/*
 * Lists font asset paths as sample rows, each drawn in its own typeface with a checked or
 * unchecked mark, and applies a tapped font to the dialer's keypad and number field. The selected
 * index lives in the field currentlySelected and in the currently_selected_font entry of the
 * CALL_SCREEN preferences. The constructor seeds both from SharedPrefApi's text position, each
 * click reads the preference back, and setfont passes the new index to SharedPrefApi. A click
 * rebinds both the old and the new row so only the check mark moves.
 */
package com.pellanor.phonedialer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.MyThemeActivity;
import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.act.DialerActivity;

import java.util.ArrayList;

public class RecFontAdapter extends RecyclerView.Adapter<RecFontAdapter.MyViewHolder> {

    private static final int NATIVE_AD = 4567;
    private MyThemeActivity myThemeActivity;
    ArrayList<String> fontList;
    public int selectedPosition = 0;
    private int ITEM = 5666;
    Context mContext;
    /**
     * Index of the checked row, compared with each row's position during binding.
     */
    public int currentlySelected;
    int index = -1;
    public SharedPreferences callScreen;
    public SharedPreferences.Editor editor;


    public RecFontAdapter(ArrayList<String> fontList, Context mContext) {

        this.fontList = fontList;
        this.mContext = mContext;



        // Preferences file named by the CALL_SCREEN string resource and kept private to the app.
        callScreen = mContext.getSharedPreferences(mContext.getResources().getString(R.string.CALL_SCREEN), Context.MODE_PRIVATE);
        editor = callScreen.edit();

        // The saved font, default 0, is copied into currently_selected_font so the click handler
        // starts from the same value.
        currentlySelected = SharedPrefApi.gettextposition();

        editor.putInt(mContext.getResources().getString(R.string.currently_selected_font),currentlySelected);
        editor.apply();


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == ITEM) {

            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_item, viewGroup, false));
        } else {

            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_item, viewGroup, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int i) {

        int itemViewType = getItemViewType(i);

        final String strFont = fontList.get(i);


        if (itemViewType == ITEM) {

            // The position is captured at bind time for the click listener below;
            // notifyItemChanged rebinds the row, which captures it again.
            final int adapterPosition = viewHolder.getAdapterPosition();

            RelativeLayout ll_text = viewHolder.view.findViewById(R.id.ll_text);
            ImageView iv_checked = viewHolder.view.findViewById(R.id.checked);
            ImageView iv_unchecked = viewHolder.view.findViewById(R.id.unchecked);
            final TextView tvFontSample = viewHolder.view.findViewById(R.id.tvFontListItem);
            // A new Typeface is created from the asset path on every bind.
            Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), strFont);
            tvFontSample.setTypeface(typeFace);

            editor = callScreen.edit();
            if (currentlySelected == adapterPosition) {

                iv_checked.setVisibility(View.VISIBLE);
                iv_unchecked.setVisibility(View.GONE);

            } else {
                iv_checked.setVisibility(View.GONE);
                iv_unchecked.setVisibility(View.VISIBLE);
            }
            ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is read back from preferences, default 0, rather than taken
                    // from the field. Example: with font 2 saved, tapping row 5 sets
                    // currentlySelected to 5, rebinds rows 5 and 2 so the mark moves, saves 5 and
                    // applies font 5; tapping the row already selected changes nothing.
                    currentlySelected = callScreen.getInt(mContext.getResources().getString(R.string.currently_selected_font), 0);
                    if (adapterPosition != currentlySelected) {

                        int previous =currentlySelected;

                        currentlySelected=adapterPosition;
                        notifyItemChanged(currentlySelected);
                        notifyItemChanged(previous);

                        editor.putInt(mContext.getResources().getString(R.string.currently_selected_font), currentlySelected);
                        editor.apply();

                        index = i;
                        setfont(i);
                        tvFontSample.setSelected(true);

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    /**
     * RecyclerView only passes positions of 0 or more, so this returns ITEM, and both branches of
     * onCreateViewHolder inflate the same layout anyway.
     */
    @Override
    public int getItemViewType(int position) {
        return position != -1 ? ITEM : NATIVE_AD;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View view;

        MyViewHolder(@NonNull View itemView) {

            super(itemView);

            view = itemView;

        }

    }


    /**
     * Sets the typeface at fontList index i on thirteen static views of DialerActivity: the ten
     * digit keys, star, hash and the number field. A separate Typeface is created for each view,
     * and these static fields must already be assigned. The index is then passed to
     * SharedPrefApi.settextposition.
     */
    public void setfont(int i) {

        DialerActivity.txtone.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txttwo.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtthree.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtfour.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtfive.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtsix.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtseven.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txteight.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtnine.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtstar.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txtzero.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.txthash.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        DialerActivity.editnum.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontList.get(i)));
        SharedPrefApi.settextposition(i);


    }

}
