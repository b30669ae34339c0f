/*
 * Hosts the room screen. onCreate builds the scaler, the message handler, sound, voice, views,
 * WrcGame and the dialogs, then connects to the address GameApplication holds under this class's
 * simple name. Once startLoops runs, two self-reposting runnables on the handler drive WrcGame:
 * one updates and redraws every 20 ms, and the other ticks the timer view each second. Both stop
 * when looping goes false, which exitRoom and onDestroy set. Shared helpers live here too: a
 * bitmap cache scaled to the screen, the card-face lookup, and the payment and message alerts.
 */
package com.evteza.GoldenFlower.wrc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.BaseActivity;
import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.LobbiesActivity;
import com.evteza.GoldenFlower.data.room.RoomInfo;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.net.Connection;
import com.zrspysz.mv.dz.R;

/**
 * The Wrc room screen: a canvas laid out at 800x480 design size, redrawn every 20 ms, with a
 * phase tick once a second. Server events reach WrcMessageHandler as codes.
 */
public class WrcActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {
	WrcGame game;
	Connection session;
	Context context;
	RoomDialog roomDialog;
	Dialog chatDialog;
	MenuDialog menuDialog;
	private PlayerListDialog playerListDialog;
	boolean exiting = false;
	boolean paused = false;
	boolean destroyed = false;
	boolean firstEnter = true;
	VoiceRecorder voicePlayer;
	/**
	 * Read directly by MenuDialog and RoomJoinListener to post codes to WrcMessageHandler.
	 */
	Handler handler;
	private boolean looping = false;
	private int smsAmount;
	private SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();
	private ScreenScaler screenScaler;
	private SoundManager soundManager;
	private WrcView wrcView;
	private TextView assetsView;
	private final Runnable frameTask = new Runnable() {
		@Override
		public void run() {
			if (looping) {
				game.update();
				wrcView.invalidate();
				// Reposts itself only while looping is true, so clearing the flag ends the chain
				// at its next run without removing any callbacks.
				handler.postDelayed(this, 20L);
			}
		}
	};
	private final Runnable tickTask = new Runnable() {
		@Override
		public void run() {
			if (looping) {
				game.getTimerView().tick();
				// Follows the same pattern as frameTask, with a one-second period.
				handler.postDelayed(this, 1000L);
			}
		}
	};

	/** Leaves for the lobby: the loops and the voice stop and the net reports end. */
	static void exitRoom(WrcActivity activity) {
		activity.looping = false;
		// The voice stops and the protocol is released before the lobby starts and this activity
		// finishes.
		activity.voicePlayer.stop();
		if (activity.game != null) {
			activity.game.getProtocol().release();
		}
		activity.startActivity(new Intent(activity, LobbiesActivity.class));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		context = this;
		screenScaler = new ScreenScaler(this);
		// The handler is created before WrcGame, which is given it, and assetsView is found before
		// refreshAssets writes to it.
		handler = new WrcMessageHandler(this);
		soundManager = new SoundManager(this);
		voicePlayer = new VoiceRecorder(this);
		setContentView(R.layout.wrc_main);
		wrcView = (WrcView) findViewById(R.id.wrc_view);
		assetsView = (TextView) findViewById(R.id.tv_wrc_assets);
		findViewById(R.id.bt_wrc_menu).setOnClickListener(this);
		game = new WrcGame(this, handler);
		roomDialog = new RoomDialog(this);
		menuDialog = new MenuDialog(this);
		playerListDialog = new PlayerListDialog(this);
		chatDialog = new Dialog(this, R.style.Chat_Fullscreen);
		chatDialog.setContentView(R.layout.wrc_chat_dialog);
		refreshAssets();
		RoomInfo room = GameApplication.getInstance().getRoom(getClass().getSimpleName());
		// Connects last, after every dialog and view exists.
		game.getProtocol().connect(room.getIp(), room.getPort());
	}

