/*
 * Manages the video room's network session. The constructor registers this object as a NetManager
 * listener, starts a connection to the room's IP and port, and maps each message id to the packet
 * class used for that message. onConnected keeps the Connection whose id matches the one connect
 * returned. onSocketEvent then sends the login when the socket connects, and sends each received
 * packet by message id to the activity's game controller, the UI handler or GameApplication. The
 * send methods build request packets on that stored connection.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.GoldenFlower.vcr.VCRActivity;
import com.evteza.GoldenFlower.vcr.VCRBetManager;
import com.evteza.GoldenFlower.vcr.VCRState;
import com.evteza.net.Connection;
import com.evteza.net.NetListener;
import com.evteza.net.NetManager;
import com.evteza.net.Packet;
import com.evteza.net.SocketState;

/**
 * 视频厅网络管理器
 */
public class VcrNetManager implements NetListener {
	private static final String TAG = VcrNetManager.class.getSimpleName();
	
	/**
	 * Source of the game controller and UI handler that every incoming message updates.
	 */
	private VCRActivity activity;
	
	/**
	 * Taken from GameApplication at construction and used only for the login request; other
	 * requests read the user id again when they are built.
	 */
	private int userId;
	
	/**
	 * Stays 0 when the constructor exits early because the address is missing.
	 */
	private int connectId;
	
	/**
	 * Null until onConnected sees the matching connect id; most send methods do nothing while it
	 * is null.
	 */
	private Connection connection;
	
	public VcrNetManager(VCRActivity activity) {
		this.activity = activity;
		GameApplication application = GameApplication.getInstance();
		this.userId = application.getUserId();
		// The listener is added before connect is called, so it is already registered when the
		// connect call is made.
		NetManager.getInstance().addListener(this);
		String destIp = activity.getRoomInfo().getIp();
		int destPort = activity.getRoomInfo().getPort();
		Logger.debug("VCRNet", "initNet ip = " + destIp + ", port = " + destPort);
		// A null IP or a port of 0 leaves the room with exit code 2 and starts no connection, but
		// the packet registrations below still run.
		if (destIp == null || destPort == 0) {
			activity.exitActivity(2);
		} else {
			this.connectId = NetManager.getInstance().connect(destIp, destPort);
		}
		// Each id is mapped to the class NetManager uses for that message; plain Packet is used
		// for ids whose body is not decoded by a subclass here.
		NetManager.getInstance().registerPacket(4001, Packet.class);
		// 发登陆消息
		NetManager.getInstance().registerPacket(4011, LoginRequest.class);
		// 收到登陆成功消息
		NetManager.getInstance().registerPacket(4012, LoginSuccessNotify.class);
		// 收到登陆错误消息
		NetManager.getInstance().registerPacket(4013, LoginErrorNotify.class);
		// 收到牌型翻倍消息
		NetManager.getInstance().registerPacket(4014, CardMultipleNotify.class);
		// 收到登陆完成消息
		NetManager.getInstance().registerPacket(4015, LoginDoneNotify.class);
		// Bet-start (4100) and draw (4200) share GameStateNotify, and handleRoundMessage tells
		// them apart by the state field.
		NetManager.getInstance().registerPacket(4100, GameStateNotify.class);
		NetManager.getInstance().registerPacket(4200, GameStateNotify.class);
		// The case casts in onSocketEvent depend on these mappings; mapping an id to another class
		// would make its cast throw ClassCastException.
		NetManager.getInstance().registerPacket(4201, SettlementResult.class);
		NetManager.getInstance().registerPacket(4300, RoomPushNotify.class);
		/* 请求下注 */
		NetManager.getInstance().registerPacket(4600, BetRequest.class);
		/* 响应下注 */
		NetManager.getInstance().registerPacket(4601, BetResult.class);
		/* 请求离开消息 */
		NetManager.getInstance().registerPacket(4700, UserIdRequest.class);
		/* 响应离开消息 */
		NetManager.getInstance().registerPacket(4701, Packet.class);
		/* 用户状态改变 */
		NetManager.getInstance().registerPacket(4702, UserStatusNotify.class);
		/* 用户钻石值改变 */
		NetManager.getInstance().registerPacket(4703, CurrencyUpdate.class);
		/* 充值请求 */
		NetManager.getInstance().registerPacket(4750, BuyRequest.class);
		/* 充值成功(即响应购买请求) */
		NetManager.getInstance().registerPacket(4751, BuyResult.class);
		/* 充值失败 */
		NetManager.getInstance().registerPacket(4752, BuyError.class);
		// 发送大喇叭消息
		NetManager.getInstance().registerPacket(4770, UserIdRequest.class);
		// 心跳消息
		NetManager.getInstance().registerPacket(4020, Packet.class);
		// Registered without a handler case, so a 4999 packet is only logged in onSocketEvent.
		NetManager.getInstance().registerPacket(4999, Packet.class);
		// 添加好友消息
		NetManager.getInstance().registerPacket(4760, AddFansRequest.class);
		// 添加好友结果
		NetManager.getInstance().registerPacket(4761, AddFansResult.class);
	}
	
