/*
 * Static helpers that store a bitmap as text: PNG-compress it and Base64-encode the bytes, and
 * reverse that on read.
 */
package com.pellanor.phonedialer.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a bitmap into Base64 text for the preferences and back.
 */
public class comman {

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodeBase64(String input) {
        // Null or empty input returns null before any decoding; bytes that BitmapFactory cannot
        // read also give null.
        if (input == null || input.isEmpty()) {
            return null;
        }
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
