/*
 * Declares one method per fragment lifecycle stage, from attaching a context through view
 * creation, start, resume, pause, stop and view teardown to detaching; onCreateFragmentView gets
 * onCreateView's arguments but returns nothing.
 */
package com.live.common.basemodule.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface FragmentCallbacks {

    void onAttachContext(Context context);

    void onFragmentCreate(Bundle savedInstanceState);

    void onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onFragmentViewCreated(Bundle savedInstanceState);

    void onFragmentStart();

    void onFragmentResume();

    void onFragmentPause();

    void onFragmentStop();

    void onFragmentViewDestroy();

    void onFragmentDestroy();

    void onDetachContext();
}
