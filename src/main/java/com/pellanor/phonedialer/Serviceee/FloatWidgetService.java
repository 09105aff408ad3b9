package com.pellanor.phonedialer.Serviceee;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.act.DialerActivity;

/**
 * The floating dialer: while this service runs, a dial button floats over other apps (an overlay
 * window). Tapping it opens DialerActivity in a new task. SettingActivity starts and stops it;
 * stopping it removes the button.
 */
public class FloatWidgetService extends Service {
    WindowManager windowManager;
    ImageView floatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int size = (int) (56 * getResources().getDisplayMetrics().density);
        floatView = new ImageView(this);
        floatView.setImageResource(R.drawable.ic_dial);
        floatView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        floatView.setContentDescription("Open dialer");
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatWidgetService.this, DialerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Overlay windows use TYPE_APPLICATION_OVERLAY from API 26; older versions use TYPE_PHONE.
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                size,
                size,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        windowManager.addView(floatView, params);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(floatView);
        super.onDestroy();
    }
}
