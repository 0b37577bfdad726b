/* Stand-in for Firebase Components (served, but the versioning/ copies set the builder's fields directly and the served builder keeps them private) under the short name the copies use: a container that hands out components. */
package g8;

public interface c_2 {
}
