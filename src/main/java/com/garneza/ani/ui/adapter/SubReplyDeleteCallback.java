/*
 * Confirms deletion of a comment's second reply. deleteComment(1, …) reads the reply's id first,
 * then index 1 is removed from the reply list and only that row is redrawn.
 */
package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.ConfirmDialog;

final class SubReplyDeleteCallback implements ConfirmDialog.ConfirmListener {
    final SubReplyMenuCallback menuCallback;

    SubReplyDeleteCallback(SubReplyMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onConfirm() {
        menuCallback.listener.adapter.deleteComment(1, menuCallback.listener.comment);
        menuCallback.listener.comment.getReply().remove(1);
        menuCallback.listener.adapter.notifyItemChanged(menuCallback.listener.position);
    }
}
