package com.mivinex.huhutong.model.tcp;

/**
 * One payload handed to SocketHelper.send.
 */
public class FileTask {
    public final byte[] data;

    public FileTask(byte[] data) {
        this.data = data;
    }
}
