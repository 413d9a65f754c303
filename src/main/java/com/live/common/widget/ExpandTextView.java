/*
 * A vertical layout holding a text view and a toggle label; it collapses long text to a set number
 * of lines and expands it on tap. setText registers a one-shot pre-draw check that counts the
 * laid-out lines and shows the toggle only when the text exceeds showLines. That check restores
 * the collapsed or expanded look from the expanded flag. Tapping the toggle switches between an
 * unlimited line count and showLines, updates the flag and notifies the optional listener.
 * showLines comes from the showLines attribute, default 3. The one-argument constructor reads no
 * attributes, so showLines stays 0 and neither a limit nor the toggle applies.
 */
package com.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;

/**
 * 允许文字展开和收起的控件
 */
public class ExpandTextView extends LinearLayout{
	/**
	 * 是否处于文字大于行数的状态
	 */
	boolean overflowing = false;
	private OnExpandStatusListener expandListener;
	
	/**
	 * 行数
	 */
	private int showLines;
	
	public static final int DEFAULT_SHOW_LINES = 3;
	
	private String expandHint;
	private String collapseHint;
	
	private TextView contentText;
	private TextView toggleText;
	
	/**
	 * 是否处于展开状态
	 */
	private boolean expanded;
	private int lineCount;
	private int tempLineCount=-1;
	public ExpandTextView(Context context) {
		super(context);
		initViews();
	}
	
	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		initViews();
	}

	public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		initViews();
	}

	private void initViews() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
		
		contentText = (TextView) findViewById(R.id.contentText);
		// Zero or a negative value leaves the text view's line limit as the layout set it.
		if (showLines > 0) {
			contentText.setMaxLines(showLines);
		}
		
		toggleText = (TextView)findViewById(R.id.textPlus);
		toggleText.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The toggle's current label decides the direction: the expand label means the
                // text is collapsed now.
                if("展开".equals(toggleText.getText().toString().trim())){
                	contentText.setMaxLines(Integer.MAX_VALUE);
                	toggleText.setText("收起");
                	setExpand(true);
                }else{
                	contentText.setMaxLines(showLines);
                	toggleText.setText("展开");
                	// The end ellipsis is set again because setText clears it before measuring.
                	contentText.setEllipsize(TextUtils.TruncateAt.END);
                	setExpand(false);
                }
                
                if (null != expandListener) {
                	expandListener.onExpandChanged(isExpand());
                }
            }
        });
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = this.getContext().getTheme()
				.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);

		try {
			showLines = a.getInt(R.styleable.ExpandTextView_showLines,
					DEFAULT_SHOW_LINES);
		} finally {
			a.recycle();
		}
	}
	
	public void setText(final CharSequence text){
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the check run once per setText call, on the
                // first draw after the new text.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                Log.i("ldf", "content1: "+text+" lineCount: "+lineCount+" tempLineCount: "+tempLineCount+" showLines: "+showLines+" isExpand: "+expanded);
                lineCount = contentText.getLineCount();
                Log.i("ldf", "content2: "+text+" lineCount: "+lineCount+" tempLineCount: "+tempLineCount+" showLines: "+showLines+" isExpand: "+expanded);
                // For example, with showLines 3, a text that lays out to 5 lines shows the toggle
                // and, while collapsed, is clipped to 3 lines with an end ellipsis; a 2-line text
                // hides the toggle.
                if (showLines > 0 && lineCount > showLines) {
                    overflowing = true;
                    if (expanded) {// 展开状态
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        toggleText.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        contentText.setEllipsize(TextUtils.TruncateAt.END);
                        toggleText.setText("展开");
                    }
                    toggleText.setVisibility(VISIBLE);
                } else {
                    overflowing = false;
                    toggleText.setVisibility(GONE);
                }
                // Returning true lets the current draw go ahead with the limits just applied.
                return true;
            }
        });
        // Set after the listener is registered, so the pass that lays out this text triggers the
        // check. The end ellipsis is cleared first so the line count covers the whole text.
        if (showLines > 0) {
            contentText.setEllipsize(null);
        }
        contentText.setText(text);
    }
	
	public void resetTempLineCount() {
		tempLineCount = 0;
	}

	/**
	 * Only stores the flag; the line limit follows it when the next setText pass runs.
	 */
	public void setExpand(boolean isExpand) {
		this.expanded = isExpand;
	}
	
	public boolean isExpand(){
		return this.expanded;
	}
	
	public void setExpandStatusListener(OnExpandStatusListener listener) {
		this.expandListener = listener;
	}
	
	public interface OnExpandStatusListener {
		void onExpandChanged(boolean isExpand);
	}
}
