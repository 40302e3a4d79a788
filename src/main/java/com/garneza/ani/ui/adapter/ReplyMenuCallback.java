/*
 * Handles the action menu of the first inline reply. Report opens a report popup with type "2" and
 * the reply's id. Delete asks for confirmation first, and only ReplyDeleteCallback removes reply
 * 0.
 */
package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.ui.popwindow.comment.CommentActionPopup;
import com.garneza.ani.ui.popwindow.comment.ReportPopWindow;

class ReplyMenuCallback implements CommentActionPopup.CommentActionListener {

    final ReplyMoreListener listener;

    ReplyMenuCallback(ReplyMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReport() {
        ReportPopWindow reportPopWindow = new ReportPopWindow(listener.adapter.context, listener.adapter.mType, "2", listener.reply.getId());
        reportPopWindow.showPopup();
    }

    @Override
    public void onDelete() {

        new ConfirmDialog(listener.adapter.context, new ReplyDeleteCallback(this)).show();


    }
}