	/**
	 * 发送心跳数据包
	 */
	public final void sendHeartbeat() {
		// The heartbeat reuses the user-id body with id 4020; a 4020 packet received later resets
		// the heartbeat monitor in onSocketEvent.
		UserIdRequest heartbeat = new UserIdRequest();
		heartbeat.setMessageId(4020);
		heartbeat.setConnection(this.connection);
		heartbeat.send();
	}
	
	/**
	 * 下注
	 * @param chipIndex 筹码Index
	 * @param area 区域Index
	 */
	public final void sendBet(byte chipIndex, byte area) {
		// A negative chip index or a missing connection skips the bet with no message; the area
		// value is not checked here.
		if (this.connection != null && chipIndex >= 0) {
			// 创建下注请求
			BetRequest bet = new BetRequest();
			bet.setChipIndex(chipIndex);
			bet.setArea(area);
			// The user id is read from GameApplication at send time rather than from the field
			// captured in the constructor.
			bet.setUserId(GameApplication.getInstance().getUserId());
			// 发送下注请求
			bet.setMessageId(4600);
			bet.setConnection(this.connection);
			bet.send();
			Logger.debug(TAG, String.format(
					"--发送下注消息－>筹码Index:%d，区域Index:%d", 
					chipIndex, area));
		}
	}
	
	/**
	 * 发送充值请求
	 */
	public final void sendBuyCoins(int goodsId) {
		// Does nothing until connected.
		if (this.connection != null) {
			BuyRequest buy = new BuyRequest();
			buy.setGoodsId(goodsId);
			// Room and user ids are read from GameApplication at send time.
			buy.setRoomId(GameApplication.getInstance().getRoomId());
			buy.setUserId(GameApplication.getInstance().getUserId());
			buy.setMessageId(4750);
			buy.setConnection(this.connection);
			buy.send();
			Logger.debug(TAG, String.format("--发送购买金币消息--GoodsId:%d", goodsId));
		}
	}

	@Override
	public final void onConnected(int connectId, Connection connection) {
		// Callbacks for other connect ids are ignored, so only the connection this manager opened
		// is stored.
		if (this.connectId == connectId) {
			this.connection = connection;
		}
	}

