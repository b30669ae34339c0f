/*
 * Turns the protocol's stored replies into what the table shows. update applies table info, deal
 * and showCards drive the seat manager, and draw paints the background and the banker's line. The
 * showing flag holds back the banker's name and round count from the show's start until
 * setRemainingRounds or the next betting phase, so the count on screen changes only after the show
 * has played.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrc.message.DealNotify;
import com.evteza.GoldenFlower.wrc.message.RankReply;
import com.evteza.GoldenFlower.wrc.message.TableInfo;
import com.zrspysz.mv.dz.R;

/**
 * The table: applies the server's table info (phase, banker's rounds left, queue, bets), deals
 * and shows the seats' cards and draws the room and its banker.
 */
public final class WrcTable {
	/**
	 * Indexed by the server's state number, so update handles states 0 to 3.
	 */
	private static final WrcState[] PHASES = {WrcState.STATE_LOADING, WrcState.STATE_WAITING, WrcState.STATE_ADD,
			WrcState.STATE_OPEN};
	private WrcActivity activity;
	private WrcGame game;
	/**
	 * Starts at 0, the loading phase, so a first table info with state 0 does not restart the
	 * timer.
	 */
	private int phase;
	private int remainingRounds;
	private String bankerName = "";
	/** From the show's start until it has gone round the seats or the next bets open. */
	private boolean showing;

	WrcTable(WrcActivity activity, WrcGame game) {
		this.activity = activity;
		this.game = game;
	}

	/** Applies the last table info. The timer restarts only when the phase changes. */
	public final void update() {
		// WrcProtocol stores the info before it sends the code that leads here, so this is the
		// newest packet.
		TableInfo t = game.getProtocol().getTableInfo();
		if (t.getState() != phase) {
			phase = t.getState();
			// Entering betting (phase 2) ends any hold. For example, showing true with a move from
			// phase 3 to 2 becomes false.
			showing &= phase != 2;
			game.setState(PHASES[phase]);
			game.getTimerView().setState(PHASES[phase], t.getSeconds());
		}
		// The server counts the banker's round at its show, this screen when its show has gone
		// round the seats (SeatManager.nextSeat): the banker and count sent during the show wait.
		if (!showing) {
			remainingRounds = t.getRemainingRounds();
			bankerName = t.getBankerName();
		}
		game.getBankerQueue().update(t);
		game.getSeatSelectPanel().updateSeats(game.getBankerQueue().getEntries());
		game.getBetArea().setBets(t.getAreaTotals(), t.getSelfBets());
		game.getSelf().setCoins(t.getCoins());
	}

	public final int getRemainingRounds() {
		return remainingRounds;
	}

	/**
	 * Applies the count once the show is over and lifts the hold, so the next update takes the
	 * server's banker and count again.
	 */
	final void setRemainingRounds(int remainingRounds) {
		this.remainingRounds = remainingRounds;
		showing = false;
	}

	/** The deal: every seat gets its three cards and its card type. */
	public final void deal() {
		DealNotify d = game.getProtocol().getDeal();
		SeatManager seats = game.getSeatManager();
		// Every seat is reset before the new cards go on.
		seats.setStateAll(0);
		seats.setAllCards(d.getCards());
		seats.setCards(d.getTypes());
		activity.getSoundManager().playSound(1);
	}

	/** The show: the odds and results of seats 1 to 4. */
	public final void showCards() {
		RankReply r = game.getProtocol().getRankReply();
		showing = true;
		game.getSeatManager().dealCards(r);
		game.getSeatManager().setScores(r.getScores());
	}

	/** The player's bet was taken. */
	public final void refresh() {
		activity.getSoundManager().playSound(3);
	}

	/** First entry: the screen starts drawing and ticking. */
	public final void start() {
		activity.firstEnter = false;
		activity.startLoops();
	}

	final void draw(Canvas canvas, Paint paint) {
		// A solid fill wipes the whole previous frame.
		canvas.drawColor(Color.rgb(20, 90, 50));
		paint.setTextSize(ScreenScaler.scaleX(18));
		paint.setColor(Color.WHITE);
		if (game.getState() == WrcState.STATE_LOADING) {
			// While loading, only this text is drawn, at fixed coordinates.
			activity.getGraphics().drawText(activity.getString(R.string.wrc_loading), 340.0F, 240.0F, canvas, paint);
			return;
		}
		activity.getGraphics().drawText(game.getRoomData().getName(), 20.0F, 30.0F, canvas, paint);
		activity.getGraphics().drawText(activity.getString(R.string.wrc_banker, bankerName, remainingRounds), 20.0F,
				56.0F, canvas, paint);
	}
}
