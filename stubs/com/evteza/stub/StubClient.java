package com.evteza.stub;

import com.evteza.net.Connection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Stand-in for the game servers' side of one room connection: writes frames in the app's framing
 * (Connection.writeFrame) and remembers which player logged in on it.
 */
public class StubClient {
	private final Socket socket;

	private final OutputStream out;

	private volatile int userId;

	StubClient(Socket socket) throws IOException {
		this.socket = socket;
		this.out = socket.getOutputStream();
	}

	/** Sends one frame; a failed write closes the connection. */
	public void send(int messageId, byte[] body) {
		try {
			Connection.writeFrame(out, messageId, body);
		} catch (IOException e) {
			close();
		}
	}

	/** Closes the connection; the app sees SOCK_CLOSE. */
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			System.err.println("stub: close " + e);
		}
	}

	public boolean isClosed() {
		return socket.isClosed();
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	Socket getSocket() {
		return socket;
	}
}
