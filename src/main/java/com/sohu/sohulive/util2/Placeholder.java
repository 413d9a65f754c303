/*
 * Declares an empty class that has no fields or methods.
 */
package com.sohu.sohulive.util2;

public class Placeholder {
}
