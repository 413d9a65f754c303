package com.sohu.que_ans.qadomain.interactor.def;

import okhttp3.ResponseBody;

/**
 * Emits ResponseBody; besides api, the only input is the url passed to setDownloadInfo.
 */
public interface DownloadVoiceFile extends Integrator<ResponseBody>{
    DownloadVoiceFile setDownloadInfo(String url);
}
