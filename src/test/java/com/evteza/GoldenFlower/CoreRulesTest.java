/*
 * Checks small rules on their own: settings parsing in GameApplication, the byte format shared by
 * ByteUtils and ByteReader, and AppUtils helpers, including a payment that returns false.
 */
package com.evteza.GoldenFlower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.stub.BillingStub;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
	@Test
	public void settingsSkipIncompleteRoomsAndSurviveMalformedText() {
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		// The first room has nothing but a name and is dropped; the second is found by the simple
		// name of its activity class.
		app.loadSettings("{\"user\":{\"userId\":7,\"nickName\":\"a\"},\"rooms\":[{\"name\":\"x\"},"
				+ "{\"index\":3,\"id\":9,\"name\":\"y\",\"activity\":\"p.q.WrcActivity\",\"host\":\"127.0.0.1\",\"port\":5}]}");
		assertEquals(7, app.getUserId());
		assertEquals(1, app.getRoomList().size());
		assertEquals(5, app.getRoom("WrcActivity").getPort());
		// Cut-off JSON leaves an empty room list instead of throwing.
		app.loadSettings("{\"rooms\": [");
		assertEquals(0, app.getRoomList().size());
	}

	@Test
	public void bytesAreBigEndianAndStringsFixedWidth() {
		// Only the low two bytes survive, so 0xAB is dropped.
		assertArrayEquals(new byte[] {0x12, 0x34}, ByteUtils.int2Bytes(0xAB1234, 2));
		byte[] body = new byte[10];
		System.arraycopy(ByteUtils.int2Bytes(-2, 4), 0, body, 0, 4);
		// The five bytes hold 王 and "ab" only, so "c" is cut, and the tenth byte stays 0.
		System.arraycopy(ByteReader.toFixedBytes("王abc", 5), 0, body, 4, 5);
		ByteReader reader = new ByteReader(body);
		assertEquals(-2, reader.readInt());
		assertEquals("王ab", reader.readString(5));
		// Position 9 is the zero filler; the read after it goes past the end and still gives 0.
		assertEquals(0, reader.readByte());
		assertEquals(0, reader.readInt());
	}

	@Test
	public void appUtilsRules() throws Exception {
		// Characters 1 to 3 are masked, from 1 up to 4 exclusive; a range past the end of "12"
		// leaves it unchanged.
		assertEquals("1***5", AppUtils.maskRange(1, 4, 12345));
		assertEquals("12", AppUtils.maskRange(5, 13, "12"));
		assertEquals(0, AppUtils.getJsonInt(new JSONObject("{\"a\":1}"), "b"));
		assertEquals(70, (int) AppUtils.getChargeAmount(70));
		assertEquals(1, (int) AppUtils.getChargeAmount(0));
		GameApplication.getInstance().setGems(3);
		// startPayment returns false and gems stay the same, while BillingStub still recorded the
		// amount.
		assertFalse(AppUtils.startPayment(RuntimeEnvironment.getApplication(), 5));
		assertEquals(3, GameApplication.getInstance().getGems());
		assertEquals(5.0, BillingStub.getLastAmount(), 0);
	}
}
