/*
 * Empty generic interface with type parameter V and no members.
 */
package com.sohu.sohulive.activity.account.presenter;

public interface LoginCallback<V> {
}
