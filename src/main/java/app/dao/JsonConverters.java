/*
 * Converts Company, Note, Options, SignatureType lists, User and plain objects to and from JSON
 * strings with Gson, so they can be kept as single text values. Each call builds a new Gson with
 * default settings, so calls share no state. Note and SignatureType lists are written through
 * ListConverters and read back here with a generic type token.
 */
package app.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Company;
import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.model.api.Options;
import com.cybedex.driver2.model.api.SignatureType;
import com.cybedex.driver2.model.api.User;

import java.util.List;

import util.ListConverters;

public class JsonConverters {

    public static String companyToJson(Company company) {
        // Gson writes a null company as the text null.
        return new Gson().toJson(company);
    }

    public static String notesToJson(List<Note> notes) {
        return ListConverters.toJson(notes);
    }

    public static Company jsonToCompany(String json) {
        final TypeToken<Company> type = new TypeToken<Company>() {};
        return new Gson().fromJson(json, type.getType());
    }

    public static Note jsonToNote(String json) {
        final TypeToken<Note> type = new TypeToken<Note>() {};
        return new Gson().fromJson(json, type.getType());
    }

    public static List<Note> jsonToNotes(String json) {
        // The anonymous TypeToken subclass keeps List<Note> at runtime, so Gson builds Note
        // elements rather than generic maps.
        final TypeToken<List<Note>> type = new TypeToken<List<Note>>() {};
        return new Gson().fromJson(json, type.getType());
    }

    public static Object jsonToObject(String json) {
        // With Object as the target, Gson returns maps, lists, strings, booleans or Double for any
        // number, so 3 comes back as 3.0.
        final TypeToken<Object> type = new TypeToken<Object>() {};
        return new Gson().fromJson(json, type.getType());
    }

    public static Options jsonToOptions(String json) {
        final TypeToken<Options> type = new TypeToken<Options>() {};
        return new Gson().fromJson(json, type.getType());
    }

    public static List<SignatureType> jsonToSignatureTypes(String json) {
        final TypeToken<List<SignatureType>> type = new TypeToken<List<SignatureType>>() {};
        return new Gson().fromJson(json, type.getType());
    }

    public static String noteToJson(Note note) {
        return new Gson().toJson(note);
    }

    public static String objectToJson(Object object) {
        return new Gson().toJson(object);
    }

    public static String signatureTypesToJson(List<SignatureType> signatureTypes) {
        return ListConverters.toJson(signatureTypes);
    }

    public static String userToJson(User user) {
        return new Gson().toJson(user);
    }

    public static User jsonToUser(String json) {
        final TypeToken<User> type = new TypeToken<User>() {};
        return new Gson().fromJson(json, type.getType());
    }
}
