/*
 * Drag callbacks for reordering channel cells and hiding the one being dragged.
 */
package com.sohu.sohulive.adapter;

public interface ChannelDragListener {

    public void moveItem(int startPosition, int endPosition);

    public void setHiddenPosition(int position);

}
