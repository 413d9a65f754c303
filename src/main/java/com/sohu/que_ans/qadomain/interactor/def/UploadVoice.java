/*
 * Use case emitting UploadModel, configured with the File passed to setUploadFileInfo.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.UploadModel;

import java.io.File;

public interface UploadVoice extends Integrator<UploadModel> {
    UploadVoice setUploadFileInfo(File file);
}
