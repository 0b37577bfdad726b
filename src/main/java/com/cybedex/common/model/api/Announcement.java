/*
 * A plain data holder for one announcement as read from JSON. Gson fills the annotated fields by
 * their serialized names, and the getters and setters expose them. The extra index field is not
 * mapped to any JSON key but still counts in equals and hashCode. getBodyHtml is the only getter
 * that does more than return its field: it falls back to the plain body.
 */
package com.cybedex.common.model.api;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Announcement {

  public static final String TABLE_NAME = "announcements";

  @SerializedName("id")
  private Integer id;

  @Expose
  @SerializedName("title")
  private String title;

  @Expose
  @SerializedName("body")
  private String body;

  @Expose
  @SerializedName("body_html")
  private String bodyHtml;

  /**
   * Typed as Object, so Gson keeps whatever JSON value arrives here, such as a string, number, map
   * or null, and callers must check its type.
   */
  @Expose
  @SerializedName("url")
  private Object url;

  @Expose
  @SerializedName("status")
  private String status;

  @Expose
  @SerializedName("updated_at")
  private String updatedAt;

  @Expose
  @SerializedName("created_at")
  private String createdAt;

  @Expose
  @SerializedName("entity_type")
  private String entityType;

  /**
   * Has no serialized name, so it is set only through setIndex, yet it still takes part in equals
   * and hashCode.
   */
  private int index;

  /**
   * Compares index first and then every mapped field with Objects.equals, so nulls compare equal
   * to nulls. Two announcements with identical content but indexes 0 and 1 are not equal.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result;
    if(this == obj) {
      result = true;
    } else if(obj != null && this.getClass() == obj.getClass()) {
      Announcement announcement = (Announcement)obj;
      if(this.index != announcement.index) {
        result = false;
      } else if(!Objects.equals(this.id, announcement.id)) {
        result = false;
      } else if(!Objects.equals(this.title, announcement.title)) {
        result = false;
      } else if(!Objects.equals(this.body, announcement.body)) {
        result = false;
      } else if(!Objects.equals(this.bodyHtml, announcement.bodyHtml)) {
        result = false;
      } else if(!Objects.equals(this.url, announcement.url)) {
        result = false;
      } else if(!Objects.equals(this.status, announcement.status)) {
        result = false;
      } else if(!Objects.equals(this.updatedAt, announcement.updatedAt)) {
        result = false;
      } else if(!Objects.equals(this.createdAt, announcement.createdAt)) {
        result = false;
      } else {
        result = Objects.equals(this.entityType, announcement.entityType);
      }
    } else {
      result = false;
    }

    return result;
  }

  public String getBody() {
    return body;
  }

  /**
   * Falls back to the plain body when bodyHtml is null or empty. For example, bodyHtml "" with
   * body "Hi" returns "Hi", and both null returns null.
   */
  public String getBodyHtml() {
    return TextUtils.isEmpty(bodyHtml) ? body : bodyHtml;
  }

  public String getCreatedAt() {
    return createdAt;
  }

  public String getEntityType() {
    return entityType;
  }

  public Integer getId() {
    return id;
  }

  public int getIndex() {
    return index;
  }

  public String getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public String getUpdatedAt() {
    return updatedAt;
  }

  public Object getUrl() {
    return url;
  }

  @Override
  public int hashCode() {
    // Hashes the same ten values that equals compares, in the same order, so equal objects always
    // give equal hashes.
    return Objects.hash(Integer.valueOf(this.index), this.id, this.title, this.body, this.bodyHtml, this.url, this.status, this.updatedAt, this.createdAt, this.entityType);
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setBodyHtml(String bodyHtml) {
    this.bodyHtml = bodyHtml;
  }

  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }

  public void setEntityType(String entityType) {
    this.entityType = entityType;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUpdatedAt(String updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setUrl(Object url) {
    this.url = url;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Announcement{index=");
    builder.append(this.index);
    builder.append(", id=");
    builder.append(this.id);
    builder.append(", title=\'");
    builder.append(this.title);
    builder.append('\'');
    builder.append(", body=\'");
    builder.append(this.body);
    builder.append('\'');
    builder.append(", bodyHtml=\'");
    builder.append(this.bodyHtml);
    builder.append('\'');
    builder.append(", url=");
    builder.append(this.url);
    builder.append(", status=\'");
    builder.append(this.status);
    builder.append('\'');
    builder.append(", updatedAt=\'");
    builder.append(this.updatedAt);
    builder.append('\'');
    builder.append(", createdAt=\'");
    builder.append(this.createdAt);
    builder.append('\'');
    builder.append(", entityType=\'");
    builder.append(this.entityType);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
