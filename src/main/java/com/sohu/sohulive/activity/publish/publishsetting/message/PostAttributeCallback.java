/*
 * Declares one no-argument method, postAttribute, which FeedDescriptionSelector implements.
 */
package com.sohu.sohulive.activity.publish.publishsetting.message;

public interface PostAttributeCallback {
    void postAttribute();
}
