// Stand-in for the watch (a device): a plain class that takes each command written to its fff6 characteristic and sends its reply frames (the fff7 notifications) to a link; the Robolectric Bluetooth hook-up (shadow GATT) is test-side, in src/test/java com.zallelin.stub.watch.WatchGatt.
package com.zallelin.stub.watch;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

/**
 * Keeps the settings the app writes (the last frame of each command), the alarms, contacts and
 * notifications, and the records it was given; answers in the frames of the watch protocol
 * (little-endian numbers, BCD dates, one history record per frame, [cmd, 0xFF] ends a history).
 */
public class Watch {
    public final String address;
    public int battery = 80;
    public int[] version = {1, 0, 7};
    public boolean bound, dfuMode;
    // The command the model keeps its automatic temperature history under: 0x62, or 0x60 on models
    // whose getTempHistoryCmd() is 0x60 (they keep no SpO2 history there).
    public int tempHistory = 0x62;
    public final Map<Integer, byte[]> settings = new HashMap<>();
    public final List<byte[]> alarms = new ArrayList<>(), contacts = new ArrayList<>(), notifications = new ArrayList<>();
    public final List<byte[]> received = new ArrayList<>();
    private final Map<Integer, TreeMap<String, byte[]>> records = new HashMap<>();
    private final byte[] deviceInfo = new byte[16];
    private final List<byte[]> pendingAlarms = new ArrayList<>();
    private final LinkedList<byte[]> paged = new LinkedList<>();
    private byte[] resourceMd5 = new byte[16];
    private long timeOffset;
    private int timeZone, sent;
    public String agpsDay = stamp(System.currentTimeMillis()).substring(0, 8);
    private int[] live = new int[7];
    private Consumer<byte[]> link = frame -> { };

    public Watch(String address) {
        this.address = address.toUpperCase();
    }

    /**
     * Where the watch's notifications go (the fff7 characteristic).
     */
    public void setLink(Consumer<byte[]> link) {
        this.link = link;
    }