	/** Starts the render loop and the once-a-second tick. */
	final void startLoops() {
		// The guard keeps a second call from starting a second pair of chains, which would double
		// both rates.
		if (!looping) {
			looping = true;
			handler.post(frameTask);
			handler.postDelayed(tickTask, 1000L);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		looping = false;
		soundManager.release();
		// The session is closed here only when exiting is not set.
		if (session != null && !exiting) {
			session.close();
		}
		game.getProtocol().release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back does not leave directly; it sends code 35, the same code as 确定 on the menu's
			// leave question.
			handler.sendEmptyMessage(35);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		menuDialog.show();
	}

	public final WrcGame getGame() {
		return game;
	}

	/**
	 * The same object as getGame; likewise getRenderer and getGraphics return one scaler, and
	 * getSoundPlayer and getSoundManager return one sound manager.
	 */
	public final WrcGame getController() {
		return game;
	}

	public final ScreenScaler getRenderer() {
		return screenScaler;
	}

	public final ScreenScaler getGraphics() {
		return screenScaler;
	}

	public final SoundManager getSoundPlayer() {
		return soundManager;
	}

	public final SoundManager getSoundManager() {
		return soundManager;
	}

	public final PlayerListDialog getPlayerListDialog() {
		return playerListDialog;
	}

	public final boolean isActive() {
		// False while paused or once exiting is set.
		return !paused && !exiting;
	}

	/** Decodes a drawable once, sized from 800x480 to the screen, and keeps it by resource id. */
	public final synchronized Bitmap loadBitmap(int resId) {
		Bitmap bitmap = bitmapCache.get(resId);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), resId);
			// Scaling runs only when the scaler is not unscaled: a 100x50 image at scales 1.5 and
			// 2 becomes 150x100. Math.max keeps each side at least 1, since createScaledBitmap
			// rejects a zero size.
			if (bitmap != null && !screenScaler.isUnscaled()) {
				bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) ScreenScaler.scaleX((float) bitmap.getWidth())),
						Math.max(1, (int) ScreenScaler.scaleY((float) bitmap.getHeight())), true);
			}
			// A failed decode stores null, which get treats as a miss, so the decode is tried
			// again on the next call. Callers share one bitmap per id.
			bitmapCache.put(resId, bitmap);
		}
		return bitmap;
	}

	/** Card codes 1-13, 17-29, 33-45 and 49-61 are the four suits' blocks of the 52 faces. */
	public final Bitmap getPokerBitmap(byte card) {
		// Zero marks a code outside every block.
		int resId = 0;
		if (card > 0 && card <= 13) {
			resId = R.drawable.wrc_poker_0 + (card - 1);
		} else if (card >= 17 && card <= 29) {
			// Relies on the drawable ids after wrc_poker_0 being consecutive: card 20 lies in 17
			// to 29 and gives wrc_poker_0 + 26 + 3. Codes 0, 14 to 16 and above 61 return null.
			resId = R.drawable.wrc_poker_0 + 26 + (card - 17);
		} else if (card >= 33 && card <= 45) {
			resId = R.drawable.wrc_poker_0 + 39 + (card - 33);
		} else if (card >= 49 && card <= 61) {
			resId = R.drawable.wrc_poker_0 + 13 + (card - 49);
		}
		return resId != 0 ? loadBitmap(resId) : null;
	}

	/** Asks to buy the missing gems by SMS; 确定 hands the order to the payment. */
	public final void showSmsConfirm(String text, int amount) {
		// Kept for onClick, which runs when the confirmation's 确定 is pressed.
		smsAmount = amount;
		new AlertDialog.Builder(this).setMessage(text).setPositiveButton("确定", this)
				.setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only showSmsConfirm attaches this listener; when payment starts, code 15 goes to the
		// handler, and otherwise a toast is shown.
		if (AppUtils.startPayment(this, smsAmount)) {
			handler.sendEmptyMessage(15);
		} else {
			Toast.makeText(this, R.string.wrc_pay_unpaid, Toast.LENGTH_SHORT).show();
		}
	}

	public final void showMessage(String text) {
		new AlertDialog.Builder(this).setMessage(text).setPositiveButton("确定", null).show();
	}

	public final void refreshAssets() {
		GameApplication app = GameApplication.getInstance();
		// Shows the application's gold through the shared chip formatter, together with its gem
		// count.
		assetsView.setText(getString(R.string.wrc_assets, ChipPainter.formatChips((int) app.getGold()), app.getGems()));
	}

	public final void refreshView() {
		refreshAssets();
		wrcView.invalidate();
	}

	public final void updatePlayers() {
		playerListDialog.refresh();
	}

	/**
	 * 1: the cards are dealt, first card up; 2: the seats are cleared for a new round; 3: the show
	 * goes round the seats from the banker, one card-type animation at a time.
	 */
	public final void setSeatsState(int state) {
		if (state == 3) {
			// 3 starts the deal sequence; 1 sets every seat to 1, and any other value, 2 included,
			// sets them to 0.
			game.getSeatManager().startDeal();
		} else {
			game.getSeatManager().setStateAll(state == 1 ? 1 : 0);
		}
	}

	public final void startRecord() {
		voicePlayer.startRecord();
	}
}
