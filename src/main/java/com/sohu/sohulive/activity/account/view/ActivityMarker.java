/*
 * Empty generic interface with no members; implementing it only adds a type tag.
 */
package com.sohu.sohulive.activity.account.view;

public interface ActivityMarker<P> {

}
