/*
 * Gson type token carrying List<ServiceFee> so elements deserialize as ServiceFee.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.common.model.api.ServiceFee;

import java.util.List;

public class ServiceFeeListTypeToken extends TypeToken<List<ServiceFee>> {
}
