// Stand-in for the identity-check SDK: no face or ID check is run; a check started with a business number passes.
package com.certification;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class CertVerifier {

    /** The check could not start: no business number or merchant id was given. */
    private static final int ERROR_BAD_PARAMS = 1;

    private static final CertVerifier INSTANCE = new CertVerifier();

    private CertVerifyListener listener;

    public static CertVerifier getInstance() {
        return INSTANCE;
    }

    public void setListener(CertVerifyListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the check for bizNo issued by the server and reports it on the main thread, as when the
     * check screen closes: passed, or not run (ERROR_BAD_PARAMS) without bizNo or merchantId.
     */
    public void startCertification(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        final boolean valid = !TextUtils.isEmpty(bizNo) && !TextUtils.isEmpty(merchantId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(false, valid, valid ? 0 : ERROR_BAD_PARAMS);
                }
            }
        });
    }
}
