/*
 * A holder class for a two-value relation enum, SELF or OTHER.
 */
package com.sohu.sohulive.view.plugin.work;

public class Ownership {
    public enum Relation {
        SELF, OTHER;
    }
}
