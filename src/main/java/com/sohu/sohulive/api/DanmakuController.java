/*
 * Wraps one danmaku view and its DanmakuContext. bindView prepares the view with an empty parser
 * and starts it from the prepared callback, after which addDanmaku can queue lines. Adding,
 * pausing and resuming do nothing until the view reports prepared, and nothing after release.
 */
package com.sohu.sohulive.api;

import android.content.Context;
import android.graphics.Color;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Drives the live room's danmaku layer: the view starts empty and each chat line added here
 * scrolls across it from right to left.
 */
public class DanmakuController {
    private final Context context;
    /**
     * One context serves both preparing the view and creating each danmaku, so lines come from the
     * same factory the view was prepared with.
     */
    private final DanmakuContext danmakuContext = DanmakuContext.create();
    private IDanmakuView danmakuView;

    public DanmakuController(Context context) {
        this.context = context;
    }

    /**
     * Prepares the view with an empty stream; it starts drawing once prepared.
     */
    public void bindView(final IDanmakuView view) {
        danmakuView = view;
        // Binding null clears the stored view, so later calls do nothing.
        if (view == null) {
            return;
        }
        view.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                view.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        view.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);
    }

    /**
     * Adds "name：text" as a scrolling line, shown half a second from now. The sender's icon is
     * not drawn on this layer.
     */
    public void addDanmaku(String icon, String name, String text) {
        if (danmakuView == null || !danmakuView.isPrepared()) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        // A null name drops the prefix and the full-width colon, leaving only the text.
        danmaku.text = (name == null ? "" : name + "：") + text;
        danmaku.padding = 5;
        // 16 is multiplied by the screen's scaledDensity, so the size follows the user's font
        // scale like 16sp: at a scaledDensity of 2 it is 32 pixels.
        danmaku.textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        danmaku.setTime(danmakuView.getCurrentTime() + 500);
        danmakuView.addDanmaku(danmaku);
    }

    public void pause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public void resume() {
        // Resume acts only on a paused view, so calling it on a running one does nothing.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void release() {
        if (danmakuView != null) {
            danmakuView.release();
            // Clearing the field after release makes every other method do nothing until bindView
            // runs again.
            danmakuView = null;
        }
    }
}
