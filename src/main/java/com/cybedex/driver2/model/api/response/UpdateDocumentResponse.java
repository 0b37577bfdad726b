/*
 * Holds the reply to a document update: an inherited status code plus the Document parsed from the
 * "document" key.
 */
package com.cybedex.driver2.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.driver2.model.api.Document;

public class UpdateDocumentResponse extends BaseResponse {

    @SerializedName("document")
    @Expose
    private Document document;

    /**
     * Builds a response directly rather than from JSON, setting the status through BaseResponse's
     * setter before storing the document.
     */
    public UpdateDocumentResponse(Integer statusCode, Document document) {
        setStatusCode(statusCode);
        this.document = document;
    }

    /**
     * The no-argument constructor lets Gson create the object and then fill "document".
     */
    public UpdateDocumentResponse() {
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    @Override
    public String toString() {
        return "UpdateDocumentResponse{" +
                "statusCode=" + getStatusCode() +
                ", document=" + document +
                '}';
    }
}
