package com.vison.drone;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the drone, on loopback. Over UDP it keeps the control frames that it gets (11 bytes
 * starting 0xFF 0x04), takes "c1".."c9", "ca", "cb" as a change to channel 1..11 and answers "ok"
 * plus that character, and answers the query 0x2B 0x00 with "ok" plus the current channel's
 * character. Over TCP it streams its camera, a small JPEG about every 100 ms, as messages of one kind
 * byte ('V' video, 'K' a button on its remote), a 4-byte big-endian length and that many bytes.
 * It logs each datagram.
 */
public class DroneStandIn implements Closeable {

    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final List<byte[]> controlFrames = new ArrayList<>();
    private volatile char channel = '1';
    private volatile DataOutputStream camera;
    private volatile boolean closed;

    public DroneStandIn() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(0, loopback);
        tcp = new ServerSocket(0, 1, loopback);
        daemon(this::serveUdp);
        daemon(this::serveCamera);
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public synchronized List<byte[]> controlFrames() {
        return new ArrayList<>(controlFrames);
    }

    public synchronized int controlFrameCount() {
        return controlFrames.size();
    }

    /** A press of the remote's button of this type (2008 photo, 2009 to 2011 recording). */
    public void pressButton(int type) throws IOException {
        send('K', ByteBuffer.allocate(4).putInt(type).array());
    }

    private void serveUdp() {
        byte[] buffer = new byte[2048];
        while (!closed) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                byte[] data = new byte[packet.getLength()];
                System.arraycopy(buffer, 0, data, 0, data.length);
                System.out.println("drone: got " + hex(data));
                if (data.length == 11 && data[0] == (byte) 0xFF && data[1] == 0x04) {
                    synchronized (this) {
                        controlFrames.add(data);
                    }
                    continue;
                }
                if (data.length == 2 && data[0] == 'c' && "123456789ab".indexOf(data[1]) >= 0) {
                    channel = (char) data[1];
                } else if (data.length != 2 || data[0] != 0x2B || data[1] != 0x00) {
                    continue;
                }
                udp.send(new DatagramPacket(new byte[]{'o', 'k', (byte) channel}, 3, packet.getSocketAddress()));
            } catch (IOException e) {
                if (!closed) {
                    System.out.println("drone: UDP " + e);
                }
            }
        }
    }

    private void serveCamera() {
        daemon(() -> {
            for (int frame = 0; !closed; frame++) {
                try {
                    send('V', jpeg(frame));
                    Thread.sleep(100);
                } catch (IOException | InterruptedException e) {
                    return;
                }
            }
        });
        while (!closed) {
            try {
                Socket client = tcp.accept();
                camera = new DataOutputStream(client.getOutputStream());
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized void send(char kind, byte[] payload) throws IOException {
        DataOutputStream out = camera;
        if (out == null) {
            return;
        }
        try {
            out.writeByte(kind);
            out.writeInt(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            camera = null;
        }
    }

    /** A 64x48 frame in a colour that changes with its number. */
    private static byte[] jpeg(int frame) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((frame % 20) / 20f, 0.8f, 0.9f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02X ", b));
        }
        return text.toString().trim();
    }

    private static void daemon(Runnable body) {
        Thread thread = new Thread(body, "drone");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        udp.close();
        tcp.close();
    }
}
