/*
 * Read-only after Gson fills it from the JSON keys. created_at stays as the raw string and is
 * never parsed.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A document the driver has to accept (terms, policies); agreementUrl links to its text.
 */
public class Agreement {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("agreement_url")
    @Expose
    private String agreementUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    @Override
    public String toString() {
        // Prints only the id and name, leaving the date and link out.
        return "Agreement{id=" + id + ", name=" + name + '}';
    }
}