    /**
     * A command written to fff6.
     */
    public void write(byte[] v) {
        received.add(v.clone());
        int cmd = v[0] & 0xff;
        int b1 = v.length > 1 ? v[1] & 0xff : 0;
        switch (cmd) {
            case 0x01:
                timeOffset = time(v, 1) - System.currentTimeMillis();
                int minutes = (v[9] & 0x7f) << 8 | v[8] & 0xff;
                timeZone = (v[9] & 0x80) != 0 ? minutes / 60 : -minutes / 60;
                settings.put(cmd, v.clone());
                send(f(0x01).done(16));
                break;
            case 0x03:
                for (int i = 1; i < 15; i++) {
                    if (v[i] != 0) {
                        deviceInfo[i] = i == 9 || i == 13 ? v[i] : (byte) (v[i] & 0x7f);
                    }
                }
                break;
            case 0x29:
                deviceInfo[14] = v[2];
                break;
            case 0x04:
                send(f(0x04).raw(Arrays.copyOfRange(deviceInfo, 1, 15)).done(16));
                break;
            case 0x41:
                send(f(0x41).date(stamp(System.currentTimeMillis() + timeOffset)).b(0, 0xF4).date(agpsDay).b(0, timeZone).done(16));
                break;
            case 0x42: {
                byte[] info = copy(0x02, 16, 0x42);
                System.arraycopy(copy(0x05, 16, 0x05), 1, info, 6, 6);
                send(crc(info));
                break;
            }
            case 0x4B:
                send(settings.containsKey(0x0B) ? crc(copy(0x0B, 16, 0x4B)) : f(0x4B).le(10000, 4).done(16));
                break;
            case 0x13:
                send(f(0x13).b(battery).done(16));
                break;
            case 0x22: {
                B f = f(0x22);
                for (String part : address.split(":")) {
                    f.b(Integer.parseInt(part, 16));
                }
                send(f.done(16));
                break;
            }
            case 0x27:
                send(fontsMd5 == null ? f(0x27).b(version).done(16) : f(0x27).b(version).raw(new byte[6]).raw(resourceMd5).raw(fontsMd5).done(16));
                break;
            case 0x3E:
                send(crc(copy(0x3D, 16, 0x3E)));
                break;
            case 0x26:
                send(crc(copy(0x25, 16, 0x26)));
                break;
            case 0x2A:
                settings.put(0x2A00 + (v[9] & 0xff), v.clone());
                break;
            case 0x2B: {
                byte[] zone = settings.getOrDefault(0x2A00 + b1, new byte[16]).clone();
                zone[0] = 0x2B;
                zone[9] = (byte) b1;
                send(crc(zone));
                break;
            }
            case 0x09:
                if (b1 == 1) {
                    send(f(0x09).le(live[0], 4).le(live[1], 4).le(live[2], 4).le(live[3], 4).b(live[4]).le(live[5], 4).le(live[6], 2).done(24));
                } else {
                    send(f(0x09).b(b1).done(16));
                }
                break;
            case 0x19:
                settings.put(cmd, v.clone());
                send(f(0x19).b(b1).done(16));
                break;
            case 0x34:
                settings.put(cmd, v.clone());
                send(f(0x34).b(b1).done(16));
                break;
            case 0x23:
                setAlarms(v);
                break;
            case 0x57:
                if (b1 == 0x99) {
                    alarms.clear();
                } else {
                    for (byte[] alarm : alarms) {
                        send(f(0x57).b(0).raw(alarm).done(16));
                    }
                    send(f(0x57).b(0xFF).done(16));
                }
                break;
            case 0x4D:
            case 0x7D:
            case 0x7E:
                notifications.add(v.clone());
                if (cmd != 0x4D) {
                    send(f(0x7E).done(16));
                }
                break;
            case 0x1C:
                if (b1 == 0xFF) {
                    send(crc(copy(0x1C, 16, 0x1C)));
                } else {
                    settings.put(cmd, v.clone());
                    send(f(0x1C).b(1).done(16));
                }
                break;
            case 0xAC:
                if ((v[2] & 0xff) == 0xFF) {
                    send(settings.containsKey(cmd) ? settings.get(cmd) : f(0xAC).b(1, 0).done(64));
                } else {
                    settings.put(cmd, v.clone());
                    send(f(0xAC).b(1).done(16));
                }
                break;
            case 0x64:
            case 0x98:
                if (b1 == 1) {
                    settings.put(cmd, v.clone());
                    send(f(cmd).b(1).done(16));
                } else {
                    byte[] social = copy(cmd, 16, cmd);
                    social[1] = 0;
                    send(crc(social));
                }
                break;
            case 0xA0:
                contacts.add(v.clone());
                send(f(0xA0).done(16));
                break;
            case 0xA1:
                if (b1 == 0x99) {
                    contacts.clear();
                }
                send(f(0xA1).b(b1).done(16));
                break;
            case 0xB0:
                if (b1 != 0x82) {
                    bound = b1 == 0x81;
                    send(f(0xB0).b(b1).done(16));
                }
                break;
            case 0x06:
                settings.put(cmd, v.clone());
                send(f(0x06).done(16));
                break;
            case 0x07:
                send(f(0x07).b(copy(0x06, 16, 0x06)[2] == (byte) 0x81 ? 1 : 0).done(16));
                break;
            case 0x90:
                if (b1 == 2) {
                    send(f(0x90).b(2, complete(v, 2, true) ? 1 : 0).done(16));
                    break;
                }
                boolean same = Arrays.equals(Arrays.copyOfRange(v, 6, 22), resourceMd5);
                restart();
                send(f(0x90).b(same ? 0 : 1, same ? 0 : 1).done(resumable ? 11 : 16));
                break;
            case 0x92:
                if (v.length > 16 && b1 == 1) {
                    restart();
                    send(f(0x92).b(1, Arrays.equals(Arrays.copyOfRange(v, 7, 23), resourceMd5) ? 1 : 0).done(16));
                } else if (v.length > 9 && b1 == 2) {
                    send(f(0x92).b(2, complete(v, v.length == 10 ? 2 : 3, v.length > 10) ? 1 : 0).done(16));
                }
                break;
            case 0x96:
                if (b1 == 1) {
                    restart();
                    send(f(0x96).b(1).done(16));
                } else if (b1 == 2) {
                    send(f(0x96).b(2, complete(v, 2, false) ? 1 : 0).done(16));
                }
                break;
            case 0x91:
            case 0x93:
            case 0x97:
                if (framesIn++ == garble) {
                    v = v.clone();
                    v[v.length / 2] ^= 0x55;
                }
                if (crc16(v, v.length - 2) == u16(v, v.length - 2)) {
                    block(cmd, v);
                } else if (cmd == 0x91) {
                    settings.put(cmd, v.clone());
                }
                break;
            case 0x47:
                dfuMode = true;
                break;
            case 0x12:
                settings.clear();
                alarms.clear();
                contacts.clear();
                records.clear();
                Arrays.fill(deviceInfo, (byte) 0);
                break;
            case 0x71:
                ecg(v[2] & 0xff);
                break;
            case 0x99:
                measure();
                break;
            case 0x78:
                if (b1 == 1) {
                    live(0x33, ppgSamples, 8);
                }
                break;
            default:
                if (HISTORY.contains(cmd)) {
                    history(cmd, b1, v);
                } else {
                    settings.put(cmd, v.clone());
                }
        }
    }

