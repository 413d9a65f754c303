/*
 * Declares a public class with no members.
 */
package com.sohu.sohulive.view.plugin.work;

public class WorkUtils {
}
