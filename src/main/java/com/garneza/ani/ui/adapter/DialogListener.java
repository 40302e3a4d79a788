package com.garneza.ani.ui.adapter;

import com.garneza.ani.data.bean.CardBean;

/**
 * Callbacks of the side sheet of recommended cards (RightSheetDialog, TitledListPopup) and of its
 * two card rows (DismissibleCardAdapter). flag 0 is the left row, 1 the right row, 2 the expand
 * button, which passes no card.
 */
public interface DialogListener {

    void onDismiss();

    void onItemSelected(int flag, CardBean cardBean);

    /**
     * The popup form reports its closing under this name.
     */
    default void onDone() {
        onDismiss();
    }

    /**
     * A card of a row was tapped.
     */
    default void onDismissClick(int flag, CardBean cardBean) {
        onItemSelected(flag, cardBean);
    }

    /**
     * The sheet reports the expand button under this name.
     */
    default void onAction(int flag, CardBean cardBean) {
        onItemSelected(flag, cardBean);
    }
}
