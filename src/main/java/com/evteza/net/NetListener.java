/*
 * Main-thread callbacks for connection events; SOCK_DATA packets arrive already parsed into the
 * class registered for their message id.
 */
package com.evteza.net;

/**
 * Receives the events of every connection NetManager opens, always on the main thread.
 * packet.getConnection() tells which connection an event belongs to.
 */
public interface NetListener {
	/** Reported before SOCK_CONNECT, with the id connect() returned. */
	void onConnected(int connectId, Connection connection);

	void onSocketEvent(SocketState state, Packet packet);
}
