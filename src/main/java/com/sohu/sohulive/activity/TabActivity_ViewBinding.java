/*
 * Binds TabActivity's view fields to ids in its layout. It looks up the header, the fragment
 * pager, four tab buttons, each with its own container, icon and label, and the pop-up publish
 * menu, then nulls them all on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument form accepts any root that contains these ids.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.common.widget.NoScrollViewPager;
import com.sohu.sohulive.R;

public class TabActivity_ViewBinding implements Unbinder {
    private TabActivity target;

    @UiThread
    public TabActivity_ViewBinding(TabActivity target) {
        // Delegates with the decor view as the root, which only works once the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabActivity_ViewBinding(TabActivity target, View source) {
        this.target = target;

        // Each lookup fails fast with an exception naming the field if its id is absent or its
        // view is of another type. Fields bound as plain View need no cast. Fields bound with a
        // class are checked against that type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        target.headerMainPage = Utils.findRequiredView(source, R.id.header_main_page_container, "field 'headerMainPage'");
        target.searchIv = Utils.findRequiredView(source, R.id.bg_search, "field 'searchIv'");
        target.fragContainer = Utils.findRequiredViewAsType(source, R.id.tab_frag_container, "field 'fragContainer'", FrameLayout.class);
        // The page container is a NoScrollViewPager from the common widget library, not a plain
        // FrameLayout like fragContainer above it.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", NoScrollViewPager.class);
        target.popImageView = Utils.findRequiredViewAsType(source, R.id.tab_plus_imageview, "field 'popImageView'", ImageView.class);
        // Each tab is bound as three views: a container, an icon and a text label. The same
        // pattern repeats for the homepage, mine, qa and follow tabs.
        target.homepageContainer = Utils.findRequiredView(source, R.id.tab_homepage_container, "field 'homepageContainer'");
        target.homeImageView = Utils.findRequiredViewAsType(source, R.id.tab_homepage, "field 'homeImageView'", ImageView.class);
        target.homeTextView = Utils.findRequiredViewAsType(source, R.id.tab_home_text, "field 'homeTextView'", TextView.class);
        target.mineContainer = Utils.findRequiredView(source, R.id.tab_mine_container, "field 'mineContainer'");
        target.mineImageView = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mineImageView'", ImageView.class);
        target.mineTextView = Utils.findRequiredViewAsType(source, R.id.tab_mine_text, "field 'mineTextView'", TextView.class);
        target.qaContainer = Utils.findRequiredView(source, R.id.tab_question_answer_container, "field 'qaContainer'");
        target.qaImageView = Utils.findRequiredViewAsType(source, R.id.tab_question_answer, "field 'qaImageView'", ImageView.class);
        target.qaTextView = Utils.findRequiredViewAsType(source, R.id.tab_question_answer_text, "field 'qaTextView'", TextView.class);
        target.followContainer = Utils.findRequiredView(source, R.id.tab_follow_container, "field 'followContainer'");
        target.followImageView = Utils.findRequiredViewAsType(source, R.id.tab_follow, "field 'followImageView'", ImageView.class);
        target.followTextView = Utils.findRequiredViewAsType(source, R.id.tab_follow_text, "field 'followTextView'", TextView.class);
        // The publish menu: an outer RelativeLayout, an inner LinearLayout, three ImageView
        // entries for preview, live and video, and a separate close area.
        target.menuContainer = Utils.findRequiredViewAsType(source, R.id.tab_menu_container, "field 'menuContainer'", RelativeLayout.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'menu'", LinearLayout.class);
        target.publishPreviewIv = Utils.findRequiredViewAsType(source, R.id.tab_menu_preview, "field 'publishPreviewIv'", ImageView.class);
        target.publishLiveIv = Utils.findRequiredViewAsType(source, R.id.tab_menu_live, "field 'publishLiveIv'", ImageView.class);
        target.publishVideoIv = Utils.findRequiredViewAsType(source, R.id.tab_menu_video, "field 'publishVideoIv'", ImageView.class);
        target.closeView = Utils.findRequiredView(source, R.id.tab_closemenu_container, "field 'closeView'");
    }

    /**
     * Clearing target first makes a repeated unbind throw instead of silently nulling fields
     * twice. Every field set in the constructor is nulled here.
     */
    @Override
    @CallSuper
    public void unbind() {
        TabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.header = null;
        target.headerMainPage = null;
        target.searchIv = null;
        target.fragContainer = null;
        target.fragmentContainer = null;
        target.popImageView = null;
        target.homepageContainer = null;
        target.homeImageView = null;
        target.homeTextView = null;
        target.mineContainer = null;
        target.mineImageView = null;
        target.mineTextView = null;
        target.qaContainer = null;
        target.qaImageView = null;
        target.qaTextView = null;
        target.followContainer = null;
        target.followImageView = null;
        target.followTextView = null;
        target.menuContainer = null;
        target.menu = null;
        target.publishPreviewIv = null;
        target.publishLiveIv = null;
        target.publishVideoIv = null;
        target.closeView = null;
    }
}
