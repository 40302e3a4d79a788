// Stand-in for the LiteOrm library (not served by Maven Central): who assigns a primary key value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The object carries its own key value. */
    BY_MYSELF,
    /** SQLite assigns the key (numeric keys); the new value is written back into the object. */
    AUTO_INCREMENT
}
