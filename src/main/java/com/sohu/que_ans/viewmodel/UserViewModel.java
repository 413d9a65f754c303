/*
 * Declares a class that extends u and adds no members of its own.
 */
package com.sohu.que_ans.viewmodel;

import android.arch.lifecycle.u;

public class UserViewModel extends u{
}
