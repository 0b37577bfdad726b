/*
 * A paging wrapper added on top of the common response fields. It holds the page number and a
 * more-pages flag, whose JSON type may vary.
 */
package com.cybedex.common.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.StringUtils;

public class BasePagedResponse extends BaseResponse {

  /**
   * Declared as Object so Gson accepts whatever JSON type arrives. getHasMorePages hands the
   * conversion to StringUtils.toBoolean, and no setter exists.
   */
  @Expose
  @SerializedName("has_more_pages")
  private Object hasMorePages;

  /**
   * A primitive int, so it reads as 0 when the JSON has no page key.
   */
  @Expose
  @SerializedName("page")
  private int page;

  public boolean getHasMorePages() {
    return StringUtils.toBoolean(this.hasMorePages);
  }

  public int getPage() {
    return this.page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("BasePagedResponse{hasMorePages=");
    builder.append(this.hasMorePages);
    builder.append(", page=");
    builder.append(this.page);
    builder.append('}');
    return builder.toString();
  }
}
