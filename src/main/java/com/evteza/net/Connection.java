/*
 * Runs one TCP connection on two threads: a single-thread writer executor that first connects and
 * then writes queued frames in send order, and a reader thread, started only after a successful
 * connect, that hands each frame to NetManager. Every failure path closes the socket, and
 * SOCK_CLOSE is reported once. The static writeFrame and readFrame hold the framing and work on
 * any stream.
 */
package com.evteza.net;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.utils.ByteUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * One TCP connection to a room server. A writer thread connects and then writes the frames in
 * the order they were sent; a reader thread reads frames until the connection ends. Events go to
 * NetManager, which reports them on the main thread.
 *
 * Frame on the wire (this class owns the rule; the stand-in server calls the same methods):
 * 4-byte big-endian body length, 4-byte big-endian message id, body.
 */
public class Connection {
	private static final String TAG = "Connection";

	private static final int CONNECT_TIMEOUT = 10000;

	/** Bodies larger than this are taken as a broken stream. */
	private static final int MAX_BODY = 1 << 20;

	private final int id;

	private final NetManager manager;

	private final Socket socket = new Socket();

	private final ExecutorService writer;

	/**
	 * Set and read only on the writer thread, which runs one task at a time, so it needs no lock;
	 * it stays null when the connect failed.
	 */
	private OutputStream out;

	private boolean closeReported;

	Connection(int id, NetManager manager) {
		this.id = id;
		this.manager = manager;
		this.writer = Executors.newSingleThreadExecutor(r -> daemon(r, "net-write-" + id));
	}

	public int getId() {
		return id;
	}

	/** Queues the packet's frame; frames written before the connect completes wait for it. */
	public void send(Packet packet) {
		final int messageId = packet.getMessageId();
		final byte[] body = packet.toBytes();
		try {
			writer.execute(() -> {
				// Null means the connect failed; the frame is then dropped without a log.
				if (out == null) {
					return;
				}
				try {
					writeFrame(out, messageId, body);
				} catch (IOException e) {
					Logger.log(TAG, "send " + messageId + " failed: " + e);
					// Closing the socket also ends the reader's blocking read, which then reports
					// SOCK_CLOSE.
					close();
				}
			});
		} catch (RejectedExecutionException e) {
			// close shuts the writer down, after which execute throws this, so sends after close
			// are only logged.
			Logger.log(TAG, "send " + messageId + " after close dropped");
		}
	}

	/** Ends the connection; the reader then reports SOCK_CLOSE. */
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			Logger.log(TAG, "close: " + e);
		}
		writer.shutdown();
	}

	void open(final String ip, final int port) {
		writer.execute(() -> {
			try {
				socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
				socket.setTcpNoDelay(true);
				out = socket.getOutputStream();
			} catch (IOException e) {
				Logger.log(TAG, "connect " + ip + ":" + port + " failed: " + e);
				close();
				reportClose();
				return;
			}
			// This posts to the main thread before the reader starts, so onConnected always comes
			// before any incoming frame.
			manager.dispatchConnected(this);
			daemon(this::readLoop, "net-read-" + id).start();
		});
	}

	private void readLoop() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			Frame frame;
			while ((frame = readFrame(in)) != null) {
				manager.dispatchFrame(this, frame.messageId, frame.body);
			}
		} catch (IOException e) {
			Logger.debug(TAG, "connection " + id + " ended: " + e);
		}
		close();
		reportClose();
	}

	/**
	 * Both the failed-connect path and the reader's end call this; the flag makes SOCK_CLOSE go
	 * out once even if both ran.
	 */
	private synchronized void reportClose() {
		if (!closeReported) {
			closeReported = true;
			manager.dispatchClose(this);
		}
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	/** A message id and its body as read from the wire. */
	public static final class Frame {
		public final int messageId;

		public final byte[] body;

		public Frame(int messageId, byte[] body) {
			this.messageId = messageId;
			this.body = body;
		}
	}

	/** Writes one frame and flushes it. */
	public static void writeFrame(OutputStream out, int messageId, byte[] body) throws IOException {
		// Example: DealerRequest's 1-byte body gives a 9-byte frame, length 1 in bytes 0 to 3, id
		// 7003 in bytes 4 to 7, the body at byte 8.
		byte[] frame = new byte[8 + body.length];
		System.arraycopy(ByteUtils.int2Bytes(body.length, 4), 0, frame, 0, 4);
		System.arraycopy(ByteUtils.int2Bytes(messageId, 4), 0, frame, 4, 4);
		System.arraycopy(body, 0, frame, 8, body.length);
		// Locking on the stream keeps two threads writing to the same stream from interleaving
		// their frames.
		synchronized (out) {
			out.write(frame);
			out.flush();
		}
	}

	/** Reads one frame; null when the stream ends cleanly between frames. */
	public static Frame readFrame(InputStream in) throws IOException {
		DataInputStream data = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
		byte[] head = new byte[8];
		// Reading the first byte alone tells a clean end (-1, nothing read) from a frame cut
		// inside its header, where readFully throws EOFException.
		int first = data.read();
		if (first < 0) {
			return null;
		}
		head[0] = (byte) first;
		data.readFully(head, 1, 7);
		ByteReader reader = new ByteReader(head);
		int length = reader.readInt();
		int messageId = reader.readInt();
		// MAX_BODY is 1 << 20, 1,048,576 bytes; a larger or negative length throws before any
		// buffer is allocated.
		if (length < 0 || length > MAX_BODY) {
			throw new IOException("bad frame length " + length);
		}
		byte[] body = new byte[length];
		data.readFully(body);
		return new Frame(messageId, body);
	}
}
