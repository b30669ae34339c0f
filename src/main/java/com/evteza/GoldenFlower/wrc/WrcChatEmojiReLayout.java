/*
 * Builds the chat dialog's emoji pager once the layout has inflated. The names in a string array
 * are cut into pages of six, and each page is a GridView that ends in a delete cell. A blank page
 * sits at each end, and there is one dot per page. Tapping an emoji sends its text through the
 * room's protocol. The page-change listener, given this layout, works on the same pageViews,
 * pointViews and currentPage, and the pager starts on index 1, the first real page.
 */
package com.evteza.GoldenFlower.wrc;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zrspysz.mv.dz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat dialog's emoji pages. Pages and dots have a blank edge at each end; landing on an edge
 * turns back to its neighbour (EmojiPageChangeListener).
 */
public final class WrcChatEmojiReLayout extends RelativeLayout {
	/** Emojis per page; a delete cell ends each page. */
	private static final int PAGE_SIZE = 6;
	/**
	 * Package-visible like the lists and the pager, so the page-change listener that receives this
	 * layout can reach them.
	 */
	int currentPage;
	List<View> pointViews = new ArrayList<View>();
	List<View> pageViews = new ArrayList<View>();
	ViewPager viewPager;

	public WrcChatEmojiReLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		viewPager = (ViewPager) findViewById(R.id.vp_wrc_emoji);
		LinearLayout points = (LinearLayout) findViewById(R.id.ll_wrc_emoji_points);
		String[] names = getResources().getStringArray(R.array.wrc_emoji_names);
		// The leading blank page takes index 0, so real pages run from 1 to pageViews.size() - 2.
		pageViews.add(new View(getContext()));
		// Fourteen names give starts 0, 6 and 12, so there are three grids, and the last holds
		// names 12 and 13 plus four blanks. With the two edges, pageViews has 5 entries.
		for (int start = 0; start < names.length; start += PAGE_SIZE) {
			List<EmojiItem> items = new ArrayList<EmojiItem>();
			for (int i = start; i < start + PAGE_SIZE; i++) {
				if (i < names.length) {
					// The drawable is found by the name's index, so a wrc_face_<i> drawable has to
					// exist for every entry in the names array.
					int resId = getResources().getIdentifier("wrc_face_" + i, "drawable", getContext().getPackageName());
					items.add(new EmojiItem(resId, names[i],
							BitmapFactory.decodeResource(getResources(), resId)));
				} else {
					// A blank filler keeps every page at PAGE_SIZE cells, so the delete cell
					// always lands in the last column.
					items.add(new EmojiItem(0, "", null));
				}
			}
			items.add(new EmojiItem(R.drawable.face_del_icon, "", null));
			GridView grid = new GridView(getContext());
			// Seven columns, six emojis plus delete, make each page a single row.
			grid.setNumColumns(PAGE_SIZE + 1);
			grid.setAdapter(new EmojiAdapter(getContext(), items));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Only an emoji cell carries its item (EmojiAdapter); delete and blank cells send nothing.
					Object item = view.findViewById(R.id.iv_wrc_face_item).getTag();
					if (item instanceof EmojiItem) {
						// The chat dialog wraps the room's activity in its theme.
						WrcActivity activity = (WrcActivity) ((ContextWrapper) getContext()).getBaseContext();
						activity.getGame().getProtocol().sendEmoji(((EmojiItem) item).text);
					}
				}
			});
			pageViews.add(grid);
		}
		pageViews.add(new View(getContext()));
		// Blank pages get a dot too, so a dot's index always equals its page's index.
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView point = new ImageView(getContext());
			point.setBackgroundResource(R.drawable.wrc_page_dot);
			// Size and margins are raw pixels, not scaled to the screen.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.leftMargin = 6;
			params.rightMargin = 6;
			points.addView(point, params);
			// The edge dots are hidden because the edge pages are only passed through, never shown
			// for long.
			if (i == 0 || i == pageViews.size() - 1) {
				point.setVisibility(View.GONE);
			}
			pointViews.add(point);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are the stored views, not new ones. destroyItem removes the same view
				// again, so a view is never in two containers.
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new EmojiPageChangeListener(this));
		// The first real page, since index 0 is the blank edge.
		viewPager.setCurrentItem(1);
		draw_Point(1);
	}

	/** Marks the dot of page index; the others show plain. */
	final void draw_Point(int index) {
		// This starts at 1, so the hidden first dot is never restyled. For example, draw_Point(2)
		// marks dot 2 and resets dots 1, 3 and on to the plain dot.
		for (int i = 1; i < pointViews.size(); i++) {
			pointViews.get(i).setBackgroundResource(i == index ? R.drawable.lob_page_cancel : R.drawable.wrc_page_dot);
		}
	}
}
