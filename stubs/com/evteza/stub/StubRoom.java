package com.evteza.stub;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for one room server of the game. GameServer makes the subclass named after the room's
 * screen (VCRActivity -> VCRRoom) and calls onConnect, onMessage and onClose. Those calls and the
 * tasks given to schedule all run on the room's own single thread, one at a time, so a room needs
 * no locking of its own state.
 */
public abstract class StubRoom {
	protected final GameServer server;

	/** The room's entry of the settings file (index, id, name, activity, host, port, ...). */
	protected final JSONObject entry;

	private final List<StubClient> clients = new CopyOnWriteArrayList<StubClient>();

	private final ScheduledExecutorService executor;

	protected StubRoom(GameServer server, JSONObject entry) {
		this.server = server;
		this.entry = entry;
		this.executor = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "stub-room-" + entry.optString("name"));
			t.setDaemon(true);
			return t;
		});
	}

	public abstract void onConnect(StubClient c);

	public abstract void onMessage(StubClient c, int messageId, byte[] body);

	public abstract void onClose(StubClient c);

	/** The clients connected now. */
	public List<StubClient> getClients() {
		return clients;
	}

	public void broadcast(int messageId, byte[] body) {
		for (StubClient c : clients) {
			c.send(messageId, body);
		}
	}

	/** Runs task on the room's thread after delayMillis. */
	protected ScheduledFuture<?> schedule(Runnable task, long delayMillis) {
		return executor.schedule(guard(task), delayMillis, TimeUnit.MILLISECONDS);
	}

	/** Ends the room's timers and closes its clients; a subclass that keeps more calls super. */
	public void stop() {
		executor.shutdownNow();
		for (StubClient c : clients) {
			c.close();
		}
	}

	final void connected(final StubClient c) {
		clients.add(c);
		post(() -> onConnect(c));
	}

	final void received(final StubClient c, final int messageId, final byte[] body) {
		post(() -> onMessage(c, messageId, body));
	}

	final void closed(final StubClient c) {
		clients.remove(c);
		post(() -> onClose(c));
	}

	private void post(Runnable task) {
		try {
			executor.execute(guard(task));
		} catch (RejectedExecutionException e) {
			// the room is stopped
		}
	}

	private Runnable guard(final Runnable task) {
		return () -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				System.err.println("stub room " + entry.optString("name") + ": " + e);
				e.printStackTrace();
			}
		};
	}
}
