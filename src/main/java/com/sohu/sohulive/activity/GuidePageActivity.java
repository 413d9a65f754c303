/*
 * Shows a five-page full-screen onboarding pager whose pages are built from one layout filled with
 * the image and two strings at the same index, with five indicator dots below. Each page change
 * updates the dots and shows the start button only on the last page, index 4, sliding it in on
 * arrival and out when leaving. Tapping start stores guide_page = 1 in the "guide" preferences,
 * opens LoginBySmsActivity and finishes this screen.
 */
package com.sohu.sohulive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.sohulive.PhoenixApp;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.adapter.GuideAdapter;
import com.sohu.sohulive.util2.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager guideViewPager;//引导图切换的viewpager
    private LinearLayout startButton;//点击开始按钮
    private List<ImageView> indicatorViews;//页面指示器
    private GuideAdapter guideAdapter;//viewpager适配器
    /**
     * guideImageIds, bigTextIds and smallTextIds are parallel arrays indexed by page number and
     * must each hold five entries.
     */
    private int[] guideImageIds;//引导图片
    private List<View> guidePages;//引导页面的view
    private int[] bigTextIds;
    private int[] smallTextIds;

    private ImageView currentIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the guide is laid out full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        guideImageIds = new int[]{R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3, R.drawable.guide_page_4, R.drawable.guide_page_5};
        bigTextIds = new int[]{R.string.page_a_big, R.string.page_b_big, R.string.page_c_big, R.string.page_d_big, R.string.page_e_big};
        smallTextIds = new int[]{R.string.page_a_small, R.string.page_b_small, R.string.page_c_small, R.string.page_d_small, R.string.page_e_small};
        setupViews();
    }

    private void setupViews() {
        indicatorViews = new ArrayList<ImageView>();
        guidePages = new ArrayList<View>();

        guideViewPager = (ViewPager) findViewById(R.id.guide_image);
        // The page count of five is fixed here and in updateIndicators; the resource arrays and
        // indicator list must match it or indexing fails.
        for (int i = 0; i < 5; i++) {
            View guidePageView = LayoutInflater.from(this).inflate(R.layout.guide_view, null);
            // Looked up inside the inflated page, so this finds the page's own ImageView rather
            // than the pager that shares the same id at activity level.
            ImageView guideImageView = (ImageView) guidePageView.findViewById(R.id.guide_image);
            TextView bigTextView = (TextView) guidePageView.findViewById(R.id.tvBigText);
            TextView smallTextView = (TextView) guidePageView.findViewById(R.id.tvSmallText);

            guideImageView.setImageResource(guideImageIds[i]);
            bigTextView.setText(getString(bigTextIds[i]));
            smallTextView.setText(getString(smallTextIds[i]));
            guidePages.add(guidePageView);
        }
        ImageView indicatorIv1 = (ImageView) findViewById(R.id.indicator_iv1);
        ImageView indicatorIv2 = (ImageView) findViewById(R.id.indicator_iv2);
        ImageView indicatorIv3 = (ImageView) findViewById(R.id.indicator_iv3);
        ImageView indicatorIv4 = (ImageView) findViewById(R.id.indicator_iv4);
        ImageView indicatorIv5 = (ImageView) findViewById(R.id.indicator_iv5);

        indicatorViews.add(indicatorIv1);
        indicatorViews.add(indicatorIv2);
        indicatorViews.add(indicatorIv3);
        indicatorViews.add(indicatorIv4);
        indicatorViews.add(indicatorIv5);
        startButton = (LinearLayout) findViewById(R.id.start_right_now_ll);
        // Hidden until the last page is selected.
        startButton.setVisibility(View.GONE);
        guideAdapter = new GuideAdapter(guidePages);
        guideViewPager.setAdapter(guideAdapter);
        guideViewPager.addOnPageChangeListener(this);
        startButton.setOnClickListener(this);
    }

    private void slideInStartButton(){
        // Slides the button from one own height above down to its place over 500 ms.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(500);

        startButton.setAnimation(anim);
    }

    private void slideOutStartButton(){
        // Slides the button from its place up by one own height over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        anim.setDuration(300);

        startButton.setAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(guideViewPager != null){
            // Detaches the listener registered in setupViews.
            guideViewPager.removeOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            // Records that the guide has been seen, writing through the application context.
            PreferenceHelper.open("guide", PhoenixApp.getInstance().getApplicationContext()).putInt("guide_page", 1);
            Intent loginIntent = new Intent();
            loginIntent.setClass(this, LoginBySmsActivity.class);
            startActivity(loginIntent);
            finish();
        }
    }

    /**
     * Marks the dot at position as selected and the other four as plain, then shows or hides the
     * start button depending on whether position is the last page.
     */
    private void updateIndicators(int position){
        for(int i = 0; i< 5; i++){
            if (i == position) {
                indicatorViews.get(i).setImageResource(R.drawable.guide_indicator_r1);
            } else {
                indicatorViews.get(i).setImageResource(R.drawable.guide_indicator);
            }
        }

        if (position == 4) {
            slideInStartButton();
            isLastPageShown = true;
            startButton.setVisibility(View.VISIBLE);
        } else {
            // Slides out only when leaving the last page: 4 to 3 animates, 2 to 1 just keeps the
            // button hidden.
            if (isLastPageShown) {
                isLastPageShown = false;
                slideOutStartButton();
            }
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicators(position);
    }

    /**
     * True while the last page is the current one; lets updateIndicators animate only the
     * transition away from it.
     */
    boolean isLastPageShown = false;

    @Override
    public String getPageName() {
        return "引导页";
    }
}
