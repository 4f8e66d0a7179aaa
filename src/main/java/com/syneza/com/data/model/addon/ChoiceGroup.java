/*
 * Groups a named set of Option entries under one id, parsed by Gson from the keys name, _id and
 * options; getOptions returns null when options is absent.
 */
package com.syneza.com.data.model.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChoiceGroup implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("options")
    @Expose
    private List<Option> options;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<Option> getOptions() {
        return options;
    }
}
