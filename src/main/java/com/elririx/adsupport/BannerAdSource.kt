package com.elririx.adsupport

abstract class BannerAdSource(providerParams: AdParams.ProviderParams, params: AdParams.SourceParams) :
    AdSource(providerParams, params) {
    /** The steps of downloading and installing an advertised app (Utils.startDownload). */
    interface Listener {
        fun onDownloadActive()
        fun onDownloadFinished()
        fun onInstalledStart()
        fun onDownloadFailed()
    }
}
