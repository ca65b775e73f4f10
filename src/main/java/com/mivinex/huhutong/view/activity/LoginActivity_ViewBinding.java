/*
 * Connects LoginActivity's annotated fields to the views of the inflated layout, and routes clicks
 * on the login button and the four shortcut panels to its single onClick. The views that get click
 * listeners are also kept here, so unbind can remove those listeners. unbind clears every bound
 * field on the activity and then the target itself. A binding is therefore single use, and a
 * second unbind call throws.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind nulls this last, marking the binding as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener; the four other view fields serve the same
     * purpose.
     */
    private View btnLoginView;

    private View loginFinderView;

    private View loginLocationView;

    private View loginQrcodeView;

    private View loginAuthorizeView;

    /**
     * Each lookup throws if the layout has no view with that id, or has one of another type; the
     * quoted text names the field and method in that error.
     */
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pswd, "field 'etPwd'", EditText.class);
        // Looked up as a plain view first, so the same instance gets the listener and is kept for
        // unbind before being cast into the field.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.btnLoginView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick,
        // which forwards to onClick; onClick tells the five views apart by id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only view: the field is set and no listener is added.
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notic, "field 'tvNotice'", TextView.class);

        view = Utils.findRequiredView(source, R.id.login_finder, "field 'mFinder' and method 'onClick'");
        target.mFinder = Utils.castView(view, R.id.login_finder, "field 'mFinder'", RelativeLayout.class);
        this.loginFinderView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_location, "field 'mLocation' and method 'onClick'");
        target.mLocation = Utils.castView(view, R.id.login_location, "field 'mLocation'", RelativeLayout.class);
        this.loginLocationView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_qrcode, "field 'mQrcode' and method 'onClick'");
        target.mQrcode = Utils.castView(view, R.id.login_qrcode, "field 'mQrcode'", RelativeLayout.class);
        this.loginQrcodeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_authorize, "field 'mAuthorize' and method 'onClick'");
        target.mAuthorize = Utils.castView(view, R.id.login_authorize, "field 'mAuthorize'", RelativeLayout.class);
        this.loginAuthorizeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the last step of the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etUsername = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.tvNotice = null;

        target.mFinder = null;
        target.mLocation = null;
        target.mQrcode = null;
        target.mAuthorize = null;

        // Removing the listeners stops these views calling into the activity after unbind.
        this.btnLoginView.setOnClickListener(null);
        this.btnLoginView = null;

        this.loginFinderView.setOnClickListener(null);
        this.loginFinderView = null;

        this.loginLocationView.setOnClickListener(null);
        this.loginLocationView = null;

        this.loginQrcodeView.setOnClickListener(null);
        this.loginQrcodeView = null;

        this.loginAuthorizeView.setOnClickListener(null);
        this.loginAuthorizeView = null;

        this.target = null;
    }
}
