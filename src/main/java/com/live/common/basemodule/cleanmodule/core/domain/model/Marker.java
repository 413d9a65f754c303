/*
 * Empty interface that declares no methods, usable only as a type marker.
 */
package com.live.common.basemodule.cleanmodule.core.domain.model;

public interface Marker {
}
