/*
 * Dialog shown when no device is found, offering a refresh button and a close icon. The host
 * activity must implement OnFragmentInteractionListener; onAttach enforces this, and onDetach
 * drops the reference. Either button dismisses the dialog, and only the refresh button first
 * notifies the host.
 */
package com.zallelin.jclife.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;

public class DeviceNotFindFragment extends DialogFragment {
    @BindView(R.id.iv_off)
    ImageView ivOff;
    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fully transparent window background lets the inflated layout supply the dialog's
        // visible shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Must run before the view is returned, since window features cannot be requested after
        // the dialog content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_device_not_find, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException rather than at the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached dialog holds no reference to its former host activity.
        mListener = null;
    }

    @OnClick({R.id.iv_off, R.id.bt_device_refresh})
    public void onViewClicked(View view) {
        // The null check covers a click arriving after onDetach has cleared the listener.
        if (view.getId() == R.id.bt_device_refresh && mListener != null) {
            mListener.onFragmentInteraction();
        }
        // Runs for both buttons, so closing and refreshing both end the dialog.
        dismiss();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
