/* Stand-in for a Joda-Time type under the renamed name that the app/keys copies (Joda-Time's AbstractInstant and AbstractPartial logic) use; Joda-Time is served, but under other names and members: a chronology: its time zone and its first three date fields. */
package fields;

import keydata.KeyDetails;
import keydata.KeyPart;

public interface KeyFields {
    KeyDetails getDetails();

    KeyPart getFirstPart();

    KeyPart getSecondPart();

    KeyPart getThirdPart();
}
