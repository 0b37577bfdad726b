/*
 * Holds a parsed reply about one car: the car, its documents and a documents-valid flag, on top of
 * the fields from BaseResponse. Gson fills the fields from the JSON keys named in @SerializedName,
 * and getDocumentsValid turns the raw flag into a boolean on every call.
 */
package com.cybedex.driver2.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.Document;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class GetCarResponse extends BaseResponse {

    @SerializedName("car")
    @Expose
    private Car car;
    @SerializedName("documents")
    @Expose
    private List<Document> documents = new ArrayList<>();
    @SerializedName("documents_valid")
    @Expose
    private Object documentsValid;

    public GetCarResponse() {
    }

    public Car getCar() {
        return car;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    /**
     * documentsValid is held as Object so Gson accepts any JSON type under "documents_valid"; the
     * boolean comes only from StringUtils.toBoolean.
     */
    public boolean getDocumentsValid() {
        return StringUtils.toBoolean(documentsValid);
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }
}
