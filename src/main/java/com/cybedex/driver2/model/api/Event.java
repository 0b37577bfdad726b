/*
 * Carries one event record from the API: an id, a body text, a creation time kept as the raw
 * string, and an admin's id and names. Gson fills it through the annotated fields, or code builds
 * it with the six-argument constructor. The class is Serializable, so instances can go through
 * Java serialization.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Typed Object so Gson accepts whatever JSON type arrives here and in the two name fields
     * below. With Gson's default handling, a number becomes a Double, text becomes a String and a
     * JSON object becomes a map, so callers must check the type before using the value.
     */
    @Expose
    @SerializedName("admin_id")
    private Object adminId;

    @Expose
    @SerializedName("admin_first_name")
    private Object adminFirstName;

    @Expose
    @SerializedName("admin_last_name")
    private Object adminLastName;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public Event() {}

    public Event(String id, String body, String createdAt, Object adminId, Object adminFirstName, Object adminLastName) {
        this.id = id;
        this.body = body;
        this.createdAt = createdAt;
        this.adminId = adminId;
        this.adminFirstName = adminFirstName;
        this.adminLastName = adminLastName;
    }

    public Object getAdminFirstName() {
        return adminFirstName;
    }

    public Object getAdminId() {
        return adminId;
    }

    public Object getAdminLastName() {
        return adminLastName;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public void setAdminFirstName(Object adminFirstName) {
        this.adminFirstName = adminFirstName;
    }

    public void setAdminId(Object adminId) {
        this.adminId = adminId;
    }

    public void setAdminLastName(Object adminLastName) {
        this.adminLastName = adminLastName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Admin values print through their own toString, so a numeric id read by Gson shows as,
        // for example, 5.0.
        return "Event{" +
                "id=" + id +
                ", body='" + body + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", adminId=" + adminId +
                ", adminFirstName=" + adminFirstName +
                ", adminLastName=" + adminLastName +
                '}';
    }
}
