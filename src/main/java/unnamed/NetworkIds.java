/*
 * Three fixed UUID constants, each built from its most and then least significant 64 bits and
 * exposed as public static fields.
 */
package unnamed;

import java.util.UUID;

@SuppressWarnings("unused")
public final class NetworkIds {
    public static final UUID uuid1 = new UUID(-2129748144642739255L, 8654423357094679310L);
    public static final UUID uuid2 = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID uuid3 = new UUID(-7348484286925749626L, -6083546864340672619L);
}
