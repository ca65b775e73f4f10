package com.mivinex.huhutong.model.tcp;

import com.mivinex.huhutong.model.SocketHelper;

/**
 * Connection events of SocketHelper; override the ones needed. Called on the main thread.
 */
public class SocketCallbackAdapter {
    public void onConnected(SocketHelper h) {
    }

    public void onDisconnected(SocketHelper h, SocketReason reason) {
    }

    public void onConnectFailed(SocketHelper h) {
    }
}
