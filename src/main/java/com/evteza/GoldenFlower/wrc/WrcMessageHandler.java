/*
 * Handles UI messages for the table activity, dispatched by message code. Code 35 is checked
 * first, so it runs even while the activity is paused or has no game. It closes the session,
 * clears the stored WRC setting, exits the room, dismisses the open dialogs and marks the activity
 * as exiting. Any other code is dropped while the activity is paused or has no game. Otherwise it
 * shows a toast, refreshes views, drives table and seat states, or forwards the work to the room
 * dialog.
 */
package com.evteza.GoldenFlower.wrc;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.wrc.message.ShopReply;

final class WrcMessageHandler extends Handler {
	final WrcActivity activity;
	
	WrcMessageHandler(WrcActivity tableActivity) {
		this.activity = tableActivity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		if (35 == message.what) {
			if (this.activity.session != null) {
				this.activity.session.close();
				// Only when a session exists is the saved WRC entry cleared and the room exited.
				// The dialogs are dismissed either way.
				com.evteza.db.dao.SettingDao.getInstance(activity.context).put("WRC", null);
				WrcActivity.exitRoom(this.activity);
			}
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.dismiss();
			}
			if (this.activity.chatDialog != null) {
				this.activity.chatDialog.dismiss();
			}
			if (this.activity.menuDialog != null) {
				this.activity.menuDialog.dismiss();
			}
			// Set even when there was no session to close.
			this.activity.exiting = true;
			return;
		}
		// Messages that arrive in this state are discarded, not queued.
		if (this.activity.paused || this.activity.game == null) {
			return;
		}
		switch (message.what) {
		case 1:
			this.activity.game.getTableInfo().update();
			this.activity.refreshView();
			break;
		case 2:
			// bankersAhead is how many bankers are ahead. A count of 1 gives 0 (banker next round), a count
			// of 3 gives 2 ahead. An empty queue gives -1 and no toast.
			int bankersAhead = this.activity.game.getBankerQueue().getCount() - 1;
			if (bankersAhead == 0) {
				Toast.makeText(this.activity.context, "恭喜您上庄成功！下一局您即将坐庄。", Toast.LENGTH_LONG).show();
			} else if (bankersAhead > 0) {
				Toast.makeText(this.activity.context, "恭喜您上庄成功！您前面还有" + bankersAhead + "位庄家。", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			Toast.makeText(this.activity.context, "上庄失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(this.activity.context, "下庄成功", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(this.activity.context, "您的资产不足，已下庄", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(this.activity.context, this.activity.game.getNotice().getText(), Toast.LENGTH_SHORT).show();
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.refresh();
			}
			break;
		case 7:
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.showRoom(true);
			}
			break;
		case 8:
			Toast.makeText(this.activity.context, this.activity.game.getProtocol().getReplyText(), Toast.LENGTH_LONG).show();
			break;
		case 9:
			Toast.makeText(this.activity.context, "下注满了！ ", Toast.LENGTH_LONG).show();
			break;
		case 10:
			Toast.makeText(this.activity.context, "您的资产已不足" + this.activity.game.getBankerQueue().getMinAsset()
					+ "，无法坐庄哦^_^", Toast.LENGTH_LONG).show();
			break;
		case 11:
			try {
				// A failure while stopping the voice player is printed and otherwise ignored.
				this.activity.voicePlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 12:
			Toast.makeText(this.activity.context, "添加好友成功！", Toast.LENGTH_SHORT).show();
			break;
		case 13:
			ShopReply shopReply = this.activity.game.getProtocol().getShopReply();
			if (shopReply != null) {
				// The coin total adds the bonus, so 1000 coins with a 200 bonus shows 1200.
				int coins = shopReply.getCoins() + shopReply.getBonusCoins();
				int gems = shopReply.getGems();
				this.activity.showMessage("恭喜您购买成功！获得了"+coins+"金币，剩余宝石"+gems+"枚");
			}
			break;
		case 14:
			Toast.makeText(this.activity.context, "金币购买失败！", Toast.LENGTH_SHORT).show();
			break;
		case 15:
			Toast.makeText(this.activity.context, "充值成功！", Toast.LENGTH_LONG).show();
			// The balance is read from the application after the recharge.
			this.activity.showMessage("恭喜您充值成功！您的账户宝石为" + GameApplication.getInstance().getGems()+"枚。");
			break;
		case 16:
			this.activity.game.getBetRule().onMinBet();
			break;
		case 17:
			this.activity.game.getBetRule().onLowBet();
			break;
		case 18:
			this.activity.game.getTable().deal();
			// Deals the cards, then moves every seat to state 1.
			this.activity.setSeatsState(1);
			break;
		case 19:
			this.activity.game.getTable().showCards();
			// Shows the cards, then moves every seat to state 3.
			this.activity.setSeatsState(3);
			break;
		case 20:
			this.activity.refreshView();
			Toast.makeText(this.activity.context, this.activity.game.getProtocol().getAssetTip(), Toast.LENGTH_LONG).show();
			break;
		case 21:
			this.activity.updatePlayers();
			this.activity.refreshAssets();

			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.hideRank();
				// return and break act the same here, because nothing follows the switch.
				return;
			}
			break;
		case 22:
			this.activity.refreshView();
			Toast.makeText(this.activity.context, "已进入" + this.activity.game.getProtocol().getRoomName(), Toast.LENGTH_LONG).show();
			break;
		case 23:
			Toast.makeText(this.activity.context, this.activity.game.getProtocol().getFailText(), Toast.LENGTH_LONG).show();
			break;
		case 24:
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.showRank();
				return;
			}
			break;
		case 25:
			this.activity.game.getTable().refresh();
			break;
		case 26:
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.refresh();
				return;
			}
			break;
		case 27:
			// Deals without changing any seat state, unlike code 18.
			this.activity.game.getTable().deal();
			break;
		case 28:
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.updateRoomList();
				return;
			}
			break;
		case 29:
			// Moves every seat to state 2.
			this.activity.setSeatsState(2);
			break;
		case 30:
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.showRules();
				return;
			}
			break;
		case 31:
			// Resets the bet panel selection to 0 before requesting a new room.
			this.activity.game.getBetPanel().select(0);
			this.activity.game.getRoomRequest().sendNewRoom();
			if (this.activity.roomDialog != null) {
				this.activity.roomDialog.showRoom(false);
				return;
			}
			break;
		case 32:
			Toast.makeText(this.activity.context, this.activity.game.getProtocol().getResultText(), Toast.LENGTH_LONG).show();
			break;
		case 33:
			// Starts the table only while the activity's firstEnter flag is set.
			if(activity.firstEnter){
				this.activity.game.getTable().start();
			}
			break;
		case 34:
			this.activity.startRecord();
			break;
		case 36:
			Toast.makeText(this.activity.context, "手机内存不足，加载图片失败", Toast.LENGTH_LONG).show();
			break;
		case 37:
			// message.obj must be a String, or this cast throws.
			Toast.makeText(this.activity.context, (String) message.obj, Toast.LENGTH_SHORT).show();
			break;
		// Unknown codes are ignored.
		default:
			break;
		}
	}
}
