// Stand-in for com.google.android.gms.fitness.Fitness (Google Fit, a server that can't be had): clients for a signed-in account; the history client keeps what it is sent in received.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class Fitness {
    public static final List<DataSet> received = new ArrayList<>();
    public static final List<DataType> subscriptions = new ArrayList<>();

    /**
     * The account and context are ignored, and every task succeeds at once; the real clients send
     * requests to Google Fit and can fail.
     */
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient();
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient();
    }

    public static final class RecordingClient {
        public Task<Void> subscribe(DataType type) {
            synchronized (subscriptions) {
                if (!subscriptions.contains(type)) subscriptions.add(type);
            }
            return Tasks.forResult(null);
        }
    }

    public static final class HistoryClient {
        public Task<Void> insertData(DataSet dataSet) {
            synchronized (received) {
                received.add(dataSet);
            }
            return Tasks.forResult(null);
        }
    }
}
