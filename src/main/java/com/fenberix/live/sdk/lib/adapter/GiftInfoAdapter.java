/*
 * Binds a list of GiftInfo items into gift rows showing the name, then either price plus currency
 * or, for node "1" items, a parent marker and the text 选择类型. A row is highlighted when its id
 * matches GiftMainMenuDialog.selectGiftInfo. Icons are decoded from a file cache under
 * DemoConstants.path; a missing icon starts a FileDownloadThread with this adapter as listener,
 * limited by threadNum and tracked per item through iconDownloadState. A successful download posts
 * to mHandler, whose notifyDataSetChanged makes getView decode the newly cached file.
 */
package com.fenberix.live.sdk.lib.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;
import com.fenberix.live.sdk.lib.constants.DemoConstants;
import com.fenberix.live.sdk.lib.dialog.GiftMainMenuDialog;
import com.fenberix.live.sdk.lib.http.download.FileDownloadThread;
import com.fenberix.live.sdk.lib.listener.OnDownloadListener;
import com.fenberix.live.sdk.lib.utils.FileUtil;
import com.zrspysz.mv.dz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GiftInfoAdapter extends BaseAdapter implements OnDownloadListener{

	private static final String TAG = "GiftInfoAdapter";
	private LayoutInflater  myInflater = null;  
	private Context mContext;
	private List mList = new ArrayList();	
	private int threadNum;

	// 构造方法
	public GiftInfoAdapter(Context context, List list) {
		mContext = context;
		myInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null instead of throwing.
		return mList == null || position >= mList.size() ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// convertView为null的时候初始化convertView
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.live_sdk_gift_list_item, null);
			holder = new ViewHolder();
			holder.live_sdk_layout_gift_item = (LinearLayout)convertView.findViewById(R.id.live_sdk_layout_gift_item);
			holder.iv_gift_icon = (ImageView)convertView.findViewById(R.id.live_sdk_iv_gift_icon);
			holder.iv_parent_icon   = (ImageView)convertView.findViewById(R.id.live_sdk_iv_parent_icon);
			holder.txt_gift_name  = (TextView)convertView.findViewById(R.id.live_sdk_txt_gift_name);
			holder.txt_gift_price = (TextView)convertView.findViewById(R.id.live_sdk_txt_gift_price);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Resets the icon to the default first, so a recycled row never shows the previous gift's
		// icon while this one loads.
		holder.clear();
		final GiftInfo info = (GiftInfo)mList.get(position);
		holder.txt_gift_name.setText(info.getName());
		// Node "1" rows show the parent marker and the text 选择类型 in place of a price, and are
		// never highlighted.
		if("1".equals(info.getNode())) {
			holder.live_sdk_layout_gift_item.setSelected(false);
			holder.iv_parent_icon.setVisibility(View.VISIBLE);
			holder.txt_gift_price.setText("选择类型");
		}else {
			holder.iv_parent_icon.setVisibility(View.GONE);

			// Price and currency name are joined with no space, e.g. price 10 and currency "coins"
			// give "10coins".
			holder.txt_gift_price.setText(info.getPrice()+info.getCurrencyName());
			
			// With no selection or a null selected id, the row stays unselected.
			if (GiftMainMenuDialog.selectGiftInfo != null && GiftMainMenuDialog.selectGiftInfo.getId() != null && GiftMainMenuDialog.selectGiftInfo.getId().equals(info.getId())) {
				holder.live_sdk_layout_gift_item.setSelected(true);
			}else {
				holder.live_sdk_layout_gift_item.setSelected(false);
			}
		}
		//设置图标内容
		String fileName = DemoConstants.path + File.separator + FileUtil.getNewFileNameByUrl(info.getIconUrl());
		Bitmap bitmap = null;
		// A missing or unreadable file leaves bitmap null, which leads to a download attempt
		// below.
		try {
			bitmap = BitmapFactory.decodeFile(fileName);
		} catch (Exception e) {
		}
		// 0: not downloaded yet, 2: download in progress; at most 3 downloads at once
		if (bitmap == null && info.iconDownloadState == 0 ) {
			if (info.getIconUrl() != null && info.getIconUrl().length() > 0 && threadNum < 3) {
				// The state moves to 2 before the thread starts, so rebinding the row does not
				// start a second download; when the limit of 3 is reached the state stays 0 and a
				// later bind tries again.
				info.iconDownloadState = 2;
				try {
					threadNum++;
					Log.d(TAG, "开始下载礼物icon : " + info.getIconUrl());
					// The row position is passed as the tag and comes back as onDownloadFinished's
					// position argument.
					FileDownloadThread downThread = new FileDownloadThread("", info.getIconUrl(),fileName, this, position);
					downThread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap != null) {
			holder.iv_gift_icon.setImageBitmap(bitmap);
		}
		
		return convertView;
	}

	static class ViewHolder {
		LinearLayout live_sdk_layout_gift_item;
		ImageView iv_gift_icon;
		ImageView iv_parent_icon;
		TextView txt_gift_name;
		TextView txt_gift_price;
		public void clear() {
			iv_gift_icon.setImageResource(R.drawable.live_sdk_gift_default_icon);
		}
	}

	/**
	 * Bound to the looper of the thread that creates the adapter, so the refresh runs there rather
	 * than on the download thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			notifyDataSetChanged();
		}
	};

	@Override
	public void onDownloadProgress(String taskId, int progress, int downloaded, int total) {
	}

	@Override
	public void onDownloadFinished(int result, String taskId, String filePath, int position) {
		// Frees one of the three download slots whatever the result.
		threadNum--;
		switch (result) {
		case 1:
			Log.d(TAG, "礼物icon下载成功：" + filePath);

			// On success iconDownloadState stays 2; the refresh decodes the cached file, so no new
			// download starts.
			mHandler.sendEmptyMessage(0);
			break;

		default:
			Log.d(TAG, "礼物icon下载失败：" + filePath);
			// A failed download removes the file at filePath and triggers no refresh; the next bind
			// of the row tries again.
			FileUtil.deleteDownloadFile(filePath);
			((GiftInfo) mList.get(position)).iconDownloadState = 0;
			break;
		}
	}
}
