/*
 * Builds one Retrofit ApiService on first use and returns that same instance on every later call,
 * with Gson turning JSON bodies into the model classes.
 */
package com.syneza.com.data.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            // The base URL comes from the syneza.api.url system property, else the local default;
            // Retrofit rejects a base URL that lacks a trailing slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("syneza.api.url", "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
