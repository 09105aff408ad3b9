/*
 * RecyclerView adapter for a favourites list of Contact objects. Each row shows the name and
 * number and a letter icon with a random colour from R.array.colors. It has a button that places a
 * call and one that opens an SMS chooser. contact and contactforsearch point to the same list
 * passed to the constructor. The field contact_object is shared by binding and click handling:
 * each bind and each click reassigns it to the row involved. A bind also looks up the contact's
 * photo through queryContactImage.
 */
package com.pellanor.phonedialer.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.frag.ContactsFragment;
import com.github.ivbaranov.mli.MaterialLetterIcon;

import java.util.ArrayList;
import java.util.Random;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.MyViewHolder> {
    public Context mContext;

    public Contact contact_object;
    String img_uri;
    public ArrayList<Contact> contact;
    private LayoutInflater mInflater;
    public ArrayList<Contact> contactforsearch;
    private ContactsFragment conFrag;
    int lastpos;


    public FavAdapter(Context mContext, ArrayList<Contact> contactforsearch) {
        this.contactforsearch = contactforsearch;
        this.mContext = mContext;
        this.contact = contactforsearch;
        // The colour palette is read once. Each bind picks from it with the shared static RANDOM,
        // so a row's colour can change whenever it is rebound.
        this.mMaterialColors = mContext.getResources().getIntArray(R.array.colors);
        lastpos = -1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.adapter_contact_favlist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        contact_object = contact.get(i);

        myViewHolder.contact_name.setText(contact_object.getName());
        myViewHolder.contact_number.setText(contact_object.getNumber());

        // Stores the bind position on the row layout as its tag.
        myViewHolder.lay.setTag(i);

        myViewHolder.mIcon.setShapeColor(mMaterialColors[RANDOM.nextInt(mMaterialColors.length)]);
        // An empty name shows no letter.
        myViewHolder.mIcon.setLetter(contact_object.getName().isEmpty() ? "" : String.valueOf(contact_object.getName().charAt(0)));
        myViewHolder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position at tap time, which can
                // differ from the bind-time index i.
                contact_object = contact.get(myViewHolder.getAdapterPosition());
                String number = contact_object.getNumber();

                // With CALL_PHONE granted, ACTION_CALL dials straight away. An empty number only
                // shows a toast.
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {


                    if (number.isEmpty()) {
                        Toast.makeText(mContext, "Enter number First", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + number));
                        mContext.startActivity(intent);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check Permissions Now
                    if (ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // mContext must be an Activity for this cast. The request uses code 10.
                        // The adapter does not retry the call after the request, so the user has
                        // to tap again once permission is granted.
                        ActivityCompat.requestPermissions((Activity) mContext,
                                new String[]{Manifest.permission.CALL_PHONE},
                                10);
                    }
                }



            }
        });
        myViewHolder.btn_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact_object = contact.get(myViewHolder.getAdapterPosition());
                // Opens a chooser for an sms: URI addressed to this row's number.
                Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                smsIntent.setType("text/plain");
                smsIntent.setData(Uri.parse("sms:" + contact_object.getNumber()));
                mContext.startActivity(Intent.createChooser(smsIntent, "Complete action using"));
            }
        });

        Bitmap bitmap1 = queryContactImage(contact_object.getphotoid());
        if (bitmap1 == null) {
            // An empty name becomes char 0 and goes to the non-letter branch. Names starting with
            // A–Z or a–z and without a photo keep the colour and letter set earlier. In every
            // other case, including when a photo is found, the icon gets a fresh random colour and
            // the same first-letter text.
            char alp = contact_object.getName().isEmpty() ? 0 : contact_object.getName().charAt(0);
            if ((alp >= 'A' && alp <= 'Z') || (alp >= 'a' && alp <= 'z')) {
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
            } else {
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
                myViewHolder.mIcon.setShapeColor(mMaterialColors[RANDOM.nextInt(mMaterialColors.length)]);
                myViewHolder.mIcon.setLetter(contact_object.getName().isEmpty() ? "" : String.valueOf(contact_object.getName().charAt(0)));
            }
        } else {
            BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
            myViewHolder.mIcon.setShapeColor(mMaterialColors[RANDOM.nextInt(mMaterialColors.length)]);
            myViewHolder.mIcon.setLetter(contact_object.getName().isEmpty() ? "" : String.valueOf(contact_object.getName().charAt(0)));
        }

    }

    /**
     * Looks up the single ContactsContract.Data row whose _ID equals imageDataRow and reads its
     * PHOTO blob from the first row. The cursor is closed before decoding. It returns null when
     * there is no cursor, no matching row, or a null blob.
     */
    private Bitmap queryContactImage(long imageDataRow) {
        Cursor c = mContext.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO},
                ContactsContract.Data._ID + "=?",
                new String[]{Long.toString(imageDataRow)}, null
        );
        byte[] imageBytes = null;
        if (c != null) {
            if (c.moveToFirst()) {
                imageBytes = c.getBlob(0);
            }
            c.close();
        }

        if (imageBytes != null) {
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return contact.size();
    }


    private static final Random RANDOM = new Random();
    private int[] mMaterialColors;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView contact_name, contact_number;
        ImageView btn_block, btn_call, img_phone;
        LinearLayout lay;
        public final MaterialLetterIcon mIcon;

        public MyViewHolder(View view) {
            super(view);
            lay = view.findViewById(R.id.lay);
            mIcon = view.findViewById(R.id.icon);
            contact_name = view.findViewById(R.id.contact_name);
            contact_number = view.findViewById(R.id.contact_number);
            btn_call = view.findViewById(R.id.btn_call);
            btn_block = view.findViewById(R.id.btn_block);
            // Opens the dialer with ACTION_DIAL, which needs no CALL_PHONE permission. It uses
            // whatever contact_object holds when tapped. onBindViewHolder sets its own listener on
            // btn_call, and that listener replaces this one.
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", contact_object.getNumber(), null)));
                }
            });
        }

    }

}
