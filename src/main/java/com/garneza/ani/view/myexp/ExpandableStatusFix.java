package com.garneza.ani.view.myexp;

/**
 * An item whose text an ExpandableTextView3 shows: it keeps whether the text is opened, so a
 * recycled row shows the item as the user left it.
 */
public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
