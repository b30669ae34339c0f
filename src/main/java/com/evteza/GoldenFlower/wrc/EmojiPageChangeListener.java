/*
 * Keeps the emoji pager off its first and last pages. Selecting page 0 jumps forward to page 1,
 * and selecting the last page jumps back one. The landing page's indicator dot is then given the
 * lob_page_cancel background. currentPage is stored one lower than the pager position.
 */
package com.evteza.GoldenFlower.wrc;

import android.support.v4.view.ViewPager;

import com.zrspysz.mv.dz.R;

final class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	final WrcChatEmojiReLayout layout;
	
	EmojiPageChangeListener(WrcChatEmojiReLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
        // Pager position 1 becomes currentPage 0.
        this.layout.currentPage = position - 1;
        this.layout.draw_Point(position);  
        // The last position is taken as pointViews.size() - 1. With 5 dots, positions 0 and 4
        // redirect to 1 and 3.
        if (position == this.layout.pointViews.size() - 1 || position == 0) {  
            if (position == 0) {
                this.layout.viewPager.setCurrentItem(position + 1);
                this.layout.pointViews.get(1).setBackgroundResource(R.drawable.lob_page_cancel);
            } else {
                this.layout.viewPager.setCurrentItem(position - 1);
                this.layout.pointViews.get(position - 1).setBackgroundResource(R.drawable.lob_page_cancel);
            }
        }
	}
}
