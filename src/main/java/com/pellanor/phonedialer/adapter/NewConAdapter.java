/*
 * Binds a list of Contact objects to expandable rows that show a letter icon, a name and a number,
 * and lets the user search by name, call, text, favourite or delete a contact. Two lists are kept:
 * contactforsearch is the full list given to the constructor, and contact is what the rows show,
 * which the name filter replaces with a subset holding the same Contact objects. The open action
 * panel is tracked through lastpos, playingHolder and isshow, which onBindViewHolder, the info
 * click handler, onViewRecycled and the two update methods all read and change. Favourite and
 * delete changes are written back by saving the full list through SharedPrefApi, and a deletion
 * also removes the contact from the system contacts provider.
 */
package com.pellanor.phonedialer.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.frag.ContactsFragment;
import com.pellanor.phonedialer.recyclerviewfastscroll.SectionTitleProvider;
import com.github.ivbaranov.mli.MaterialLetterIcon;

import java.util.ArrayList;
import java.util.Random;

public class NewConAdapter extends RecyclerView.Adapter<NewConAdapter.MyViewHolder> implements SectionTitleProvider, Filterable {
    /**
     * Rows shown now; this starts as the same list object as contactforsearch and is replaced by
     * the filter's result list.
     */
    public ArrayList<Contact> contact;
    private static final Random RANDOM = new Random();
    /**
     * Scratch reference to the contact last bound or clicked; each click handler reloads it from
     * contact before use, so it carries no meaning between calls.
     */
    public Contact contact_object;
    public Context mContext;
    /**
     * Holder of the tracked row, or null after that holder is recycled; updatePlayingView needs it
     * non-null.
     */
    public MyViewHolder playingHolder;
    String img_uri;
    /**
     * Whether the tracked row's panel is open; each toggle flips it and updateNonPlayingView
     * clears it.
     */
    boolean isshow = false;
    /**
     * Adapter position of the tracked row; the constructor's -1 means no row is tracked yet.
     */
    int lastpos ;
    private LayoutInflater mInflater;
    private ContactsFragment conFrag;
    private ArrayList<Integer> mSectionPositions;
    private int[] mMaterialColors;
    /**
     * Full list that the filter searches and that the favourite and delete handlers save.
     */
    public ArrayList<Contact> contactforsearch;
    Filter myFilter = new Filter() {
        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The shown list is replaced by the result list; both branches then redraw every row,
            // so an empty result shows an empty list.
            contact = (ArrayList<Contact>) filterResults.values;
            if(filterResults.count >0){
                notifyDataSetChanged();
            }else{
                notifyDataSetChanged();
            }
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            ArrayList<Contact> filteredarray = new ArrayList<>();
            // With no query or no full list, values stays null and count stays 0. Otherwise the
            // match is a case-insensitive substring test on the name, so "an" keeps both "Dan" and
            // "ANNA". The objects added are those of the full list, not copies.
            if(charSequence != null && contactforsearch != null){
                int sizeList = contactforsearch.size();
                for(int i =0;i<sizeList;i++){
                    Contact contact = contactforsearch.get(i);
                    if(contact.getName() .toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredarray.add(contact);
                    }
                }
                filterResults.values = filteredarray;
                filterResults.count = filteredarray.size();
            }
            return filterResults;
        }
    };

    /**
     * Both list fields start as the same list object, so until a filter result is published a
     * removal from one is a removal from the other. R.array.colors supplies the icon colours.
     */
    public NewConAdapter(Context mContext, ArrayList<Contact> contacts) {
        this.contactforsearch = contacts;
        this.mContext = mContext;
        this.contact = contacts;
        mMaterialColors = mContext.getResources().getIntArray(R.array.colors);
        lastpos = -1;
    }

    @NonNull
    @Override
    public NewConAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewConAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {

        contact_object = contact.get(i);
        myViewHolder.contact_name.setText(contact_object.getName());
        myViewHolder.contact_number.setText(contact_object.getNumber());
        // The shape colour is picked at random on every bind, so a row's colour can change when it
        // is rebound.
        myViewHolder.mIcon.setShapeColor(mMaterialColors[RANDOM.nextInt(mMaterialColors.length)]);
        // An empty name shows no letter.
        myViewHolder.mIcon.setLetter(contact_object.getName().isEmpty() ? "" : String.valueOf(contact_object.getName().charAt(0)));

        myViewHolder.lay.setTag(i);
        // The row at lastpos becomes playingHolder and has its panel toggled. Every other row is
        // collapsed, and the tracked row and its open flag stay as they are.
        if(i == lastpos){
            playingHolder = myViewHolder;
            updatePlayingView();
            lastpos = myViewHolder.getAdapterPosition();
        }else{
            myViewHolder.dialoglay.setVisibility(View.GONE);
        }
        if(contact_object.getfav()){
            myViewHolder.btn_fav.setImageResource(R.drawable.ic_fav);
        }else{
            myViewHolder.btn_fav.setImageResource(R.drawable.ic_unfav);
        }

        myViewHolder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tracked row flips its panel. Clicking any other row first collapses
                // the old holder, then opens this one and makes it the tracked row with isshow
                // set.
                if(lastpos == myViewHolder.getAdapterPosition()){
                    if(isshow){
                        myViewHolder.dialoglay.setVisibility(View.GONE);
                        isshow ^= true;
                    }else {
                        myViewHolder.dialoglay.setVisibility(View.VISIBLE);
                        isshow ^= true;
                    }
                    lastpos = myViewHolder.getAdapterPosition();
                }else {
                    if(playingHolder != null){
                        updateNonPlayingView(playingHolder);
                    }
                    playingHolder = myViewHolder;
                    myViewHolder.dialoglay.setVisibility(View.VISIBLE);
                    isshow = true;
                    lastpos = myViewHolder.getAdapterPosition();
                }
            }
        });

        myViewHolder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from the bind-time i, so
                // the right contact is used after rows above have been removed.
                contact_object = contact.get(myViewHolder.getAdapterPosition());
                String phoneno = contact_object.getNumber();

                // With CALL_PHONE granted, an empty number shows a toast and any other number
                // starts ACTION_CALL with a URI such as tel:5551234. Without it, on API 23 and
                // later the permission is requested with request code 10, which needs mContext to
                // be an Activity; below 23 the click does nothing.
                if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                    if (phoneno.isEmpty()) {
                        Toast.makeText(mContext, "Enter number First", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phoneno));
                        mContext.startActivity(callIntent);
                    }
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 10);
                    }
                }
            }
        });

        myViewHolder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The contact is found in the system contacts by its number and deleted there
                // before the local lists change.
                deleteContact(mContext.getContentResolver(),contact.get(myViewHolder.getAdapterPosition()).getNumber(),mContext);
                // The full list loses it too (no change when no search is typed: one list then),
                // and it is the full list that is saved.
                contactforsearch.remove(contact.remove(myViewHolder.getAdapterPosition()));
                notifyDataSetChanged();
                SharedPrefApi.save_User_To_Shared_Prefs(mContext, contactforsearch);

            }
        });

        myViewHolder.btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                contact_object = contact.get(myViewHolder.getAdapterPosition());
                // The flag lives on the Contact object that both lists share, so saving the full
                // list keeps the change even while a search shows a subset.
                if(contact_object.getfav()){
                    contact_object.setfav(false);
                    myViewHolder.btn_fav.setImageResource(R.drawable.ic_unfav);
                    contact.get(myViewHolder.getAdapterPosition()).setfav(false);
                    SharedPrefApi.save_User_To_Shared_Prefs(mContext, contactforsearch);
                }else {

                    contact_object.setfav(true);
                    myViewHolder.btn_fav.setImageResource(R.drawable.ic_fav);
                    contact.get(myViewHolder.getAdapterPosition()).setfav(true);
                    SharedPrefApi.save_User_To_Shared_Prefs(mContext, contactforsearch);

                }
            }
        });

        myViewHolder.btn_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                contact_object = contact.get(myViewHolder.getAdapterPosition());
                // Opens a chooser of apps that handle an sms: URI with this contact's number, for
                // example sms:5551234.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setType("text/plain");
                sendIntent.setData(Uri.parse("sms:" + contact_object.getNumber()));
                mContext.startActivity(Intent.createChooser(sendIntent, "Complete action using"));

            }
        });

        Bitmap bitmap = null;
        // The photo is looked up by the contact's photo id; null means no matching row or no image
        // bytes.
        Bitmap temp  = queryContactImage(contact_object.getphotoid());

        if (temp == null){
            // An empty name gives 0, which is not a letter, so it takes the second branch.
            int firstchar = contact_object.getName().isEmpty() ? 0 : contact_object.getName().charAt(0);
            // This tests for an ASCII letter.
            if (firstchar >= 'A' && firstchar <= 'Z' || firstchar >= 'a' && firstchar <= 'z') {


                bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.mask);
            }else {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.mask);


                // For a name that does not start with an ASCII letter, the icon gets a freshly
                // drawn colour and its letter is set again.
                myViewHolder.mIcon.setShapeColor(mMaterialColors[RANDOM.nextInt(mMaterialColors.length)]);
                myViewHolder.mIcon.setLetter(contact_object.getName().isEmpty() ? "" : String.valueOf(contact_object.getName().charAt(0)));


            }
        }else{
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.mask);


            // The same re-colouring happens when a photo was found.
            myViewHolder.mIcon.setShapeColor(mMaterialColors[RANDOM.nextInt(mMaterialColors.length)]);
            myViewHolder.mIcon.setLetter(contact_object.getName().isEmpty() ? "" : String.valueOf(contact_object.getName().charAt(0)));


        }
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Queries ContactsContract.Data for the row whose _ID equals photoid and decodes its PHOTO
     * blob into a Bitmap. It returns null when the cursor is null, has no rows or the blob is
     * null, and BitmapFactory also returns null for bytes it cannot decode. The finally block
     * closes the cursor even if reading fails.
     */
    private Bitmap queryContactImage(long photoid) {

        byte[] photoBytes = null;
        Cursor c = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[] {ContactsContract.CommonDataKinds.Photo.PHOTO}, ContactsContract.Data._ID + "=?",
                new String[] {Long.toString(photoid)}, null);
        try {
            if (c != null) {
                if (c.moveToFirst()) {
                    photoBytes = c.getBlob(0);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (photoBytes != null)
            return BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        else
            return null;
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
        if(lastpos == holder.getAdapterPosition()){
            updateNonPlayingView(holder);
            playingHolder = null;
        }
    }

    /**
     * Flips playingHolder's panel and isshow together; onBindViewHolder calls it right after
     * setting playingHolder, so the holder is non-null there.
     */
    private void updatePlayingView(){
        if(isshow){
            playingHolder.dialoglay.setVisibility(View.GONE);
            isshow ^= true;
        }else {
            playingHolder.dialoglay.setVisibility(View.VISIBLE);
            isshow ^= true;
        }
    }

    @Override
    public int getItemCount() {
        return contact.size();
    }

    @Override
    public String getSectionTitle(int position) {
        // The fast-scroll section title is the first character of the name; an empty name has none.
        return contact.get(position).getName().isEmpty() ? "" : contact.get(position).getName().substring(0,1);
    }

    /**
     * Looks up each row's views once per holder, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout dialoglay, lay;
        ImageView info, btn_call, btn_block, btn_fav, btn_del, img_phone;
        public final MaterialLetterIcon mIcon;
        TextView contact_name, contact_number;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dialoglay = itemView.findViewById(R.id.dialoglay);
            lay = itemView.findViewById(R.id.lay);
            mIcon = itemView.findViewById(R.id.icon);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_number = itemView.findViewById(R.id.contact_number);
            info = itemView.findViewById(R.id.info);
            btn_call = itemView.findViewById(R.id.btn_call);
            btn_block = itemView.findViewById(R.id.btn_block);
            btn_fav = itemView.findViewById(R.id.btn_fav);
            btn_del = itemView.findViewById(R.id.btn_del);
        }
    }

    /**
     * Closes the given holder's panel and clears isshow but leaves lastpos, so the next click on
     * that row goes through the toggle branch and opens it.
     */
    public void updateNonPlayingView(MyViewHolder holder){
        holder.dialoglay.setVisibility(View.GONE);
        isshow = false;
    }

    /**
     * Builds a one-operation batch that deletes every raw contact whose CONTACT_ID equals the id
     * found for the phone number, and applies it to the contacts authority. The toast appears once
     * applyBatch returns; a RemoteException or OperationApplicationException is printed instead,
     * and no toast is shown.
     */
    public static void deleteContact(ContentResolver resolver, String phone, Context context) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                .withSelection(ContactsContract.RawContacts.CONTACT_ID +"=?", new String[]{String.valueOf(getContactID(resolver,phone))})
                .build());

        try {
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            Toast.makeText(context, "Contact Delete Succesfully", Toast.LENGTH_SHORT).show();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the number up through PhoneLookup's filter URI, URI-encoding it so that characters
     * such as + or spaces stay within one path segment, and returns the _ID of the first match. It
     * returns -1 when nothing matches and also when any exception is thrown, because the catch
     * falls through to the final return. The finally block closes the cursor either way.
     */
    private static long getContactID(
            ContentResolver resolver,
            String mPhoneNumber) {
        Uri contactUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI
                , Uri.encode(mPhoneNumber));
        Cursor cursor = null;
        try {
            cursor =  resolver.query(
                    contactUri,
                    new String[] {
                            ContactsContract.PhoneLookup._ID
                    }, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getLong(
                        cursor.getColumnIndex(
                                ContactsContract.PhoneLookup._ID));
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
