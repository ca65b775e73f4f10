/*
 * Base class for fragments. onCreateView inflates the subclass's layout, binds it with
 * ButterKnife, copies the host activity's session, and then runs initView followed by initData.
 * onDestroyView releases the binding, and the loading calls forward to the host.
 */
package com.mivinex.huhutong.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mivinex.huhutong.common.UserSession;

/**
 * Base fragment. Its host must be a BaseActivity, since the session and loading calls cast the
 * result of getActivity() to it.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * The inflated view returned from onCreateView; it is not cleared in onDestroyView.
     */
    protected View rootView = null;

    protected abstract void initView();

    /**
     * Receives the fragment's arguments bundle, not its saved state, together with the inflated
     * root view.
     */
    protected abstract void initData(Bundle savedInstanceState, View view);

    protected abstract int getLayoutId();

    protected UserSession session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Copies the host's session reference, so the host's onCreate must already have run.
        session = ((BaseActivity) getActivity()).session;
        initView();
        initData(getArguments(), rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showLoading(){
        ((BaseActivity) getActivity()).showLoading();
    }

    public void hideLoading(){
        ((BaseActivity) getActivity()).hideLoading();
    }
}
