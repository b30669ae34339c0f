/*
 * Lists gifts through GiftInfoAdapter and records the tapped gift in a static field. On send it
 * reads the count box, closes itself and hands the gift and count to the listener. Because the
 * selection is static, all instances share it and it outlives each dialog.
 */
package com.fenberix.live.sdk.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.lib.adapter.GiftInfoAdapter;
import com.fenberix.live.sdk.lib.listener.OnClickGiftListener;
import com.zrspysz.mv.dz.R;

import java.util.List;

/**
 * Gift menu: the SDK's gift list, a count and a send button. The chosen gift stays selected for
 * the next opening. At most one menu is open: mLauncher is the last one created.
 */
public class GiftMainMenuDialog extends Dialog {
	/**
	 * Each constructor sets this and nothing here clears it, so it can point at a dialog that has
	 * already been dismissed.
	 */
	public static GiftMainMenuDialog mLauncher;
	public static GiftInfo selectGiftInfo;
	private final OnClickGiftListener listener;
	private final List<GiftInfo> giftList;
	private GiftInfoAdapter adapter;
	private EditText countEdit;

	public GiftMainMenuDialog(Context context, OnClickGiftListener listener, List<GiftInfo> giftList) {
		super(context, R.style.Chat_Fullscreen);
		this.listener = listener;
		this.giftList = giftList;
		mLauncher = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_sdk_gift_menu_dialog);
		countEdit = (EditText) findViewById(R.id.live_sdk_edit_gift_count);
		adapter = new GiftInfoAdapter(getContext(), giftList);
		ListView list = (ListView) findViewById(R.id.live_sdk_list_gift);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GiftInfo info = (GiftInfo) adapter.getItem(position);
				// A type row ("选择类型") is not a gift.
				if (info != null && !"1".equals(info.getNode())) {
					// This is the only place the selection is set; tapping a type row or a null
					// item keeps the earlier choice.
					selectGiftInfo = info;
					// Redraws the rows so the adapter can show the new choice.
					adapter.notifyDataSetChanged();
				}
			}
		});
		findViewById(R.id.live_sdk_btn_send_gift).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendGift();
			}
		});
		findViewById(R.id.live_sdk_btn_close_gift).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void sendGift() {
		// Until a gift is chosen, nothing is sent and the menu stays open.
		if (selectGiftInfo == null) {
			Toast.makeText(getContext(), R.string.live_sdk_select_gift, Toast.LENGTH_SHORT).show();
			return;
		}
		int count = 1;
		try {
			// A count of zero or less becomes 1, so "0" sends 1 and "5" sends 5.
			count = Math.max(1, Integer.parseInt(countEdit.getText().toString().trim()));
		} catch (NumberFormatException e) {
			// Empty, non-numeric or out-of-int text sends 1, and the box is reset to show that.
			countEdit.setText("1");
		}
		// The menu closes on every send that passes the checks above.
		dismiss();
		listener.onClickGift(selectGiftInfo, count);
	}
}
