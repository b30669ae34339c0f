/*
 * Labels for connection events, so one callback can tell the three apart.
 */
package com.evteza.net;

/**
 * What happened on a connection: connected, a frame arrived, or the connection ended (closed by
 * either side, or the connect failed).
 */
public enum SocketState {
	SOCK_CONNECT, SOCK_DATA, SOCK_CLOSE
}
