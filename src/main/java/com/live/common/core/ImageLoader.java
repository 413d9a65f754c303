/*
 * A singleton built on the application context that shows portraits, covers and resources in
 * ImageViews, mostly by handing URLs and default drawables to DeviceUtil or Glide. It also decodes
 * local images into downsampled, EXIF-rotated bitmaps and re-encodes them as JPEG files under
 * AppUtils' cache directory, at fixed names from the path getters here. decodeThumbnail is the
 * shared step for every compress method: it subsamples, center-crops and rotates, and the caller
 * writes the result. Clearing Glide's disk cache and deleting the publish temp files are the
 * cleanup entry points.
 */
package com.live.common.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.common.R;
import com.live.common.bean.User;
import com.live.common.util.DeviceUtil;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link ImageLoader} loads images for the app, together with {@link Glide}.
 */
public class ImageLoader {

    /**
     * Written once under the class lock in getInstance. volatile makes the finished object visible
     * to threads that skip the lock.
     */
    private static volatile ImageLoader instance;
    private Context context;
    private List<String> backgroundUrls = new ArrayList<>();

    private ImageLoader(Context context) {

        // Holding the application context instead of the caller's keeps an Activity passed here
        // from being retained by the singleton.
        this.context = context.getApplicationContext();

    }

    /**
     * Double-checked creation. The first caller's context decides the stored context, and later
     * contexts are ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance has run once. It never creates the instance.
     */
    public static ImageLoader peekInstance() {
        return instance;
    }

    /**
     * Maps the user's Boolean sex to the string key displayPortrait expects. Null gives the
     * neutral default, true gives "man", and false gives "women", which falls into
     * displayPortrait's non-"man" branch for the female default.
     */
    public void displayUserPortrait(User user, CircleImageView civ) {

        if (user == null) {
            return;
        }

        String resource = null;

        Boolean user_sex = user.getSex();

        if (user_sex == null) {
            resource = null;
        } else if (user_sex == true) {
            resource = "man";
        } else {
            resource = "women";
        }
        displayPortrait(resource, user.getPortraitUrl(), civ);
    }

    public void displayPortrait(String sex, String url, CircleImageView imageView) {
        int resourceId;

        if (sex == null) {
            resourceId = R.drawable.ic_default_profile;
        } else {
            // Only the exact string "man" selects the male default. Any other non-null value, such
            // as "women", gets the female one.
            if (TextUtils.equals("man", sex)) {
                resourceId = R.drawable.ic_default_profile_male;
            } else {
                resourceId = R.drawable.ic_default_profile_female;
            }
        }

        // The chosen drawable is passed as the fallback image for the URL load.
        DeviceUtil.displayImage(context, url, imageView, resourceId);
    }

    public void displayChannelCover(String url, CircleImageView imageView) {
        DeviceUtil.displayImage(context, url, imageView, R.drawable.ph_channel);
    }

    /**
     * Same mapping as the CircleImageView overload, for a plain ImageView.
     */
    public void displayPortrait(String sex, String url, ImageView imageView) {
        int resourceId;

        if (sex == null) {
            resourceId = R.drawable.ic_default_profile;
        } else {
            if (TextUtils.equals("man", sex)) {
                resourceId = R.drawable.ic_default_profile_male;
            } else {
                resourceId = R.drawable.ic_default_profile_female;
            }
        }

        DeviceUtil.displayImage(context, url, imageView, resourceId);
    }

    public void displayUserPortrait(User user, ImageView circleImageView) {
        if (user == null) {
            return;
        }

        String resource = null;

        Boolean user_sex = user.getSex();

        if (user_sex == null) {
            resource = null;
        } else if (user_sex == true) {
            resource = "man";
        } else {
            resource = "women";
        }
        displayPortrait(resource, user.getPortraitUrl(), circleImageView);
    }

    /**
     * 加载本地图片
     *
     * @param resource  R.drawable.**
     * @param imageView
     */
    public void displayResource(int resource, ImageView imageView) {
        DeviceUtil.displayResource(context, resource, imageView);
    }


