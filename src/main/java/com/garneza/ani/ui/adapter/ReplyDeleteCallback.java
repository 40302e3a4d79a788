/*
 * Confirms deletion of a comment's first reply. deleteComment(0, …) runs while the reply is still
 * at index 0 so its id can be read, then the reply is removed and the row redrawn.
 */
package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.ConfirmDialog;

final class ReplyDeleteCallback implements ConfirmDialog.ConfirmListener {
  final ReplyMenuCallback menuCallback;

  ReplyDeleteCallback(ReplyMenuCallback menuCallback) {
    this.menuCallback = menuCallback;
  }

  @Override public void onConfirm() {
    menuCallback.listener.adapter.deleteComment(0, menuCallback.listener.comment);
    menuCallback.listener.comment.getReply().remove(0);
    menuCallback.listener.adapter.notifyItemChanged(menuCallback.listener.position);
  }
}
