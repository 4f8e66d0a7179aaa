/*
 * Minimal JSON reply holding a numeric code and a message, mapped by Gson from the "code" and
 * "message" keys.
 */
package com.syneza.com.data.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("message")
    @Expose
    public String message;
}