    /**
     * 加载网络图片
     *
     * @param url       图片地址
     * @param imageView
     */
    public void displayImage(String url, ImageView imageView) {

        // The generic profile drawable is the fallback for any URL here, not only portraits.
        DeviceUtil.displayImage(context, url, imageView, R.drawable.ic_default_profile);
    }
    public void displayPlaceholderColor(String url, ImageView imageView) {

        // Passes a color resource id where the other methods pass a drawable, giving a flat color
        // fallback.
        DeviceUtil.displayImage(context, url, imageView, R.color.G4);
    }

    /**
     * Decodes on the calling thread at full resolution. RGB_565 uses 2 bytes per pixel instead of
     * 4 and drops alpha, and a failed decode sets a null bitmap, which clears the view.
     */
    public void displayLocalFile(String filepath, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Forwards to preloadImages. No images are loaded.
     */
    public void preload(final Context context) {

        preloadImages(context);

    }

    /**
     * Runs Glide's clearDiskCache() on a new thread when called from the main thread.
     */
    public boolean preloadImages(final Context context) {
        try {
            
                // Glide's clearDiskCache must not run on the main thread, so there it moves to a
                // new thread and true is returned before the clear finishes. Exceptions inside
                // that thread are not caught by this try block.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(context).clearDiskCache();
                        }
                    }).start();
                } else {
                    Glide.get(context).clearDiskCache();
                }
            
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * All path getters build on AppUtils.getCacheDirPath(), so the directory follows the storage
     * state at call time.
     */
    public String getPortraitPath() {
        return AppUtils.getCacheDirPath() + "img_portrait.jpg";
    }


    public String getResizedPortraitPath() {
        return AppUtils.getCacheDirPath() + "img_portrait_resized.jpg";
    }

    public String getPredictPath() {
        return AppUtils.getCacheDirPath() + "img_predict.jpg";
    }


    public String getVideoPredictPath() {
        return AppUtils.getCacheDirPath() + "video_img_predict.jpg";
    }

    public String getVideoPreviewPath() {
        return AppUtils.getCacheDirPath() + "video_img_preview.jpg";
    }

    /**
     * Index 3 gives img_feed_back3.jpg in the cache directory.
     */
    public String getFeedBackPath(int index) {
        return AppUtils.getCacheDirPath() + "img_feed_back" + index + ".jpg";
    }

    public String getPublishVideoPath() {
        return AppUtils.getCacheDirPath() + "publish_video_temp.mp4";
    }

    public String getPublishPreviewPath() {
        return AppUtils.getCacheDirPath() + "publish_preview_temp.mp4";
    }

    /**
     * 缩略图
     *
     * @param path
     * @param thumbWidth  宽
     * @param thumbHeight 高
     * @return
     */
    public Bitmap decodeThumbnail(String path, int thumbWidth, int thumbHeight) {

        //获取图片的高宽
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are filled.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        //通过计算得到压缩比例
        int nSampleSize = 1;
        // Integer ratios, keeping the smaller so neither side drops below the target. For example,
        // 4000x3000 to 400x400 gives 10 and 7, so 7. thumbWidth and thumbHeight must be non-zero,
        // or the division throws.
        int widthSampleSize = outWidth / thumbWidth;
        int heightSampleSize = outHeight / thumbHeight;
        nSampleSize = widthSampleSize < heightSampleSize ? widthSampleSize
                : heightSampleSize;

        //按计算出的压缩比例解析图片
        options.inJustDecodeBounds = false;
        // A ratio of 0, meaning the image is smaller than the target, is raised to 1, which means
        // no subsampling.
        options.inSampleSize = nSampleSize > 1 ? nSampleSize : 1;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        //按EXIF方向旋转
        int rotaion = readExifRotation(path);
        boolean swapped = rotaion == 90 || rotaion == 270;

        //使用ThumbnailUtils再次调整大小，该类可以裁剪图片
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, swapped ? thumbHeight : thumbWidth,
                swapped ? thumbWidth : thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        // Rotation runs after the center crop. For 90 or 270 the crop uses the swapped target,
        // so the rotated output has the requested size, e.g. 720x1280.
        if (rotaion > 0) {
            bitmap = rotateBitmap(rotaion, bitmap);
        }

        return bitmap;
    }

    public Bitmap decodeUri(ContentResolver resolver, Uri uri) {
        InputStream stream = null;
        try {
            stream = resolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass consumes the stream, so it is closed and the URI is reopened for the
        // real decode.
        options.inJustDecodeBounds = true;
        Bitmap image = BitmapFactory.decodeStream(stream, null, options);
        closeQuietly(stream);

        // These feed a sample size toward 720x1280. For example, a 2880x5120 source gives ratio 4
        // and inSampleSize 4, decoding to 720x1280.
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(width, height, 720, 1280);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            stream = resolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap result = BitmapFactory.decodeStream(stream, null, options);
        closeQuietly(stream);
        return result;
    }

    /**
     * Used for both input and output streams. A failing close is only printed.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the largest power of two not above the smaller of the two ratios, and never less
     * than 1. For 2160x3840 against 720x1280 the ratio is 3.0, so n doubles once to 2. For 500x800
     * it is about 0.69, so n stays 1.
     */
    private int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        double inSampleSized;
        inSampleSized = Math.min( (double)width/(double)reqWidth, (double)height/(double)reqHeight );

        float n = 1.0f;
        while( n*2 <= inSampleSized )
        {
            n *= 2.0f;
        }

        return (int)n;
    }

    public void compressAndSavePortrait(String fileName) {
        FileOutputStream fos = null;
        try {

            // Center-crops to 400x400 and saves as JPEG quality 90 at getResizedPortraitPath,
            // leaving the source file untouched.
            Bitmap bitmap = decodeThumbnail(fileName, 400, 400);


            fos = new FileOutputStream(new File(getResizedPortraitPath()));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }

    }

    public void compressInPlace(String fileName) {
        FileOutputStream fos = null;
        try {

            // The whole bitmap is decoded before the FileOutputStream opens. This order matters
            // because opening the same path truncates the source file.
            Bitmap bitmap = decodeThumbnail(fileName, 400, 400);


            fos = new FileOutputStream(new File(fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    public void compressToFile(String filename, String toBeGenName) {
        FileOutputStream fos = null;
        try {

            // Same 400x400, JPEG quality 90 output as compressInPlace, written to a second path.
            Bitmap bitmap = decodeThumbnail(filename, 400, 400);


            fos = new FileOutputStream(new File(toBeGenName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    public void compressVideoFrameInPlace(String pathname) {
        FileOutputStream out = null;
        try {
            // Uses the 720x1280 target, which crops any other aspect ratio, then overwrites the
            // source. Decoding must come before opening the output, for the same truncation reason
            // as compressInPlace.
            Bitmap mightBeBigBitmap = decodeThumbnail(pathname, 720, 1280);

            out = new FileOutputStream(new File(pathname));
            mightBeBigBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    public void compressVideoFrame(String pathname, String toBeGenerated) {
        FileOutputStream out = null;
        try {
            // Smaller 540x960 target at JPEG quality 64, written to a separate file.
            Bitmap mightBeBigBitmap = decodeThumbnail(pathname, 540, 960);

            out = new FileOutputStream(new File(toBeGenerated));
            mightBeBigBitmap.compress(Bitmap.CompressFormat.JPEG, 64, out);

            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    public Bitmap rotateBitmap(int orientation, Bitmap bitmap) {

        Matrix matrix = new Matrix();
        // createBitmap with this matrix sizes the output to the rotated bounds, so 90 degrees
        // turns WxH into HxW, with filtering on.
        matrix.postRotate(orientation);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    public int readExifRotation(String fileName) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            // Only the three pure rotation tags map to angles. Normal, missing, mirrored or
            // unreadable EXIF all give 0, so no rotation happens.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }

        }
        return 0;
    }

    public void loadImage(Context context, String url, ImageView target) {
        // Shows bg_default_cover while loading and cross-fades the image in.
        // DiskCacheStrategy.SOURCE stores the original download instead of resized results.
        Glide.with(context)
                .load(url)
                .crossFade()
                .placeholder(R.drawable.bg_default_cover)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(target);
    }

    public void loadImageWithTransform(Context context, String url, ImageView target, BitmapTransformation transformation) {
        // Unlike loadImage, bg_default_cover is the error image, and there is no placeholder or
        // fade.
        Glide.with(context)
                .load(url)
                .transform(transformation)
                .error(R.drawable.bg_default_cover)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(target);
    }

    public void loadDefaultBackground(Context context, long userId, ImageView background) {
        // The list is rebuilt on every call, so it holds these five entries in this order.
        backgroundUrls.clear();
        backgroundUrls.add(0, "http://m1.cdn.example/live/user_bg_0.jpg");
        backgroundUrls.add(1, "http://m1.cdn.example/live/user_bg_1.jpg");
        backgroundUrls.add(2, "http://m1.cdn.example/live/user_bg_2.jpg");
        backgroundUrls.add(3, "http://m1.cdn.example/live/user_bg_3.jpg");
        backgroundUrls.add(4, "http://m1.cdn.example/live/user_bg_4.jpg");

        // userId picks one of the five entries, so the same user always gets the same background.
        // For example, 12 % 5 = 2 picks the third.
        int bgIndex = (int) (userId % 5);

        loadImage(context, backgroundUrls.get(bgIndex), background);
    }

    /**
     * 加载本地资源图片
     *
     * @param target     目标imageView
     * @param resourceId 资源id
     * @param width      加载后图片宽度
     * @param height     加载后图片高度
     */
    public void loadResource(Context context, ImageView target, @DrawableRes int resourceId, int width, int height) {
        // A zero width or height skips override, letting Glide size the image to the target view.
        if (width != 0 && height != 0) {
            Glide.with(context)
                    .load(resourceId)
                    .override(width, height)
                    .dontAnimate()
                    .into(target);
        } else {
            Glide.with(context)
                    .load(resourceId)
                    .dontAnimate()
                    .into(target);
        }

    }

    public void loadResourceCenterCrop(Context context, ImageView target, @DrawableRes int resourceId, int width, int height) {

        // Same zero rule as loadResource, with a center crop in both branches.
        if (width != 0 && height != 0) {
            Glide.with(context)
                    .load(resourceId)
                    .centerCrop()
                    .override(width, height)
                    .dontAnimate()
                    .into(target);
        } else {
            Glide.with(context)
                    .load(resourceId)
                    .centerCrop()
                    .dontAnimate()
                    .into(target);
        }
    }

    public void deleteTempFiles() {
        File videoFile = new File(getPublishVideoPath());
        // isFile is false for a missing path or a directory, so only existing regular files are
        // deleted. Delete results are ignored, and portrait and feedback images are kept.
        if (videoFile.isFile() && videoFile.exists()) {
            videoFile.delete();
        }

        File previewFile = new File(getPublishPreviewPath());
        if (previewFile.isFile() && previewFile.exists()) {
            previewFile.delete();
        }

        File videoimgpredictfile = new File(getVideoPredictPath());
        if (videoimgpredictfile.isFile() && videoimgpredictfile.exists()) {
            videoimgpredictfile.delete();
        }

        File videoimgpreviewfile = new File(getVideoPreviewPath());
        if (videoimgpreviewfile.isFile() && videoimgpreviewfile.exists()) {
            videoimgpreviewfile.delete();
        }

        File imgpredictfile = new File(getPredictPath());
        if (imgpredictfile.isFile() && imgpredictfile.exists()) {
            imgpredictfile.delete();
        }
    }

}
