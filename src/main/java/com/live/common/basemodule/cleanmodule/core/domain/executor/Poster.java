/*
 * Contract for handing a Runnable off so it runs elsewhere, such as another thread.
 */
package com.live.common.basemodule.cleanmodule.core.domain.executor;

public interface Poster {

    void post(Runnable runnable);

}
