/*
 * Connects an Spo2DataDetailAdapter.Spo2ViewHolder to the time text, value text and icon of its
 * row, then clears them on unbind. The constructor must run before the holder's fields are used,
 * and unbind may run only once.
 */
package com.zallelin.jclife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class Spo2DataDetailAdapter$Spo2ViewHolder_ViewBinding implements Unbinder {
    private Spo2DataDetailAdapter.Spo2ViewHolder target;

    @UiThread
    public Spo2DataDetailAdapter$Spo2ViewHolder_ViewBinding(Spo2DataDetailAdapter.Spo2ViewHolder target,
                                                            View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from the layout or the view is not of the
        // expected type.
        target.tvHrvdataTime = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_time, "field 'tvHrvdataTime'", TextView.class);
        target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
        target.ivSpo2 = Utils.findRequiredViewAsType(source, R.id.iv_spo2, "field 'ivSpo2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Spo2DataDetailAdapter.Spo2ViewHolder target = this.target;
        // Calling unbind twice throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHrvdataTime = null;
        target.tvHrvValue = null;
        target.ivSpo2 = null;
    }
}
