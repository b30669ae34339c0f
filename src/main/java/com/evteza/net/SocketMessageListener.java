/*
 * Callback through which a hall reply reaches the code waiting for it.
 */
package com.evteza.net;

import com.evteza.message.SocketMessageBase;

/**
 * Receives the reply to a hall request, on the main thread.
 */
public interface SocketMessageListener {
	void onSocketMessage(SocketMessageBase message);
}
