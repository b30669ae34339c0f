/*
 * Each test feeds hand-written JSON to one response parser at a time and reads the parsed fields
 * back through its getters. The JSON uses org.json's lenient syntax, with unquoted keys and string
 * values. The bodies pin down, per branch, which fields a success fills, which a failure still
 * keeps, and how far a parser gets when a key it reads is absent. No server or network is
 * involved.
 */
package com.evteza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evteza.net.response.ExchangeInfoResponse;
import com.evteza.net.response.GameModeResponse;
import com.evteza.net.response.GoldBalanceResponse;
import com.evteza.net.response.GoldQueryResponse;
import com.evteza.net.response.GoldStatusResponse;
import com.evteza.net.response.PurchaseResponse;
import com.evteza.net.response.RoomConfigResponse;
import com.evteza.net.response.RoomGradeResponse;
import com.evteza.net.response.SlotResultResponse;
import com.evteza.net.response.SmsDownloadResponse;
import com.evteza.net.response.UpdateResponse;
import com.evteza.net.response.UserInfoResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply parsers' branches: success, failure with emsg, a missing key. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
	/**
	 * Parses into the given object and returns it with its own type, so each parser's getters can
	 * be called directly.
	 */
	private static <T extends BaseResponse> T parse(T response, String json) throws Exception {
		response.parse(new JSONObject(json));
		return response;
	}

	@Test
	public void successRepliesFillTheGetters() throws Exception {
		ExchangeInfoResponse exchange = parse(new ExchangeInfoResponse(), "{type:ExchangeRsp,succ:0,gold:5,gem:6,"
				+ "exchangeTicket:7,'dj-huanpai':1,'dj-x4':2,'dj-x8':3,'dj-jinbi':4}");
		assertEquals("ExchangeRsp", exchange.getType());
		assertEquals(6, exchange.getGem());
		assertEquals(4, exchange.getDjJinbi());
		// The string 'TRUE' still reads as true for free-mode.
		GameModeResponse mode = parse(new GameModeResponse(), "{succ:0,gold:9,wingold:3,'free-mode':'TRUE',tips:t,alert:a}");
		assertEquals(3, mode.getWinGold());
		assertTrue(mode.isFreeMode());
		assertEquals("a", mode.getAlert());
		// One body serves three parsers; each check reads the key its class owns.
		String gold = "{succ:0,gold:1,goldbar:2,goldbarplace:3}";
		assertEquals(1, parse(new GoldBalanceResponse(), gold).getGold());
		assertEquals(2, parse(new GoldQueryResponse(), gold).getGoldbar());
		assertEquals(3, parse(new GoldStatusResponse(), gold).getGoldbarPlace());
		PurchaseResponse purchase = parse(new PurchaseResponse(), "{succ:0,gold:100,gem:2,transactionId:T1}");
		assertEquals(100, purchase.getGold());
		assertEquals("T1", purchase.getTransactionId());
		RoomGradeResponse grade = parse(new RoomGradeResponse(), "{succ:0,maxWager:50,gradeTip:g,level:2,gem:8,emsg:''}");
		assertEquals(8, grade.getGem());
		SlotResultResponse slot = parse(new SlotResultResponse(), "{succ:0,pokers:[1,300,200],luckPoker:4,pokerType:5,gold:6,slid:s}");
		// The pokers are narrowed to bytes: 300 - 256 = 44 and 200 - 256 = -56.
		assertEquals(44, slot.getPoker(1));
		assertEquals(-56, slot.getPoker(2));
		assertEquals("s", slot.getSlid());
		SmsDownloadResponse sms = parse(new SmsDownloadResponse(), "{succ:0,smscontent:c,downurl:u}");
		assertEquals("u", sms.getDownloadUrl());
		// A success body without new-package leaves getNewPackage null.
		UpdateResponse update = parse(new UpdateResponse(), "{type:UpdateRsp,succ:0}");
		assertEquals("UpdateRsp", update.getType());
		assertNull(update.getNewPackage());
	}

	@Test
	public void failureRepliesCarryTheMessage() throws Exception {
		assertEquals("e1", parse(new ExchangeInfoResponse(), "{type:x,succ:1,emsg:e1}").getErrorMessage());
		assertEquals("e2", parse(new GameModeResponse(), "{succ:2,emsg:e2}").getErrorMessage());
		GoldQueryResponse gold = parse(new GoldQueryResponse(), "{succ:1,emsg:e3}");
		assertEquals(1, gold.getCode());
		assertEquals("e3", gold.getErrorMessage());
		PurchaseResponse purchase = parse(new PurchaseResponse(), "{succ:1,emsg:e4}");
		// On failure the transaction id keeps its initial value, the text transactionId.
		assertEquals("transactionId", purchase.getTransactionId());
		assertEquals("e4", purchase.getErrorMessage());
		RoomConfigResponse config = parse(new RoomConfigResponse(), "{succ:1,maxWager:1,level:2,gradeTip:g,"
				+ "'free-mode':false,tips:t,alert:a,emsg:e5}");
		// A failure still fills level. The next case shows emsg is found even when every other key
		// is missing.
		assertEquals(2, config.getLevel());
		assertEquals("e5", config.getErrorMessage());
		assertEquals("e10", parse(new RoomConfigResponse(), "{succ:1,emsg:e10}").getErrorMessage());
		assertEquals("e6", parse(new RoomGradeResponse(), "{succ:1,emsg:e6}").getErrorMessage());
		assertEquals("e7", parse(new SlotResultResponse(), "{succ:1,emsg:e7}").getErrorMessage());
		SmsDownloadResponse sms = parse(new SmsDownloadResponse(), "{succ:1,emsg:e8}");
		assertNull(sms.getSmsContent());
		UpdateResponse update = parse(new UpdateResponse(), "{type:u,succ:3,emsg:e9,'new-package':p,size:4,'new-version':'2.0'}");
		assertEquals("e9", update.getErrorMessage());
		assertEquals("2.0", update.getNewVersion());
		// On failure the profile keys are skipped: UserID 5 is present, yet the id stays 0.
		UserInfoResponse info = parse(new UserInfoResponse(), "{type:GetUserInfoRsp,succ:1,UserID:5}");
		assertEquals(1, info.getCode());
		assertEquals(0, info.getUserId());
	}

	@Test
	public void aMissingKeyStopsTheRestAndThrowsNothing() throws Exception {
		// dj-x4 is missing. dj-huanpai before it is read, dj-x8 after it keeps 0, and no exception
		// leaves parse.
		ExchangeInfoResponse exchange = parse(new ExchangeInfoResponse(), "{type:x,succ:0,gold:5,gem:6,"
				+ "exchangeTicket:7,'dj-huanpai':1,'dj-x8':3,'dj-jinbi':4}");
		assertEquals(1, exchange.getDjHuanpai());
		assertEquals(0, exchange.getDjX8());
		// Without goldbar, goldbarPlace keeps 0 though it is present.
		GoldBalanceResponse gold = parse(new GoldBalanceResponse(), "{succ:0,gold:1,goldbarplace:3}");
		assertEquals(1, gold.getGold());
		assertEquals(0, gold.getGoldbarPlace());
		// A pokers array of two entries leaves poker 0 at 0, yet gold is still read.
		SlotResultResponse slot = parse(new SlotResultResponse(), "{succ:0,pokers:[1,2],luckPoker:4,pokerType:5,gold:6,slid:s}");
		assertEquals(0, slot.getPoker(0));
		assertEquals(6, slot.getGold());
		// Without succ nothing is read, not even gold.
		assertEquals(0, parse(new PurchaseResponse(), "{gold:1}").getGold());
		// BaseResponse alone gives a null type when the key is absent.
		assertNull(parse(new BaseResponse(), "{succ:0}").getType());
	}
}
