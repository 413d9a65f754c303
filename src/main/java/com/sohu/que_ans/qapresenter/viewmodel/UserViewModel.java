/*
 * ViewModel subclass that declares no state or behaviour of its own.
 */
package com.sohu.que_ans.qapresenter.viewmodel;

import android.arch.lifecycle.ViewModel;

public class UserViewModel extends ViewModel {

}
