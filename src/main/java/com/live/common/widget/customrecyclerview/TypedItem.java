package com.live.common.widget.customrecyclerview;

/**
 * Base for list rows that carry a view type.
 */

public abstract class TypedItem {

    /**
     * The field is public, so setType is not its only writer.
     */
    public int itemType;

    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        itemType = type;
    }

}
