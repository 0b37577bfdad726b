/*
 * Describes one stored payment method: its provider, a provider key, a type and the last four
 * digits. Identity rests on id alone, which equals and hashCode both use. Two objects with the
 * same id therefore match whatever their other fields hold.
 */
package com.cybedex.driver2.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.driver2.ListMapper;

public class PaymentMethod {
    public static final String TABLE_NAME = "payment_methods";

    @SerializedName("id")
    private String id = "-1";

    @Expose
    @SerializedName("payment_provider")
    private String paymentProvider;

    @Expose
    @SerializedName("payment_provider_key")
    private String paymentProviderKey;

    @Expose
    @SerializedName("payment_type")
    private String paymentType;

    /**
     * Stored as a number, so a value ending in 0042 is held as 42, dropping the leading zeros; a
     * missing value stays null.
     */
    @Expose
    @SerializedName("last_four")
    private Integer lastFour;

    public PaymentMethod() {}

    public PaymentMethod(String id, String paymentProvider, String paymentProviderKey, String paymentType, Integer lastFour) {
        this.id = id;
        this.paymentProvider = paymentProvider;
        this.paymentProviderKey = paymentProviderKey;
        this.paymentType = paymentType;
        this.lastFour = lastFour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PaymentMethod that = (PaymentMethod)o;
        // Calls equals on this object's id, so this relies on id being non-null; two objects that
        // both keep the default "-1" compare equal.
        return this.id.equals(that.id);
    }

    public String getId() {
        return id;
    }

    public Integer getLastFour() {
        return lastFour;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public String getPaymentProviderKey() {
        return paymentProviderKey;
    }

    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals.
        return Objects.hash(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastFour(Integer lastFour) {
        this.lastFour = lastFour;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public void setPaymentProviderKey(String paymentProviderKey) {
        this.paymentProviderKey = paymentProviderKey;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String toString() {
        // id and lastFour are written as plain values without quotes, and the string fields
        // between them are chained through ListMapper.appendJoined like the other models.
        final StringBuilder sb = new StringBuilder("PaymentMethod{");
        sb.append("id=").append(id);
        sb.append(", paymentProvider='");
        ListMapper.appendJoined(sb, paymentProvider, '\'', ", paymentProviderKey='");
        ListMapper.appendJoined(sb, paymentProviderKey, '\'', ", paymentType='");
        ListMapper.appendJoined(sb, paymentType, '\'', ", lastFour=");
        sb.append(lastFour).append('}');
        return sb.toString();
    }
}
