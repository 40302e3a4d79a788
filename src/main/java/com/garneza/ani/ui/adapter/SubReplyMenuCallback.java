/*
 * Handles the action menu of the second inline reply. Report opens a report popup with type "2"
 * and the reply's id; delete asks for confirmation before SubReplyDeleteCallback removes reply 1.
 */
package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.ui.popwindow.comment.CommentActionPopup;
import com.garneza.ani.ui.popwindow.comment.ReportPopWindow;

class SubReplyMenuCallback implements CommentActionPopup.CommentActionListener {

    final SubReplyMoreListener listener;

    SubReplyMenuCallback(SubReplyMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReport() {

        new ReportPopWindow(listener.adapter.context, listener.adapter.mType, "2", listener.reply.getId()).showPopup();


    }

    @Override
    public void onDelete() {
        new ConfirmDialog(listener.adapter.context, new SubReplyDeleteCallback(this)).show();
    }
}
