package com.soldaria.mobileshow.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Holds a strong reference to the fragment; HomeFragment2.onDestroyView() empties its queue.
 */
class AutoScrollHandler extends Handler {
    final HomeFragment2 homeFragment;

    AutoScrollHandler(HomeFragment2 homeFragment2) {
        homeFragment = homeFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With three pages the steps go 0, 1, 2, 0. With zero or one page nothing is rescheduled,
        // so the chain stops until bindData or onResume() posts again.
        if (msg.what == 1) {
            // Drops duplicates queued by bindData or onResume(), so only one chain keeps running.
            if (hasMessages(1)) {
                removeMessages(1);
            }
            // Advance the banner, wrapping back to the first page, and schedule the next step
            if (homeFragment.bannerAdapter != null && homeFragment.bannerAdapter.getCount()
                    > 1) {
                int index = homeFragment.bannerPager.getCurrentItem();
                if (index < homeFragment.bannerAdapter.getCount() - 1) {
                    homeFragment.bannerPager.setCurrentItem(++index, true);
                } else {
                    homeFragment.bannerPager.setCurrentItem(0, true);
                }

                sendMessageDelayed(obtainMessage(1), 4000);
            }
        }
    }
}
