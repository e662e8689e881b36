/*
 * Defines integer codes for the connection states, numbered 0 through 7 from idle through
 * connecting, sending and receiving, to done, failed and closed.
 */
package app.http.OKHTTPfw;

/**
 * Constants for connection states.
 */
public class ConnectionState {
	public static final int STATE_IDLE = 0;
	public static final int STATE_CONNECTING = 1;
	public static final int STATE_CONNECTED = 2;
	public static final int STATE_SENDING = 3;
	public static final int STATE_RECEIVING = 4;
	public static final int STATE_DONE = 5;
	public static final int STATE_FAILED = 6;
	public static final int STATE_CLOSED = 7;
}
