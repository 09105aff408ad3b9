package com.pellanor.phonedialer.sdkad.SDK_AD;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the promo and ad-settings server. BASE_URL is the setting that
 * points at the server on this machine; the start and the tests may change it.
 */
public class APIClient {

    public static String BASE_URL = "http://localhost:8089/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
