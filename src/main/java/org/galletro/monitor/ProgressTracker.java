/*
 * Splits one task into weighted sub-tasks. nextStep hands out one SubProgress per weight, and each
 * SubProgress converts its own step count into units of the shared listener. The first nextStep
 * call announces the weight sum as the total.
 */
package org.galletro.monitor;

import org.galletro.monitor.message.MessageType;

public class ProgressTracker {

    String name;
    ProgressListener listener;
    int[]weights;
    int index;

    public ProgressTracker(String name, ProgressListener listener, int[] weights) {
        this.name = name;
        this.listener = listener;
        this.weights = weights;
    }

    /**
     * Calling this more than weights.length times makes weights[index++] throw. With weights {2,
     * 3}, the first call sends updateMessage(name, 5) and returns a 2-unit SubProgress, and the
     * second returns a 3-unit one.
     */
    public ProgressListener nextStep() {
        if (index == 0) {
            int sum = 0;
            for (int weight : weights) {
                sum += weight;
            }
            listener.updateMessage(name, sum);
        }
        return new SubProgress(weights[index++]);
    }

    public class SubProgress implements ProgressListener {

        int reported; // progress units reported so far
        boolean inverted; // fewer sub steps than progress steps
        long scale; // the conversion factor
        int total; // total progress steps
        long lastValue; // last reported value
        long callCount; // number of pollCancelled calls

        public SubProgress(int steps) {
            this.total = steps;
        }

        @Override
        public final void report(MessageType type, int steps) {
            updateMessage(type.message, steps);
        }

        @Override
        public void updateMessage(String note, int steps) {
            if (note != null)
                listener.setMessage(note);
            if (steps == 0) return;
            // With total 10 and 4 sub-steps, the step is inverted and scale is 10/4 = 2. With
            // total 4 and 100 sub-steps, scale is 100/4 = 25. A step count of zero leaves scale
            // unchanged.
            inverted = steps < total;
            scale = inverted ? total / steps : steps / total;
            reported = 0;
        }

        @Override
        public void setMessage(String note) {
            listener.setMessage(note);
        }

        @Override
        public void finish() {
            // Tops up the parent by the units not yet reported, so a step that ended early still
            // counts in full.
            if (total - reported > 0)
                listener.advance(total - reported);
        }

        @Override
        public boolean isCancelled() {
            return listener.isCancelled();
        }

        public boolean pollCancelled() {
            // Asks the parent only on calls 0, 5000, 10000 and so on, and answers false in
            // between.
            return callCount++ % 5000 == 0 ? isCancelled() : false;
        }

        /**
         * Updates are ignored until scale is nonzero, and the result is capped at total. With
         * scale 25 and total 4, value 50 reports 2 units; a later value of 40 then reports
         * nothing.
         */
        public void setProgress(long value) {
            if (lastValue == value) return;
            if (scale == 0) return;
            lastValue = value;
            int newReport = (int) Math.min(total, inverted ? value * scale : value / scale);
            newReport -= reported;
            if (newReport > 0) {
                listener.advance(newReport);
                reported += newReport;
            }
        }

        @Override
        public void advance(int steps) {
            // Steps are counted in this sub-task's own units and are converted the same way
            // setProgress converts them.
            setProgress(lastValue + steps);
        }

        @Override
        public void setCancelled(boolean cancel) {
            listener.setCancelled(cancel);
        }

        @Override
        public void log(MessageLevel level, String note, Throwable error) {
            listener.log(level, note, error);
        }

        public long getLastValue() {
            return lastValue;
        }

    }
}
