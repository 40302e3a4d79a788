/*
 * Fills the view fields of a comment row holder from its inflated layout, and clears them again.
 * The constructor looks up each field by resource id with ButterKnife's required lookup, which
 * throws if a view is missing or has another type, so a layout change breaks holder creation at
 * once. ButterKnife.bind in the holder's constructor reaches this class by its generated name.
 * unbind nulls every field and may run only once; a second call throws IllegalStateException.
 */
package com.garneza.ani.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.view.myexp.ExpandableTextView3;

/**
 * The bound holder is kept only so unbind can clear it; a null value marks bindings as already
 * cleared.
 */
public class DetailCommentAdapter$SearCommentHolder_ViewBinding implements Unbinder {
      private DetailCommentAdapter.SearCommentHolder target;

    /**
     * Must run on the UI thread. Every lookup must succeed or construction fails, leaving the
     * holder unusable.
     */
    @UiThread
    public DetailCommentAdapter$SearCommentHolder_ViewBinding(DetailCommentAdapter.SearCommentHolder target, View source) {
        this.target = target;

        // Main comment views: body text, author name, time, the letter shown instead of an image
        // avatar, the image avatar, and the more and reply buttons.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.dHiS, "", ExpandableTextView3.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.dgIn, "", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.dfFn, "field 'timeText'", TextView.class);
        target.avatarLetter = Utils.findRequiredViewAsType(source, R.id.dFvH, "", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.dBbO, "", ImageView.class);
        target.moreButton = Utils.findRequiredViewAsType(source, R.id.dEYO, "field 'moreButton'", ImageView.class);
        target.replyButton = Utils.findRequiredViewAsType(source, R.id.dDIY, "field 'replyButton'", TextView.class);
        // Like controls for the comment itself: the tappable area, its icon and the count text.
        target.likeArea = Utils.findRequiredViewAsType(source, R.id.dAwO, "", FrameLayout.class);
        target.likeIcon = Utils.findRequiredViewAsType(source, R.id.dBkH, "", MyImageView.class);
        target.likesText = Utils.findRequiredViewAsType(source, R.id.dhur, "", TextView.class);
        // The container of the inline reply previews, followed by the first reply's slot.
        target.repliesLayout = Utils.findRequiredViewAsType(source, R.id.dfvD, "", LinearLayout.class);
        target.firstReplyLayout = Utils.findRequiredViewAsType(source, R.id.dDRa, "field 'firstReplyLayout'", RelativeLayout.class);
        // Area around the comment body; the adapter forwards its taps to replyButton and its long
        // presses to moreButton.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dgzH, "", RelativeLayout.class);
        // First reply slot. In the adapter's bind code, replyUserName carries this first reply's
        // author name.
        target.firstReplyAvatarLetter = Utils.findRequiredViewAsType(source, R.id.dcAw, "field 'firstReplyAvatarLetter'", TextView.class);
        target.firstReplyAvatar = Utils.findRequiredViewAsType(source, R.id.dFnH, "field 'firstReplyAvatar'", ImageView.class);
        target.replyUserName = Utils.findRequiredViewAsType(source, R.id.dbVQ, "", TextView.class);
        target.firstReplyContent = Utils.findRequiredViewAsType(source, R.id.dFSY, "", ExpandableTextView3.class);
        target.firstReplyTime = Utils.findRequiredViewAsType(source, R.id.dHLt, "field 'firstReplyTime'", TextView.class);
        target.firstReplyButton = Utils.findRequiredViewAsType(source, R.id.dGzn, "field 'firstReplyButton'", TextView.class);
        target.firstReplyLikeArea = Utils.findRequiredViewAsType(source, R.id.dgiK, "", FrameLayout.class);
        target.firstReplyLikeIcon = Utils.findRequiredViewAsType(source, R.id.dAgx, "", MyImageView.class);
        target.firstReplyLikes = Utils.findRequiredViewAsType(source, R.id.ddIM, "", TextView.class);
        target.firstReplyMore = Utils.findRequiredViewAsType(source, R.id.dgaq, "field 'firstReplyMore'", ImageView.class);
        // Second reply slot. In the adapter's bind code, firstReplyUserName carries this second
        // reply's author name.
        target.secondReplyLayout = Utils.findRequiredViewAsType(source, R.id.dDrY, "", RelativeLayout.class);
        target.secondReplyAvatarLetter = Utils.findRequiredViewAsType(source, R.id.dGYe, "", TextView.class);
        target.secondReplyAvatar = Utils.findRequiredViewAsType(source, R.id.dBqy, "", ImageView.class);
        target.firstReplyUserName = Utils.findRequiredViewAsType(source, R.id.daRt, "", TextView.class);
        target.secondReplyContent = Utils.findRequiredViewAsType(source, R.id.dFSp, "", ExpandableTextView3.class);
        target.secondReplyTime = Utils.findRequiredViewAsType(source, R.id.dHmF, "", TextView.class);
        target.secondReplyButton = Utils.findRequiredViewAsType(source, R.id.dGzU, "field 'secondReplyButton'", TextView.class);
        target.secondReplyLikeArea = Utils.findRequiredViewAsType(source, R.id.dgiS, "field 'secondReplyLikeArea'", FrameLayout.class);
        target.secondReplyLikeIcon = Utils.findRequiredViewAsType(source, R.id.ddAu, "", MyImageView.class);
        target.secondReplyLikes = Utils.findRequiredViewAsType(source, R.id.ddIy, "", TextView.class);
        target.secondReplyMore = Utils.findRequiredViewAsType(source, R.id.dgaZ, "field 'secondReplyMore'", ImageView.class);
        // Link to the full reply list. The adapter shows it only when the server flags more
        // replies or more than two came with the comment.
        target.moreRepliesText = Utils.findRequiredViewAsType(source, R.id.dfPF, "", TextView.class);
        // Looked up as a plain View with no type cast, since the adapter only shows or hides it.
        target.divider = Utils.findRequiredView(source, R.id.dAGE, "");
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dASg, "", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so the null check and the clearing use the same reference.
        DetailCommentAdapter.SearCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind hits the exception above.
        this.target = null;

        // Dropping each view reference stops the holder from keeping the layout reachable after
        // unbind.
        target.contentView = null;
        target.userName = null;
        target.timeText = null;
        target.avatarLetter = null;
        target.avatar = null;
        target.moreButton = null;
        target.replyButton = null;
        target.likeArea = null;
        target.likeIcon = null;
        target.likesText = null;
        target.repliesLayout = null;
        target.firstReplyLayout = null;
        target.contentLayout = null;
        target.firstReplyAvatarLetter = null;
        target.firstReplyAvatar = null;
        target.replyUserName = null;
        target.firstReplyContent = null;
        target.firstReplyTime = null;
        target.firstReplyButton = null;
        target.firstReplyLikeArea = null;
        target.firstReplyLikeIcon = null;
        target.firstReplyLikes = null;
        target.firstReplyMore = null;
        target.secondReplyLayout = null;
        target.secondReplyAvatarLetter = null;
        target.secondReplyAvatar = null;
        target.firstReplyUserName = null;
        target.secondReplyContent = null;
        target.secondReplyTime = null;
        target.secondReplyButton = null;
        target.secondReplyLikeArea = null;
        target.secondReplyLikeIcon = null;
        target.secondReplyLikes = null;
        target.secondReplyMore = null;
        target.moreRepliesText = null;
        target.divider = null;
        target.rootLayout = null;
    }
}
