/*
 * Contract a presenter uses to give a view its command, activity and title, to build its layout
 * from an inflater, and to fetch the resulting root view.
 */
package com.sohu.que_ans.qapresenter.mvp;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Vu<P extends Command> {
    <A extends FragmentActivity> void setActivity(A activity);

    void setCommand(P command);

    void setTitle(String title);

    View getView();

    void init(LayoutInflater inflater, ViewGroup group);
}
