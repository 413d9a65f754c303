/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.sohu.sohulive.activity.publish.publishsetting.message;

public class PublishMessageStub {
}
