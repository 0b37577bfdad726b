/*
 * Mutable retry settings; base and maximum delay default to 100 and 10000 ms.
 */
package app.config;

public class RetryPolicy {
    public long baseDelayMillis = 100;
    public long maxDelayMillis = 10000;
    public int maxAttempts;
    public double backoffFactor;
}
