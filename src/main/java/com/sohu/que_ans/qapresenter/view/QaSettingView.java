/*
 * Runs the settings screen where the user turns paid Q&A on or off and enters a reward amount,
 * keeping all state in the QaSettingCommand from getCommand(). init binds the header buttons, the
 * switch and the amount field, and initQaSwitch then copies the stored state into them. Toggling
 * the switch writes the open flag to the command and shows or hides the tip and input rows. Save
 * checks the typed amount before asking the command to persist it. Back compares the screen with
 * the stored values and asks for confirmation before leaving when they differ.
 */
package com.sohu.que_ans.qapresenter.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.qapresenter.presenter.command.QaSettingCommand;
import com.sohu.que_ans.qapresenter.view.vu.QaSettingVu;
import com.umeng.analytics.MobclickAgent;

public class QaSettingView extends ActivitySuperView<QaSettingCommand> implements CompoundButton.OnCheckedChangeListener,
        QaSettingVu {
    private Switch sOpenQa;
    private EditText etReward;
    private ImageButton ivBack;
    private TextView tvSave;
    private LinearLayout llTipView;
    private RelativeLayout rlInputView;
    private View contentView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qa_setting;
    }

    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Runs before the lookups below, which all read views from getView().
        super.init(inflater, container);
        contentView = getView();
        ivBack = contentView.findViewById(R.id.header_left_btn);
        ivBack.setVisibility(View.VISIBLE);
        setTitle(this.getString(R.string.qa_setting));
        tvSave = contentView.findViewById(R.id.header_right_text_btn);
        tvSave.setText(getString(R.string.btn_save));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(this);
        sOpenQa = contentView.findViewById(R.id.open_qa_sw);
        etReward = contentView.findViewById(R.id.gold_count_et);
        llTipView = contentView.findViewById(R.id.tip_view);
        rlInputView = contentView.findViewById(R.id.input_view);
        // Registered here, so a later setChecked in initQaSwitch also reaches onCheckedChanged
        // whenever it changes the switch state.
        sOpenQa.setOnCheckedChangeListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initQaSwitch() {
        // The stored price is shown only when Q&A is open, with the cursor placed after its last
        // character.
        if (getCommand().qaIsOpen()){
            etReward.setText(getCommand().getCurrentPrice());
            etReward.setSelection(getCommand().getCurrentPrice().length());
        }
        // Visibility is set explicitly because setChecked calls the listener only when the value
        // actually changes, for example not when the state stays unchecked.
        setOtherViewState(getCommand().qaIsOpen());
        sOpenQa.setChecked(getCommand().qaIsOpen());
    }

    @Override
    public void onClick(View v) {
        // Read before the keyboard closes; both the save and back branches use this text.
        Editable inputResult = etReward.getText();
        closeKeyBoard();
        if (v == tvSave) {
            if (getCommand().qaIsOpen()){
                if (inputResult == null || inputResult.toString().isEmpty()){
                    showToast(getString(R.string.open_qa_pay_tip));
                    return;
                }
                String inputResultStr = inputResult.toString();
                try {
                    // Integer.valueOf rejects non-digits and values beyond int range, such as
                    // "99999999999". The command keeps the parsed value even if the range check
                    // below then rejects it.
                    getCommand().setPrice(Integer.valueOf(inputResultStr));
                }catch (NumberFormatException e){
                    showToast(getString(R.string.input_wrong));
                    return;
                }
                // The accepted range is 0 to 99999 inclusive. For example, "100000" and "-5" both
                // parse but show the error tip here.
                if (getCommand().getPrice() < 0L || getCommand().getPrice() > 99999L){
                    showToast(getString(R.string.open_qa_pay_error_tip));
                    return;
                }else if(getCommand().getPrice() == 0){
                    String tip = getString(R.string.zero_amount);
                    int addIndex = tip.indexOf(0);
                    if (addIndex > tip.length()){
                        return;
                    }
                    DialogUtils.showDialog(getActivity(), new ConfirmDialog(tip), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCommand().saveQaStatus();
                        }
                    },null );
                    return;
                }
            }
            // Reached when Q&A is closed, where no amount is checked, or when the price is 1 to
            // 99999.
            getCommand().saveQaStatus();
        }else if(v == ivBack){
            String saveResult = inputResult.toString();
            if (TextUtils.isEmpty(saveResult)){
               // An empty field counts as "0", so it matches a stored price of "0" and allows
               // leaving without a prompt.
               saveResult = "0";
            }
            // Leaves at once only when both the price text and the open flag equal the stored
            // ones. Otherwise a dialog finishes the activity on confirm.
            if (TextUtils.equals(getCommand().getCurrentPrice(),saveResult) && getCommand().getCurrentQaState() == getCommand().qaIsOpen()){
                getActivity().finish();
            }else {
                DialogUtils.showDialog(getActivity(), new ConfirmDialog(getString(R.string.not_save_tip)), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                },null );
            }
        }
    }

    private void closeKeyBoard() {
        // Hides the soft keyboard through the decor view's window token, which works whichever
        // view has focus.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getActivity().getWindow().
                            getDecorView().getWindowToken(),
                    0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            // The analytics event is sent only when Q&A is turned on.
            MobclickAgent.onEvent(getContext(),"me_ask_open");
            getCommand().setQaIsOpen(true);
        }else {
            getCommand().setQaIsOpen(false);
        }
        setOtherViewState(isChecked);
    }

    private void setOtherViewState(boolean isOpen){
        // GONE rather than INVISIBLE, so the hidden tip and input rows take no space.
        int visiable = isOpen ?View.VISIBLE:View.GONE;
        llTipView.setVisibility(visiable);
        rlInputView.setVisibility(visiable);
    }

    @Override
    public ImageButton getIvBack() {
        return ivBack;
    }
}
