/*
 * Sends one JSON request to the hall per connection and delivers its single reply line to a
 * listener on the main thread. Every send is queued on one daemon worker thread, so requests run
 * strictly one after another and a slow hall delays all later ones, each by up to the connect
 * timeout plus the read timeout. A failure is only logged; the listener then gets no call.
 */
package com.evteza.client.request;

import android.os.Handler;
import android.os.Looper;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.message.SocketMessage;
import com.evteza.net.SocketMessageListener;
import com.evteza.protocol.request.GiveGiftRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The JSON hall channel. Each request opens a connection to the hall (host and port from the
 * settings), writes the request object as one line, reads one reply line and hands it to the
 * listener on the main thread as a SocketMessage. Requests go out one at a time, in order.
 *
 * Line rule (this class owns it; the stand-in hall calls the same methods): one JSON object per
 * line, UTF-8, carrying "type".
 */
public class RequestSender {
	private static final String TAG = "RequestSender";

	private static final int TIMEOUT = 10000;

	private static RequestSender instance;

	/**
	 * One thread keeps requests in order; the daemon flag keeps a queued request from holding the
	 * process alive.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "hall");
		t.setDaemon(true);
		return t;
	});

	public static synchronized RequestSender getInstance() {
		if (instance == null) {
			instance = new RequestSender();
		}
		return instance;
	}

	public static void send(SocketMessageListener listener, GiveGiftRequest request) {
		send(listener, request.toJson());
	}

	public static void send(final SocketMessageListener listener, final JSONObject request) {
		final GameApplication app = GameApplication.getInstance();
		// Host and port are read on the caller's thread at send time, so a settings change affects
		// only requests sent after it.
		final String host = app.getHallHost();
		final int port = app.getHallPort();
		worker.execute(() -> {
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(host, port), TIMEOUT);
				// The same limit bounds the blocking read, so a silent hall ends in a
				// SocketTimeoutException, an IOException caught below, instead of blocking the
				// worker.
				socket.setSoTimeout(TIMEOUT);
				writeLine(socket.getOutputStream(), request);
				JSONObject reply = readLine(new BufferedReader(
						new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)));
				// A hall that closes before sending a line counts as a failure and is logged like
				// any other.
				if (reply == null) {
					throw new IOException("hall closed without a reply");
				}
				final SocketMessage message = new SocketMessage(reply);
				new Handler(Looper.getMainLooper()).post(() -> listener.onSocketMessage(message));
			} catch (IOException | JSONException e) {
				// JSONException here means the reply line was not one JSON object; the log names
				// the request by its type.
				Logger.log(TAG, request.optString("type") + " failed: " + e);
			} finally {
				try {
					socket.close();
				} catch (IOException e) {
					Logger.log(TAG, "close: " + e);
				}
			}
		});
	}

	public static void writeLine(OutputStream out, JSONObject json) throws IOException {
		// JSONObject.toString escapes line breaks inside strings, so each request is exactly one
		// line and the far side's readLine stops at its end.
		out.write((json.toString() + "\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** The next object, or null at the end of the stream. */
	public static JSONObject readLine(BufferedReader in) throws IOException, JSONException {
		String line = in.readLine();
		// A line that is not one JSON object makes the constructor throw JSONException; null means
		// only end of stream.
		return line == null ? null : new JSONObject(line);
	}
}
