package com.jaltanex.TransportManagement.web;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit client for JaltanexTransportServices. The base URL is WebConfig.URL unless
 * the system property "transport.url" points elsewhere.
 */
public class RestService {

    private JaltanexTransportServices mService;

    public RestService(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("transport.url", WebConfig.URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mService = retrofit.create(JaltanexTransportServices.class);
    }

    public JaltanexTransportServices getService() {
        return mService;
    }
}
