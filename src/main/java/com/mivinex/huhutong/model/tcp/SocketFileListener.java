package com.mivinex.huhutong.model.tcp;

import com.mivinex.huhutong.model.SocketHelper;

/**
 * Send events of SocketHelper. Called on the main thread.
 */
public interface SocketFileListener {
    void onSendStart(SocketHelper h, FileTask task);

    void onSendProgress(SocketHelper h, FileTask task, float progress, int bytes);

    void onSendFinished(SocketHelper h, FileTask task);

    void onSendFailed(SocketHelper h, FileTask task);
}
