/*
 * An error payload with title, body and error strings on top of the common response fields,
 * including its status code. It can be filled by Gson or built directly through the three-argument
 * constructor. getBody returns the body, or the error text when the body is empty.
 */
package com.cybedex.common.model.api.response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends BaseResponse {

  public ErrorResponse() {}

  /**
   * The error argument is stored in body, not in error. The status code goes through the inherited
   * setter, so getBody returns the given text and getError stays null.
   */
  public ErrorResponse(String title, String error, Integer statusCode) {
    this.title = title;
    this.body = error;
    this.setStatusCode(statusCode);
  }

  @Expose
  @SerializedName("title")
  private String title;


  @Expose
  @SerializedName("body")
  private String body;


  @Expose
  @SerializedName("error")
  private String error;


  /**
   * Falls back to error when body is null or empty, and writes that value back into body. After
   * the first call, toString shows body filled, for example body "" and error "Timeout" give
   * "Timeout" from then on.
   */
  public String getBody() {
    if (TextUtils.isEmpty(body)) body = error;
    return body;
  }

  public String getError() {
    return error;
  }

  public String getTitle() {
    return title;
  }


  public void setBody(String body) {
    this.body = body;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ErrorResponse{title=\'");
    builder.append(this.title);
    builder.append('\'');
    builder.append(", body=\'");
    builder.append(this.body);
    builder.append('\'');
    builder.append(", error=\'");
    builder.append(this.error);
    builder.append('\'');
    builder.append(", statusCode=");
    builder.append(this.getStatusCode());
    builder.append('}');
    return builder.toString();
  }
}
