/*
 * Gson model of a login reply: the user object under data plus top-level accessToken, adminId and
 * userId strings, on top of the code and message it inherits.
 */
package com.syneza.com.data.model.login;

import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends ApiResponse {

    /**
     * Stays null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private User user;
    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("adminId")
    @Expose
    private String adminId;
    @SerializedName("userId")
    @Expose
    private String userId;

    public User getUser() {
        return user;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getUserId() {
        return userId;
    }
}
