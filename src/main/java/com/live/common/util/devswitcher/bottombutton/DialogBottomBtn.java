/*
 * A row button for dialogs that takes an equal share of a horizontal parent and, once a Dialog has
 * been attached with setDialog, passes that Dialog to its DialogClickListener on each tap.
 */
package com.live.common.util.devswitcher.bottombutton;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;

public class DialogBottomBtn extends LinearLayout{
    private TextView titleView;
    private View contentView;
    private Context context;
    private Dialog dialog;


    public interface DialogClickListener{
        void onClick(Dialog dialog);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public DialogBottomBtn(Context context, String name, DialogClickListener listener) {
        super(context);
        init(context, name, listener);
    }

    private void init(Context context, String name, DialogClickListener listener){
        this.context = context;
        // Zero width with weight 1 makes sibling buttons in a horizontal LinearLayout split the
        // row evenly, so two buttons get half the width each.
        LayoutParams params = new LayoutParams(0 , LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        this.setLayoutParams(params);
        contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_bottom_btn, this, true);
        titleView = findViewById(R.id.name_tv);
        titleView.setText(name);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setDialog has been called, and nothing when no listener
                // was given.
                if(dialog == null)  return;
                if(listener == null)   return;
                listener.onClick(dialog);
            }
        });
    }

    /**
     * Applies the drawable to the inner title view rather than to this container.
     */
    public void setBackground(int bgDrawableId){
        titleView.setBackground(context.getResources().getDrawable(bgDrawableId));
    }
}
