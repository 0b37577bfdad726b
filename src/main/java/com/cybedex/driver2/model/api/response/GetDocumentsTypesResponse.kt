/*
 * Gson-mapped wrapper for the documents_type array; this list is nullable and starts null, so
 * callers must handle a missing key.
 */
package com.cybedex.driver2.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cybedex.common.model.api.response.BaseResponse
import com.cybedex.driver2.model.api.DocumentsType

class GetDocumentsTypesResponse : BaseResponse() {

    @SerializedName("documents_type")
    @Expose
    var documentsTypes: List<DocumentsType>? = null
}
