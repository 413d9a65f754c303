/*
 * Full-screen preview of one picture passed in as a parcelable PicturePathModel. start puts the
 * model in the intent, and initViews reads it back under the same key. If the model has a local
 * path, that file is loaded with caching off. If not, its repository path is loaded and fitted to
 * the view. A shared Matrix is set as the image matrix, and centerImage shifts it. spacing and
 * getMidPointBetweenTwoFinger measure the first two pointers of a touch event.
 */
package com.sohu.sohulive.activity.settled.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.live.common.util.SystemUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;

public class PreviewActivity extends BaseActivity {

    private static final int STATE_NONE = 0;
    private static final int STATE_DRAG = 1;
    private static final int STATE_ZOOM = 2;
    private static final int STATE_ROTATE = 3;
    private static final int STATE_ANIMATE = 4;

    private static final float MIN_ZOOM_SPACING = 10f;

    private ImageView previewImage;

    /**
     * Installed on the ImageView in initViews; centerImage changes it in place by post-translating
     * it.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private int mode = STATE_NONE;
    private float startX;
    private float startY;
    private float startRotation;
    private float startSpacing;
    private PointF midPoint = new PointF();

    /**
     * The "PREVIEW_IMAGE_PATH" key must match the one initViews reads.
     */
    public static void start(Context context, PicturePathModel picturePathModel) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("PREVIEW_IMAGE_PATH", picturePathModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setStatusDarkFont(false);
        initViews();
    }

    private void initViews() {
        previewImage = findViewById(R.id.preview_iv);
        previewImage.setImageMatrix(matrix);
        // Null when the activity is started without the extra; then no image loads and only the
        // back button works.
        PicturePathModel picturePathModel = getIntent().getParcelableExtra("PREVIEW_IMAGE_PATH");
        if (picturePathModel != null) {
            // An empty local path falls back to the repository path. A non-empty one is read with
            // both memory and disk cache skipped, so a file rewritten at the same path shows its
            // current content.
            if (TextUtils.isEmpty(picturePathModel.getPath())) {
                Glide.with(this).load(picturePathModel.getRepoPath()).fitCenter().into(previewImage);
            } else {
                Glide.with(this).load(picturePathModel.getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(previewImage);
            }
        }
        findViewById(R.id.back_btn).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Straight-line distance between pointer 0 and pointer 1, for example (0,0) and (30,40) give
     * 50. The event must carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Averages the first two pointers and returns a new PointF each call, for example (10,20) and
     * (30,60) give (20,40).
     */
    public static PointF getMidPointBetweenTwoFinger(MotionEvent event) {
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(midX, midY);
    }

    // Shifts the matrix so the image is centred, or its edges meet the screen edges.
    private void centerImage() {
        float transX = 0;
        float transY = 0;
        // The drawable must be a GlideBitmapDrawable, or the cast throws. The rect starts at the
        // origin, so left and top are 0 here.
        RectF rectF = new RectF(0, 0, ((GlideBitmapDrawable) previewImage.getDrawable()).getBitmap().getWidth(), ((GlideBitmapDrawable) previewImage.getDrawable()).getBitmap().getHeight());
        // These are the bitmap's own pixel sizes, not its size after the matrix is applied.
        float viewHeight = rectF.height();
        float viewWidth = rectF.width();
        // Screen size comes from SystemUtils and is compared straight with the bitmap's pixel
        // size.
        int width = SystemUtils.getScreenWidth(this);
        float height = SystemUtils.getScreenHeight(this);
        float deltaY = 0, deltaX = 0;
        // A bitmap shorter than the screen is centred. For example, a screen height of 1920 and a
        // bitmap height of 1000 give deltaY = (1920 - 1000) / 2 - 0 = 460.
        if (viewHeight < height) {
            deltaY = (height - viewHeight) / 2 - rectF.top;
        } else if (rectF.top > 0) {
            deltaY = -rectF.top;
        } else if (rectF.bottom < height) {
            deltaY = height - rectF.bottom;
        } else {
            deltaY = transY;
        }
        // Same rule on the horizontal axis: a 720-wide screen and a 500-wide bitmap give deltaX =
        // 110.
        if (viewWidth < width) {
            deltaX = (width - viewWidth) / 2 - rectF.left;
        } else if (rectF.left > 0) {
            deltaX = -rectF.left;
        } else if (rectF.right < width) {
            deltaX = width - rectF.right;
        } else {
            deltaX = transX;
        }
        // postTranslate adds to whatever transform the matrix already holds, so each call moves
        // the image by the full delta again.
        matrix.postTranslate(deltaX, deltaY);
    }
}
