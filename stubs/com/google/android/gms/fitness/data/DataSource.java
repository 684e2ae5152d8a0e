// Stand-in for com.google.android.gms.fitness.data.DataSource (Google Fit): where a data set comes from.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    final DataType dataType;
    final String packageName, streamName;
    final int type;

    private DataSource(Builder b) {
        dataType = b.dataType;
        packageName = b.packageName;
        streamName = b.streamName;
        type = b.type;
    }

    public static final class Builder {
        private DataType dataType;
        private String packageName, streamName = "";
        private int type;

        public Builder setAppPackageName(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * A builder that never calls setType still builds here, as TYPE_RAW; Google Fit's build
         * throws IllegalStateException when no source type was set.
         */
        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            return new DataSource(this);
        }
    }
}
