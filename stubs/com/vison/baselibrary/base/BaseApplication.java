package com.vison.baselibrary.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vison.baselibrary.helper.FunctionHelper;
import com.vison.baselibrary.listeners.AnalysisListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor base library's application: the link to the drone. Commands go out and
 * replies come back over UDP; the camera and the remote's buttons come over TCP as messages of one
 * kind byte, a 4-byte big-endian length and that many bytes. The drone's address is read from the
 * system properties drone.host (default 127.0.0.1), drone.udp.port and drone.tcp.port.
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /** The folder for photos and videos. */
    public static String SAVE_PATH;

    private static BaseApplication instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService udpSender = Executors.newSingleThreadExecutor(body -> daemon("udp-send", body));
    private InetAddress droneHost;
    private int udpPort;
    private int tcpPort;
    private DatagramSocket udpSocket;
    private AnalysisListener analysisListener;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        File saveDir = new File(getExternalFilesDir(null), "media");
        saveDir.mkdirs();
        SAVE_PATH = saveDir.getAbsolutePath();
        udpPort = Integer.getInteger("drone.udp.port", 8090);
        tcpPort = Integer.getInteger("drone.tcp.port", 8888);
        try {
            droneHost = InetAddress.getByName(System.getProperty("drone.host", "127.0.0.1"));
            udpSocket = new DatagramSocket();
        } catch (IOException e) {
            throw new IllegalStateException("no UDP link to the drone", e);
        }
        daemon("udp-receive", this::receiveUdp).start();
        daemon("tcp-receive", this::receiveTcp).start();
    }

    public void setAnalysisListener(AnalysisListener listener) {
        analysisListener = listener;
    }

    /** Sends one datagram to the drone, off the main thread. */
    public void writeUDPCmd(byte[] data) {
        udpSender.execute(() -> {
            try {
                udpSocket.send(new DatagramPacket(data, data.length, droneHost, udpPort));
            } catch (IOException e) {
                Log.e(TAG, "UDP send failed", e);
            }
        });
    }

    /** Called on the main thread with each datagram from the drone. */
    public void onUdpReceiveData(byte[] buffer) {
    }

    /** Called on the main thread with each message from the drone's TCP stream. */
    public void onTcpReceiveData(byte[] buffer) {
        int length = ByteBuffer.wrap(buffer, 1, 4).getInt();
        byte[] payload = Arrays.copyOfRange(buffer, 5, 5 + length);
        if (buffer[0] == 'V') {
            FunctionHelper.onFrame(payload);
            if (BaseFilterActivity.onScreen != null) {
                BaseFilterActivity.onScreen.onCbData(5, payload, length);
            }
        } else if (buffer[0] == 'K' && analysisListener != null) {
            analysisListener.data(ByteBuffer.wrap(payload).getInt(), payload);
        }
    }

    private void receiveUdp() {
        byte[] buffer = new byte[2048];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udpSocket.receive(packet);
            } catch (IOException e) {
                Log.e(TAG, "UDP receive failed", e);
                return;
            }
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            mainHandler.post(() -> onUdpReceiveData(data));
        }
    }

    /** Connects to the camera stream, and again a second later whenever it fails or ends. */
    private void receiveTcp() {
        while (true) {
            try (Socket socket = new Socket(droneHost, tcpPort)) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte kind = in.readByte();
                    int length = in.readInt();
                    byte[] message = new byte[5 + length];
                    ByteBuffer.wrap(message).put(kind).putInt(length);
                    in.readFully(message, 5, length);
                    mainHandler.post(() -> onTcpReceiveData(message));
                }
            } catch (IOException e) {
                Log.w(TAG, "TCP link to the drone: " + e);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static Thread daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        return thread;
    }
}
