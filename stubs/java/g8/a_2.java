/* Stand-in for Firebase Components (served, but the versioning/ copies set the builder's fields directly and the served builder keeps them private) under the short name the copies use: a factory that always gives the one value it holds. */
package g8;

public final class a_2 implements e_2 {
    private final Object value;

    public a_2(Object value) {
        this.value = value;
    }

    @Override
    public Object b(c_2 container) {
        return value;
    }
}
