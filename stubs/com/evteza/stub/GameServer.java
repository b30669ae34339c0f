/*
 * The running server is kept both in a static field and in the system properties, so a start from
 * any class loader first stops the previous one and frees its ports. open binds the hall port and
 * each room port, each with a daemon accept thread that starts one daemon thread per client. Room
 * threads turn frames into StubRoom calls, and hall threads answer each JSON line through answer.
 * Player records are built once from the settings' user and are changed in place by purchases and
 * rooms.
 */
package com.evteza.stub;

import com.evteza.client.request.RequestSender;
import com.evteza.net.Connection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the game's servers, on loopback, on the ports of the app's settings file:
 * the JSON hall (user info, gift purchase; one JSON object per line, RequestSender's rule) and
 * one binary room server per room entry that has a port and a room class
 * (com.evteza.stub.[screen name without "Activity"]Room), framed by Connection's rule.
 * It keeps its own player records: the settings' user and three others, who are the user's fans.
 */
public class GameServer {
	public static final String SETTINGS = "src/main/res/raw/settings.json";

	/** Where the running server is kept for the whole JVM, whatever class loader started it. */
	private static final String RUNNING_KEY = "com.evteza.stub.GameServer.running";

	private static GameServer running;

	private final JSONObject settings;

	private final Map<Integer, StubPlayer> players = new ConcurrentHashMap<Integer, StubPlayer>();

	private final List<ServerSocket> listeners = new CopyOnWriteArrayList<ServerSocket>();

	private final List<Socket> hallSockets = new CopyOnWriteArrayList<Socket>();

	private final Map<String, StubRoom> rooms = new ConcurrentHashMap<String, StubRoom>();

	private final AtomicLong transactions = new AtomicLong();

	private volatile boolean stopped;

	/** Starts the server of the settings file once per JVM; later calls give the running one. */
	public static synchronized GameServer start() throws IOException, JSONException {
		if (running != null && !running.stopped) {
			return running;
		}
		return start(readSettings(SETTINGS));
	}

	/** Stops a running server and starts one with these settings. */
	public static synchronized GameServer start(JSONObject settings) throws IOException, JSONException {
		if (running != null) {
			running.stop();
		}
		stopForeign();
		GameServer server = new GameServer(settings);
		try {
			server.open();
		} catch (IOException e) {
			server.stop();
			throw e;
		}
		running = server;
		System.getProperties().put(RUNNING_KEY, server);
		return server;
	}

	public static void main(String[] args) throws Exception {
		GameServer server = start(readSettings(args.length > 0 ? args[0] : SETTINGS));
		System.out.println("stub game server: hall " + server.settings.getJSONObject("hall").getInt("port")
				+ ", rooms " + server.rooms.keySet());
		new CountDownLatch(1).await();
	}

	static JSONObject readSettings(String path) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}

	/** A server started under another class loader (another test sandbox) holds the ports: stop it. */
	private static void stopForeign() {
		Object other = System.getProperties().get(RUNNING_KEY);
		// A server from this class loader is handled through the static field. Only one from
		// another loader is stopped here, by reflection, since its class is a different type.
		if (other != null && other.getClass() != GameServer.class) {
			try {
				other.getClass().getMethod("stop").invoke(other);
			} catch (ReflectiveOperationException e) {
				System.err.println("stub: could not stop the other server: " + e);
			}
		}
	}

	GameServer(JSONObject settings) throws JSONException {
		this.settings = settings;
		JSONObject user = settings.getJSONObject("user");
		int userId = user.getInt("userId");
		StubPlayer self = addPlayer(new StubPlayer(userId, user.optString("nickName"), user.optInt("gender"),
				user.optString("token"), 2000000L, 100));
		int[] fans = new int[3];
		for (int i = 0; i < 3; i++) {
			fans[i] = userId + 1 + i;
			StubPlayer fan = addPlayer(new StubPlayer(fans[i], "玩家" + fans[i], i % 2,
					"token-" + fans[i], 500000L * (i + 1), 10 * i));
			fan.setLevel(i + 1);
			fan.win = 3 * i;
			fan.lose = i;
			fan.location = "城市" + (i + 1);
		}
		self.setFans(fans);
		self.win = 12;
		self.lose = 8;
		self.flower = 2;
		self.sign = "";
	}

	private StubPlayer addPlayer(StubPlayer player) {
		players.put(player.getId(), player);
		return player;
	}

	/** The record of userId, or null when there is none. */
	public StubPlayer player(int userId) {
		return players.get(userId);
	}

	/** The room object of that screen ("VCRActivity"), or null when its port is not open. */
	public StubRoom room(String activitySimpleName) {
		return rooms.get(activitySimpleName);
	}

	public synchronized void stop() {
		stopped = true;
		for (ServerSocket s : listeners) {
			try {
				s.close();
			} catch (IOException e) {
				System.err.println("stub: " + e);
			}
		}
		for (Socket s : hallSockets) {
			try {
				s.close();
			} catch (IOException e) {
				System.err.println("stub: " + e);
			}
		}
		for (StubRoom room : rooms.values()) {
			room.stop();
		}
		// Removes the property only if it still points at this server, so stopping an older one
		// leaves a newer one registered.
		System.getProperties().remove(RUNNING_KEY, this);
	}

	private void open() throws IOException, JSONException {
		JSONObject hall = settings.getJSONObject("hall");
		final ServerSocket hallServer = listen(hall.getString("host"), hall.getInt("port"));
		thread("stub-hall", () -> acceptHall(hallServer)).start();
		JSONArray entries = settings.optJSONArray("rooms");
		for (int i = 0; entries != null && i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			if (entry.optInt("port") == 0) {
				continue;
			}
			String activity = entry.getString("activity");
			String screen = activity.substring(activity.lastIndexOf('.') + 1);
			StubRoom room = makeRoom(screen, entry);
			if (room == null) {
				continue;
			}
			rooms.put(screen, room);
			final ServerSocket roomServer = listen(entry.getString("host"), entry.getInt("port"));
			final StubRoom target = room;
			thread("stub-" + screen, () -> acceptRoom(roomServer, target)).start();
		}
	}

	private StubRoom makeRoom(String screen, JSONObject entry) {
		String name = "com.evteza.stub." + screen.replaceFirst("Activity$", "") + "Room";
		try {
			Class<?> cls = Class.forName(name, true, GameServer.class.getClassLoader());
			return (StubRoom) cls.getConstructor(GameServer.class, JSONObject.class).newInstance(this, entry);
		} catch (ClassNotFoundException e) {
			System.out.println("stub: no " + name + ", port " + entry.optInt("port") + " not opened");
		} catch (ReflectiveOperationException e) {
			System.err.println("stub: " + name + " not made: " + e);
		}
		return null;
	}

	private ServerSocket listen(String host, int port) throws IOException {
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		// A server just stopped may still be releasing the port while its accept thread wakes up.
		for (int tries = 0;; tries++) {
			try {
				server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
				break;
			} catch (java.net.BindException e) {
				if (tries == 20) {
					server.close();
					throw e;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException stop) {
					throw e;
				}
			}
		}
		listeners.add(server);
		return server;
	}

	private static Thread thread(String name, Runnable task) {
		Thread t = new Thread(task, name);
		t.setDaemon(true);
		return t;
	}

	private void acceptRoom(ServerSocket server, final StubRoom room) {
		while (!stopped) {
			final StubClient client;
			try {
				client = new StubClient(server.accept());
			} catch (IOException e) {
				return;
			}
			thread("stub-client", () -> serveRoomClient(room, client)).start();
		}
	}

	private void serveRoomClient(StubRoom room, StubClient client) {
		room.connected(client);
		try {
			Connection.Frame frame;
			while ((frame = Connection.readFrame(client.getSocket().getInputStream())) != null) {
				room.received(client, frame.messageId, frame.body);
			}
		} catch (IOException e) {
			// the connection ended
		}
		client.close();
		room.closed(client);
	}

	private void acceptHall(ServerSocket server) {
		while (!stopped) {
			final Socket socket;
			try {
				socket = server.accept();
			} catch (IOException e) {
				return;
			}
			hallSockets.add(socket);
			thread("stub-hall-client", () -> serveHallClient(socket)).start();
		}
	}

	private void serveHallClient(Socket socket) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			JSONObject request;
			while ((request = RequestSender.readLine(in)) != null) {
				RequestSender.writeLine(socket.getOutputStream(), answer(request));
			}
		} catch (IOException | JSONException e) {
			// the connection ended or sent no JSON
		} finally {
			hallSockets.remove(socket);
			try {
				socket.close();
			} catch (IOException e) {
				System.err.println("stub: " + e);
			}
		}
	}

	/** The hall's reply to one request. */
	JSONObject answer(JSONObject request) throws JSONException {
		String type = request.optString("type");
		StubPlayer player = player(request.optInt("userId"));
		// Every request, whatever its type, needs a known userId and its exact token.
		if (player == null || !player.getToken().equals(request.optString("token"))) {
			return reply("AuthFailRsp", 1).put("emsg", "登录已失效，请重新登录");
		}
		if ("GetUserInfo".equals(type)) {
			StubPlayer target = player(request.optInt("targetId"));
			if (target == null) {
				return reply("CommonRsp", 1).put("emsg", "用户不存在");
			}
			return userInfo(target);
		}
		if ("YunWaGiveGift".equals(type)) {
			return giveGift(player, request);
		}
		return reply("CommonRsp", 1).put("emsg", "unknown request " + type);
	}

	private static JSONObject reply(String type, int succ) throws JSONException {
		return new JSONObject().put("type", type).put("succ", succ);
	}

	/** Every key UserInfoResponse reads, from the record. */
	private JSONObject userInfo(StubPlayer p) throws JSONException {
		JSONObject json = reply("GetUserInfoRsp", 0);
		json.put("UserID", p.getId()).put("FeeGrade", p.getLevel()).put("level", p.getLevel())
				.put("LoginAccount", "u" + p.getId()).put("LoginPlatform", 0).put("nickname", p.getNickName())
				.put("birthday", "").put("gender", p.getGender()).put("laud", 0).put("laudTopPlace", 0)
				.put("gold", p.getCoins()).put("Experience", 0).put("exchangeTicket", 0).put("gem", p.getGems())
				.put("dj-huanpai", 0).put("dj-x4", 0).put("dj-x8", 0).put("dj-jinbi", 0)
				.put("sign", p.sign).put("contact", "").put("MaxWinGold", 0)
				.put("win", p.win).put("los", p.lose).put("flee", 0).put("egg", p.egg).put("flower", p.flower)
				.put("car", p.car).put("house", p.house).put("ship", p.ship);
		if (p.location != null) {
			json.put("location", p.location);
		}
		JSONArray fans = new JSONArray();
		JSONArray fansNick = new JSONArray();
		for (int id : p.getFans()) {
			StubPlayer fan = player(id);
			fans.put(id);
			fansNick.put(fan == null ? "" : fan.getNickName());
		}
		return json.put("fans", fans).put("fansNick", fansNick);
	}

	/**
	 * Takes price x count from the buyer: gold when currencyType is "gold", gems otherwise.
	 * Replies with the new balances (PurchaseResponse's keys), or succ 1 and emsg when short.
	 */
	private JSONObject giveGift(StubPlayer buyer, JSONObject request) throws JSONException {
		// Multiplied as a long so a large price x count cannot wrap. For gems the cost must also
		// fit an int before it is narrowed.
		long cost = (long) request.optInt("price") * request.optInt("count");
		boolean paid = "gold".equalsIgnoreCase(request.optString("currencyType"))
				? buyer.takeCoins(cost) : cost <= Integer.MAX_VALUE && buyer.takeGems((int) cost);
		if (!paid) {
			return reply("YunWaGiveGiftRsp", 1).put("emsg", "余额不足");
		}
		return reply("YunWaGiveGiftRsp", 0).put("gold", buyer.getCoins()).put("gem", buyer.getGems())
				.put("transactionId", "T" + System.currentTimeMillis() + "-" + transactions.incrementAndGet());
	}
}
