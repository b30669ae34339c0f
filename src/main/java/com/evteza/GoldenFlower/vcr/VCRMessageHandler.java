/*
 * Turns numbered messages into UI changes on the VCRActivity it holds. Code 1 is handled at any
 * time; every other code is ignored once the activity is exiting or has no game controller. Some
 * codes chain: code 40 either downloads a gift icon or posts code 47 to uiHandler, which runs the
 * gift animation. Codes 13 and 14 report against the first entry of pendingGifts. Shared state
 * lives on the activity, such as chatMessages, errorCount, giftShowCount and the gift fields.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.GiftOrder;
import com.evteza.GoldenFlower.util.Logger;
import com.fenberix.live.sdk.FenberixLive;
import com.fenberix.live.sdk.interfaces.logic.model.RoomMessageNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftNotify;
import com.fenberix.live.sdk.interfaces.logic.model.UserGiveGiftResp;
import com.fenberix.live.sdk.lib.constants.DemoConstants;
import com.fenberix.live.sdk.lib.constants.WhoMessage;
import com.fenberix.live.sdk.lib.http.download.FileDownloadThread;
import com.fenberix.live.sdk.lib.model.ChatMessage;
import com.fenberix.live.sdk.lib.utils.FileUtil;

import java.io.File;

final class VCRMessageHandler extends Handler {
	final VCRActivity activity;

	VCRMessageHandler(VCRActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Code 1 dismisses the loading and charge dialogs and marks the activity released. If the
		// activity is already paused, it returns to the lobby at once.
		if (1 == message.what) {
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			if (activity.chargeDialog != null)
				activity.chargeDialog.dismiss();
			activity.released = true;
			if (activity.paused)
				activity.finishToLobby();
		} else if (!activity.exiting && activity.getGameController() != null) {
			System.out.println("VCRMsg_What:" + message.what);
			switch (message.what) {
			case 2:
				activity.onConnected();
				break;
			case 3: // 加载图片时内存不足
				VCRActivity.showToast(activity, "手机内存不足，加载图片失败", Toast.LENGTH_SHORT);
				break;
			case 4:
				// Code 4 refreshes the player panel, binds the masked user id with the live SDK
				// and then hides the loading dialog. binding needs fenberixLive, which codes 15
				// and 61 assign.
				activity.getGameController().getPlayerInfoPanel().refresh();
				activity.fenberixLive.binding(activity.maskedUserId);
				activity.hideLoadingDialog();
				break;
			case 5:
				// arg2 carries the coin amount and arg1 the remaining gems, matching the order of
				// the placeholders in the format string.
				VCRActivity.showSystemDialog(activity, String.format("恭喜您购买成功！获得了%d金币，剩余宝石%d枚",
						message.arg2, message.arg1));
				break;
			case 6: // 购买失败
				VCRActivity.showToast(activity, "金币购买失败！", Toast.LENGTH_SHORT);
				break;
			case 7:
				activity.getGameController().getChatPanel().show();
				break;
			case 8:
				activity.getGameController().getChatPanel().hide();
				break;
			case 9: // 充值成功
				VCRActivity.showToast(activity, "充值成功！", Toast.LENGTH_LONG);
				// The gem count is read from GameApplication, not from the message.
				VCRActivity.showSystemDialog(activity, String.format("恭喜您充值成功！您的账户宝石为%d枚。",
						GameApplication.getInstance().getGems()));
				break;
			case 10: // 下注已达上限
				VCRActivity.showToast(activity, "下注已达上限！", Toast.LENGTH_SHORT);
				break;
			case 11: // 添加成功
				VCRActivity.showToast(activity, "添加成功！", Toast.LENGTH_SHORT);
				break;
			case 12: // 添加失败
				VCRActivity.showToast(activity, "添加失败！", Toast.LENGTH_SHORT);
				break;
			case 13:
				// 发送礼物成功
				Toast.makeText(activity, "发送礼物成功 ",
						Toast.LENGTH_SHORT).show();
				// Results are reported against the head of pendingGifts, which is not removed here.
				// An empty queue reports nothing.
				if (activity.pendingGifts != null && activity.pendingGifts.size() != 0) {
					// obj is passed as the transaction id with result 0. Code 14 passes result 1
					// with the id taken from the data bundle.
					VCRActivity.reportGiftResult(activity, ((GiftOrder) activity.pendingGifts.get(0)).getGiftInfo(),
							((GiftOrder) activity.pendingGifts.get(0)).getCount(),
							(String) message.obj, 0);
				}
				break;
			// Code 14 reads transactionId and emsg from the message's data bundle rather than from
			// its fields.
			case 14:
				// 发送礼物失败
				String transactionId = message.getData().getString(
						"transactionId");
				String emsg = message.getData().getString("emsg");
				if (activity.pendingGifts != null && activity.pendingGifts.size() != 0) {
					VCRActivity.reportGiftResult(activity, ((GiftOrder) activity.pendingGifts.get(0)).getGiftInfo(),
							((GiftOrder) activity.pendingGifts.get(0)).getCount(), transactionId, 1);
				}
				// The no-anchor path sends its text in obj.
				Toast.makeText(activity, message.obj != null ? (String) message.obj : "发送礼物失败 ",
						Toast.LENGTH_SHORT).show();
				break;
			case 15:
				// Cases 4, 30, 33 and 48 read the fenberixLive field that this assigns.
				activity.fenberixLive = FenberixLive.getInstance();
				break;
			case 30: // 登录房间
				// Code 30 logs into the chat room. The room id goes through String.valueOf and
				// Long.parseLong, so it must read as a decimal long or a NumberFormatException is
				// thrown.
				activity.fenberixLive.setScreenOffCloseAudioVideo(true);
				activity.fenberixLive.loginRoom(Long.parseLong(String
						.valueOf(GameApplication.getInstance().getRoomId())));
				break;
			case 31:
				Logger.log(VCRActivity.TAG, "BindFail");
				break;
			case 32:
				// 登录房间成功
				Toast.makeText(activity, "登录聊天房间成功.",
						Toast.LENGTH_SHORT).show();
				break;
			case 33:
				// 登录房间失败
				Toast.makeText(activity, "登录聊天房间失败 : " + message.obj,
						Toast.LENGTH_SHORT).show();
				// Allows up to three retries: errorCount values 0, 1 and 2 each trigger another
				// login. This handler never resets the count.
				if (activity.errorCount < 3) {
					activity.fenberixLive.loginRoom(Long.parseLong(String
							.valueOf(GameApplication.getInstance().getRoomId())));
					activity.errorCount++;
				}
				break;
			case 34: {
				int arg1 = message.arg1;
				int arg2 = message.arg2;
				break;
			}
			case 35:
				if (message.obj != null
						&& message.obj instanceof UserGiveGiftResp) {
					UserGiveGiftResp userGiveGiftResp = (UserGiveGiftResp) message.obj;
					Log.d(VCRActivity.TAG, "UserGiveGiftResp : "
							+ userGiveGiftResp);
				}
				break;
			case 36:
				// 发送礼物失败
				int errorCode = message.arg1;
				String errorMessage = (String) message.obj;
				Toast.makeText(
						activity,
						"礼物发送失败 : " + errorMessage + "(errorCode:" + errorCode
								+ ")", Toast.LENGTH_SHORT).show();
				break;
			case 37:
				// 收到房间系统文字公告消息通知
				Log.d(VCRActivity.TAG, "收到房间系统文字公告消息通知 : "
						+ message.obj);

				String systemMessage = (String) message.obj;
				// System notices are built here as ChatMessage entries with a fixed nickname and
				// the SYSTEM_MSG type.
				ChatMessage chatMessage = new ChatMessage();
				chatMessage.setSystemNoticeMsg(systemMessage);
				chatMessage.setNickname("小秘书");
				chatMessage
						.setWhoMessage(WhoMessage.SYSTEM_MSG);
				// Keeps the list bounded: a list of 21 drops its oldest entry to 20 before the
				// add, so this path holds it at 21 once it reaches that size.
				if (activity.chatMessages != null
						&& (activity.chatMessages.size() > 20)) {
					activity.chatMessages.removeFirst();
				}
				activity.chatMessages.addLast(chatMessage);
				activity.chatAdapter.notifyDataSetChanged();// 刷新适配器
				// Always-scroll transcript mode keeps the newest entry in view after the adapter
				// refresh; codes 39 and 48 do the same.
				activity.chatListView
						.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				break;
			case 38:
				// 收到房间系统图片公告消息通知
				Log.d(VCRActivity.TAG, "收到房间系统图片公告消息通知, 图片下载地址 : "
						+ message.obj);
				break;
			case 39:
				// 收到聊天消息通知
				if (message.obj != null
						&& message.obj instanceof RoomMessageNotify) {
					RoomMessageNotify rMessage = (RoomMessageNotify) message.obj;
					Log.d(VCRActivity.TAG, "收到房间聊天消息通知 : " + rMessage.toString());
					// Passes false here, while code 48 passes true for the entry it builds itself.
					VCRActivity.addChatMessage(activity, rMessage, false);
					activity.chatAdapter.notifyDataSetChanged();// 刷新适配器
					activity.chatListView
							.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				}
				break;
			case 40:
				// 收到礼物消息通知
				if (message.obj != null
						&& message.obj instanceof UserGiveGiftNotify) {
					UserGiveGiftNotify userGiveGiftNotify = (UserGiveGiftNotify) message.obj;
					// Sender name and count are stored on the activity for code 47 to read later.
					activity.giftSenderName = userGiveGiftNotify.getNickname();
					activity.giftCount = userGiveGiftNotify.getGoodsItems();
					String iconPath = userGiveGiftNotify.getChatPicUrl();
					Log.d(VCRActivity.TAG, "收到房间礼物消息通知 : "
							+ userGiveGiftNotify.toString());
					// The local path is DemoConstants.path plus a file name derived from the URL;
					// codes 52 and 53 build their paths the same way.
					String iconOnPhone = DemoConstants.path + File.separator
							+ FileUtil.getNewFileNameByUrl(iconPath);
					try {
						// A missing file makes decodeFile return null, which sends the gift to the
						// download branch below.
						activity.giftBitmap = BitmapFactory
								.decodeFile(iconOnPhone);
					} catch (Exception ex) {
						Log.e(VCRActivity.TAG,
								"iconBitmap"
										+ ex.getStackTrace().toString());
					}
					// Download the icon at most three times, otherwise show the gift right away
					if (activity.giftBitmap == null && iconPath != null
							&& iconPath.length() > 0 && activity.giftShowCount < 3) {
						// giftShowCount is not reset in this handler, so after three downloads in
						// total, gifts with uncached icons show at once.
						activity.giftShowCount++;
						new FileDownloadThread("1", iconPath, iconOnPhone,
								new GiftIconDownloadHandler(this), 0).start();
					} else {
						// A cached icon, an empty or null URL, or a spent download budget all lead
						// here: the gift is shown now by posting code 47 with the icon path.
						Message msg = activity.uiHandler.obtainMessage();
						msg.what = 47;
						msg.obj = iconOnPhone;
						activity.uiHandler.sendMessage(msg);
					}
				}
				break;
			case 47:
				// Code 47 decodes the icon again from the path in obj, fills in name and count,
				// sets the bitmap once and then clears giftBitmap, so an icon that fails to decode
				// never shows the previous gift's image.
				activity.giftLayout.setVisibility(View.VISIBLE);
				String icon = (String) message.obj;
				Log.i(VCRActivity.TAG, "就收消息,显示礼物...."
						+ icon);

				try {
					activity.giftBitmap = BitmapFactory.decodeFile(icon);
				} catch (Exception e) {
				}

				// giftSenderName and giftCount keep their values from the last code 40, so a 47
				// without a new 40 reuses them.
				if (activity.giftSenderName != null) {
					activity.giftNicknameText.setText(activity.giftSenderName + "送");
				}
				if (activity.giftCount != null) {
					activity.giftCountText.setText(activity.giftCount + "个");
				}
				if (activity.giftBitmap != null) {
					activity.giftImage.setImageBitmap(activity.giftBitmap);
					activity.giftBitmap = null;
				}
				// Each time a gift is shown, the animation gets a 2000 ms duration and a fresh
				// VcrAnimationEndListener.
				activity.giftLayout.setAnimation(activity.giftShowAnimation);
				activity.giftShowAnimation.setDuration(2000L);
				activity.giftShowAnimation.start();
				activity.giftShowAnimation
						.setAnimationListener(new VcrAnimationEndListener(this));
				break;

			case 42:
				break;

			case 52:
				// Code 52 with arg1 0 hides the video surface and shows a still image from the URL
				// in obj; any other arg1 shows the surface again.
				if (message.arg1 == 0) {
					String voiceLiveInfo = (String) message.obj;
					activity.surfaceView.setVisibility(View.GONE);
					String imageInPhone = DemoConstants.path
							+ File.separator
							+ FileUtil.getNewFileNameByUrl(voiceLiveInfo);
					Bitmap videoImage = null;
					try {
						videoImage = BitmapFactory.decodeFile(imageInPhone);
					} catch (Exception e) {
					}
					// A missing cache file starts a download and leaves the background unchanged;
					// only an image already on disk is applied now.
					if (videoImage == null && voiceLiveInfo != null
							&& voiceLiveInfo.length() > 0) {
						try {
							new FileDownloadThread("", voiceLiveInfo,
									imageInPhone, new VcrDownloadListener(this),
									0).start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// 最后设置背景图
					if (videoImage != null) {
						activity.videoLayout
								.setBackgroundDrawable(new BitmapDrawable(
										videoImage));
					}
					// In the maximized layout, image mode hides contentFrame while the other
					// branch hides speakerFrame.
					if (activity.videoMaximized) {
						activity.contentFrame.setVisibility(View.GONE);
					}
				} else {
					activity.surfaceView.setVisibility(View.VISIBLE);
					if (activity.videoMaximized) {
						activity.speakerFrame.setVisibility(View.GONE);
					}
				}
				break;
			case 53:
				// Code 53 applies a cached image only, with no download, and ignores a null URL.
				String voiceLiveInfo1 = (String) message.obj;
				if (voiceLiveInfo1 != null) {
					activity.surfaceView.setVisibility(View.GONE);
					String defaultImageInPhone = DemoConstants.path
							+ File.separator
							+ FileUtil.getNewFileNameByUrl(voiceLiveInfo1);
					try {
						Bitmap image = BitmapFactory
								.decodeFile(defaultImageInPhone);
						if (image != null) {
							activity.videoLayout
									.setBackgroundDrawable(new BitmapDrawable(
											image));
						}
					} catch (Exception e) {
					}
				}
				break;

			case 60: {
				break;
			}

			case 61: {
				activity.fenberixLive = FenberixLive.getInstance();
				activity.fenberixLive.binding(activity.maskedUserId);
				break;
			}
			case 48:
				// Code 48 clears the upload flag and adds the user's own voice message to the chat
				// list as a RoomMessageNotify built here, with obj as the rich URL.
				activity.voiceUploading = false;
				RoomMessageNotify rMessage = new RoomMessageNotify();
				rMessage.setAct((byte) 0);
				rMessage.setMessageType(1);
				rMessage.setRichUrl((String) message.obj);

				activity.userName = activity.fenberixLive
						.getThirdUserName();
				rMessage.setNickname(activity.userName);
				// lastRecordTime is narrowed to int before conversion.
				rMessage.setVoiceDuration(VCRActivity.formatDuration((int) activity.lastRecordTime));
				VCRActivity.addChatMessage(activity, rMessage, true);
				activity.chatAdapter.notifyDataSetChanged();
				activity.chatListView
						.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				break;
			case 49:
				// 语音留言发送失败
				Toast.makeText(activity, "语音留言发送失败 : " + message.obj,
						Toast.LENGTH_SHORT).show();
				// Failure clears voiceUploading, just as success does in code 48.
				activity.voiceUploading = false;
				break;
			default:
				// Codes not listed are only printed.
				System.out.println("Default->" + message.what);
				break;
			}
		}
	}
}
