/*
 * A contract for items that report their source: HISTORY, ORDER or WORK.
 */
package com.sohu.sohulive.view.plugin.work;

public interface SourceProvider {
    enum Source {
        HISTORY, ORDER, WORK;
    }

    public Source getSource();
}
