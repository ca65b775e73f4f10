/*
 * A DialogFragment that shows the loadding_view layout on a transparent window, with the platform
 * title divider made transparent when it can be found.
 */
package com.mivinex.huhutong.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivinex.huhutong.R;

/**
 * 加载提示
 */
public class LoadingDialogFragment extends DialogFragment {
    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();

        // 标题分割线设为透明
        try {
            // The divider is looked up by resource name. If it is not there, divider is null, and
            // the exception that follows is caught and ignored so the dialog still shows.
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }

        // With a transparent window background, only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return View.inflate(getActivity(), R.layout.loadding_view, null);
    }
}
