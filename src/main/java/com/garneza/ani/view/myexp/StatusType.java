package com.garneza.ani.view.myexp;

/** Whether an expandable text is shown opened or folded. */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
