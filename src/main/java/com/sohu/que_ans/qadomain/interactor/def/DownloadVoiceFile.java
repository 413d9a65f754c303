package com.sohu.que_ans.qadomain.interactor.def;

import e.DownloadFile;

/**
 * Emits DownloadFile; besides api, the only input is the url passed to setDownloadInfo.
 */
public interface DownloadVoiceFile extends Integrator<DownloadFile>{
    DownloadVoiceFile setDownloadInfo(String url);
}
