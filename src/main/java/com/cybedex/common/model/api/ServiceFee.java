/*
 * A JSON data holder for one fee line, with a payee, a title, amounts, a percentage and a type.
 * Gson fills the exposed fields, and the accessors read and write them unchanged, with no derived
 * values. toString lists every field for logging.
 */
package com.cybedex.common.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceFee {

  @Expose
  @SerializedName("payee")
  private String payee;

  @Expose
  @SerializedName("title")
  private String title;

  /**
   * Boxed, so it stays null when the JSON omits it; unboxing a null from getAmount into a double
   * throws.
   */
  @Expose
  @SerializedName("amount")
  private Double amount;

  /**
   * Boxed Integer, so a missing value reads as null rather than 0.
   */
  @Expose
  @SerializedName("percentage")
  private Integer percentage;

  /**
   * Also boxed and possibly null. The class never computes it from amount or percentage; it is
   * taken as sent.
   */
  @Expose
  @SerializedName("total_amount")
  private Double totalAmount;

  @Expose
  @SerializedName("type")
  private String type;

  /**
   * A string taken as sent. Nothing in this class interprets it.
   */
  @Expose
  @SerializedName("percentage_from")
  private String percentageFrom;

  public Double getAmount() {
    return amount;
  }

  public String getPayee() {
    return payee;
  }

  public Integer getPercentage() {
    return percentage;
  }


  public String getPercentageFrom() {
    return percentageFrom;
  }


  public String getTitle() {
    return title;
  }

  public Double getTotalAmount() {
    return totalAmount;
  }

  public String getType() {
    return type;
  }


  public void setAmount(Double amount) {
    this.amount = amount;
  }


  public void setPayee(String payee) {
    this.payee = payee;
  }


  public void setPercentage(Integer percentage) {
    this.percentage = percentage;
  }


  public void setPercentageFrom(String percentageFrom) {
    this.percentageFrom = percentageFrom;
  }


  public void setTitle(String title) {
    this.title = title;
  }


  public void setTotalAmount(Double totalAmount) {
    this.totalAmount = totalAmount;
  }


  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ServiceFee{payee=\'");
    builder.append(this.payee);
    builder.append('\'');
    builder.append(", title=\'");
    builder.append(this.title);
    builder.append('\'');
    builder.append(", amount=");
    builder.append(this.amount);
    builder.append(", percentage=");
    builder.append(this.percentage);
    builder.append(", totalAmount=");
    builder.append(this.totalAmount);
    // Unlike the other string fields, type is printed without surrounding quotes.
    builder.append(", type=");
    builder.append(this.type);
    builder.append(", percentageFrom=\'");
    builder.append(this.percentageFrom);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
