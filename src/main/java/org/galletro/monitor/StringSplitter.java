/*
 * Lazily splits text on a single separator character and yields the segments between separators in
 * order. split collects these segments into a trimmed array.
 */
package org.galletro.monitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class StringSplitter implements Iterable<String> {

    private String text;
    private char separator;

    public StringSplitter(String text, char separator) {
        this.text = text;
        this.separator = separator;
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {

            int pos = 0;
            // Captured once, when the iterator is created.
            int length = text.length();

            @Override
            public boolean hasNext() {
                return pos < length;
            }

            @Override
            public String next() {
                return nextToken();
            }

            // Consecutive separators yield empty segments, and a leading separator yields an empty
            // first segment. A trailing separator yields none: for "a,b," the second call returns
            // "b" and moves pos to the length, which ends iteration.
            public String nextToken() {
                if (pos >= length) throw new NoSuchElementException();
                int next = text.indexOf(separator, pos);
                if (next < 0) {
                    String segment = text.substring(pos);
                    pos = length; // iteration finished
                    return segment;
                }
                String segment = text.substring(pos, next);
                pos = next + 1;
                return segment;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

        };
    }

    /**
     * Empty text gives an empty array. Each segment is trimmed, so " a , b" gives "a" and "b".
     */
    public static String[] split(String text, char separator) {
        List<String> list = new ArrayList<String>();
        for (String string : new StringSplitter(text, separator))
            list.add(string.trim());
        return list.toArray(new String[0]);
    }
}
