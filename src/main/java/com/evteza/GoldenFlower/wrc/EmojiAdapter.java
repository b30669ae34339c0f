/*
 * List adapter for an emoji grid. Each cell is one inflated image view, and a holder stored in the
 * view's tag lets recycled views be reused. A delete icon is shown from its resource. An item with
 * empty text is a blank cell. Any other item shows its bitmap.
 */
package com.evteza.GoldenFlower.wrc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zrspysz.mv.dz.R;

import java.util.List;

public final class EmojiAdapter extends BaseAdapter {
	/**
	 * Read from the list once, in the constructor. Adding or removing items later does not change
	 * getCount.
	 */
	private int count = 0;
	private LayoutInflater inflater;
	private List items;
	
	public EmojiAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.count = items.size();
	}

	@Override
	public final int getCount() {
		return this.count;
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every item must be an EmojiItem, or this cast throws.
		EmojiItem item = (EmojiItem)this.items.get(position);
		EmojiViewHolder holder = null;
		
		if(convertView == null){
			holder = new EmojiViewHolder(this);
			// Only a fresh view gets a holder. A recycled view already carries one in its tag.
			convertView = this.inflater.inflate(R.layout.wrc_chat_emoji_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_wrc_face_item);
			convertView.setTag(holder);
		} else{
			holder = (EmojiViewHolder) convertView.getTag();
		}
		
		// The delete icon is recognised by its drawable id, not by its text, and is drawn from the
		// resource.
		if(item.resId == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.imageView.setImageResource(item.resId);
		} else {
			// Clearing both the background and the image also wipes whatever a recycled view
			// showed before.
			if(TextUtils.isEmpty(item.text)){
				convertView.setBackgroundDrawable(null);
				holder.imageView.setImageDrawable(null);
			}else{
				// The item is kept as the image view's tag. This branch leaves the background
				// untouched.
				holder.imageView.setTag(item);
				holder.imageView.setImageBitmap(item.bitmap);
			}
		}
		
		return convertView;
	}

}
