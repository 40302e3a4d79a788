/*
 * Handles the action menu of a top-level comment. Report opens a report popup with type "1" and
 * the comment's id. Delete only shows a confirmation dialog; nothing is removed until
 * CommentDeleteCallback's confirm runs.
 */
package com.garneza.ani.ui.adapter;

import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.ui.popwindow.comment.CommentActionPopup;
import com.garneza.ani.ui.popwindow.comment.ReportPopWindow;

class CommentMenuCallback implements CommentActionPopup.CommentActionListener {

    final CommentMoreListener listener;

    CommentMenuCallback(CommentMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReport() {
        ReportPopWindow reportPopWindow = new ReportPopWindow(listener.adapter.context, listener.adapter.mType, "1", listener.comment.getId());
        reportPopWindow.showPopup();
    }

    @Override
    public void onDelete() {

        new ConfirmDialog(listener.adapter.context, new CommentDeleteCallback(this)).show();


    }
}
