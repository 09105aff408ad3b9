/*
 * Runs a dial-pad screen. Each key tap adds one character to a list, which is joined into the
 * number shown in a text view and dialed through ACTION_CALL once CALL_PHONE is granted. If sound
 * is on, each tap also plays a DTMF tone or speaks its word. Header icons open the contacts,
 * settings and theme screens, sometimes through an ad step chosen by stored preferences. A
 * customization dialog and three color pickers change the keypad background, key shape and tint,
 * label font and color, and opacity; SharedPrefApi stores these, and init reapplies them on later
 * launches. On first launch, init also imports phone contacts into a shared list, and it must bind
 * every view and fill the font list before that restore runs.
 */
package com.pellanor.phonedialer.act;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.MyThemeActivity;
import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;
import com.pellanor.phonedialer.Util.Constant;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.Util.comman;
import com.pellanor.phonedialer.adapter.BGAdapter;
import com.pellanor.phonedialer.adapter.FontListAdapter;
import com.pellanor.phonedialer.sdkad.AMAD.AllAdCommonClass;
import com.pellanor.phonedialer.sdkad.AMAD.Comman;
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
import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles clicks for the header icons, every keypad key, the call button and backspace through one
 * switch on the view id in onClick, so a newly added key needs both a listener in init and a case
 * there.
 */
