package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.DeleteConfirmDialog;

final class ReplyDeleteCallback implements DeleteConfirmDialog.ConfirmListener {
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
