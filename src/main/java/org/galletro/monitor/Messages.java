/*
 * Formats a message type's text with MessageFormat. With no values the text is returned as is, so
 * its quotes and braces stay unparsed.
 */
package org.galletro.monitor;

import java.text.MessageFormat;

import org.galletro.monitor.message.MessageType;

public final class Messages {

    public static String format(MessageType type, Object... values) {
        if (values.length == 0) return type.message;
        return MessageFormat.format(type.message, values);
    }

    private Messages() {
        throw new AssertionError();
    }
}