    /**
     * A history request: b1 0 starts from the date in it (records after it, newest first), 2
     * continues. After 50 records (a GPS page: its records per request) the watch waits for 2.
     */
    private void history(int cmd, int b1, byte[] v) {
        if (b1 != 2) {
            sent = 0;
            paged.clear();
            String from = cmd == 0x51 ? stamp(v, 4, 3) : stamp(v, 4, 6);
            for (Map.Entry<String, byte[]> e : records.getOrDefault(cmd, new TreeMap<>()).descendingMap().entrySet()) {
                if (e.getKey().compareTo(from) > 0 || cmd == 0x51 && e.getKey().equals(from)) {
                    paged.add(e.getValue());
                }
            }
        }
        int page = cmd == 0x5A ? GPS_PAGE : cmd == 0x51 || cmd == 0x5C ? Integer.MAX_VALUE : 50;
        for (int i = 0; i < page; i++) {
            if (paged.isEmpty()) {
                send(f(cmd).b(0xFF).done(16));
                return;
            }
            byte[] record = paged.poll().clone();
            if (cmd == 0x5A) {
                record[2] = (byte) sent;
                record[3] = (byte) (sent >> 8);
                crc(record);
            }
            sent++;
            send(record);
        }
    }

    /**
     * Files sent in blocks of frames (0x91 resources, 0x93 2025 files and AGPS data, 0x97
     * pictures): a block's frames (index in 1 or 2 bytes, frame number, data, the block CRC16 in
     * the last, each ending in its CRC16) are kept until its end frame and acknowledged 1 when
     * numbered, whole and matching its CRC (and MD5), else 0 (send again); the check frame
     * (0x90/0x92/0x96 2) ends the file.
     * resumable: answers the resource check in 11 bytes and keeps blocks across transfers, so the
     * app announces each block (0xFE) and skips those held. garble: the 0x91/0x93 frame of that
     * number (from 0) arrives with a byte flipped.
     */
    public final TreeMap<Integer, byte[]> blocks = new TreeMap<>();
    public byte[] file;
    public boolean resumable;
    // A 2206 reports its resource and font MD5s in the version reply (bytes 10 and 26).
    public byte[] fontsMd5;
    public int garble = -1;
    private final List<byte[]> frames = new ArrayList<>();
    private int framesIn;

    private void restart() {
        frames.clear();
        if (!resumable) {
            blocks.clear();
        }
    }

