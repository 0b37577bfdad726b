/*
 * Stand-in for Play Core's unchecked error base under the name app.exception.ReviewApiException
 * (a copy from the review library that nothing in the app reaches) extends: an error with a message.
 */
package c8;

public class h_2 extends RuntimeException {
    public h_2(String message) {
        super(message);
    }
}
