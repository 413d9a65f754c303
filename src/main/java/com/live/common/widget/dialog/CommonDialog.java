package com.live.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.util.devswitcher.bottombutton.DialogBottomBtn;
import com.live.common.widget.divider.HorizontalDivider;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 统一封装dialog
 */
public class CommonDialog {

    private Context context;
    private Dialog dialog;

    /**
     * 构造函数
     * @param context 上下文
     */
    public CommonDialog(Context context) {
        this.context = context;
        // Created here but not shown until showDialog.
        dialog = new AlertDialog.Builder(context).create();
    }

    /**
     * 加载布局文件
     * @param layoutId 布局ID
     * @return 加载结果
     */
    private View inflateLayout(int layoutId) {
        // With a null parent, the layout_* attributes on the layout file's root are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public Dialog showDialog(View view, boolean isCancelable, float dimAmount) {
        // show() must come first. AlertDialog installs its own content when first shown, which
        // would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();

        // Without a window, the dialog stays up with its default content.
        if (null == window) {
            return dialog;
        }

        window.setContentView(view);
        applyWindowStyle(window, isCancelable, dimAmount);

        return dialog;
    }

    private void applyWindowStyle(Window window, boolean cancelable, float dimAmount) {
        dialog.setCanceledOnTouchOutside(cancelable);// 点击外面区域是否让dialog消失
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions wrap, so the dialog's size follows the content view.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER | Gravity.CENTER);
        window.setAttributes(lp);
        window.getDecorView().setBackgroundResource(android.R.color.transparent);// 把DecorView的默认背景颜色删掉
    }

    /**
     * 先填充布局,然后从中获取关闭按钮,给它加上能关闭弹窗的事件
     *
     * @param contentView 内容
     * @param cancelable 是否可以点击外部关闭弹窗
     * @param dimAmount 变暗程度（未使用）
     */
    public void showClosableDialog(View contentView, boolean cancelable, float dimAmount) {
        // The layout must contain close_window_button and a FrameLayout content_container, or
        // binding fails.
        View root = inflateLayout(R.layout.dialog_closable_base);
        bindCloseButton(root); // 绑定关闭事件
        attachContent(contentView, root); // 填充内容
        showDialog(root, cancelable, dimAmount);
    }