	@Override
	public final void onSocketEvent(SocketState sockState, Packet pkt) {
		// Events are dropped while there is no activity or game controller, because every branch
		// below goes through them.
		if (this.activity == null || this.activity.getGameController() == null) {
			return;
		}
		// Once the activity is exiting, late packets are ignored, so they cannot update the UI
		// that is closing.
		if (this.activity.exiting) {
            return;
       }
		switch (sockState) {
		case SOCK_CONNECT:
			Logger.debug("VCRNet", "---SOCKET已连接， 发送登陆消息");
			// The login is sent on the connection that onConnected stored; the version is always
			// the fixed string 1.0.
			LoginRequest loginMsg = new LoginRequest();
			// The user id comes from the constructor, while the room id and nickname are read from
			// GameApplication now.
			loginMsg.setUserId(userId);
			loginMsg.setMessageId(4011);
			loginMsg.setConnection(this.connection);
			GameApplication application = GameApplication.getInstance();
			loginMsg.setRoomId(application.getRoomId());
			loginMsg.setNickName(application.getNickName());
			loginMsg.setVersion("1.0");
			loginMsg.send();
			break;
		case SOCK_DATA:
			// A null packet is ignored; ids with no case below (4001, 4701, 4999 and others) only
			// produce the log line.
			if (pkt == null) {
				return;
			}
			int socketId = pkt.getMessageId();
			Logger.debug(TAG, "--- sock_data 消息ID: [" + socketId + "] ");
			switch (socketId) {
			case 4012:
				Logger.debug(TAG, "--sockData->登录成功！");
				if (pkt != null) {
					// The cast depends on the 4012 → LoginSuccessNotify registration in the
					// constructor.
					LoginSuccessNotify loginOkNotify = (LoginSuccessNotify) pkt;
					this.activity.getGameController().getPlayerInfoPanel()
							.update(loginOkNotify);
					this.activity.getGameController().getPlayerInfoPanel().refresh();
					this.activity.getGameController().getBetInfo()
							.setGold(loginOkNotify.getGems());
					// Values from the login reply are copied into GameApplication so that later
					// requests and screens can read them.
					GameApplication app = GameApplication.getInstance();
					app.setGems(loginOkNotify.getLevel());
					app.setGold(loginOkNotify.getGems());
					app.setGender(loginOkNotify.getGender());
				}
				break;
			case 4013:
				Logger.debug(TAG, "--sockData->登录失败！");
				if (pkt != null) {
					LoginErrorNotify errorInfo = (LoginErrorNotify) pkt;
					int errorCode = errorInfo.getErrorCode();
					Logger.debug(TAG, "--- 登陆失败，错误码 errorCode = [" + errorCode
							+ "]");
					// Error 100 exits with code 7, error 103 with code 8, and any other code with
					// 3.
					switch (errorCode) {
					case 100:
						this.activity.exitActivity(7);
						break;
					case 103:
						this.activity.exitActivity(8);
						break;
					default:
						this.activity.exitActivity(3);
						break;
					}
				}
				break;
			case 4014:
				Logger.debug(TAG, "--sockData->牌型翻倍消息！");
				if (pkt != null) {
					CardMultipleNotify multipleInfo = (CardMultipleNotify) pkt;
					this.activity.getGameController().getBetInfo()
							.setMultiple(multipleInfo.getMultiple());
				}
				break;
			case 4015:
				Logger.debug(TAG, "--sockData->登录完成！");
				if (pkt != null) {
					LoginDoneNotify loginDoneInfo = (LoginDoneNotify) pkt;
					// The int key is stored as its decimal text; for example, 12345 becomes
					// "12345".
					GameApplication.getInstance().setSessionKey(
							String.valueOf(loginDoneInfo.getSessionKey()));
				}
				break;
			case 4020:
				Logger.debug(TAG, "--sockData->心跳消息！");
				// The heartbeat reset is skipped when the controller has no monitor.
				if (this.activity.getGameController().getHeartbeatMonitor() != null) {
					this.activity.getGameController().getHeartbeatMonitor().reset();
				}
				break;
			// Both round messages go through one handler, whose decision depends on the packet's
			// state field and the controller's current state.
			case 4100:
				Logger.debug(TAG, "--sockData->开始下注消息！");
				handleRoundMessage(pkt);
				break;
			case 4200:
				Logger.debug(TAG, "--sockData->开奖消息！");
				handleRoundMessage(pkt);
				break;
			case 4201:
				Logger.debug(TAG, "--sockData->结算消息！");
				if (pkt != null) {
					// The winner is shown first, then the result panel is filled and shown, and
					// then the zone counts get two win values while the area states get all three.
					SettlementResult executeGameResult = (SettlementResult) pkt;
					this.activity.getGameController().getBetManager()
							.showResult(executeGameResult.getGameResultLz().getWinner());
					this.activity
							.getGameController()
							.getResultPanel()
							.setPlayers(executeGameResult.getSelfInfo(),
									executeGameResult.getWinnerInfo());
					this.activity.getGameController().getResultPanel().show();
					this.activity.getGameController().getBetZones()
							.setZoneCounts(executeGameResult.getZAndXWins());
					this.activity.getGameController().getBetManager()
							.setAreaStates(executeGameResult.getAllWins());
				}
				break;
			case 4300:
				Logger.debug(TAG, "--sockData->推送消息！");
				if (pkt != null) {
					RoomPushNotify pushResult = (RoomPushNotify) pkt;
					// The three seat values are passed as one array with the flag true, the same
					// flag the bet result uses; round messages pass false.
					this.activity.getGameController().getBetManager()
							.addGold(pushResult.getSeats(), true);
				}
				break;
			case 4601:
				Logger.debug(TAG, "--sockData->用户下注结果！");
				if (pkt != null) {
					BetResult betResult = (BetResult) pkt;
					// The chip animation plays first, then the area's gold is reduced by the level
					// that VCRBetManager computes from the amount, and then the area bets, the
					// player's bet and the gold totals are updated.
					this.activity.getGameController().getChipAnimator()
							.playBet(betResult.getChipIndex(), betResult.getArea());
					this.activity.getGameController().getBetManager()
							.getArea(betResult.getArea()).deductGold(VCRBetManager.levelOf(VCRBetManager.toTenThousands(betResult.getAmount())));
					this.activity.getGameController().getBetManager().addGold(
							betResult.getAreaBets(), true);
					this.activity.getGameController().getBetInfo().addBet(
							betResult.getArea(), betResult.getAmount());
					this.activity.getGameController().getPlayerInfoPanel()
							.setWinCount(betResult.getGold());
					this.activity.getGameController().getBetInfo()
							.setGold(betResult.getGold());
					// The new gold value from the reply is also stored in GameApplication, so a
					// later round message shows it through setGold.
					GameApplication app = GameApplication.getInstance();
					app.setGold(betResult.getGold());
				}
				break;
			case 4701:
				Logger.debug(TAG, "--sockData->用户离开结果！");
				break;
			case 4702:
				Logger.debug(TAG, "--sockData->更新状态！");
				// Status 1 posts UI message 2; any other status is only printed.
				UserStatusNotify updateStatus = (UserStatusNotify) pkt;
				byte status = updateStatus.getStatus();
				System.out.println("UpdateStatus->" + status);
				if (status == 1) {
					this.activity.getUiHandler().obtainMessage(2).sendToTarget();
				}
				break;
			case 4703:
				Logger.debug(TAG, "--sockData->更新金币！");
				// The gem value goes to the chip count and the gold value to the win count and bet
				// info, and both are stored in GameApplication.
				CurrencyUpdate updateGemAck = (CurrencyUpdate) pkt;
				int gems = updateGemAck.getGems();
				int gold = updateGemAck.getGold();
				int gcUserId = updateGemAck.getUserId();
				Logger.debug(TAG, String.format("--用户金币变动->userId:%d, Gold:%d, Gem:%d --", gcUserId, gold, gems));
				this.activity.getGameController().getPlayerInfoPanel().setChipCount(gems);
				this.activity.getGameController().getPlayerInfoPanel().setWinCount(gold);
				this.activity.getGameController().getBetInfo().setGold(gold);
				GameApplication app = GameApplication.getInstance();
				app.setGems(gems);
				app.setGold(gold);
				break;
			case 4751:
				Logger.debug(TAG, "--sockData->充值成功！");
				BuyResult buyCoinsInfo = (BuyResult) pkt;
				int totalGems = buyCoinsInfo.getGems();
				// The displayed gold is the purchased gold plus the extra gold; for example, 1000
				// and 200 give 1200.
				int totalGolds = buyCoinsInfo.getGold()
						+ buyCoinsInfo.getExtraGold();
				this.activity.getGameController().getPlayerInfoPanel().setChipCount(totalGems);
				this.activity.getGameController().getBetInfo()
						.setGold(totalGolds);
				// GameApplication receives the gem total; the gold total goes to the UI handler as
				// arg2 of message 5, with the gems as arg1.
				GameApplication gameApp = GameApplication.getInstance();
				gameApp.setGems(totalGems);
				this.activity.getUiHandler().obtainMessage(5, totalGems, totalGolds).sendToTarget();
				break;
			case 4752:
				Logger.debug(TAG, "--sockData->充值失败！");
				BuyError buyCoinsError = (BuyError) pkt;
				byte code = buyCoinsError.getErrorCode();
				// The byte error code is widened to int and passed as arg1 of UI message 6.
				this.activity.getUiHandler().obtainMessage(6, code, 0).sendToTarget();
				break;
			case 4761:
				Logger.debug(TAG, "--sockData->添加粉丝为好友结果！");
				if (pkt != null) {
					AddFansResult fansResult = (AddFansResult) pkt;
					// A result code of 0 posts UI message 11; any other code posts 12.
					if (fansResult.isSuccess()) {
						this.activity.getUiHandler().sendEmptyMessage(11);
					} else {
						this.activity.getUiHandler().sendEmptyMessage(12);
					}
				}
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 解析游戏状态信息
	 */
	private void handleRoundMessage(Packet pkt) {
		// A null packet is ignored before the cast, so nothing below runs.
		if (pkt == null) {
			return;
		}
		// The cast depends on both 4100 and 4200 being registered to GameStateNotify.
		GameStateNotify message = (GameStateNotify) pkt;
		int state = message.getState();
		int roundNumber = message.getRoundId();
		// The board data (cards, seat codes, bet state reset to 0, bonuses, area bets and totals)
		// is applied on every round message, before any state change.
		this.activity.getGameController().getBetZones().applyZoneStates(message.getCards());
		this.activity.getGameController().getBetZones().applyZoneCodes(message.getSeatBytes());
		this.activity.getGameController().getBetManager().setState(0);
		this.activity.getGameController().getBetManager().setBonusAmounts(message.getTotals());
		this.activity.getGameController().getBetManager().setBonus(message.getTotalC());
		this.activity.getGameController().getBetManager().addGold(message.getBetValues(), false);
		this.activity.getGameController().getBetInfo().setTotalBet(message.getTotal());
		this.activity.getGameController().getBetInfo().setMaxBet(message.getCountdown());
		this.activity.getGameController().getBetInfo().setResultCode(message.getResultCode());
		// The gold shown is re-read from GameApplication, which the login, bet and currency
		// handlers keep current.
		this.activity.getGameController().getBetInfo().setGold(GameApplication.getInstance().getGold());
		// In LOADING the player is joining a round already running, so the round value picks the
		// entry state instead of the normal next step.
		if (this.activity.getGameController().getState() == VCRState.LOADING) {
			switch (state) {
			case 1:
				this.activity.getGameController().getBetInfo().resetBets();
				this.activity.getGameController().getCountdown().setState(VCRState.ADD, roundNumber);
				this.activity.getGameController().setState(VCRState.ADD);
				break;
			case 2:
				// For example, a round value of 8 sets the countdown to OPEN with 3 and the
				// controller to END; a value of 4 sets both to WAITING with 4.
				if (roundNumber > 5) {
					this.activity.getGameController().getCountdown().setState(VCRState.OPEN,
							roundNumber - 5);
					this.activity.getGameController().setState(VCRState.END);
				} else {
					this.activity.getGameController().getCountdown().setState(VCRState.WAITING, roundNumber);
					this.activity.getGameController().setState(VCRState.WAITING);
				}
				break;
			default:
				break;
			}
			// Message 4 is posted after any LOADING-time round message, including states other
			// than 1 and 2.
			this.activity.getUiHandler().obtainMessage(4).sendToTarget();
		} else {
			// Outside LOADING, state 1 starts a deal with the bets cleared, and state 2 switches
			// to OPEN.
			switch (state) {
			case 1:
				this.activity.getGameController().getBetInfo().resetBets();
				this.activity.getGameController().getCountdown().setState(VCRState.DEAL, roundNumber);
				this.activity.getGameController().setState(VCRState.DEAL);
				break;
			case 2:
				// The countdown gets the round value minus 5; for example, 8 gives 3.
				this.activity
						.getGameController()
						.getCountdown()
						.setState(VCRState.OPEN,
								roundNumber
										- 5);
				this.activity.getGameController().setState(VCRState.OPEN);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 发送离开视频场消息
	 */
	public final void sendLeave() {
		// Nothing is sent before a connection exists; the 4701 reply is only logged in
		// onSocketEvent.
		if (this.connection != null) {
			// The leave body carries only the user id that UserIdRequest reads from
			// GameApplication.
			UserIdRequest leaveInfo = new UserIdRequest();
			leaveInfo.setMessageId(4700);
			leaveInfo.setConnection(this.connection);
			leaveInfo.send();
			Logger.debug(TAG, "--发送离开消息--");
		}
	}
	
	/**
	 * 发送添加对方为好友的消息
	 */
	public final void sendAddFans(int fansId) {
		if (this.connection != null) {
			// The result comes back as 4761, and onSocketEvent turns it into UI message 11 or 12.
			AddFansRequest addFriend = new AddFansRequest();
			addFriend.setUserId(GameApplication.getInstance().getUserId());
			addFriend.setFansId(fansId);
			addFriend.setMessageId(4760);
			addFriend.setConnection(this.connection);
			addFriend.send();
			Logger.debug(TAG, String.format("--发送添加粉丝为好友消息--FansId:%d", fansId));
		}
	}
	
	/**
	 * 发送大喇叭
	 */
	public final void sendShout() {
		if (this.connection != null) {
			// The shout request carries only the user id, with message id 4770.
			UserIdRequest shoutRequest = new UserIdRequest();
			shoutRequest.setMessageId(4770);
			shoutRequest.setConnection(this.connection);
			shoutRequest.send();
			Logger.debug(TAG, String.format("--发送大喇叭消息---"));
		}
	}

}
