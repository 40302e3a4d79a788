/*
 * Confirms deletion of a top-level comment. The adapter's deleteComment is called with -1, then
 * the row at the bind-time position is removed from datas and the whole list is redrawn.
 */
package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.ConfirmDialog;

final class CommentDeleteCallback implements ConfirmDialog.ConfirmListener {
  final CommentMenuCallback menuCallback;

  CommentDeleteCallback(CommentMenuCallback menuCallback) {
    this.menuCallback = menuCallback;
  }

  @Override public void onConfirm() {
    menuCallback.listener.adapter.deleteComment(-1, menuCallback.listener.comment);

    menuCallback.listener.adapter.datas.remove(menuCallback.listener.position);
    menuCallback.listener.adapter.notifyDataSetChanged();
  }
}
