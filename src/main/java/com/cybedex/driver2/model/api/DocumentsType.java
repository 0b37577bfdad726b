/*
 * Holds one document type definition from the server: its id, title, type, entity type, state and
 * options. Equality and hashing cover all six fields, so two instances are interchangeable in a
 * set or as a map key only when every field matches. The nested classes hold string constants for
 * entity types and types.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DocumentsType {

    /**
     * Integer, so a missing id stays null, which equals and hashCode both accept.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("entity_type")
    @Expose
    private String entityType;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("options")
    @Expose
    private String options;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain DocumentsType.
        if (o == null || getClass() != o.getClass()) return false;
        // The local name type shadows the field, which is why the field is reached below as
        // this.type.
        DocumentsType type = (DocumentsType) o;
        // Objects.equals makes each comparison null-safe, so two objects whose fields are all null
        // are equal.
        return Objects.equals(id, type.id) &&
                Objects.equals(title, type.title) &&
                Objects.equals(this.type, type.type) &&
                Objects.equals(entityType, type.entityType) &&
                Objects.equals(state, type.state) &&
                Objects.equals(options, type.options);
    }

    public String getEntityType() {
        return entityType;
    }

    public Integer getId() {
        return id;
    }

    public String getOptions() {
        return options;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, keeping equal objects in one bucket;
        // changing a field through a setter while the object is in a HashSet or is a HashMap key
        // leaves it filed under its old hash.
        return Objects.hash(id, title, type, entityType, state, options);
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DocumentsType{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", entityType='" + entityType + '\'' +
                ", state='" + state + '\'' +
                ", options='" + options + '\'' +
                '}';
    }

    /**
     * String constants; compare them with equals, since a string read from JSON need not be the
     * same instance as the constant.
     */
    public static class EntityType {
        public static final String CAR = "car";
        public static final String DRIVER = "driver";
    }

    public static class Type {
        public static final String REGISTRATION = "registration";
        public static final String SSN = "ssn";
        public static final String DRIVER_LICENSE = "driver_license";
        public static final String TLC_MEDALLION = "tlc_medallion";
        public static final String TLC_LICENSE = "tlc_license";
        public static final String WAV_LICENSE = "wav_license";
        public static final String FHV_1 = "fhv_1";
        public static final String MC_300 = "mc_300";
        public static final String RATE_CARD = "rate_card";
        public static final String BACKGROUND_CHECK = "background_check";
        public static final String DRUG_TEST = "drug_test";
    }
}
