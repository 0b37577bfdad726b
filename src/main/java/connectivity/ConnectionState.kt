/*
 * Holds one shared connection code, starting at 0; @JvmField makes it a plain static field for
 * Java callers.
 */
package connectivity

/**
 * The device's network connection as NetworkConnectionStateReceiver last saw it: 1 Wi-Fi,
 * 2 mobile data, 0 none.
 */
object ConnectionState {
    @JvmField
    var value: Int = 0
}
