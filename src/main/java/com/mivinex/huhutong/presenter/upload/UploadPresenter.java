/*
 * Uploads scanned content over the SocketHelper singleton and reports each stage to the view
 * through toasts and a dialog. upload closes any open connection, stores the content, configures
 * address, timeout and charset, registers this presenter's socket callback and send listener, and
 * then connects. The content is sent from onConnected. Connect failure, send failure and send
 * completion each open an ActionSheetDialog, and confirming it finishes the view. The view must be
 * an UpLoadQRCodeActivity, since the callbacks cast it to Context and to that activity.
 */
package com.mivinex.huhutong.presenter.upload;

import android.content.Context;

import com.mivinex.huhutong.model.SocketHelper;
import com.mivinex.huhutong.model.tcp.FileTask;
import com.mivinex.huhutong.model.tcp.SocketCallbackAdapter;
import com.mivinex.huhutong.model.tcp.SocketFileListener;
import com.mivinex.huhutong.model.tcp.SocketReason;
import com.mivinex.huhutong.util.StringUtils;
import com.mivinex.huhutong.view.activity.UpLoadQRCodeActivity;
import com.mivinex.huhutong.view.widget.ActionSheetDialog;

public class UploadPresenter extends UploadContract.Presenter {
    private SocketHelper socket;
    private String content;
    /**
     * Holds the last dialog opened by a socket callback, so that dialogListener dismisses that one
     * when it is confirmed.
     */
    private ActionSheetDialog dialog;

    public UploadPresenter() {
        socket = SocketHelper.getInstance();
    }

    private ActionSheetDialog.ActionSheetListener dialogListener = new ActionSheetDialog.ActionSheetListener() {
        @Override
        public void onOk() {
            dialog.dismiss();
            UpLoadQRCodeActivity activity = (UpLoadQRCodeActivity) getView();
            activity.finish();
        }
    };

    private SocketCallbackAdapter socketCallback = new SocketCallbackAdapter() {
        @Override
        public void onConnected(SocketHelper h) {
            getView().showToast("链接成功。");
            // content is read only once the connection opens, so upload must assign it before
            // connect. The value must be a hex string for hexToBytes.
            h.send(StringUtils.hexToBytes(content));
        }

        @Override
        public void onDisconnected(SocketHelper h, SocketReason reason) {
        }

        @Override
        public void onConnectFailed(SocketHelper h) {
            getView().hideLoading();
            getView().showToast("上传失败，请稍后再试！");
            dialog = new ActionSheetDialog((Context) getView(), "上传失败，请稍后再试！", dialogListener);
            dialog.show();
        }
    };

    private SocketFileListener socketListener = new SocketFileListener() {

        @Override
        public void onSendStart(SocketHelper h, FileTask task) {
            getView().showToast("信息上传中...");
        }

        @Override
        public void onSendProgress(SocketHelper h, FileTask task, float p, int bytes) {

        }

        @Override
        public void onSendFinished(SocketHelper h, FileTask task) {
            getView().hideLoading();
            getView().showToast("信息上传完成。");
            dialog = new ActionSheetDialog((Context) getView(), "上传成功！正在接收节目授权请等待。", dialogListener);
            dialog.show();
        }

        @Override
        public void onSendFailed(SocketHelper h, FileTask task) {
            // The socket is disconnected before the dialog is shown, so a failed send leaves no
            // open connection behind.
            socket.disconnect();
            getView().hideLoading();
            dialog = new ActionSheetDialog((Context) getView(), "上传失败，请稍后再试！", dialogListener);
            dialog.show();
        }
    };

    @Override
    public void upload(String scanContent) {
        getView().showLoading();
        if (this.socket.isConnected()) {
            // An open connection is closed before the content and address are replaced, so the
            // next onConnected sends over a connection made with the new settings.
            socket.disconnect();
        }
        content = scanContent;

        // Upload server address, port and connect timeout
        socket.getAddress().setHost(com.mivinex.huhutong.common.ServerSettings.uploadHost);
        socket.getAddress().setPort(com.mivinex.huhutong.common.ServerSettings.uploadPort);
        socket.getAddress().setTimeout(5000);
        socket.setCharset("UTF-8");
        // The callback and listener are added on every upload and removed only in disconnect.
        socket.addCallback(socketCallback);
        socket.addSendListener(socketListener);
        socket.connect();
    }

    @Override
    public void disconnect() {
        // After disconnect the socket field is null, so later disconnect calls do nothing and
        // upload must not be called again on this presenter.
        if (socket != null) {
            socket.removeCallback(socketCallback);
            socket.removeSendListener(socketListener);
            socket.disconnect();
            socket = null;
        }
    }
}