    /**
     * 绑定关闭按钮
     * @param root 布局
     */
    private void bindCloseButton(View root) {
        View closeButton = root.findViewById(R.id.close_window_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载内容
     * @param contentView 内容
     * @param root 布局
     */
    private void attachContent(View contentView, View root) {
        FrameLayout container = (FrameLayout) root.findViewById(R.id.content_container);
        container.removeAllViews();
        // contentView must not already have a parent, or addView throws IllegalStateException.
        container.addView(contentView);
    }

    /**
     * 加载带标题的内容
     * @param cancelable 是否可以点击外部关闭弹窗
     * @param contentHeightIsMinimum 内容高度
     * @param minHeight 最小高度
     * @param dimAmount 变暗程度（未使用）
     * @param header 头部
     * @param contentView 内容
     * @param btns 底部按钮
     */
    public void showHqDialog(boolean cancelable, boolean contentHeightIsMinimum, int minHeight, float dimAmount, View header, View contentView, DialogBottomBtn... btns) {

        // The layout must contain header_container, hq_scrollview and a LinearLayout
        // btns_container.
        View view = inflateLayout(R.layout.dialog_hq_base_layout);

        // 放置标题
        attachHeader(header, view);
        // 设置最小高度
        setScrollMinHeight(contentHeightIsMinimum, minHeight, view);
        // 放置内容
        attachScrollContent(contentView, view);
        // 设置底部按钮
        bindBottomButtons(dialog, view, btns);
        showDialog(view, cancelable, dimAmount);
    }

    /**
     * 更换标题
     * @param header 新标题
     * @param root 布局
     */
    private void attachHeader(View header, View root) {
        if (null != header) {
            FrameLayout container = (FrameLayout) root.findViewById(R.id.header_container);
            container.removeAllViews();
            container.addView(header);
        }
    }

    /**
     * 设置最小高度
     * @param contentHeightIsMinimum 内容
     * @param minHeight 最小高度
     * @param root 布局
     */
    private void setScrollMinHeight(boolean contentHeightIsMinimum, int minHeight, View root) {
        ScrollView scrollView = (ScrollView) root.findViewById(R.id.hq_scrollview);
        if (contentHeightIsMinimum) {
            scrollView.setMinimumHeight(minHeight);
        } else {
            scrollView.setMinimumHeight(minHeight);
        }
    }

    /**
     * 更换内容文件
     * @param contentView 内容
     * @param root 布局
     */
    private void attachScrollContent(View contentView, View root) {
        ScrollView scrollView = (ScrollView) root.findViewById(R.id.hq_scrollview);
        // A ScrollView holds only one child, so the old one is removed first.
        scrollView.removeAllViews();
        scrollView.addView(contentView);
    }

    /**
     * 添加按钮
     * @param dialog 弹窗
     * @param root 布局
     * @param btns 按钮
     */
    private void bindBottomButtons(Dialog dialog, View root, DialogBottomBtn[] btns) {
        LinearLayout container = (LinearLayout) root.findViewById(R.id.btns_container);
        container.removeAllViews();

        // A call with no buttons passes an empty array, not null. The background step below reads
        // btns[0], so an empty array returns here as well.
        if (null == btns || btns.length == 0) {
            return;
        }

        for (DialogBottomBtn dialogBottomBtn : btns) {
            // Each button is bound to this dialog before it is added.
            dialogBottomBtn.setDialog(dialog);
            container.addView(dialogBottomBtn);
        }
        // A single button gets both bottom corners rounded. Otherwise the first button gets the
        // left corner, the last gets the right, and middle buttons keep their own background.
        if (btns.length == 1) {
            btns[0].setBackground(R.drawable.clickable_white_rectangle_bottom_left_right_5dp);
        } else {
            btns[0].setBackground(R.drawable.clickable_white_rectangle_bottom_left_5dp);
            btns[btns.length - 1].setBackground(R.drawable.clickable_white_rectangle_bottom_right_5dp);
        }
    }

    /**
     * 加载标题
     * @param cancelable 是否可以点击外部关闭弹窗
     * @param contentHeightIsMinimum 内容
     * @param minHeight 最小高度
     * @param dimAmount 变暗程度（未使用）
     * @param title 标题
     * @param contentView 内容
     * @param btns 按钮
     */
    public void showTitledDialog(boolean cancelable, boolean contentHeightIsMinimum, int minHeight, float dimAmount, String title, View contentView, DialogBottomBtn... btns) {
        showHqDialog(cancelable, contentHeightIsMinimum, minHeight, dimAmount, createTitleView(title), contentView, btns);
    }

    /**
     * 设置标题布局
     * @param title 标题
     * @return 设置结果
     */
    private View createTitleView(String title) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(createTitleTextView(title));
        container.addView(new HorizontalDivider(context));
        return container;
    }

    /**
     * 创建标题文字
     * @param title 标题
     * @return 标题控件
     */
    private TextView createTitleTextView(String title) {
        TextView textView = new TextView(context);
        textView.setText(title);
        // This overload takes sp units.
        textView.setTextSize(18);
        int padding = SmartUtil.dp2px(14);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(context.getResources().getColor(R.color.black)); // 设置通用默认的颜色
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }


    /**
     * 显示底部关闭的警告框
     * @param title 标题
     * @param msg 信息
     * @param cancelable 是否可取消
     */
    public void showCloseInBottomDialog(String title, String msg, boolean cancelable) {
        // The layout must contain dialog_title, dialog_content and dialog_close.
        View view = inflateLayout(R.layout.close_in_bottom_dialog_view);
        fillTitleContent(title, msg, view);
        bindDialogClose(dialog, view);
        showDialog(view, cancelable, 1f);
    }

    private void bindDialogClose(final Dialog dialog, View view) {
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void fillTitleContent(String title, String msg, View view) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(msg);
    }

    /**
     *  去除dialog
     */
    public void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
    
}
