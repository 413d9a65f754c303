/*
 * Holds the shared values of the settle-apply flow: the error strings that presenters pass to the
 * view, the request codes for each picture slot, and the cache-file paths for captured pictures.
 * The String and int values are compile-time constants that callers inline. The path fields are
 * computed once, when the class is first initialized, by calling AppUtils.getCacheDirPath.
 */
package com.sohu.sohulive.activity.settled.server;

import com.live.common.core.AppUtils;

public class SettleApplyConstants {

    /**
     * SubmitApplyPresenter passes this to view.showError when a submit errors or yields null.
     */
    public static final String SUBMIT_FAIL = "submit fail";
    /**
     * UploadImagesPresenter passes this to view.showError when an upload errors or maps to null.
     */
    public static final String UPLOAD_IMAGE_FAIL = "upload_image_fail";

    public static final String PREVIEW_IMAGE_PATH = "PREVIEW_IMAGE_PATH";

    /**
     * Request codes for the picture slots: CAMERA_REQUEST_n takes a photo and GALLERY_REQUEST_n
     * picks one from the album for the same slot. Camera codes run 0x2537 to 0x253f and gallery
     * codes run 0x214f to 0x2157, so every value in the set is distinct.
     */
    public static final int CAMERA_REQUEST_1 = 0x2537;
    /**
     * Slot n pairs CAMERA_REQUEST_n with GALLERY_REQUEST_n. Slot 1 uses 0x2537 and 0x214f, and
     * each later slot adds one to both, so slot 9 uses 0x253f and 0x2157.
     */
    public static final int GALLERY_REQUEST_1 = 0x214f;
    public static final int CAMERA_REQUEST_2 = 0x2538;
    public static final int GALLERY_REQUEST_2 = 0x2150;
    public static final int CAMERA_REQUEST_3 = 0x2539;
    public static final int GALLERY_REQUEST_3 = 0x2151;
    public static final int CAMERA_REQUEST_4 = 0x253a;
    public static final int GALLERY_REQUEST_4 = 0x2152;
    public static final int CAMERA_REQUEST_5 = 0x253b;
    public static final int GALLERY_REQUEST_5 = 0x2153;
    public static final int CAMERA_REQUEST_6 = 0x253c;
    public static final int GALLERY_REQUEST_6 = 0x2154;
    public static final int CAMERA_REQUEST_7 = 0x253d;
    public static final int GALLERY_REQUEST_7 = 0x2155;
    public static final int CAMERA_REQUEST_8 = 0x253e;
    public static final int GALLERY_REQUEST_8 = 0x2156;
    public static final int CAMERA_REQUEST_9 = 0x253f;
    public static final int GALLERY_REQUEST_9 = 0x2157;

    //favicon图片
    public static final String FAVICON_IMAGE_PATH =
            AppUtils.getCacheDirPath() + "settle_apply_favicon.jpg";
    // 证明材料图片
    public static final String MATERIAL_IMAGE_PATH_1 =
            AppUtils.getCacheDirPath() + "settle_apply_material1.jpg";
    /**
     * Each path is the cache-directory string with a fixed file name appended and no separator
     * inserted. Slot 2, for example, puts settle_apply_material2.jpg directly after whatever
     * getCacheDirPath returns.
     */
    public static final String MATERIAL_IMAGE_PATH_2 =
            AppUtils.getCacheDirPath() + "settle_apply_material2.jpg";
    public static final String MATERIAL_IMAGE_PATH_3 =
            AppUtils.getCacheDirPath() + "settle_apply_material3.jpg";
    public static final String MATERIAL_IMAGE_PATH_4 =
            AppUtils.getCacheDirPath() + "settle_apply_material4.jpg";
    public static final String MATERIAL_IMAGE_PATH_5 =
            AppUtils.getCacheDirPath() + "settle_apply_material5.jpg";
    //身份证 正面
    public static final String IDENTIFICATION_FACADE_PATH =
            AppUtils.getCacheDirPath() + "apply_identification_facade.jpg";
    //身份证 反面
    public static final String IDENTIFICATION_OPPOSITE_PATH =
            AppUtils.getCacheDirPath() + "apply_identification_oppsite.jpg";


    //手持身份证照片
    public static final String HANDY_IDENTIFICATION_PATH =
            AppUtils.getCacheDirPath() + "apply_handy_identification.jpg";


}
