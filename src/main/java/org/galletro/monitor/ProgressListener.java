/*
 * Receives progress from long-running work: updateMessage sets a note and a step total, advance
 * adds steps, and a cancellation flag lets workers poll isCancelled and stop.
 */
package org.galletro.monitor;

import org.galletro.monitor.message.MessageType;

public interface ProgressListener {

    void finish();

    void advance(int steps);

    void setMessage(String note);

    void updateMessage(String note, int steps);

    void report(MessageType type, int steps);

    void log(MessageLevel level, String note, Throwable tr);

    void setCancelled(boolean cancel);

    boolean isCancelled();

    enum MessageLevel {INFO, WARNING, ERROR}

    int UNSET = -1;

    class ProgressException extends RuntimeException {

        private static final long serialVersionUID = 1;
    }
}
