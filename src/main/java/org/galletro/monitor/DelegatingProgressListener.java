/*
 * Suppresses progress reporting but passes cancellation and log calls to the wrapped listener, so
 * a sub-task can run without showing progress yet still be cancelled and still log. Subclasses can
 * override the no-op progress methods. report is final and goes through updateMessage, so an
 * override of updateMessage also sees reports.
 */
package org.galletro.monitor;

import org.galletro.monitor.message.MessageType;

public class DelegatingProgressListener implements ProgressListener {

    ProgressListener delegate;

    public DelegatingProgressListener(ProgressListener delegate) {
        this.delegate = delegate;
    }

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
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public void log(MessageLevel level, String note, Throwable tr) {
        delegate.log(level, note, tr);
    }

    @Override
    public void setCancelled(boolean cancel) {
        delegate.setCancelled(cancel);
    }

}
