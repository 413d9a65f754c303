/*
 * Bottom-anchored dialog with two beauty sliders and five preset rate buttons. Each slider move
 * calls back into the host activity through OnBeautyChangeListener, with type 0 for the grind bar
 * and 1 for the white bar. Tapping preset r moves both bars to r*25, and those moves reach the
 * host through the same slider callbacks. The host activity must implement the listener interface,
 * and the layoutType argument decides whether the slider container is shown.
 */
package com.sohu.sohulive.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sohu.sohulive.R;

import java.util.ArrayList;
import java.util.List;

public class BeautyDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Values compared against layoutType; 1 hides the slider container.
     */
    public static final int LAYOUT_FULL = 0;
    public static final int LAYOUT_COMPACT = 1;

    private SeekBar grindSeekBar;
    private SeekBar whiteSeekBar;
    /**
     * Updated from every slider change, so the levels last set survive when onCreateDialog
     * rebuilds the dialog on the same fragment instance.
     */
    private int grindLevel;
    private int whiteLevel;
    /**
     * Equal to LAYOUT_COMPACT, so callers using the default get the compact layout.
     */
    public static final byte DEFAULT_LAYOUT_TYPE = 1;
    private byte layoutType;// 0:全部显示 1：只显示滤镜region
    /**
     * Index into rateViews, from 0 to 4; it starts at 0, so the first rate view is marked selected
     * on first display.
     */
    private int selectedRate;
    private List<View> rateViews;

    /**
     * Storing the type in the arguments Bundle lets it survive the framework recreating the
     * fragment.
     */
    public static BeautyDialogFragment newInstance(byte layoutType) {
        BeautyDialogFragment fragment = new BeautyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("layoutType", layoutType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to recreate the fragment, which is
     * why the type travels through arguments instead.
     */
    public BeautyDialogFragment() {
        grindLevel = 100;
        whiteLevel =  0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog mDialog;
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.frag_new_beauty);
        mDialog.setCanceledOnTouchOutside(true);
        // Views are wired before the window attributes are changed.
        setupViews(mDialog);
        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams lpl = mWindow.getAttributes();
        // Anchors the dialog to the screen bottom and stretches it to full width.
        lpl.gravity = Gravity.BOTTOM;
        lpl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lpl);
        return mDialog;
    }

    private void setupViews(Dialog mDialog) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments layoutType stays 0, which is the full layout.
            layoutType = bundle.getByte("layoutType");
        }

        if (layoutType == LAYOUT_COMPACT) {
            ((LinearLayout) mDialog.findViewById(R.id.seek_bar_container_ll)).setVisibility(View.GONE);
        }

        grindSeekBar = (SeekBar) mDialog.findViewById(R.id.grind_seek_bar);
        grindSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // listener is set in onAttach and must be non-null by the time any bar moves,
                // including the programmatic moves made below.
                listener.onProgressChanged(progress, 0);
                grindLevel = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The maximum is set before the progress so a stored level of up to 100 is not clamped.
        grindSeekBar.setMax(100);

        // setProgress calls onProgressChanged only if the value changes: grind goes from 0 to the
        // default 100 and notifies the host, while white stays at 0 and sends nothing.
        grindSeekBar.setProgress(grindLevel);
        whiteSeekBar = (SeekBar) mDialog.findViewById(R.id.white_seek_bar);
        whiteSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(progress, 1);
                whiteLevel = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        whiteSeekBar.setMax(100);
        whiteSeekBar.setProgress(whiteLevel);
        TextView mZero= (TextView) mDialog.findViewById(R.id.rate_zero_text);
        mZero.setOnClickListener(this);
        TextView mOne= (TextView) mDialog.findViewById(R.id.rate_one_text);
        mOne.setOnClickListener(this);
        TextView mTwo= (TextView) mDialog.findViewById(R.id.rate_two_text);
        mTwo.setOnClickListener(this);
        TextView mThree= (TextView) mDialog.findViewById(R.id.rate_three_text);
        mThree.setOnClickListener(this);
        TextView mFour= (TextView) mDialog.findViewById(R.id.rate_four_text);
        mFour.setOnClickListener(this);
        // The insertion order must match the indices 0 to 4 used by onClick, syncSelection and
        // applyRate.
        rateViews=new ArrayList<>();
        rateViews.add(mZero);
        rateViews.add(mOne);
        rateViews.add(mTwo);
        rateViews.add(mThree);
        rateViews.add(mFour);
        syncSelection();
    }

    private OnBeautyChangeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement OnBeautyChangeListener throws ClassCastException
        // here.
        listener = (OnBeautyChangeListener)activity;
    }

    @Override
    public void onClick(View view) {
        // A click from any other view keeps the previous selectedRate and reapplies it.
        switch (view.getId()) {
            case R.id.rate_zero_text:
                selectedRate = 0;
                break;
            case R.id.rate_one_text:
                selectedRate = 1;
                break;
            case R.id.rate_two_text:
                selectedRate = 2;
                break;
            case R.id.rate_three_text:
                selectedRate =3;
                break;
            case R.id.rate_four_text:
                selectedRate = 4;
                break;
        }

        applyRate(selectedRate);
    }
    private void syncSelection(){
        // Restores the bars to the stored levels and marks only the rate view whose index equals
        // selectedRate.
        grindSeekBar.setProgress(grindLevel);
        whiteSeekBar.setProgress(whiteLevel);
        for (int i=0;i<rateViews.size();i++){
            if(i==selectedRate){
                rateViews.get(i).setSelected(true);
            }else {
                rateViews.get(i).setSelected(false);
            }
        }
    }
    private void applyRate(int rate){
        // For example rate 3 gives 75, so both bars move to 75, each notifies the host, and
        // grindLevel and whiteLevel both become 75.
        int value=rate*25;
        grindSeekBar.setProgress(value);
        whiteSeekBar.setProgress(value);
        for (int i=0;i<rateViews.size();i++){
            if(i==rate){
                rateViews.get(i).setSelected(true);
            }else {
                rateViews.get(i).setSelected(false);
            }
        }
    }
    /**
     * value is the bar progress from 0 to 100; type 0 is the grind bar and 1 the white bar.
     */
    public interface OnBeautyChangeListener{
        public void onProgressChanged(int value, int type);
    }
}
