/*
 * Emoji grid panel. After inflation it loads the shared emoji table, copies its list and backs the
 * grid with an inline adapter of image cells in table order. Taps on a cell and on the delete
 * button go to the listener, which can be set before or after inflation.
 */
package com.fenberix.live.sdk.lib.view.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zrspysz.mv.dz.R;

import java.util.List;

/**
 * Emoji grid with a delete button. A chosen emoji and the delete button go to the
 * OnCorpusSelectedListener.
 */
public class FaceRelativeLayout extends RelativeLayout {

	public interface OnCorpusSelectedListener {
		void onCorpusSelected(ChatEmoji emoji);

		void onCorpusDeleted();
	}

	private OnCorpusSelectedListener listener;
	private List<ChatEmoji> emojis;

	public FaceRelativeLayout(Context context) {
		super(context);
	}

	public FaceRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The table loads only on the first call; later inflations reuse it.
		FaceConversionUtil.getInstace().getFileText(getContext());
		// The grid is empty when the table failed to load.
		emojis = FaceConversionUtil.getInstace().getEmojis();
		GridView grid = (GridView) findViewById(R.id.live_sdk_grid_face);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return emojis.size();
			}

			public Object getItem(int position) {
				return emojis.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when the grid passes one.
				ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				image.setImageResource(emojis.get(position).getId());
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// Taps made before a listener is set are dropped.
					listener.onCorpusSelected(emojis.get(position));
				}
			}
		});
		findViewById(R.id.live_sdk_btn_face_delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onCorpusDeleted();
				}
			}
		});
	}
}