public class DialerActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView mSettingAction, mThemeAction, mContactAction;
    private FrameLayout mMainlay;
    /**
     * Keypad containers are static fields, so other classes can reach them without a reference to
     * this activity. They are rebound on each onCreate, so they always point at the most recently
     * created screen.
     */
    public static LinearLayout zero, one, two, three, four, five, six, seven, eight, nine, star, hash, dialbutton;
    /**
     * Label text views inside the keys; setfont and settextcolor restyle all twelve of them
     * together, plus the number display.
     */
    public static TextView txtone, txttwo, txtthree, txtfour, txtfive, txtsix, txtseven, txteight, txtnine, txtstar, txtzero, txthash;

    /**
     * Shows the number typed so far; refreshnumlist is its only writer in this class.
     */
    public static TextView editnum;
    /**
     * Background image view of the keypad, whose background and alpha are the customizable parts
     * restored from preferences in init.
     */
    public static ImageView mainlay;
    private SharedPreferences info;
    private SharedPreferences.Editor infoE;

    private ArrayList<String> imagelist;
    private ArrayList<String> fontList;

    private Switch switchforfill;

    SeekBar seek;
    Button colorbg, colorbutton;

    private Button colortext;

    private ImageView done;
    ImageView backspace;

    LinearLayout listbg, seeklay;
    private GridView gvFontList;
    RecyclerView bglist;
    Button defaultbg;
    Button gallerybg;

    public boolean flag = false;


    Handler handler = new Handler();
    /**
     * Tracks whether the background list in the customization dialog is showing. The defaultbg
     * button flips it on every tap.
     */
    boolean isdefault = false;
    /**
     * Number string built from numlist. The call button checks it for emptiness and dials it.
     */
    String num = "";
    /**
     * One string per key press, such as "1", "*" or "#". Backspace removes the last entry and a
     * long press clears the list.
     */
    ArrayList<String> numlist = new ArrayList<>();
    AppPrefs appPrefs;
    /**
     * Created in init from the ring volume and released in onDestroy. Every key tap stops the
     * current tone before starting a new one, so quick taps never overlap.
     */
    ToneGenerator mToneGenerator;

    LinearLayout totalbgview;
    public TextToSpeech textToSpeech;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // init binds the views and restores the saved look. It runs before the ad calls, which
        // look up their containers with findViewById on the same layout.
        init();
        appPrefs = new AppPrefs(DialerActivity.this);
        // Ads load only when the stored on/off value equals "on" (ignoring case). The priority
        // string then picks the "FB" loader, the "AM" loader, or the generic SDK path for any
        // other value.
        if (appPrefs.getonoff().equalsIgnoreCase("on")) {
            if (appPrefs.getAd_Priority().matches("FB")) {

                AllAdsKeyPlace.LoadInterstitialAds(DialerActivity.this);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(DialerActivity.this);
                CommanAdsFB.NativeBannerAdd120FB(DialerActivity.this, findViewById(R.id.nativeBannerAd), findViewById(R.id.customLL));

            } else if (appPrefs.getAd_Priority().matches("AM")) {
                AllAdCommonClass.AdSplashRequestQue(DialerActivity.this);
                CommonAds.NativeBannerAdd120(DialerActivity.this, findViewById(R.id.nativeBannerAd), findViewById(R.id.customLL));

            } else {
                CommanSDK.sdkinter(DialerActivity.this);
                CommanSDK.sdkBanner(DialerActivity.this, findViewById(R.id.MainContainer));
            }
        }
        // The speech engine starts asynchronously. Until onInit reports a status other than ERROR,
        // no UK locale or 2x rate is set, so words spoken earlier use the engine defaults.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                    textToSpeech.setSpeechRate(2.0f);
                }
            }
        });


        // Long press on backspace clears the whole number. It returns false, so the press is not
        // consumed and the normal click may still fire; the size check in the backspace case then
        // finds an empty list and does nothing.
        backspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                numlist.clear();
                refreshnumlist();
                return false;
            }
        });
    }

    /**
     * Binds the views, registers this activity as the click listener, loads the asset lists,
     * restores saved styling, and sets up the tone generator. The steps depend on their order:
     * setfont needs fontList, and setcolorbutton needs the keys to be bound.
     */
    private void init() {
        mSettingAction = findViewById(R.id.action_setting);
        mSettingAction.setOnClickListener(this);

        mThemeAction = findViewById(R.id.action_theme);
        mThemeAction.setOnClickListener(this);

        mContactAction = findViewById(R.id.action_contact);
        mContactAction.setOnClickListener(this);

        backspace = findViewById(R.id.backspace);
        backspace.setOnClickListener(this);

        editnum = findViewById(R.id.editnum);


        one = findViewById(R.id.one);
        one.setOnClickListener(this);
        two = findViewById(R.id.two);
        two.setOnClickListener(this);
        three = findViewById(R.id.three);
        three.setOnClickListener(this);
        four = findViewById(R.id.four);
        four.setOnClickListener(this);
        five = findViewById(R.id.five);
        five.setOnClickListener(this);
        six = findViewById(R.id.six);
        six.setOnClickListener(this);
        seven = findViewById(R.id.seven);
        seven.setOnClickListener(this);
        eight = findViewById(R.id.eight);
        eight.setOnClickListener(this);
        nine = findViewById(R.id.nine);
        nine.setOnClickListener(this);
        star = findViewById(R.id.star);
        star.setOnClickListener(this);
        zero = findViewById(R.id.zero);
        zero.setOnClickListener(this);
        hash = findViewById(R.id.hash);
        hash.setOnClickListener(this);

        dialbutton = findViewById(R.id.dialbutton);
        dialbutton.setOnClickListener(this);

        txtone = findViewById(R.id.txtone);
        txttwo = findViewById(R.id.txttwo);
        txtthree = findViewById(R.id.txtthree);
        txtfour = findViewById(R.id.txtfour);
        txtfive = findViewById(R.id.txtfive);
        txtsix = findViewById(R.id.txtsix);
        txtseven = findViewById(R.id.txtseven);
        txteight = findViewById(R.id.txteight);
        txtnine = findViewById(R.id.txtnine);
        txtstar = findViewById(R.id.txtstar);
        txtzero = findViewById(R.id.txtzero);
        txthash = findViewById(R.id.txthash);

        mainlay = findViewById(R.id.mainlay);

        // Contacts are imported only while the first-launch flag is true. The flag is cleared
        // right after, so later launches skip the query.
        if (SharedPrefApi.getisfirst(DialerActivity.this)) {
            readcontacts();
            SharedPrefApi.setisfirst(DialerActivity.this, false);
        }

        // Both asset lists are filled before setfont below reads fontList and before setdialog
        // hands them to the adapters.
        fillframedata("bg");
        listFonts("fonts");

        // Restores the saved look only when the first-launch flag reads false. The import block
        // above sets it that way.
        if (!SharedPrefApi.getisfirst(DialerActivity.this)) {
            // Decodes the saved background string and applies it only when the result is non-null,
            // so a missing or unreadable value keeps the layout's default background.
            if (comman.decodeBase64(SharedPrefApi.getDialpadPhoto()) != null) {
                Bitmap d = comman.decodeBase64(SharedPrefApi.getDialpadPhoto());
                mainlay.setBackground(new BitmapDrawable(getResources(), d));
            }
            // Key tinting is restored only on Lollipop and later. On older versions the keys keep
            // their layout backgrounds at startup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setcolorbutton(SharedPrefApi.getButtoncolor());
            }


            // A saved alpha of exactly 0 is treated as "not set", so the layout keeps its default
            // opacity rather than becoming fully transparent.
            if (SharedPrefApi.getseekbar() != 0) {
                mainlay.setAlpha(SharedPrefApi.getseekbar());
            }

            // Reapplies the saved font position. If it is out of range for the current fontList,
            // setfont's catch absorbs the error.
            setfont(SharedPrefApi.gettextposition());

        }

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        // The tone generator's volume follows the ring volume level when the screen is created.
        // For example, a ring level of 5 gives 5 × 14 = 70. Later changes to the ring volume are
        // not picked up until the activity is recreated.
        int volume = ringVolume * 14;
        // Tones play on the music stream, while their loudness comes from the ring stream level
        // read above.
        mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, volume);

    }


    @Override
    public void onClick(View v) {
        // A one-element array so the anonymous ad callbacks can assign the intent; a plain local
        // would have to be effectively final.
        final Intent[] screenIntent = {new Intent()};

        switch (v.getId()) {

            // Opens MainActivity. Only the "AM" priority with a network connection waits for the
            // ad helper's callback before navigating. Every other case, including ads off and no
            // network, starts the screen at once.
            case R.id.action_contact:

                appPrefs = new AppPrefs(DialerActivity.this);
                if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                    if (appPrefs.getAd_Priority().matches("FB")) {
                        screenIntent[0] = new Intent(DialerActivity.this, MainActivity.class);
                        startActivity(screenIntent[0]);
                    } else if (appPrefs.getAd_Priority().matches("AM")) {

                        if (Comman.isNetworkConnected(DialerActivity.this)) {
                            AllAdCommonClass.AdShowActivityQue(DialerActivity.this, new AllAdCommonClass.MyListener() {

                                @Override
                                public void callback() {
                                    screenIntent[0] = new Intent(DialerActivity.this, MainActivity.class);
                                    startActivity(screenIntent[0]);
                                }
                            });

                        } else {
                            screenIntent[0] = new Intent(DialerActivity.this, MainActivity.class);
                            startActivity(screenIntent[0]);
                        }
                    } else {
                        screenIntent[0] = new Intent(DialerActivity.this, MainActivity.class);
                        startActivity(screenIntent[0]);
                    }
                } else {
                    screenIntent[0] = new Intent(DialerActivity.this, MainActivity.class);
                    startActivity(screenIntent[0]);
                }

                break;

            // Same dispatch as the contacts case, but the target is SettingActivity.
            case R.id.action_setting:

                appPrefs = new AppPrefs(DialerActivity.this);
                if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                    if (appPrefs.getAd_Priority().matches("FB")) {
                        screenIntent[0] = new Intent(DialerActivity.this, SettingActivity.class);
                        startActivity(screenIntent[0]);
                    } else if (appPrefs.getAd_Priority().matches("AM")) {

                        if (Comman.isNetworkConnected(DialerActivity.this)) {
                            AllAdCommonClass.AdShowActivityQue(DialerActivity.this, new AllAdCommonClass.MyListener() {

                                @Override
                                public void callback() {
                                    screenIntent[0] = new Intent(DialerActivity.this, SettingActivity.class);
                                    startActivity(screenIntent[0]);
                                }
                            });

                        } else {
                            screenIntent[0] = new Intent(DialerActivity.this, SettingActivity.class);
                            startActivity(screenIntent[0]);
                        }
                    } else {
                        screenIntent[0] = new Intent(DialerActivity.this, SettingActivity.class);
                        startActivity(screenIntent[0]);
                    }
                } else {
                    screenIntent[0] = new Intent(DialerActivity.this, SettingActivity.class);
                    startActivity(screenIntent[0]);
                }

                break;

            // Same dispatch again, this time targeting MyThemeActivity.
            case R.id.action_theme:

                appPrefs = new AppPrefs(DialerActivity.this);
                if (appPrefs.getonoff().equalsIgnoreCase("on")) {
                    if (appPrefs.getAd_Priority().matches("FB")) {
                        screenIntent[0] = new Intent(DialerActivity.this, MyThemeActivity.class);
                        startActivity(screenIntent[0]);
                    } else if (appPrefs.getAd_Priority().matches("AM")) {

                        if (Comman.isNetworkConnected(DialerActivity.this)) {
                            AllAdCommonClass.AdShowActivityQue(DialerActivity.this, new AllAdCommonClass.MyListener() {

                                @Override
                                public void callback() {
                                    screenIntent[0] = new Intent(DialerActivity.this, MyThemeActivity.class);
                                    startActivity(screenIntent[0]);
                                }
                            });

                        } else {
                            screenIntent[0] = new Intent(DialerActivity.this, MyThemeActivity.class);
                            startActivity(screenIntent[0]);
                        }

                    } else {
                        screenIntent[0] = new Intent(DialerActivity.this, MyThemeActivity.class);
                        startActivity(screenIntent[0]);
                    }
                } else {
                    screenIntent[0] = new Intent(DialerActivity.this, MyThemeActivity.class);
                    startActivity(screenIntent[0]);
                }


                break;

            case R.id.dialbutton:

                // Calls directly only when CALL_PHONE is already granted. Otherwise, on Android M
                // and later, it requests the permission with request code 10 and places no call on
                // this tap.
                if ((ActivityCompat.checkSelfPermission(DialerActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {

                    // An empty number gives a toast instead of a call. num is the joined numlist,
                    // so it is empty exactly when the list is empty.
                    if (num.equals("")) {
                        Toast.makeText(getApplicationContext(), "Enter number First", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // Uri.fromParts encodes the scheme-specific part, so characters such as
                        // "#" in the typed number are escaped rather than read as a URI fragment.
                        callIntent.setData(Uri.fromParts("tel", num, null));
                        startActivity(callIntent);
                    }

                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(DialerActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 10);
                    }
                }
                break;
            // Every key case follows one pattern. With sound on, word mode speaks the key name and
            // flushes any pending speech; otherwise a 100 ms DTMF tone plays. The key's character
            // is then appended and the display refreshed. With sound off, only the append and
            // refresh happen.
            case R.id.one:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("one", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_1, 100);
                    }
                }
                numlist.add("1");
                refreshnumlist();
                break;
            case R.id.two:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("two", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_2, 100);
                    }
                }
                numlist.add("2");
                refreshnumlist();
                break;
            case R.id.three:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("three", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_3, 100);
                    }
                }
                numlist.add("3");
                refreshnumlist();
                break;
            case R.id.four:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("four", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_4, 100);
                    }
                }
                numlist.add("4");
                refreshnumlist();
                break;
            case R.id.five:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("five", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_5, 100);
                    }
                }
                numlist.add("5");
                refreshnumlist();
                break;
            case R.id.six:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("six", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_6, 100);
                    }
                }
                numlist.add("6");
                refreshnumlist();
                break;
            case R.id.seven:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("seven", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_7, 100);
                    }
                }
                numlist.add("7");
                refreshnumlist();
                break;
            case R.id.eight:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("eight", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_8, 100);
                    }
                }
                numlist.add("8");
                refreshnumlist();
                break;
            case R.id.nine:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("nine", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_9, 100);
                    }
                }
                numlist.add("9");
                refreshnumlist();
                break;
            // The star key uses the DTMF star tone and appends "*".
            case R.id.star:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("star", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_S, 100);
                    }
                }
                numlist.add("*");
                refreshnumlist();
                break;
            case R.id.zero:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("zero", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_0, 100);
                    }
                }
                numlist.add("0");
                refreshnumlist();
                break;
            // The hash key uses TONE_DTMF_P for its tone and appends "#".
            case R.id.hash:
                if (SharedPrefApi.getsound()) {
                    if (SharedPrefApi.getwordsound()) {
                        textToSpeech.speak("hash", TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        mToneGenerator.stopTone();
                        mToneGenerator.startTone(ToneGenerator.TONE_DTMF_P, 100);
                    }
                }
                numlist.add("#");
                refreshnumlist();
                break;


            // Removes only the last character and does nothing on an empty list. For example,
            // "123" becomes "12".
            case R.id.backspace:
                if (numlist.size() != 0) {
                    numlist.remove(numlist.size() - 1);
                    refreshnumlist();
                }
                break;


        }
    }

    /**
     * Rebuilds num from numlist on every change rather than editing the string in place, so num
     * and the display always match the list. For example, ["1","*","2"] gives "1*2".
     */
    public void refreshnumlist() {
        StringBuilder sb = new StringBuilder();
        for (String s : numlist) {
            sb.append(s);
        }
        num = sb.toString();
        editnum.setText(num);
    }

    /**
     * Builds and shows the customization dialog, binding its controls to the dialog's own views.
     * Each control writes straight to the keypad views and to SharedPrefApi, so changes take
     * effect and persist before the dialog is dismissed. Done only cancels the dialog.
     */
    public void setdialog() {
        final Dialog dialog = new Dialog(DialerActivity.this);
        dialog.setContentView(R.layout.activity_theme11);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        done = dialog.findViewById(R.id.done);
        defaultbg = dialog.findViewById(R.id.defaultbg);
        gallerybg = dialog.findViewById(R.id.gallerybg);
        colorbg = dialog.findViewById(R.id.colorbg);
        colorbutton = dialog.findViewById(R.id.colorbutton);
        listbg = dialog.findViewById(R.id.listbg);
        totalbgview = dialog.findViewById(R.id.totalbgview);
        gvFontList = dialog.findViewById(R.id.gvFontList);
        bglist = dialog.findViewById(R.id.bglist);
        colortext = dialog.findViewById(R.id.colortext);
        seeklay = dialog.findViewById(R.id.seeklay);
        switchforfill = dialog.findViewById(R.id.switchforfill);
        seek = dialog.findViewById(R.id.seek);


        // The switch and seek bar are set from saved values before their listeners are attached,
        // so opening the dialog does not fire those listeners or rewrite the preferences.
        switchforfill.setChecked(SharedPrefApi.getfillbutton());
        // Converts the stored 0–1 alpha to the seek bar's 0–255 scale. For example, 0.5 gives
        // progress 127.
        seek.setProgress((int) (SharedPrefApi.getseekbar() * 255));
        gvFontList.setAdapter(new FontListAdapter(fontList, DialerActivity.this));
        bglist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        bglist.setItemAnimator(new DefaultItemAnimator());
        // The background list scrolls horizontally and is filled from imagelist, the "bg" asset
        // paths loaded in init.
        bglist.setAdapter(new BGAdapter(DialerActivity.this, imagelist));
        info = getSharedPreferences(getResources().getString(R.string.CALL_SCREEN), MODE_PRIVATE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        defaultbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the background list between visible and gone, flipping
                // isdefault to match.
                if (!isdefault) {
                    listbg.setVisibility(View.VISIBLE);
                    isdefault = !isdefault;
                } else {
                    listbg.setVisibility(View.GONE);
                    isdefault = !isdefault;
                }
            }
        });
        gvFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position doubles as the index into fontList, because FontListAdapter is
                // built from that same list.
                setfont(i);
            }
        });
        gallerybg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                // Request code 1 ties the gallery pick to the branch in onActivityResult that
                // applies the chosen image.
                startActivityForResult(i, 1);
            }
        });
        // Rebuilds the key background as the filled or outline shape, tinted with the saved button
        // color, and stores the fill choice. setcolorbutton reads that choice later to pick the
        // same shape.
        switchforfill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // One wrapped drawable is shared by all twelve keys, so they show the same
                    // tint and any later change to this drawable shows on every key.
                    Drawable wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_roundfill));
                    DrawableCompat.setTint(wrappedDrawable, SharedPrefApi.getButtoncolor());
                    one.setBackground(wrappedDrawable);
                    two.setBackground(wrappedDrawable);
                    three.setBackground(wrappedDrawable);
                    four.setBackground(wrappedDrawable);
                    five.setBackground(wrappedDrawable);
                    six.setBackground(wrappedDrawable);
                    seven.setBackground(wrappedDrawable);
                    eight.setBackground(wrappedDrawable);
                    nine.setBackground(wrappedDrawable);
                    star.setBackground(wrappedDrawable);
                    zero.setBackground(wrappedDrawable);
                    hash.setBackground(wrappedDrawable);
                    SharedPrefApi.setfillbutton(true);
                } else {
                    Drawable wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_round));
                    DrawableCompat.setTint(wrappedDrawable, SharedPrefApi.getButtoncolor());
                    one.setBackground(wrappedDrawable);
                    two.setBackground(wrappedDrawable);
                    three.setBackground(wrappedDrawable);
                    four.setBackground(wrappedDrawable);
                    five.setBackground(wrappedDrawable);
                    six.setBackground(wrappedDrawable);
                    seven.setBackground(wrappedDrawable);
                    eight.setBackground(wrappedDrawable);
                    nine.setBackground(wrappedDrawable);
                    star.setBackground(wrappedDrawable);
                    zero.setBackground(wrappedDrawable);
                    hash.setBackground(wrappedDrawable);
                    SharedPrefApi.setfillbutton(false);

                }
            }
        });
        colorbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerforbg();
            }
        });
        colorbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerforbutton();
            }
        });
        colortext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerfortext();
            }
        });

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps progress to an alpha between 0 and 1 and saves it on every move, not only
                // when dragging stops. For example, progress 51 gives 0.2.
                float alpha = (float) i / 255;
                mainlay.setAlpha(alpha);
                SharedPrefApi.setseekbar(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        dialog.show();
    }

    /**
     * Applies the font at position x in fontList to all key labels and the number display, then
     * saves x. If the index is out of range or the asset fails to load, the catch leaves the
     * labels changed so far and does not save x.
     */
    public void setfont(int x) {

        try {
            txtone.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txttwo.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtthree.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtfour.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtfive.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtsix.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtseven.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txteight.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtnine.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtstar.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txtzero.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            txthash.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            editnum.setTypeface(Typeface.createFromAsset(getAssets(), fontList.get(x)));
            SharedPrefApi.settextposition(x);
        } catch (Exception e) {

        }

    }

    /**
     * Lists the files in the given assets folder and stores each as "folder/file", a path
     * Typeface.createFromAsset accepts directly. A new list replaces the old one on each call. On
     * IOException the list stays empty.
     */
    private void listFonts(String s) {
        fontList = new ArrayList<>();
        fontList.clear();
        try {
            /* Put in String array the items(assets) in the given assets folder */
            String list[] = getResources().getAssets().list(s);
            if (list != null) {
                for (String file : list) {
                    fontList.add(s + "/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same listing as listFonts, but for background images, and it fills imagelist.
     */
    private void fillframedata(String s) {
        imagelist = new ArrayList<>();
        imagelist.clear();
        try {
            String list[] = getResources().getAssets().list(s);
            if (list != null) {
                for (String file : list) {
                    imagelist.add(s + "/" + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the gallery pick with request code 1 and any result other than cancel. A
        // null intent is ignored.
        if (resultCode != RESULT_CANCELED && requestCode == 1) {
            if (data != null) {
                try {
                    // Loads the full picked image as a Bitmap, applies it to the keypad
                    // background, and saves its encoded form under the same key init decodes at
                    // startup.
                    Bitmap d = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    mainlay.setBackground(new BitmapDrawable(getResources(), d));
                    SharedPrefApi.setDialpadPhoto(comman.encodeTobase64(d));


                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed load shows a toast and leaves both the background and the saved
                    // value unchanged.
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each keypad screen makes its own speech engine and tone generator.
        textToSpeech.shutdown();
        // Releases the tone generator's native resources. Both the speech engine and the tone
        // generator are created in onCreate/init, so they are freed here on every destroy.
        mToneGenerator.release();
        super.onDestroy();
    }

    /**
     * Opens a circle-wheel color picker starting at white. Live changes are ignored, and only OK
     * applies the color.
     */
    public void colorPickerforbg() {
        ColorPickerDialogBuilder
                .with(DialerActivity.this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Paints the solid color, then snapshots mainlay into a bitmap and saves
                        // it under the dialpad photo key. A color background is therefore restored
                        // at startup just like a gallery image.
                        mainlay.setBackgroundColor(selectedColor);
                        SharedPrefApi.setDialpadPhoto(comman.encodeTobase64(getbitmap(mainlay)));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();

    }

    /**
     * Same picker, but OK passes the color to setcolorbutton, which tints and saves the key
     * backgrounds.
     */
    public void colorPickerforbutton() {
        ColorPickerDialogBuilder
                .with(DialerActivity.this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                        setcolorbutton(selectedColor);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();

    }

    /**
     * Same picker, but OK passes the color to settextcolor for the labels and the number display.
     */
    public void colorPickerfortext() {
        ColorPickerDialogBuilder
                .with(DialerActivity.this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                        settextcolor(selectedColor);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();

    }

    /**
     * Saves the color first, then picks the filled or outline key shape from the saved fill flag.
     * The flag is written back with the value just read, so it does not change.
     */
    public void setcolorbutton(int color) {
        SharedPrefApi.setButtoncolor(color);
        Drawable wrappedDrawable;
        if (SharedPrefApi.getfillbutton()) {
            wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_roundfill));
            DrawableCompat.setTint(wrappedDrawable, color);
            SharedPrefApi.setfillbutton(true);
        } else {
            wrappedDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_round));
            DrawableCompat.setTint(wrappedDrawable, color);
            SharedPrefApi.setfillbutton(false);
        }

        // All twelve keys share the one tinted drawable built above.
        one.setBackground(wrappedDrawable);
        two.setBackground(wrappedDrawable);
        three.setBackground(wrappedDrawable);
        four.setBackground(wrappedDrawable);
        five.setBackground(wrappedDrawable);
        six.setBackground(wrappedDrawable);
        seven.setBackground(wrappedDrawable);
        eight.setBackground(wrappedDrawable);
        nine.setBackground(wrappedDrawable);
        star.setBackground(wrappedDrawable);
        zero.setBackground(wrappedDrawable);
        hash.setBackground(wrappedDrawable);

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. It returns null when width
     * and height are both 0, as for a view not yet laid out.
     */
    public Bitmap getbitmap(View v) {
        if (v.getWidth() == 0 && v.getHeight() == 0) {
            return null;
        }
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        v.draw(c);
        return returnedBitmap;

    }

    /**
     * Sets one color on the twelve key labels and the number display, then saves it.
     */
    public void settextcolor(int color) {
        txtone.setTextColor(color);
        txttwo.setTextColor(color);
        txtthree.setTextColor(color);
        txtfour.setTextColor(color);
        txtfive.setTextColor(color);
        txtsix.setTextColor(color);
        txtseven.setTextColor(color);
        txteight.setTextColor(color);
        txtnine.setTextColor(color);
        txtstar.setTextColor(color);
        txtzero.setTextColor(color);
        txthash.setTextColor(color);
        editnum.setTextColor(color);
        SharedPrefApi.settextcolor(color);
    }

    /**
     * Reads every phone-number row from the contacts provider, sorted by primary sort key, into
     * Contact objects marked not favourite. Rows with an empty number are skipped. The contacts
     * are appended to the shared Constant.contact_array, and that array is then saved through
     * SharedPrefApi.
     */
    public void readcontacts() {
        Contact contact;

        Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor cursor = this.getContentResolver().query(
                phoneUri,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID},
                null,
                null,
                ContactsContract.Contacts.SORT_KEY_PRIMARY);
        // Column indexes follow the projection order above: 0 is the name, 1 the photo URI, 2 the
        // number, and 3 the photo id.
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(0);
                String phoneNumber = cursor.getString(2);
                String Image = cursor.getString(1);
                long id = cursor.getLong(3);
                contact = new Contact();
                contact.setName(name);
                contact.setNumber(phoneNumber);
                contact.setImageUri(Image);
                contact.setphotoid(id);
                contact.setfav(false);

                // Only contacts with a non-empty number are added, so an entry with an empty
                // number string never reaches the shared array.
                if (!phoneNumber.isEmpty()) {
                    Constant.contact_array.add(contact);
                }

            } while (cursor.moveToNext());
        }
        // The cursor is closed after the loop and before saving, so it is released even when it
        // had no rows.
        cursor.close();
        SharedPrefApi.save_User_To_Shared_Prefs(DialerActivity.this, Constant.contact_array);
    }
}
