/* Stand-in for Firebase Components (served, but the versioning/ copies set the builder's fields directly and the served builder keeps them private) under the short name the copies use: makes a component's instance from its container. */
package g8;

public interface e_2 {
    Object b(c_2 container);
}
