package com.mivinex.huhutong.model.tcp;

/**
 * One payload handed to SocketHelper.send.
 */
public class FileTask {
}
