/*
 * A developer row that pairs an on/off switch with a spinner of server hosts, and re-initialises
 * the shared ApiClient whenever a real host is picked. The switch state is kept under "switch" in
 * the "switcher" MessageTagStore and decides whether the spinner is enabled. The chosen position
 * and URL go to the same store under "host_position" and "host_url". When the Add entry is shown,
 * it sits last in the list and opens a dialog whose confirmed text is inserted just before it,
 * after which the callback receives the list without that entry.
 */
package com.live.common.util.devswitcher.switchitem;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.core.AppUtils;
import com.live.common.util.MessageTagStore;
import com.live.common.util.SystemUtils;
import com.live.common.util.devswitcher.bottombutton.DialogBottomBtn;
import com.live.common.widget.ToastHelper;
import com.live.common.widget.dialog.CommonDialog;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.config.HttpConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopListSwitchItem extends LinearLayout {
    /**
     * Spinner entry that opens the add dialog. Its padding spaces are part of the value compared
     * everywhere, and typed input equal to it is refused.
     */
    private static final String ADD_LABEL = "   Add   ";

    public interface PopListCallback {
        String getCurrentHost();

        List<String> getHostList();

        void onSwitchChanged(boolean on);

        boolean isChecked();

        void onHostSelected(String url);

        void onHostsChanged(List<String> allItem);
    }

    private View rootView;
    private SwitchButton switchButton;
    private Spinner hostSpinner;
    private TextView titleTv;
    private Context context;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that builds this view.
     * It is used for the delayed keyboard actions.
     */
    private Handler handler;
    private PopListCallback listener;
    private List<String> hosts;
    private String dialogTitle;
    private String currentValue;
    private boolean numberInput;
    /**
     * Index of the last real host chosen, used to move the spinner back off the Add entry when the
     * dialog is cancelled.
     */
    private int hostPosition = 0;
    private boolean showAddOption = true;

    public PopListSwitchItem(Context context, String title, PopListCallback listener) {
        super(context);
        this.context = context;
        handler = new Handler();
        this.listener = listener;
        // This constructor uses a fixed built-in list and turns the Add entry off, so no dialog
        // can open, and dialogTitle and currentValue stay null.
        this.hosts = getStringList();
        this.showAddOption = false;
        initViews();
        setup(title);
    }

    public PopListSwitchItem(Context context, String title, String dialogTitle, String currentValue, boolean numberInput, PopListCallback listener) {
        super(context);
        this.context = context;
        handler = new Handler();
        this.listener = listener;
        this.currentValue = currentValue;
        // This list is changed in place: ADD_LABEL is appended to it and confirmed entries are
        // inserted into it, so the callback must return a modifiable list.
        this.hosts = listener.getHostList();
        this.numberInput = numberInput;
        this.dialogTitle = dialogTitle;
        initViews();
        setup(title);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_pop_list_switcher, this, true);
        switchButton = (SwitchButton) rootView.findViewById(R.id.switch_btn);
        hostSpinner = (Spinner) rootView.findViewById(R.id.pop_list);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
    }

    private void setup(String title) {
        setTitle(title);
        // initSwitch runs before initSpinner, which enables the spinner to match the stored switch
        // state.
        initSwitch();
        initSpinner();
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    private void initSwitch() {
        // The switch reads and writes the "switch" key of the "switcher" store, not the callback's
        // isChecked or onSwitchChanged.
        boolean isChecked = MessageTagStore.getStore("switcher", context).getBoolean("switch");
        switchButton.setChecked(isChecked);
        switchButton.setOnCheckedChangeListener((buttonView, isChecked1) -> {
            MessageTagStore.getStore("switcher", context).putBoolean("switch", isChecked1);
            hostSpinner.setEnabled(isChecked1);
        });
    }

    private void initSpinner() {
        hostSpinner.setEnabled(switchButton.isChecked());
        if (showAddOption) {
            // Appended once per construction, so a list [a, b] is shown as [a, b, Add] and the Add
            // entry holds the last index.
            hosts.add(ADD_LABEL);
        }
        hostSpinner.setAdapter(createAdapter(hosts));
        // Restores the stored position, so the last choice reappears when the view is built again.
        hostSpinner.setSelection(MessageTagStore.getStore("switcher", context).getInt("host_position"), true);
        hostSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every host selection is stored and ApiClient is rebuilt before the Add check.
                // Selecting the Add entry itself is not stored.
                String url = (String) ((ArrayAdapter) parent.getAdapter()).getItem(position);
                if (!ADD_LABEL.equals(url)) {
                    hostPosition = position;
                    MessageTagStore.getStore("switcher", context).putInt("host_position", position);
                    MessageTagStore.getStore("switcher", context).putString("host_url", url);
                    // Runs before onHostSelected, so the callback sees an ApiClient that has
                    // already been re-initialised.
                    initSdk(CommonApplication.getInstance());
                }
                if (TextUtils.isEmpty(url)) return;
                if (!url.equals(ADD_LABEL)) {
                    listener.onHostSelected(url);
                } else {
                    // The Add entry opens the dialog only when showAddOption is set. Otherwise the
                    // tap does nothing further.
                    if (showAddOption) {
                        showAddDialog();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Re-initialises the ApiClient singleton. The base URL comes from AppUtils.getBaseUrl, and a
     * new HttpConfig carries fixed version, device and request-method headers, set together with
     * the timeouts and three retries.
     */
    private void initSdk(Application application) {
        ApiClient.init(application);
        String mHost = AppUtils.getBaseUrl(application);
        HttpConfig config = new HttpConfig();
        config.addHeader("mp-version", SystemUtils.getVersionName(application));
        config.addHeader("mp-device", "ANDROID");
        config.addHeader("requestMethod", "Retrofit2.0");
        ApiClient.getInstance()
                 .setConnectTimeout(60000L)
                 .setRetryCount(3)
                 .setReadTimeout(500)
                 .setWriteTimeout(500)
                 .setBaseUrl(mHost)
                 .setConfig(config);
    }

    private void showAddDialog() {
        // The field is prefilled with currentValue and schedules the keyboard as it is created.
        EditText editText = getEditText();
        new CommonDialog(context).showTitledDialog(false, true,
                150, 0.75f, dialogTitle, editText,
                new DialogBottomBtn(context, "Cancel", new DialogBottomBtn.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        hideKeyboard(editText);
                        // Moves the spinner off the Add entry back to hostPosition, the last
                        // selected host.
                        hostSpinner.setSelection(hostPosition, true);
                    }
                }), new DialogBottomBtn(context, "Confirm", new DialogBottomBtn.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        String value = editText.getText().toString().trim();
                        // Empty text, the Add label itself or an unchanged currentValue shows a
                        // toast and leaves the dialog open for another try.
                        if (TextUtils.isEmpty(value) || value.equals(ADD_LABEL) || value.equals(currentValue)) {
                            ToastHelper.showToast(context, "您输入了无效字符，请重新输入");
                        } else {
                            dialog.dismiss();
                            hideKeyboard(editText);
                            // Inserts before the trailing Add entry. With [a, b, Add] the list
                            // becomes [a, b, v, Add], and the new entry sits at size - 2 = 2,
                            // which is the index selected next.
                            hosts.add(hosts.size() - 1, value);
                            hostSpinner.setAdapter(createAdapter(hosts));
                            hostSpinner.setSelection(hosts.size() - 2, true);
                            // The callback gets hosts.subList(0, size - 1), here [a, b, v],
                            // without the Add entry. As a subList view, it follows later changes
                            // to hosts.
                            listener.onHostsChanged(hosts.subList(0, hosts.size() - 1));
                        }
                    }
                }));
    }

    private EditText getEditText() {
        EditText editText = new EditText(context);
        if (numberInput) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setText(currentValue);
        editText.setBackground(null);
        editText.setTextSize(13);
        editText.setGravity(4);
        showKeyboard(editText);
        setCursorMoveEnd(editText);
        return editText;
    }

    private void showKeyboard(final EditText editText) {
        // Posted on handler with a 200 ms delay, so it runs after getEditText has returned and the
        // dialog has been requested on the same thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200L);
    }

    private void hideKeyboard(EditText editText) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard with this row's window token rather than the field's, also
                // after 200 ms.
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }, 200L);
    }

    private void setCursorMoveEnd(EditText editText) {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus, the cursor moves to the end of the prefilled text 50 ms later, so
                    // typing extends currentValue instead of starting in front of it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editText.setSelection(editText.getText().length());
                        }
                    }, 50);
                }
            }
        });
    }

    private ArrayAdapter<String> createAdapter(List<String> list) {
        return new ArrayAdapter<String>(context, R.layout.item_spin_switch_host, list);
    }

    private ArrayList<String> getStringList() {
        String[] arr = {"http://api-one.example/api/", "http://dev-api.example/api/"};
        return new ArrayList<>(Arrays.asList(arr));
    }
}
