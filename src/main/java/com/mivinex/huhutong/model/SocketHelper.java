/*
 * Keeps one process-wide TCP socket and reports its life to registered listeners. connect() and
 * send() capture their inputs and queue work on a single worker thread, so a send queued after a
 * connect runs only once that connect attempt has finished. The socket field is the one piece of
 * connection state: connect sets it on success, send() and isConnected() read it, and disconnect()
 * clears it. Outcomes reach SocketCallbackAdapter and SocketFileListener lists through a
 * main-looper Handler, and the lists tolerate registration changes during a dispatch.
 */
package com.mivinex.huhutong.model;

import android.os.Handler;
import android.os.Looper;

import com.mivinex.huhutong.model.tcp.FileTask;
import com.mivinex.huhutong.model.tcp.SocketCallbackAdapter;
import com.mivinex.huhutong.model.tcp.SocketFileListener;
import com.mivinex.huhutong.model.tcp.SocketReason;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared TCP connection. Connecting and sending run on a worker thread, whose callbacks and
 * listeners are posted to the main thread; disconnect() calls them on the calling thread.
 */
public class SocketHelper {
    /**
     * Eager singleton; the Handler below binds to the main looper when the class loads, so
     * getInstance works from any thread.
     */
    private static final SocketHelper instance = new SocketHelper();

    private final Address address = new Address();
    /**
     * Copy-on-write lists let posted loops iterate while other threads add or remove; the contains
     * checks in addCallback and addSendListener keep duplicates out, so one registration gets one
     * call per event.
     */
    private final List<SocketCallbackAdapter> callbacks = new CopyOnWriteArrayList<>();
    private final List<SocketFileListener> sendListeners = new CopyOnWriteArrayList<>();
    /**
     * A single thread runs connect and send tasks strictly in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so the worker's write after a connect is seen by isConnected and disconnect on
     * other threads; null means no connection.
     */
    private volatile Socket socket;

    public static SocketHelper getInstance() {
        return instance;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * send() writes the bytes it is given, so no text is encoded here.
     */
    public void setCharset(String charset) {
    }

    public void addCallback(SocketCallbackAdapter callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(SocketCallbackAdapter callback) {
        callbacks.remove(callback);
    }

    public void addSendListener(SocketFileListener listener) {
        if (!sendListeners.contains(listener)) sendListeners.add(listener);
    }

    public void removeSendListener(SocketFileListener listener) {
        sendListeners.remove(listener);
    }

    public boolean isConnected() {
        // Read once into a local so a concurrent disconnect cannot null the field between the
        // checks.
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public void connect() {
        final String host = address.host;
        // Parsed on the caller's thread: a null or non-numeric port throws NumberFormatException
        // here, before any task is queued and with no callback fired.
        final int port = Integer.parseInt(address.port);
        final int timeout = address.timeout;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(host, port), timeout);
                    // Stored only after connect succeeds, so send() finds either null or a socket
                    // that connected.
                    socket = s;
                } catch (IOException e) {
                    // The failed socket is closed and never stored, which leaves the socket field
                    // as it was.
                    closeQuietly(s);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (SocketCallbackAdapter c : callbacks) c.onConnectFailed(SocketHelper.this);
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (SocketCallbackAdapter c : callbacks) c.onConnected(SocketHelper.this);
                    }
                });
            }
        });
    }

    public void send(final byte[] data) {
        // A new FileTask per call lets listeners tell sends apart; the same instance is passed to
        // start, progress, finish or failure.
        final FileTask task = new FileTask();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Posted before the write, and the Handler runs posts in order, so on the main
                // thread start always precedes that send's outcome.
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (SocketFileListener l : sendListeners) l.onSendStart(SocketHelper.this, task);
                    }
                });
                Socket s = socket;
                try {
                    // With no connection the send reports failure through the listeners instead of
                    // throwing to the caller.
                    if (s == null) throw new IOException("not connected");
                    OutputStream out = s.getOutputStream();
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (SocketFileListener l : sendListeners) l.onSendFailed(SocketHelper.this, task);
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (SocketFileListener l : sendListeners) {
                            // The write is one call, so progress is reported once as complete:
                            // ratio 1 and the full length, e.g. 512 for a 512-byte array.
                            l.onSendProgress(SocketHelper.this, task, 1f, data.length);
                            l.onSendFinished(SocketHelper.this, task);
                        }
                    }
                });
            }
        });
    }

    public void disconnect() {
        // The field is cleared before closing so a second disconnect returns early and fires no
        // extra callbacks.
        final Socket s = socket;
        socket = null;
        if (s == null) return;
        closeQuietly(s);
        // Reports MANUAL as the reason; a send still queued then finds no socket, or a closed one,
        // and reports failure.
        for (SocketCallbackAdapter c : callbacks) c.onDisconnected(this, SocketReason.MANUAL);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Close errors are dropped because the socket is being discarded either way.
     */
    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Where connect() goes: host, port (as text) and connect timeout in milliseconds.
     */
    public static class Address {
        /**
         * Fields start null or zero; port stays text until connect() parses it, and a timeout of 0
         * makes java.net.Socket wait without limit.
         */
        private String host;
        private String port;
        private int timeout;

        public void setHost(String host) {
            this.host = host;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }
    }
}
