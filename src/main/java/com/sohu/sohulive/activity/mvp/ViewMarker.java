/*
 * Empty generic interface with no members; presenter contracts extend it as a type tag.
 */
package com.sohu.sohulive.activity.mvp;

public interface ViewMarker<V> {
}
