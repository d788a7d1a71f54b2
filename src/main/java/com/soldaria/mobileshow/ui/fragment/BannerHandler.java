package com.soldaria.mobileshow.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final HomeFragment homeFragment;

    BannerHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    // message 1 moves the banner to the next page, wrapping to the first, and schedules itself again
    public void handleMessage (Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Drops any other queued tick so only the one scheduled below remains.
            if (hasMessages(1)) {
                removeMessages(1);
            }
            // With zero or one banner the loop stops and is not rescheduled until updateBanner or
            // onResume() starts it again. With 3 banners at index 2, the pager moves to 0.
            if (this.homeFragment.bannerAdapter != null && this.homeFragment.bannerAdapter.getCount() > 1) {
                int currentItem = this.homeFragment.bannerPager.getCurrentItem();
                if (currentItem < this.homeFragment.bannerAdapter.getCount() - 1) {
                    this.homeFragment.bannerPager.setCurrentItem(currentItem + 1);
                } else {
                    this.homeFragment.bannerPager.setCurrentItem(0);
                }
                sendMessageDelayed(obtainMessage(1), 4000);
            }
        }
    }
}
