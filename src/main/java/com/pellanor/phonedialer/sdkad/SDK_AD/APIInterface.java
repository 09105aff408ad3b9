package com.pellanor.phonedialer.sdkad.SDK_AD;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The promo server's one call: the ad settings and the promoted app lists.
 */
public interface APIInterface {

    @GET("api/promo.json")
    Call<MainAd> doGetListResources();
}
