/*
 * Adds nothing to FileProvider. As a separate class, it can be registered as its own provider.
 */
package com.sohu.sohulive.update;

import android.support.v4.content.FileProvider;

public class UpdateLiveProvider extends FileProvider {
}
