/*
 * Builds the dialer theme screen. Here the user picks a background from bundled assets, the
 * gallery or a colour, and also a key colour, a fill style, a text colour, a font and a background
 * opacity. Each choice changes DialerActivity's static views directly and is stored through
 * SharedPrefApi, so DialerActivity must already have set those fields. onCreate lists the bg and
 * fonts asset folders first, because setdialog hands those lists to the adapters. Gallery picks go
 * through onActivityResult into the static gallrybitmap and on to CropActivity, while ad loading
 * picks one of three paths from AppPrefs settings.
 */
package com.pellanor.phonedialer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.Util.Constant;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.Util.comman;
import com.pellanor.phonedialer.act.DialerActivity;
import com.pellanor.phonedialer.adapter.BGAdapter;
import com.pellanor.phonedialer.adapter.RecFontAdapter;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.AMAD.CommonAds;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.sdkad.FBAD.AllAdsKeyPlace;
import com.pellanor.phonedialer.sdkad.FBAD.CommanAdsFB;
import com.pellanor.phonedialer.sdkad.SDK_AD.CommanSDK;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MyThemeActivity extends AppCompatActivity {
    Button defaultbg;
    private SharedPreferences info;
    private SharedPreferences.Editor infoE;
    Button gallerybg;
    Button colorbg;
    Button colorbutton;
    private Button colortext;
    LinearLayout listbg;
    private RelativeLayout done;
    /**
     * Asset paths of the form bg/name, filled by fillframedata and indexed by onimageclick's
     * position.
     */
    private ArrayList<String> imagelist;
    RecyclerView bglist;
    /**
     * Asset paths of the form fonts/name, filled by listFonts and indexed by setfont's position.
     */
    private ArrayList<String> fontList;
    private RecyclerView rec;
    RecFontAdapter adapter;
    /**
     * Whether the bundled background list is open; each defaultbg tap flips it.
     */
    boolean isdefault=false;
    Context context;
    private Switch switchforfill;
    /**
     * Decoded gallery image handed to CropActivity through this static field; nothing shown here
     * clears it after this activity finishes.
     */
    public static Bitmap gallrybitmap;
    LinearLayout seeklay;
    SeekBar seek;
    ArrayList<String> numlist = new ArrayList<>();
    int index = -1;
    LinearLayout totalbgview;
    AppPrefs appPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_theme);
        context=this;
        // Both asset lists must exist before setdialog runs, since it passes them to BGAdapter and
        // RecFontAdapter.
        fillframedata("bg");
        listFonts("fonts");

        setdialog();

        appPrefs=new AppPrefs(MyThemeActivity.this);

        // Ads load only when the on/off setting equals "on", ignoring case. Priority must match
        // "FB" or "AM" as the whole string, and any other value falls to the SDK interstitial and
        // banner.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                if (appPrefs.getAd_Priority().matches("FB")) {
                    AllAdsKeyPlace.LoadInterstitialAds(MyThemeActivity.this);
                    AllAdsKeyPlace.ShowInterstitialAdsOnCreate(MyThemeActivity.this);

                    LinearLayout companyNamelayout = findViewById(R.id.customLL);
                    FrameLayout adContainerView = findViewById(R.id.nativeBannerAd);
                    CommanAdsFB.NativeBannerAdd120FB(MyThemeActivity.this, adContainerView, companyNamelayout );

                } else if (appPrefs.getAd_Priority().matches("AM")) {
                    AllAdCommonClass.AdSplashRequestQue(MyThemeActivity.this);

                    LinearLayout companyNamelayout = findViewById(R.id.customLL);
                    FrameLayout adContainerView = findViewById(R.id.nativeBannerAd);
                    CommonAds.NativeBannerAdd120(MyThemeActivity.this, adContainerView, companyNamelayout );

                } else {
                    CommanSDK.sdkinter(MyThemeActivity.this);
                    FrameLayout frameLayout = findViewById(R.id.MainContainer);
                    CommanSDK.sdkBanner(MyThemeActivity.this, frameLayout);
                }
        }



    }

    /**
     * Finds every control, restores the fill switch and opacity slider from SharedPrefApi, sets up
     * the font grid and the horizontal background strip, and then wires each listener.
     */
    public void setdialog() {
        done=findViewById(R.id.done);

        defaultbg =  findViewById(R.id.defaultbg);
        gallerybg =  findViewById(R.id.gallerybg);
        colorbg =  findViewById(R.id.colorbg);
        colorbutton=findViewById(R.id.colorbutton);
        listbg = findViewById(R.id.listbg);
        totalbgview=findViewById(R.id.totalbgview);
        rec = findViewById(R.id.rec);
        bglist = findViewById(R.id.bglist);
        colortext=findViewById(R.id.colortext);
        seeklay=findViewById(R.id.seeklay);
        switchforfill =  findViewById(R.id.switchforfill);
        seek=findViewById(R.id.seek);

        // The switch and slider are restored before their listeners are attached further down.
        // Because of that order, restoring them does not re-apply key backgrounds or opacity, and
        // does not rewrite the preferences.
        switchforfill.setChecked(SharedPrefApi.getfillbutton());
        // Opacity is stored as a float and shown as that value times 255; a saved 0.5 gives 127.5,
        // which the cast truncates to 127.
        seek.setProgress((int)(SharedPrefApi.getseekbar()*255));
        // Fonts appear three to a row.
        rec.setLayoutManager(new GridLayoutManager(this, 3));
        rec.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecFontAdapter(fontList, MyThemeActivity.this);
        rec.setAdapter(adapter);

        info = getSharedPreferences(getResources().getString(R.string.CALL_SCREEN), Context.MODE_PRIVATE);
        final LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bglist.setLayoutManager(llm);
        bglist.setItemAnimator(new DefaultItemAnimator());
        BGAdapter adap = new BGAdapter(MyThemeActivity.this, imagelist);
        bglist.setAdapter(adap);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the int stored under currently_selected_background to choosen_background,
                // using 0 when nothing is stored, and then closes the screen.
                int ima_position = info.getInt(getResources().getString(R.string.currently_selected_background), 0);
                infoE = info.edit();
                infoE.putInt(getResources().getString(R.string.choosen_background), ima_position);
                infoE.apply();
                finish();
            }
        });


        defaultbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped source button takes the highlight colour and the other two revert to
                // white; gallerybg and colorbg do the same.
                defaultbg.setTextColor(Color.parseColor("#0DD6C4"));
                colorbg.setTextColor(Color.parseColor("#ffffff"));
                gallerybg.setTextColor(Color.parseColor("#ffffff"));

                // The first tap shows the bundled background list and the next tap hides it again.
                if (!isdefault){

                    listbg.setVisibility(View.VISIBLE);
                    isdefault=true;

                }
                else {
                    listbg.setVisibility(View.GONE);
                    isdefault=false;
                }
            }
        });
        gallerybg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gallerybg.setTextColor(Color.parseColor("#0DD6C4"));
                colorbg.setTextColor(Color.parseColor("#ffffff"));
                defaultbg.setTextColor(Color.parseColor("#ffffff"));

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1);

            }

        });
        switchforfill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches tint the chosen shape with the saved key colour and give all
                // twelve keys one shared Drawable instance. They then store the fill flag that
                // setcolorbutton reads.
                if(isChecked) {
                    Drawable img = DrawableCompat.wrap (getResources().getDrawable(R.drawable.ic_roundfill));
                    DrawableCompat.setTint(img, SharedPrefApi.getButtoncolor());
                    DialerActivity.one.setBackground(img);
                    DialerActivity.two.setBackground(img);
                    DialerActivity.three.setBackground(img);
                    DialerActivity.four.setBackground(img);
                    DialerActivity.five.setBackground(img);
                    DialerActivity.six.setBackground(img);
                    DialerActivity.seven.setBackground(img);
                    DialerActivity.eight.setBackground(img);
                    DialerActivity.nine.setBackground(img);
                    DialerActivity.star.setBackground(img);
                    DialerActivity.zero.setBackground(img);
                    DialerActivity.hash.setBackground(img);
                    SharedPrefApi.setfillbutton(true);

                }
                else {
                    Drawable img = DrawableCompat.wrap (getResources().getDrawable(R.drawable.ic_round));
                    DrawableCompat.setTint(img, SharedPrefApi.getButtoncolor());
                    DialerActivity.one.setBackground(img);
                    DialerActivity.two.setBackground(img);
                    DialerActivity.three.setBackground(img);
                    DialerActivity.four.setBackground(img);
                    DialerActivity.five.setBackground(img);
                    DialerActivity.six.setBackground(img);
                    DialerActivity.seven.setBackground(img);
                    DialerActivity.eight.setBackground(img);
                    DialerActivity.nine.setBackground(img);
                    DialerActivity.star.setBackground(img);
                    DialerActivity.zero.setBackground(img);
                    DialerActivity.hash.setBackground(img);
                    SharedPrefApi.setfillbutton(false);
                }
            }
        });
        colorbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                colorbg.setTextColor(Color.parseColor("#0DD6C4"));
                gallerybg.setTextColor(Color.parseColor("#ffffff"));
                defaultbg.setTextColor(Color.parseColor("#ffffff"));

                colorPickerforbg();

            }
        });
        colorbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                colorPickerforbutton();

            }
        });
        colortext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                colorPickerfortext();

            }
        });
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes the alpha of DialerActivity.mainlay and is stored; progress 128
                // gives 128/255, about 0.50.
                float val=(float)progress/255;
                DialerActivity.mainlay.setAlpha(val);
                SharedPrefApi.setseekbar(val);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Loads the font at position in fontList onto the twelve key labels and the number field, then
     * stores the position. position must be a valid fontList index, and each createFromAsset call
     * builds its own Typeface.
     */
    public void setfont(int position) {

        DialerActivity.txtone.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txttwo.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtthree.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtfour.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtfive.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtsix.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtseven.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txteight.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtnine.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtstar.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txtzero.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.txthash.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        DialerActivity.editnum.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(position)));
        SharedPrefApi.settextposition(position);

    }
    /**
     * Collects the file names in asset folder s as "s/name" paths. If listing throws, the error is
     * printed and fontList stays empty.
     */
    private void listFonts(String s) {
        fontList = new ArrayList<>();
        fontList.clear();
        try {
            String[] type = getResources().getAssets().list(s);
            if (type != null) {
                for (String f : type) {
                    fontList.add(s + "/" + f);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills imagelist from asset folder str in the same "str/name" form; an IOException leaves it
     * empty.
     */
    private void fillframedata(String str) {
        imagelist = new ArrayList<>();
        imagelist.clear();
        try {
            String[] files = getResources().getAssets().list(str);
            if (files != null) {
                for (String f : files) {
                    imagelist.add(str + "/" + f);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_CANCELED, such as RESULT_OK, goes on to decode the picked
        // image.
        if (resultCode != RESULT_CANCELED && requestCode == 1) {

            // A null intent skips decoding without any message.
            if (data != null) {
                try {
                    // Decodes the picked image at full size from its content URI and stores it for
                    // CropActivity, then replaces this screen with CropActivity. On failure only a
                    // toast is shown and this screen stays open.
                    gallrybitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());

                    startActivity(new Intent(this,CropActivity.class));
                    finish();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Decodes the bundled background at position and applies it to DialerActivity.mainlay. It then
     * stores the image after passing it through comman.encodeTobase64 and closes the screen. An
     * IOException is printed and the screen stays open.
     */
    public void onimageclick(int position) {
        try {

            InputStream open = getAssets().open(imagelist.get(position));
            Bitmap b = BitmapFactory.decodeStream(open);
            open.close();
            DialerActivity.mainlay.setBackground(new BitmapDrawable(getResources(),b));
            SharedPrefApi.setDialpadPhoto(comman.encodeTobase64(b));
            finish();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a circular colour wheel starting at white. The selection listener does nothing, so
     * only the ok button applies a colour, and cancel just closes the dialog.
     */
    public  void colorPickerforbg()
    {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor)
                    {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        DialerActivity.mainlay.setBackgroundColor(selectedColor);
                        // The colour is stored as a picture: mainlay is drawn into a bitmap at its
                        // current size, and that bitmap is encoded and saved as the dialpad photo.
                        SharedPrefApi.setDialpadPhoto(comman.encodeTobase64( getbitmap(DialerActivity.mainlay)));
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .build()
                .show();
    }
    /**
     * Same picker as for the background; ok passes the colour to setcolorbutton.
     */
    public  void colorPickerforbutton()
    {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor)
                    {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        setcolorbutton(selectedColor);

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .build()
                .show();
    }
    /**
     * Same picker again; ok passes the colour to settextcolor.
     */
    public  void colorPickerfortext()
    {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor)
                    {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors)
                    {
                        settextcolor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                })
                .build()
                .show();
    }

    /**
     * Saves the colour first, then picks the filled or outlined key shape from the stored fill
     * flag and tints it. That one Drawable goes on all twelve keys, and writing the fill flag back
     * leaves its value unchanged.
     */
    public void setcolorbutton(int selectedColor) {

        Drawable img;
        SharedPrefApi.setButtoncolor(selectedColor);
        if (SharedPrefApi.getfillbutton()){
            img = DrawableCompat.wrap (getResources().getDrawable(R.drawable.ic_roundfill));
            DrawableCompat.setTint(img,selectedColor);
            SharedPrefApi.setfillbutton(true);
        } else {
            img = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_round));
            DrawableCompat.setTint(img,selectedColor);
            SharedPrefApi.setfillbutton(false);
        }


        DialerActivity.one.setBackground(img);
        DialerActivity.two.setBackground(img);
        DialerActivity.three.setBackground(img);
        DialerActivity.four.setBackground(img);
        DialerActivity.five.setBackground(img);
        DialerActivity.six.setBackground(img);
        DialerActivity.seven.setBackground(img);
        DialerActivity.eight.setBackground(img);
        DialerActivity.nine.setBackground(img);
        DialerActivity.star.setBackground(img);
        DialerActivity.zero.setBackground(img);
        DialerActivity.hash.setBackground(img);
    }
    /**
     * Returns null only when width and height are both 0. Otherwise it draws the view into a new
     * ARGB_8888 bitmap of the same size, which at 1080x1920 takes 1080*1920*4 = 8,294,400 bytes.
     */
    public Bitmap getbitmap(View v){
        if(v.getWidth()==0&&v.getHeight()==0){
            return null;
        }
        Bitmap b=Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
    /**
     * Applies the colour to the twelve key labels and the number field, then stores it so it can
     * be read back through SharedPrefApi.
     */
    public void settextcolor(int selectedColor){
        DialerActivity.txtone.setTextColor(selectedColor);
        DialerActivity.txttwo.setTextColor(selectedColor);
        DialerActivity.txtthree.setTextColor(selectedColor);
        DialerActivity.txtfour.setTextColor(selectedColor);
        DialerActivity.txtfive.setTextColor(selectedColor);
        DialerActivity.txtsix.setTextColor(selectedColor);
        DialerActivity.txtseven.setTextColor(selectedColor);
        DialerActivity.txteight.setTextColor(selectedColor);
        DialerActivity.txtnine.setTextColor(selectedColor);
        DialerActivity.txtstar.setTextColor(selectedColor);
        DialerActivity.txtzero.setTextColor(selectedColor);
        DialerActivity.txthash.setTextColor(selectedColor);
        DialerActivity.editnum.setTextColor(selectedColor);
        SharedPrefApi.settextcolor(selectedColor);
    }

    /**
     * Reads every phone row from the contacts provider, sorted by sort_key, into Contact objects
     * marked as not favourite, and then saves the list. The query needs contact read permission.
     */
    public void readcontacts() {
        final String DISPLAY_NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
        final String PHONE_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;
        final String PHOTO_URI = ContactsContract.CommonDataKinds.Phone.PHOTO_URI;
        final String PHOTO_ID = ContactsContract.CommonDataKinds.Phone.PHOTO_ID;
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{DISPLAY_NAME, PHOTO_URI, PHONE_NUMBER, PHOTO_ID};
        Cursor phones = getContentResolver().query(uri, projection, null, null, "sort_key");
        if (phones.moveToFirst()){
            do {
                // Column indices follow the projection order: 0 name, 1 photo URI, 2 number, 3
                // photo id.
                String name = phones.getString(0);
                String phoneNum = phones.getString(2);
                String photo_uri = phones.getString(1);
                long photo_id = phones.getLong(3);
                Contact contact = new Contact();
                contact.setName(name);
                contact.setNumber(phoneNum);
                contact.setImageUri(photo_uri);
                contact.setphotoid(photo_id);
                contact.setfav(false);
                // Rows with an empty number are dropped. The rest are appended to
                // Constant.contact_array without clearing it first, so the saved list also holds
                // whatever it already contained.
                if (!phoneNum.isEmpty())
                    Constant.contact_array.add(contact);
            } while (phones.moveToNext());
        }
        phones.close();
        SharedPrefApi.save_User_To_Shared_Prefs(this, Constant.contact_array);
    }

}
