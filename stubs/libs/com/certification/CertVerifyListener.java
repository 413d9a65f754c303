// Stand-in for the identity-check SDK's listener: receives the outcome of a check.
package com.certification;

public interface CertVerifyListener {

    /**
     * @param cancelled true when the user left the check before it ended
     * @param passed    true when the identity was confirmed
     * @param error     0, or why the check could not run
     */
    void onFinish(boolean cancelled, boolean passed, int error);
}
