/*
 * Runs after the user confirms a delete prompt and deletes the comment at the position stored in
 * the owning click listener.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.utils.ConfirmListener;

class ConfirmCallback implements ConfirmListener {
    final ConfirmClickListener owner;

    ConfirmCallback(ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.act.deleteComment(owner.position);
    }
}
