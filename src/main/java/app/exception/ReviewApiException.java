/*
 * Exception for review API failures; it hands its message unchanged to h_2.
 */
package app.exception;

import c8.h_2;

public class ReviewApiException extends h_2 {
    public ReviewApiException(String message) {
        super(message);
    }
}
