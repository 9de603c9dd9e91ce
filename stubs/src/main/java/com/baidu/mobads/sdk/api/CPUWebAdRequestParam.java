// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the request settings of a CpuAdView.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    final CpuLpFontSize lpFontSize;

    private CPUWebAdRequestParam(Builder builder) {
        lpFontSize = builder.lpFontSize;
    }

    public static class Builder {
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;

        public Builder setLpFontSize(CpuLpFontSize size) {
            lpFontSize = size;
            return this;
        }

        // No content is served here, so the user id is not kept.
        public Builder setCustomUserId(String id) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
