/*
 * Click handler for a comment's more button. It keeps the adapter, the comment and the list
 * position from bind time, and opens the action popup with index -1, wired to CommentMenuCallback.
 */
package com.garneza.ani.ui.adapter;

import android.view.View;

import com.garneza.ani.data.bean.DetailItemBean;
import com.garneza.ani.ui.popwindow.comment.CommentActionPopup;

class CommentMoreListener implements View.OnClickListener {
  final DetailCommentAdapter adapter;
  final DetailItemBean comment;
  final int position;

  CommentMoreListener(DetailCommentAdapter adapter, DetailItemBean comment, int position) {
    this.adapter = adapter;
    this.comment = comment;
    this.position = position;
  }

  @Override public void onClick(View view) {

    CommentActionPopup commentMorePopWindow = new CommentActionPopup(-1, adapter.context, comment, new CommentMenuCallback(this));


    commentMorePopWindow.show();



  }
}
