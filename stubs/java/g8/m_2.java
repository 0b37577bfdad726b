/* Stand-in for Firebase Components (served, but the versioning/ copies set the builder's fields directly and the served builder keeps them private) under the short name the copies use: a dependency: the class, how many (1 required), and how it is injected (0 directly). */
package g8;

public final class m_2 {
    public final Class<?> type;
    public final int required;
    public final int injection;

    public m_2(Class<?> type, int required, int injection) {
        this.type = type;
        this.required = required;
        this.injection = injection;
    }
}
