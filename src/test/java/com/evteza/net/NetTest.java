/*
 * Runs the client's networking code under Robolectric against the local GameServer: hall requests
 * go out through RoomManager or RequestSender and their replies collect in a Replies list, while a
 * NetManager room connection reports to an Events listener. Before each test the shared server and
 * the user id are set. Each test then blocks in waitFor until the expected count of replies or
 * events is in; waitFor runs the main looper's queued tasks while it polls.
 */
package com.evteza.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.client.request.RequestSender;
import com.evteza.core.room.RoomManager;
import com.evteza.message.SocketMessage;
import com.evteza.message.SocketMessageBase;
import com.evteza.net.response.PurchaseResponse;
import com.evteza.net.response.UserInfoResponse;
import com.evteza.protocol.request.GiveGiftRequest;
import com.evteza.stub.GameServer;
import com.evteza.stub.StubPlayer;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
	/**
	 * GameServer.start() hands back the running server unless it was stopped, so player records
	 * changed by an earlier test may still hold those changes here.
	 */
	private GameServer server;

	private int self;

	@Before
	public void startServer() throws Exception {
		server = GameServer.start();
		self = GameApplication.getInstance().getUserId();
	}

	/** the stand-in's GetUserInfoRsp, parsed by UserInfoResponse. */
	@Test
	public void userInfoReplyParsesIntoTheProfile() {
		Replies replies = new Replies();
		RoomManager.getInstance();
		RoomManager.requestUserInfo(self, replies);
		waitFor(() -> replies.size() == 1);
		assertEquals("GetUserInfoRsp", replies.get(0).getType());
		UserInfoResponse info = new UserInfoResponse();
		info.parse(replies.get(0).getBody());
		assertEquals(0, info.getCode());
		assertEquals(self, info.getUserId());
		assertEquals(GameApplication.getInstance().getNickName(), info.getNickname());
		assertEquals(server.player(self).getCoins(), info.getGold());
		assertArrayEquals(server.player(self).getFans(), info.getFans());
		assertEquals(server.player(self + 1).getNickName(), info.getFansNick()[0]);
		// The server record's sign is an empty string, so this fixed text is what UserInfoResponse
		// gives in its place.
		assertEquals("这家伙很屌丝，什么都没留下！", info.getSign());
	}

	/** a reply that arrives after cancelUserInfoRequest reaches nobody. */
	@Test
	public void cancelDropsTheLateReply() {
		Replies cancelled = new Replies();
		Replies later = new Replies();
		RoomManager.requestUserInfo(self + 1, cancelled);
		RoomManager.cancelUserInfoRequest();
		RoomManager.requestUserInfo(self + 2, later);
		// If both requests share one hall connection, the hall answers in order. Once the second
		// reply is in, the first has come back too, so its absence means it was dropped.
		waitFor(() -> later.size() == 1);
		assertEquals(0, cancelled.size());
	}

	/** a gift purchase takes the price from the balance, or fails when it is short. */
	@Test
	public void giftPurchasePaysOrFailsWhenShort() throws Exception {
		StubPlayer player = server.player(self);
		// With 30 gems the first gift costs 4 x 5 = 20 and leaves 10. The second costs 11 x 1 =
		// 11, more than the 10 left, so it fails and the balance stays 10.
		player.setGems(30);
		Replies replies = new Replies();
		RequestSender.getInstance();
		RequestSender.send(replies, gift(4, 5));
		RequestSender.send(replies, gift(11, 1));
		// A token that differs from the record's makes the hall answer AuthFailRsp before it looks
		// at the type.
		RequestSender.send(replies, new JSONObject().put("type", "GetUserInfo").put("userId", self).put("token", "x"));
		// The indices below assume the replies come back in the order the requests were sent.
		waitFor(() -> replies.size() == 3);

		PurchaseResponse paid = purchase(replies.get(0));
		assertEquals(0, paid.getCode());
		assertEquals(10, paid.getGem());
		assertEquals(player.getCoins(), paid.getGold());
		assertTrue(paid.getTransactionId().length() > 1);
		PurchaseResponse shortOne = purchase(replies.get(1));
		assertEquals(1, shortOne.getCode());
		assertEquals("余额不足", shortOne.getErrorMessage());
		assertEquals(10, player.getGems());
		assertEquals("AuthFailRsp", replies.get(2).getType());
	}

	/** connect, SOCK_CONNECT, send(), a registered reply on the main thread, SOCK_CLOSE. */
	@Test
	public void roomConnectionRoundTrip() throws Exception {
		// The activity test.EchoActivity makes GameServer load com.evteza.stub.EchoRoom and open
		// port 37191 for it.
		JSONObject settings = new JSONObject().put("user", new JSONObject().put("userId", self))
				.put("hall", new JSONObject().put("host", "127.0.0.1").put("port", 37190))
				.put("rooms", new org.json.JSONArray().put(new JSONObject().put("name", "echo")
						.put("activity", "test.EchoActivity").put("host", "127.0.0.1").put("port", 37191)));
		// Starting with these settings stops the shared server, so echo must be stopped in
		// finally. The next start() then builds a fresh server from the settings file.
		GameServer echo = GameServer.start(settings);
		Events events = new Events();
		NetManager.getInstance().addListener(events);
		NetManager.getInstance().registerPacket(2, Doubled.class);
		try {
			int id = NetManager.getInstance().connect("127.0.0.1", 37191);
			waitFor(() -> events.states.size() == 1);
			assertEquals(id, events.connected.getId());
			assertEquals(SocketState.SOCK_CONNECT, events.states.get(0));

			// Its body is 21 in four bytes; sent as message 1, it makes EchoRoom answer message 2
			// with 42.
			Packet request = new Packet() {
				@Override
				public byte[] toBytes() {
					return ByteUtils.int2Bytes(21, 4);
				}
			};
			request.setMessageId(1);
			request.setConnection(events.connected);
			request.send();
			waitFor(() -> events.states.size() == 2);
			assertEquals(SocketState.SOCK_DATA, events.states.get(1));
			assertEquals(42, ((Doubled) events.packets.get(1)).value);
			assertTrue(events.onMain);

			// Message 3 makes EchoRoom close the socket, which gives a SOCK_CLOSE event carrying
			// this connection.
			Packet bye = new Packet();
			bye.setMessageId(3);
			bye.setConnection(events.connected);
			bye.send();
			waitFor(() -> events.states.size() == 3);
			assertEquals(SocketState.SOCK_CLOSE, events.states.get(2));
			assertEquals(events.connected, events.packets.get(2).getConnection());
		} finally {
			NetManager.getInstance().removeListener(events);
			echo.stop();
		}
	}

	private GiveGiftRequest gift(int price, int count) {
		GiveGiftRequest request = new GiveGiftRequest();
		request.setUserId(self);
		request.setToken(GameApplication.getInstance().getToken());
		request.setCurrencyType("gem");
		request.setGiftId(7);
		request.setPrice(price);
		request.setCount(count);
		request.setAnchorId(self + 1);
		return request;
	}

	private static PurchaseResponse purchase(SocketMessage message) {
		assertEquals("YunWaGiveGiftRsp", message.getType());
		PurchaseResponse response = new PurchaseResponse();
		response.parse(message.getBody());
		return response;
	}

	/**
	 * Polls for at most 10 seconds. Each pass runs the main looper's queued tasks and sleeps 10 ms
	 * so the socket threads can progress; fail throws, which ends the loop.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				fail("interrupted");
			}
		}
	}

	static final class Replies extends ArrayList<SocketMessage> implements SocketMessageListener {
		@Override
		public void onSocketMessage(SocketMessageBase message) {
			add((SocketMessage) message);
		}
	}

	public static final class Doubled extends Packet {
		int value;

		@Override
		public void parse(byte[] body) {
			value = new ByteReader(body).readInt();
		}
	}

	static final class Events implements NetListener {
		final List<SocketState> states = new ArrayList<SocketState>();

		final List<Packet> packets = new ArrayList<Packet>();

		Connection connected;

		/**
		 * Starts true and is ANDed with each event's thread check, so a single event off the main
		 * thread leaves it false.
		 */
		boolean onMain = true;

		@Override
		public void onConnected(int connectId, Connection connection) {
			connected = connection;
		}

		@Override
		public void onSocketEvent(SocketState state, Packet packet) {
			onMain &= Looper.getMainLooper().isCurrentThread();
			// Both lists grow together, so the same index in each belongs to one event.
			states.add(state);
			packets.add(packet);
		}
	}
}