    private void block(int cmd, byte[] v) {
        int n = v.length;
        if (cmd == 0x91 && n == 16 && v[3] == (byte) 0xFE) {
            byte[] held = blocks.get(u16(v, 1));
            send(f(0x91).b(0xFE, v[1], v[2], held != null && crc16(held, held.length) == u16(v, 4) ? 1 : 0).done(16));
            return;
        }
        // an 8-byte frame numbered next after those held is data (1-byte index), not an end frame
        if (!(n == 7 && v[2] == (byte) 0xFF || (n == 8 && (v[2] & 0xff) != frames.size() || n == 24) && v[3] == (byte) 0xFF)) {
            frames.add(v);
            return;
        }
        int head = n == 7 ? 3 : 4, index = head == 3 ? v[1] & 0xff : u16(v, 1), crc = u16(v, head);
        boolean ok = !frames.isEmpty() && index == (blocks.isEmpty() ? 0 : blocks.lastKey() + 1);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < frames.size(); i++) {
            byte[] fr = frames.get(i);
            boolean last = i == frames.size() - 1;
            ok &= (head == 3 ? fr[1] & 0xff : u16(fr, 1)) == index && (fr[head - 1] & 0xff) == i && (!last || u16(fr, fr.length - 4) == crc);
            data.write(fr, head, Math.max(0, fr.length - head - (last ? 4 : 2)));
        }
        byte[] b = data.toByteArray();
        ok &= crc16(b, b.length) == crc && (n != 24 || Arrays.equals(md5(b), Arrays.copyOfRange(v, 6, 22)));
        frames.clear();
        if (ok) {
            blocks.put(index, b);
        }
        send(f(cmd).b(ok ? 1 : 0).done(16));
    }

    // The check frame ending a file: its length at `at`, then the MD5 (if any) and the file's CRC16.
    private boolean complete(byte[] v, int at, boolean withMd5) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        blocks.values().forEach(b -> data.write(b, 0, b.length));
        byte[] got = data.toByteArray();
        byte[] md5 = Arrays.copyOfRange(v, at + 4, at + 20);
        boolean ok = got.length == (u16(v, at) | u16(v, at + 2) << 16) && crc16(got, got.length) == u16(v, at + (withMd5 ? 20 : 4))
                && (!withMd5 || Arrays.equals(md5(got), md5));
        restart();
        blocks.clear();
        if (ok) {
            file = got;
            if (withMd5) {
                resourceMd5 = md5;
            } else if (v[0] != (byte) 0x96) {
                agpsDay = stamp(System.currentTimeMillis() + timeOffset).substring(0, 8);
            }
        }
        return ok;
    }

    private static int u16(byte[] v, int at) {
        return v[at] & 0xff | (v[at + 1] & 0xff) << 8;
    }

    // CRC-16 (polynomial 0xA001 reflected, start 0xFFFF) over the first `length` bytes.
    private static int crc16(byte[] v, int length) {
        int crc = 0xffff;
        for (int i = 0; i < length; i++) {
            crc ^= v[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? crc >> 1 ^ 0xa001 : crc >> 1;
            }
        }
        return crc;
    }

    private static byte[] md5(byte[] v) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(v);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final int GPS_PAGE = 10;
    private static final List<Integer> HISTORY = Arrays.asList(0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x5A, 0x5C, 0x5D, 0x60, 0x62, 0x65, 0x66);

    private void ecg(int index) {
        List<byte[]> list = new ArrayList<>(records.getOrDefault(0x71, new TreeMap<>()).descendingMap().values());
        if (index >= list.size()) {
            send(f(0x71).b(0xFF).done(16));
            return;
        }
        byte[] r = list.get(index);
        send(crc(Arrays.copyOfRange(r, 0, 12)));
        for (int at = 12; ; at += 200) {
            boolean last = at + 200 >= r.length;
            send(f(0x71).b(last ? 2 : 1).raw(Arrays.copyOfRange(r, at, Math.min(r.length, at + 200))).done(0));
            if (last) {
                return;
            }
        }
    }

    /**
     * 0x23 as one alarm (37 bytes) or as the whole list in 39-byte records ended by [0x23, 0xFF],
     * possibly over several writes.
     */
    private void setAlarms(byte[] v) {
        if (v.length == 37) {
            alarms.removeIf(a -> a[0] == v[1]);
            alarms.add(f(v[1]).b(1, v[2], v[3], v[4], v[5], v[6]).raw(Arrays.copyOfRange(v, 7, 7 + v[6])).bytes());
        } else {
            for (int at = 0; at + 39 <= v.length; at += 39) {
                pendingAlarms.add(Arrays.copyOfRange(v, at + 2, at + 9 + (v[at + 8] & 0xff)));
            }
            if (v.length % 39 == 2 && v[v.length - 1] == (byte) 0xFF) {
                alarms.clear();
                alarms.addAll(pendingAlarms);
                pendingAlarms.clear();
            } else {
                return;
            }
        }
        send(f(0x23).done(16));
    }

    public void setLive(int steps, int calories100, int distance10m, int activeMinutes, int heart, int exerciseMinutes, int temp10) {
        live = new int[]{steps, calories100, distance10m, activeMinutes, heart, exerciseMinutes, temp10};
    }

    /**
     * A button on the watch (0x16): 1 find phone, 2 camera, 3 answer, 4 reject, 5 music (arg).
     */
    public void press(int function, int arg) {
        send(f(0x16).b(function, arg).done(16));
    }

    public void sos() {
        send(f(0xFE).done(16));
    }

    public void exercise(int heart, int steps, int seconds, int calories100) {
        send(f(0x18).b(heart).le(steps, 4).le(seconds, 4).le(calories100, 4).done(16));
    }

    /**
     * What the watch measures live: ECG (0x99 starts it) and PPG samples, heart rate and HRV; the
     * 1770's blood-sugar test (0x78 1) sends ppgSamples in 0x33 frames (number, 8 samples).
     */
    public int[] ecgSamples = {}, ppgSamples = {};
    public int ecgHeart, ecgHrv;

    /**
     * Frames of a running ECG measurement: ECG in 0xAA, PPG in 0xAB frames of 7 samples, then 0x83.
     */
    public void measure() {
        live(0xAA, ecgSamples, 7);
        live(0xAB, ppgSamples, 7);
        send(f(0x83).b(ecgHeart, ecgHrv, 0).done(16));
    }

    /**
     * Its result: 0x9C 3, HRV, blood (the AV block level, 0-3), heart rate, pressure, high, low, mood, breath, then the date.
     */
    public void ecgResult(int... values) {
        send(f(0x9C).b(3).b(values).date(stamp(System.currentTimeMillis() + timeOffset)).done(16));
    }

    /**
     * The watch ends a live measurement: 0x9C with a status, or 0x78 2.
     */
    public void endMeasurement(int cmd, int status) {
        send(f(cmd).b(status).done(16));
    }

    private void live(int cmd, int[] samples, int perFrame) {
        for (int at = 0; at < samples.length; at += perFrame) {
            B f = f(cmd);
            if (cmd == 0x33) {
                f.le(at / perFrame, 2);
            }
            for (int i = at; i < at + perFrame; i++) {
                int s = i < samples.length ? samples[i] : 0;
                f.b(s >> 8, s);
            }
            send(f.done(0));
        }
    }

    /**
     * dates are "yy.MM.dd HH:mm:ss" (steps: "yy.MM.dd"); distances in 10 m, calories in 0.01 kcal.
     */
    public void addSteps(String day, int steps, int activeMinutes, int distance10m, int calories100, int exerciseMinutes) {
        byte[] g = copy(0x0B, 16, 0x0B);
        int goal = g[1] & 0xff | (g[2] & 0xff) << 8 | (g[3] & 0xff) << 16 | (g[4] & 0xff) << 24;
        int percent = steps * 100 / (goal == 0 ? 10000 : goal);
        add(0x51, day, f(0x51).b(0).date(day).le(steps, 4).le(activeMinutes, 2).le(distance10m, 4).le(calories100, 4)
                .le(percent, 2).le(exerciseMinutes, 2).done(0));
    }

    public void addDetail(String date, int[] minuteSteps, int calories100, int distance10m) {
        B f = f(0x52).b(0).date(date).le(Arrays.stream(minuteSteps).sum(), 2).le(calories100, 2).le(distance10m, 2);
        add(0x52, date, f.b(Arrays.copyOf(minuteSteps, 10)).done(0));
    }

    public void addSleep(String start, boolean oneMinute, int... values) {
        add(0x53, start, f(0x53).b(0).date(start).b(oneMinute ? 1 : 0, values.length).b(values).done(0));
    }

    public void addHeart(String start, int... perMinute) {
        add(0x54, start, f(0x54).b(0).date(start).b(perMinute.length).b(perMinute).done(0));
    }

    public void addOnceHeart(String date, int heart) {
        add(0x55, date, f(0x55).b(0).date(date).b(heart).done(16));
    }

    // blood: the AV block level, 0 (normal) to 3, as the app's ECG screens read it.
    public void addHrv(String date, int hrv, int blood, int heart, int tired, int high, int low, int mood, int breath) {
        add(0x56, date, f(0x56).b(0).date(date).b(hrv, blood, heart, tired, high, low, mood, breath).done(18));
    }

    /**
     * auto: the automatic readings (0x66), else the history read with 0x60.
     */
    public void addSpo2(String date, int percent, boolean auto) {
        add(auto ? 0x66 : 0x60, date, f(auto ? 0x66 : 0x60).b(0).date(date).b(percent).done(16));
    }

    /**
     * manual: a reading taken on the watch (0x65), else the automatic history (tempHistory).
     */
    public void addTemp(String date, int celsius10, boolean manual) {
        int cmd = manual ? 0x65 : tempHistory;
        add(cmd, date, f(cmd).b(0).date(date).le(celsius10, 2).done(16));
    }

    public void addSport(String date, int mode, int heart, int seconds, int steps, int paceSeconds, int kcal, int distance10m) {
        add(0x5C, date, f(0x5C).b(0).date(date).b(mode, heart).le(seconds, 2).le(steps, 2).le(paceSeconds, 2).le(kcal, 2)
                .le(distance10m, 2).done(0));
    }

    public void addBodyFat(String date, int... fourteenValues) {
        B f = f(0x5D).b(0).date(date);
        for (int value : fourteenValues) {
            f.le(value, 2);
        }
        add(0x5D, date, f.done(0));
    }

    /**
     * One GPS record: points one second apart from date; start marks the first record of a track.
     */
    public void addGps(String date, boolean start, double[] latitudes, double[] longitudes) {
        B f = f(0x5A).b(0, 0, 0, GPS_PAGE).date(date).b(start ? 1 : 0, latitudes.length);
        for (int i = 0; i < latitudes.length; i++) {
            f.le((int) Math.round(latitudes[i] * 1e6), 4).le((int) Math.round(longitudes[i] * 1e6), 4);
        }
        add(0x5A, date, f.done(0));
    }

    public void addEcg(String date, int hrv, int heart, int mood, int... samples) {
        B r = f(0x71).b(0).date(date).b(hrv, heart, mood, 0);
        for (int s : samples) {
            r.b(s >> 8, s);
        }
        add(0x71, date, r.bytes());
    }

    private void add(int cmd, String date, byte[] frame) {
        records.computeIfAbsent(cmd, k -> new TreeMap<>()).put(date, frame);
    }

    private void send(byte[] frame) {
        link.accept(frame);
    }

    private byte[] copy(int cmd, int length, int as) {
        byte[] v = Arrays.copyOf(settings.getOrDefault(cmd, new byte[length]), length);
        v[0] = (byte) as;
        return v;
    }

    private static byte[] crc(byte[] v) {
        int sum = 0;
        for (int i = 0; i < v.length - 1; i++) {
            sum += v[i];
        }
        v[v.length - 1] = (byte) sum;
        return v;
    }

    private static int bcd(byte b) {
        return Integer.parseInt(String.format("%02x", b & 0xff));
    }

    private static long time(byte[] v, int at) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(2000 + bcd(v[at]), bcd(v[at + 1]) - 1, bcd(v[at + 2]), bcd(v[at + 3]), bcd(v[at + 4]), bcd(v[at + 5]));
        return c.getTimeInMillis();
    }

    private static String stamp(long millis) {
        return new java.text.SimpleDateFormat("yy.MM.dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date(millis));
    }

    private static String stamp(byte[] v, int at, int parts) {
        String s = "";
        for (int i = 0; i < parts; i++) {
            s += String.format("%02x", v[at + i] & 0xff) + (i == 5 ? "" : i == 2 ? (parts > 3 ? " " : "") : i < 2 ? "." : ":");
        }
        return s;
    }

    private static B f(int cmd) {
        return new B().b(cmd);
    }

    /**
     * Frame builder: bytes, little-endian numbers, BCD dates; done() pads and adds the checksum.
     */
    private static final class B {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        B b(int... values) {
            for (int value : values) {
                out.write(value);
            }
            return this;
        }

        B raw(byte[] values) {
            out.write(values, 0, values.length);
            return this;
        }

        B le(int value, int count) {
            for (int i = 0; i < count; i++) {
                out.write(value >> (8 * i));
            }
            return this;
        }

        B date(String date) {
            for (String part : date.split("\\D+")) {
                out.write(Integer.parseInt(part, 16));
            }
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }

        byte[] done(int minLength) {
            byte[] v = Arrays.copyOf(out.toByteArray(), Math.max(minLength, out.size() + 1));
            return crc(v);
        }
    }
}
