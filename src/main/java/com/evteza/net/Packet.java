/*
 * Base message: a plain Packet parses nothing and writes an empty body. A packet made by its
 * constructor has no connection, so send does nothing until setConnection is called; NetManager
 * sets the connection on every received packet.
 */
package com.evteza.net;

/**
 * One message of a binary room: a message id and a body. Ids registered as plain Packet carry no
 * body; subclasses read theirs in parse and write it in toBytes.
 */
public class Packet {
	private int messageId;

	private Connection connection;

	public void parse(byte[] body) {
	}

	public byte[] toBytes() {
		return new byte[0];
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	/** Writes this packet on its connection; nothing when there is none. */
	public void send() {
		if (connection != null) {
			connection.send(this);
		}
	}
}
