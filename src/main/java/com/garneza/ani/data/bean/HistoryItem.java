/*
 * ORM row whose only field, text, is also its caller-assigned primary key, so each distinct text
 * maps to one row.
 */
package com.garneza.ani.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("historyitem")
public class HistoryItem {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String text;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
