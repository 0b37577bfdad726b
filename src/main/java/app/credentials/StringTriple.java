package app.credentials;

/**
 * A country: ISO code, dial code and name, stored exactly as passed, nulls included.
 */
public class StringTriple {

    public final String code;
    public final String dialCode;
    public final String name;

    public StringTriple(String code, String dialCode, String name){
        this.code = code;
        this.dialCode = dialCode;
        this.name = name;
    }

}
