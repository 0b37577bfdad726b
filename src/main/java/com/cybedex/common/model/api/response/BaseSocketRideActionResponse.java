/*
 * Holds the event-name strings for ride actions that arrive over the socket, on top of the base
 * socket response. The class adds no fields or logic. Code that handles socket messages compares
 * incoming names against these constants. Every name shares the "socket.rides." prefix.
 */
package com.cybedex.common.model.api.response;

public class BaseSocketRideActionResponse extends BaseSocketResponse {
  /**
   * Each value must match the sent event name exactly, since any dispatch on these names compares
   * the strings as they stand.
   */
  public static final String SOCKET_RIDES_RIDE_REQUEST = "socket.rides.ride_request";
  public static final String SOCKET_RIDE_ACCEPTED = "socket.rides.accepted";
  public static final String SOCKET_RIDE_ARRIVED = "socket.rides.arrived";
  public static final String SOCKET_RIDE_ARRIVING = "socket.rides.arriving";
  public static final String SOCKET_RIDE_ASSIGNED = "socket.rides.assigned";
  public static final String SOCKET_RIDE_CANCELED = "socket.rides.canceled";
  public static final String SOCKET_RIDE_COMPLETED = "socket.rides.completed";
  public static final String SOCKET_RIDE_DESTINATION_UPDATED = "socket.rides.destination_updated";
  public static final String SOCKET_RIDE_LOCATION_UPDATED = "socket.rides.location_updated";
  public static final String SOCKET_RIDE_NOTE_UPDATED = "socket.rides.note_updated";
  public static final String SOCKET_RIDE_PICKUP = "socket.rides.pickup";
  public static final String SOCKET_RIDE_PICKUP_UPDATED = "socket.rides.pickup_updated";
  public static final String SOCKET_RIDE_REVIVED = "socket.rides.revived";
  public static final String SOCKET_RIDE_UPDATED = "socket.rides.note_updated";

}
