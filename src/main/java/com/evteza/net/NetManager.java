/*
 * Turns raw frames from its connections into Packet objects and hands every connection event to
 * the registered listeners on the main thread. registerPacket maps a message id to a Packet class;
 * dispatchFrame builds and parses the packet on the reader thread, so listeners receive finished
 * objects. Connections are numbered from 1 and call back into the package-private dispatch
 * methods.
 */
package com.evteza.net;

import android.os.Handler;
import android.os.Looper;

import com.evteza.GoldenFlower.util.Logger;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The binary room layer: opens connections, turns each incoming frame into the Packet class
 * registered for its message id, and reports every event to the listeners on the main thread.
 */
public class NetManager {
	private static final String TAG = "NetManager";

	private static NetManager instance;

	/**
	 * A copy-on-write list: dispatch iterates a snapshot, so a listener may add or remove
	 * listeners during a callback.
	 */
	private final List<NetListener> listeners = new CopyOnWriteArrayList<NetListener>();

	private final Map<Integer, Class<? extends Packet>> packets = new ConcurrentHashMap<Integer, Class<? extends Packet>>();

	private final AtomicInteger nextId = new AtomicInteger(1);

	public static synchronized NetManager getInstance() {
		if (instance == null) {
			instance = new NetManager();
		}
		return instance;
	}

	public void addListener(NetListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(NetListener listener) {
		listeners.remove(listener);
	}

	/** Frames with this id are made into cls; unregistered ids arrive as plain Packet. */
	public void registerPacket(int id, Class<? extends Packet> cls) {
		packets.put(id, cls);
	}

	/**
	 * Returns the connection's id at once and connects on a thread. The listeners then get
	 * onConnected and SOCK_CONNECT, or SOCK_CLOSE when the connect fails.
	 */
	public int connect(String ip, int port) {
		Connection connection = new Connection(nextId.getAndIncrement(), this);
		connection.open(ip, port);
		return connection.getId();
	}

	void dispatchConnected(final Connection connection) {
		final Packet packet = new Packet();
		packet.setConnection(connection);
		// One main-thread task runs both loops, so every listener sees onConnected before any sees
		// SOCK_CONNECT.
		runOnMain(() -> {
			for (NetListener listener : listeners) {
				listener.onConnected(connection.getId(), connection);
			}
			for (NetListener listener : listeners) {
				listener.onSocketEvent(SocketState.SOCK_CONNECT, packet);
			}
		});
	}

	/** Runs on the reader thread: makes and parses the packet there, reports it on the main thread. */
	void dispatchFrame(Connection connection, int messageId, byte[] body) {
		Class<? extends Packet> cls = packets.get(messageId);
		final Packet packet;
		try {
			if (cls == null) {
				packet = new Packet();
			} else {
				// Reflection needs a no-argument constructor; setAccessible lets a private one
				// serve, and a class without one is dropped by the catch below.
				Constructor<? extends Packet> constructor = cls.getDeclaredConstructor();
				constructor.setAccessible(true);
				packet = constructor.newInstance();
			}
			// Id and connection are set before parse, so both are in place when parse runs.
			packet.setMessageId(messageId);
			packet.setConnection(connection);
			packet.parse(body);
		} catch (Exception e) {
			// A throwing constructor or parse drops only this message; the reader goes on with the
			// next frame.
			Logger.log(TAG, "message " + messageId + " dropped: " + e);
			return;
		}
		dispatch(SocketState.SOCK_DATA, packet);
	}

	void dispatchClose(Connection connection) {
		Packet packet = new Packet();
		packet.setConnection(connection);
		dispatch(SocketState.SOCK_CLOSE, packet);
	}

	private void dispatch(final SocketState state, final Packet packet) {
		runOnMain(() -> {
			for (NetListener listener : listeners) {
				listener.onSocketEvent(state, packet);
			}
		});
	}

	private static void runOnMain(Runnable task) {
		// Posts on the main looper run in the order they were posted, so each connection's events
		// keep their wire order.
		new Handler(Looper.getMainLooper()).post(task);
	}
}
