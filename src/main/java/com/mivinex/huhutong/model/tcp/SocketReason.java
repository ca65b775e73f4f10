package com.mivinex.huhutong.model.tcp;

/**
 * Why a connection of SocketHelper ended.
 */
public enum SocketReason {
    MANUAL
}
