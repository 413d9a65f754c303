/*
 * Ignores every progress, message and log call and keeps only a cancellation flag, for work that
 * nobody watches but that must still be stoppable.
 */
package org.galletro.monitor;

import org.galletro.monitor.message.MessageType;

public class SilentProgressListener implements ProgressListener {

    /**
     * Starts false, so work runs until setCancelled(true) is called.
     */
    private boolean cancelled = false;

    @Override
    public void finish() {
        // conscious noop
    }

    @Override
    public void advance(int steps) {
        // conscious noop
    }

    @Override
    public void setMessage(String note) {
        // conscious noop
    }

    @Override
    public void updateMessage(String note, int steps) {
        // conscious noop
    }

    @Override
    public final void report(MessageType type, int steps) {
        updateMessage(type.message, steps);
    }

    @Override
    public void log(MessageLevel level, String note, Throwable tr) {
        // conscious noop
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

}
