// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): text size of the content union pages.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize { REGULAR, LARGE, EXTRA_LARGE, XX_LARGE }
