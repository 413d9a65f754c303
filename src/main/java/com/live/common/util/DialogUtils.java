/*
 * Builds modal dialogs from the dialog_general layout, filling the title, optional content and
 * confirm and cancel buttons from a ConfirmDialog, then runs the caller's listener after the
 * dialog closes. showDialog and showQaDialog build a fresh Dialog on every call. showGeneralDialog
 * goes through the static currentDialog, so only one general dialog shows at a time.
 * showDevSwitcherDialog instead hands an inflated layout to CommonDialog with a single Close
 * button.
 */
package com.live.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.util.devswitcher.bottombutton.DialogBottomBtn;
import com.live.common.widget.dialog.CommonDialog;

public class DialogUtils {

    /**
     * Used only by showGeneralDialog. It is built with the first Context passed in and reused
     * until it is dismissed, which sets it back to null.
     */
    private static Dialog currentDialog;

    /**
     * Common public dialog.
     */
    public static void showDialog(Activity activity,
                                  ConfirmDialog config, View.OnClickListener onConfirm,
                                  View.OnClickListener onCancel) {
        // Nothing is shown for a destroyed activity.
        if (activity.isDestroyed())
            return;
        // A one-element array lets the anonymous click listeners below reach and clear the dialog,
        // since captured locals must be effectively final.
        final Dialog[] dialogHolder = new Dialog[1];
        dialogHolder[0] = new Dialog(activity, R.style.float_dialog);
        if (dialogHolder[0].isShowing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_general, null);

        TextView text = (TextView) view.findViewById(R.id.dialog_title);
        text.setText(config.getTitle());

        // Only non-empty content is written and made visible; empty content keeps whatever
        // visibility the layout gives that view.
        if (!TextUtils.isEmpty(config.getContent())) {
            text = (TextView) view.findViewById(R.id.dialog_content);
            text.setText(config.getContent());
            text.setVisibility(View.VISIBLE);
        }

        text = (TextView) view.findViewById(R.id.dialog_confirm_btn_tv);
        text.setText(config.getConfirmText());
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm runs, so onConfirm sees it already
                // closed.
                dialogHolder[0].dismiss();
                dialogHolder[0] = null;
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });

        text = (TextView) view.findViewById(R.id.dialog_cancel_btn_tv);
        text.setText(config.getCancelText());

        // Hiding removes only the button; whether back press can still close the dialog is decided
        // separately by isCancelable below.
        if (config.isCancelHidden()) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }

        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel() also dismisses the dialog, so onCancel, like onConfirm, runs after the
                // dialog has closed.
                dialogHolder[0].cancel();
                dialogHolder[0] = null;
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });

        // Applied after the buttons are wired. When this is false and the cancel button is hidden,
        // the confirm button is the only way to close the dialog.
        dialogHolder[0].setCancelable(config.isCancelable());
        dialogHolder[0].setContentView(view);
        dialogHolder[0].show();
    }

    public static void showDevSwitcherDialog(FragmentActivity activity,
                                             ConfirmDialog config,
                                             View.OnClickListener onConfirm,
                                             View.OnClickListener onCancel) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_general, null);
        // The layout goes into a CommonDialog titled DevSwitcher whose single Close button only
        // dismisses it.
        new CommonDialog(activity).showTitledDialog(true, false, 0, 1.0F, "DevSwitcher", view, new DialogBottomBtn(activity, "Close", new DialogBottomBtn.DialogClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }));

    }

    public static void showGeneralDialog(Context context,
                                         ConfirmDialog config,
                                         final View.OnClickListener onConfirm,
                                         final View.OnClickListener onCancel) {
        // Only one general dialog exists at a time. A call made while it is showing is ignored,
        // and a new Dialog is built only after a dismissal has cleared currentDialog.
        if (currentDialog == null) {
            final Dialog dialog = new Dialog(context, R.style.float_dialog);
            // This false is replaced by config.isCancelable() just before show.
            dialog.setCancelable(false);
            // Any dismissal, back press included, clears currentDialog, but only while it still
            // points at this dialog, so an older dialog's dismissal cannot clear a newer one.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (currentDialog == dialog) {
                        currentDialog = null;
                    }
                }
            });
            currentDialog = dialog;
        }
        if (currentDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_general, null);


        TextView text = (TextView) view.findViewById(R.id.dialog_title);
        text.setText(config.getTitle());

        text = (TextView) view.findViewById(R.id.dialog_content);
        // Unlike showDialog, empty content is hidden here outright instead of keeping the layout's
        // default visibility.
        if (TextUtils.isEmpty(config.getContent())) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(config.getContent());
        }

        if (!TextUtils.isEmpty(config.getContent())) {
            text = (TextView) view.findViewById(R.id.dialog_content);
            text.setText(config.getContent());
            text.setVisibility(View.VISIBLE);
        }

        text = (TextView) view.findViewById(R.id.dialog_confirm_btn_tv);
        text.setText(config.getConfirmText());
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing currentDialog before onConfirm runs lets onConfirm open another general
                // dialog at once instead of having it ignored as still showing.
                currentDialog.dismiss();
                currentDialog = null;
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }

            }
        });

        text = (TextView) view.findViewById(R.id.dialog_cancel_btn_tv);
        text.setText(config.getCancelText());

        if (config.isCancelHidden()) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
        }

        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as confirm: the dialog is closed and cleared before onCancel runs.
                currentDialog.cancel();
                currentDialog = null;
                if (onCancel != null) {
                    onCancel.onClick(v);
                }
            }
        });

        // Replaces the false set when the Dialog was built, so the newest config decides
        // back-press behaviour.
        currentDialog.setCancelable(config.isCancelable());
        // setContentView replaces any earlier view, so the Dialog carries only this call's layout
        // and listeners.
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * Shows the dialog_qa_regular layout; its cancel button and back press close it, but touches
     * outside the dialog do not.
     */
    public static void showQaDialog(Activity activity) {
        if (activity.isDestroyed()) {
            return;
        }

        final Dialog[] dialog = {new Dialog(activity, R.style.float_dialog)};
        if (dialog[0].isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_qa_regular, null);

        TextView cancelBtn = (TextView) contentView.findViewById(R.id.dialog_cancel_btn_tv);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog[0].dismiss();
                dialog[0] = null;
            }
        });

        dialog[0].setCancelable(true);
        dialog[0].setCanceledOnTouchOutside(false);
        dialog[0].setContentView(contentView);
        dialog[0].show();
    }

}
