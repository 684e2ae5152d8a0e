// Stand-in for com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (scan kit): which code types a scan accepts.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int types;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            types = type;
            for (int t : moreTypes) types |= t;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(types);
        }
    }
}
