/*
 * Gson model of a user record with id, name, email and image URL; being Serializable, it can be
 * written into an Intent extra or Bundle.
 */
package com.syneza.com.data.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("imageURL")
    @Expose
    private String profileImage;

    public String getId() {
        return id;
    }

    /**
     * Same value as getId: both read the _id key.
     */
    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
