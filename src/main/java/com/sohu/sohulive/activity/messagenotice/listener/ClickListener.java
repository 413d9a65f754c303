/*
 * A single no-argument click callback that carries no data about what was clicked.
 */
package com.sohu.sohulive.activity.messagenotice.listener;

public interface ClickListener {
    void onClick();
}
