/*
 * Holds every part of one room and the current WrcState. The constructor builds the parts in a
 * fixed order and hands itself to RoomData, BetArea, WrcTable and RoundController, so they reach
 * their siblings through these getters. update and draw are the per-frame entry points, and
 * onTouch routes input. Many getters are aliases that return the same object.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;

import java.util.List;

/**
 * The room's game: the one object the screen reaches as getGame() and getController(). It owns
 * the table's parts and the phase the room is in.
 */
public final class WrcGame {
	/**
	 * Stays LOADING until WrcTable.update maps the server's phase onto it. While it is LOADING,
	 * WrcTable.draw shows only the loading text.
	 */
	private WrcState state = WrcState.STATE_LOADING;
	private WrcProtocol protocol;
	private SeatManager seatManager;
	private ChipPainter chipPainter;
	private WrcTable table;
	private RoundController roundController;
	private BankerQueue bankerQueue;
	private BetArea betArea;
	private RoomData roomData;
	private SelfPlayer self;
	private PlayerInfoPanel playerInfoPanel;
	private CountdownView countdownView;
	private TimerView timerView;
	private SeatSelectPanel seatSelectPanel;

	WrcGame(WrcActivity activity, Handler handler) {
		// Fields are set in this order, so a getter called from a part's constructor returns null
		// for any part built after that part.
		protocol = new WrcProtocol(activity, handler);
		chipPainter = new ChipPainter(activity);
		countdownView = new CountdownView(activity);
		bankerQueue = new BankerQueue(activity);
		self = new SelfPlayer();
		roomData = new RoomData(activity, this);
		betArea = new BetArea(activity, this);
		table = new WrcTable(activity, this);
		roundController = new RoundController(this);
		playerInfoPanel = new PlayerInfoPanel(activity);
		seatManager = new SeatManager(activity);
		timerView = new TimerView(activity);
		seatSelectPanel = new SeatSelectPanel(activity);
	}

	/** One frame: the seats' animations advance. */
	final void update() {
		seatManager.updateSeats();
	}

	/**
	 * Call order is layer order: the table is painted first and the dealer-seat panel last, on top
	 * of everything else.
	 */
	final void draw(Canvas canvas, Paint paint) {
		table.draw(canvas, paint);
		seatManager.drawSeats(canvas, paint);
		timerView.draw(canvas, paint);
		betArea.draw(canvas, paint);
		seatSelectPanel.draw(canvas, paint);
	}

	/** The dealer-seat panel takes the touch first; what it leaves goes to the bet area. */
	final void onTouch(int x, int y, boolean up) {
		// A true return from the panel means it used the touch.
		if (!seatSelectPanel.onTouch(x, y, up)) {
			betArea.onTouch(x, y, up);
		}
	}

	public final WrcState getState() {
		return state;
	}

	public final void setState(WrcState state) {
		this.state = state;
	}

	public final WrcProtocol getProtocol() {
		return protocol;
	}

	/**
	 * Alias of getProtocol, the same object.
	 */
	public final WrcProtocol getRoomRequest() {
		return protocol;
	}

	public final SeatManager getSeatManager() {
		return seatManager;
	}

	/**
	 * Alias of getChipPainter.
	 */
	public final ChipPainter getChipTable() {
		return chipPainter;
	}

	public final ChipPainter getChipPainter() {
		return chipPainter;
	}

	public final WrcTable getTable() {
		return table;
	}

	/**
	 * getTable, getTableInfo and getRoundInfo all return the same WrcTable.
	 */
	public final WrcTable getTableInfo() {
		return table;
	}

	public final WrcTable getRoundInfo() {
		return table;
	}

	public final RoundController getRoundController() {
		return roundController;
	}

	public final BankerQueue getBankerQueue() {
		return bankerQueue;
	}

	/**
	 * getBankerQueue, getNotice and getDealerState all return the same BankerQueue.
	 */
	public final BankerQueue getNotice() {
		return bankerQueue;
	}

	public final BankerQueue getDealerState() {
		return bankerQueue;
	}

	/**
	 * Passes straight through to the banker queue's own list.
	 */
	public final List<Integer> getDealers() {
		return bankerQueue.getDealers();
	}

	public final BetArea getBetArea() {
		return betArea;
	}

	/**
	 * getBetArea, getBetPanel and getBetRule all return the same BetArea.
	 */
	public final BetArea getBetPanel() {
		return betArea;
	}

	public final BetArea getBetRule() {
		return betArea;
	}

	public final RoomData getRoomData() {
		return roomData;
	}

	/**
	 * Alias of getRoomData.
	 */
	public final RoomData getRoom() {
		return roomData;
	}

	public final SelfPlayer getSelf() {
		return self;
	}

	public final PlayerInfoPanel getPlayerInfoPanel() {
		return playerInfoPanel;
	}

	public final CountdownView getCountdownView() {
		return countdownView;
	}

	public final TimerView getTimerView() {
		return timerView;
	}

	public final SeatSelectPanel getSeatSelectPanel() {
		return seatSelectPanel;
	}
}
