/*
 * Stand-in for Play services' checked API error under the short name that app.review.ReviewException
 * (a copy from the review library that nothing in the app reaches) extends: an error with a message.
 */
package a8;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
