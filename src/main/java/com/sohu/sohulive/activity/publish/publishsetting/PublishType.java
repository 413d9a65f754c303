/*
 * Publish modes that the settings presenter switches its labels and publish calls on.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

public enum PublishType {
    VIDEO, PREVIEW, LIVE
}
