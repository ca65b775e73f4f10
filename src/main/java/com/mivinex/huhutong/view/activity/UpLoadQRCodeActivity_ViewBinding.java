/*
 * Finds the TextView with id tv_upload_result in the source view and assigns it to tvUploadResult,
 * which showToast writes to. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.mivinex.huhutong.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.huhutong.R;

public class UpLoadQRCodeActivity_ViewBinding<T extends UpLoadQRCodeActivity> implements Unbinder {
    protected T target;

    public UpLoadQRCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvUploadResult = Utils.findRequiredViewAsType(source, R.id.tv_upload_result, "field 'tvUploadResult'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUploadResult = null;

        this.target = null;
    }
}
