package com.cybedex.driver2.model.api;

/**
 * The notification text that comes with a ride request; the app reads none of its fields.
 */
public class Notification {
}
