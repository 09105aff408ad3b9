/*
 * Shows the image picked in MyThemeActivity, lets the user turn it in quarter steps, and on
 * confirmation makes it the dialer background. The image arrives through the static
 * MyThemeActivity.gallrybitmap rather than the intent, so that field must be set before this
 * activity starts. Each rotate tap builds a new rotated copy of that original. The done tap reads
 * back whatever the ImageView shows, applies it to DialerActivity.mainlay and stores it through
 * SharedPrefApi.
 */
package com.pellanor.phonedialer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.Util.comman;
import com.pellanor.phonedialer.act.DialerActivity;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mRotateImage;
    private ImageView mDoneCropImage;
    private LinearLayout mCropActivity;
    private ImageView mCropImageView;
    private Bitmap bit;
    /**
     * Step of the rotation cycle, 1 to 4, choosing the angle the next tap applies.
     */
    int rotation=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        initView();

    }

    private void initView() {
        mRotateImage = findViewById(R.id.rotateImage);
        mRotateImage.setOnClickListener(this);
        mDoneCropImage = findViewById(R.id.doneCropImage);
        mDoneCropImage.setOnClickListener(this);
        mCropImageView = findViewById(R.id.cropImageView);
        mCropImageView.setImageBitmap(MyThemeActivity.gallrybitmap);
        mCropActivity = findViewById(R.id.CropActivity);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rotateImage:

                // Angles are measured from the unrotated original each time, so taps show 90, 180,
                // 270 and then 360 degrees, which matches the original, and the step returns to 1.
                if (rotation==1){
                    bit = rotateImage(MyThemeActivity.gallrybitmap, 90);
                    mCropImageView.setImageBitmap(bit);
                    rotation=2;

                }
                else if (rotation==2){
                    bit = rotateImage(MyThemeActivity.gallrybitmap, 180);
                    mCropImageView.setImageBitmap(bit);
                    rotation=3;

                }
                else if (rotation==3){
                    bit = rotateImage(MyThemeActivity.gallrybitmap, 270);
                    mCropImageView.setImageBitmap(bit);
                    rotation=4;

                }
                else if (rotation==4){
                    bit = rotateImage(MyThemeActivity.gallrybitmap, 360);
                    mCropImageView.setImageBitmap(bit);
                    rotation=1;
                }



                break;
            case R.id.doneCropImage:

                // setImageBitmap wraps the bitmap in a BitmapDrawable, so both casts hold for any
                // image set in this activity.
                Bitmap ba = ((BitmapDrawable) mCropImageView.getDrawable()).getBitmap();
                BitmapDrawable background = (BitmapDrawable) mCropImageView.getDrawable();
                DialerActivity.mainlay.setBackground(background);
                SharedPrefApi.setDialpadPhoto(comman.encodeTobase64(ba));
                finish();
                break;

        }


    }
    /**
     * Returns a new filtered bitmap sized to the rotated bounds, so 90 or 270 degrees swaps the
     * sides: 400x300 becomes 300x400.
     */
    public Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

    }

}
