/*
 * Describes one document and reduces its server status string and expiry flag to one of four
 * Status codes. getDocumentStatus yields the code for a single document, and areDocumentsValid
 * requires a non-empty list in which every document reports VALID. Equality rests on id alone.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import util.StringUtils;

public class Document {

    public static final String TABLE_NAME = "documents";
    private static final String TAG = Document.class.getSimpleName();
    /**
     * Defaults to "-1" so a document built with the no-argument constructor still has a non-null
     * id for equals.
     */
    @SerializedName("id")
    @Expose
    private String id = "-1";
    @SerializedName("car_id")
    private String carId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("expires_at")
    @Expose
    private String expiresAt;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("expired")
    @Expose
    private String expired;

    public Document() {
    }

    public Document(String id, String title, String url, String expiresAt, String status, String expired) {

        this.id = id;
        this.title = title;
        this.url = url;
        this.expiresAt = expiresAt;
        this.status = status;
        this.expired = expired;
    }

    /**
     * Null or empty input returns false, not true; otherwise the first document whose code is not
     * VALID, such as one that is REVIEWING, ends the loop with false.
     */
    public static boolean areDocumentsValid(List<Document> documents) {
        if (documents == null || documents.size() == 0) {
            return false;
        }
        for (Document document : documents) {
            if (document.getDocumentStatus() != Status.VALID) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Document)) {
            return false;
        }
        // Compares ids only; the argument's id must be non-null or this throws
        // NullPointerException.
        return ((Document) obj).getId().equals(getId());
    }

    public String getCarId() {
        return carId;
    }

    /**
     * Checks run in a fixed order, so an "invalid" status wins over expiry: status "invalid" with
     * isExpired() true gives INVALID, while any other status, or none, with isExpired() true gives
     * EXPIRED. The string matches are exact and case-sensitive.
     */
    public int getDocumentStatus() {
        String documentStatus = getStatus();
        if (documentStatus != null) {
            if (documentStatus.equals("invalid")) {
                return Status.INVALID;
            } else if (documentStatus.equals("pending")) {
                return Status.REVIEWING;
            }
        }
        if (isExpired()) {
            return Status.EXPIRED;
        }
        return Status.VALID;
    }

    public String getExpired() {
        return expired;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The raw expired string is handed to StringUtils.toBoolean, which alone decides what counts
     * as expired.
     */
    public boolean isExpired() {
        return StringUtils.toBoolean(expired);
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Document{" +
                "id=" + id +
                ", carId=" + carId +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", expiresAt='" + expiresAt + '\'' +
                ", status='" + status + '\'' +
                ", expired='" + expired + '\'' +
                '}';
    }

    /**
     * Plain int codes, not an enum; their numeric order sets no precedence, which comes only from
     * the check order in getDocumentStatus.
     */
    public static class Status {
        public static final int VALID = 0;
        public static final int REVIEWING = 1;
        public static final int EXPIRED = 2;
        public static final int INVALID = 3;
    }
}
