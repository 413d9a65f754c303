/*
 * Hosts the channel page. It reads a tag id from its launch intent and places an IndexFragment
 * carrying that id into the main container. start builds and sends that intent.
 */
package com.sohu.sohulive.activity.index.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.fragment.IndexFragment;
import com.sohu.sohulive.network.tracker.EventTracker;

public class IndexActivity extends BaseActivity {
    private IndexFragment indexFragment;

    private long tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        EventTracker.getInstance().record("ychdmdasdas");
        // Runs only on first creation. After a recreation the fragment manager restores the
        // existing fragment, and adding another here would place a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }

    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // A missing extra gives a tag id of 0.
        tagId = getIntent().getLongExtra("tagId",0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        indexFragment = new IndexFragment();
        Bundle bundle = new Bundle();
        // Uses the same "tagId" key that start writes, and passes the id on as the fragment's
        // arguments, so the fragment keeps it across recreation.
        bundle.putLong("tagId",tagId);
        indexFragment.setArguments(bundle);

        transaction.add(R.id.fragment_main_page,indexFragment);
        transaction.commit();

    }

    public static void start(Context context, long tagId) {
        Intent starter = new Intent(context, IndexActivity.class);
        starter.putExtra("tagId", tagId);
        // NEW_TASK allows start to be called with a context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public String getPageName() {
        return "频道页";
    }
}
