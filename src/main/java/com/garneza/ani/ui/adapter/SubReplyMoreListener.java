/*
 * Click handler for the second reply's more button. It keeps the adapter, the parent comment, the
 * reply and the bind-time position, and opens the action popup with index 1 for the parent
 * comment; SubReplyMenuCallback then acts on those stored values.
 */
package com.garneza.ani.ui.adapter;

import android.view.View;

import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.data.bean.comment.CommentItem;
import com.garneza.ani.ui.popwindow.comment.CommentActionPopup;

final class SubReplyMoreListener implements View.OnClickListener {
  final DetailCommentAdapter adapter;
  final DetailItemBean comment;
  final CommentItem reply;
  final int position;

  SubReplyMoreListener(DetailCommentAdapter adapter, DetailItemBean comment, CommentItem reply, int position) {
    this.adapter = adapter;
    this.comment = comment;
    this.reply = reply;
    this.position = position;
  }

  @Override public void onClick(View view) {

    CommentActionPopup commentMorePopWindow = new CommentActionPopup(1,adapter.context, comment, new SubReplyMenuCallback(this));



    commentMorePopWindow.show();
  }
}
