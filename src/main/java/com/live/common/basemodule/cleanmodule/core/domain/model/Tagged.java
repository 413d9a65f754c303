/*
 * Contract for objects that expose a String tag through getTag.
 */
package com.live.common.basemodule.cleanmodule.core.domain.model;

public interface Tagged {

    String getTag();

}
