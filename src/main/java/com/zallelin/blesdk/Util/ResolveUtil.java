/*
 * Turns raw byte replies from the watch into strings, maps, arrays and DeviceBean pages, and
 * builds the 0x92 resource-update header. Small private readers (u16, u32, date, bcd, hundredths,
 * tenths, ascii) pull fields from fixed offsets, and each public parser combines them for one
 * reply type. History parsers test isEnd first and then pass key/value pairs to page, which wraps
 * a single record in a DeviceBean. Shared mutable state is limited to the two public model
 * lengths, read by the HRV and live-activity parsers, and the ECG filter's previous input and
 * output, which carry over from one filterEcgData call to the next.
 */
package com.zallelin.blesdk.Util;

import com.zallelin.blesdk.model.DeviceBean;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the watch's replies. Multi-byte numbers are little-endian, dates are BCD yy MM dd HH mm ss
 * and read as "yy.MM.dd HH:mm:ss". History replies carry one record from byte 2 on; byte 1 is 0,
 * or 0xFF on the frame that ends the history.
 */
public class ResolveUtil {
    /**
     * Record length of a 0x56 HRV record and of a 0x09 live activity frame for the connected
     * model (MainActivity sets them from ZallelinDevice).
     */
    public static int hrvLength = 15;
    public static int activityLength = 24;
    /**
     * Filter memory holding the last raw sample and the last output; both start at 0 and, being
     * static, are shared by every caller.
     */
    private static double ecgInput, ecgOutput;

    /**
     * Places the unsigned byte at byte position count so little-endian fields can be summed: 0x27
     * with count 1 gives 9984, so bytes 10 27 add up to 10000.
     */
    public static int getValue(byte b, int count) {
        return (b & 0xff) << (8 * count);
    }

    /**
     * The decimal digits of value written as hex digits, so 24 gives 0x24 (2024 gives 0x24 too).
     */
    public static byte getTimeValue(int value) {
        // This is the inverse of bcd: 59 gives 0x59, which bcd reads back as 59.
        return (byte) Integer.parseInt(String.valueOf(value), 16);
    }

    public static int getBcd(String value) {
        // Parses the trimmed text as hex, so "12" gives 18, while "0x12" or any non-hex text
        // throws NumberFormatException.
        return Integer.parseInt(value.trim(), 16);
    }

    public static String bcd2String(byte b) {
        // Masking with 0xff keeps negative bytes positive, so the result is always two lowercase
        // digits: 0x24 gives "24" and 0xFF gives "ff".
        return String.format("%02x", b & 0xff);
    }

    public static void crcValue(byte[] value) {
        // Passes the same array on to SingleDealData.crcValue and adds nothing of its own.
        SingleDealData.crcValue(value);
    }

    /**
     * The eight bits of b, lowest first, joined with '-': 5 gives "1-0-1-0-0-0-0-0".
     */
    public static String getByteString(byte b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // Bit i lands at position i of the result. Shifting the int-promoted byte sign-extends
            // it, but only bits 0-7 are read, so a negative byte still yields its own eight bits.
            sb.append(i == 0 ? "" : "-").append((b >> i) & 1);
        }
        return sb.toString();
    }

    public static String getDeviceMd5(byte[] value, int start, int end) {
        StringBuilder sb = new StringBuilder();
        // start is inclusive and end exclusive, with two lowercase hex digits per byte: 16 bytes
        // make 32 characters, and start == end gives "".
        for (int i = start; i < end; i++) {
            sb.append(String.format("%02x", value[i] & 0xff));
        }
        return sb.toString();
    }

    public static NumberFormat getNumberFormat(int fractionDigits) {
        // Locale.ENGLISH makes '.' the decimal separator whatever the device locale; with grouping
        // off and 2 digits, 1234.567 formats as "1234.57".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
        format.setMaximumFractionDigits(fractionDigits);
        format.setGroupingUsed(false);
        return format;
    }

    /**
     * Hours east of UTC, now.
     */
    public static double getCurrentTimeZone() {
        // getOffset is taken at the current instant, so daylight saving is included: +5:30 gives
        // 5.5 and -3 hours gives -3.0.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000d;
    }

    /**
     * Removes the baseline drift of consecutive ECG samples (first-order high-pass filter).
     */
    public static double filterEcgData(double sample) {
        // Computes y[n] = x[n] - x[n-1] + 0.995 y[n-1]. From the zero state, inputs 100 then 100
        // give 100 then 99.5, and the output keeps decaying toward 0 while the input stays flat.
        // This class never resets the state, so the first output of a new recording still depends
        // on the previous one.
        ecgOutput = sample - ecgInput + 0.995 * ecgOutput;
        // The sample is stored only after the output has been computed, because that calculation
        // needs the previous sample.
        ecgInput = sample;
        return ecgOutput;
    }

    /**
     * 0x92 resource header: [0x92][1][type][length 4][md5 16][CRC-16 of the file][CRC-16 of bytes 0-24].
     */
    public static byte[] checkUpdateFile(byte[] bin, byte[] md5, int fileType) {
        return updateFile(0x01, bin, md5, fileType);
    }

    /**
     * The same frame with byte 1 = 2, sent after the last block.
     */
    public static byte[] endUpdateFile(byte[] bin, byte[] md5, int fileType) {
        return updateFile(0x02, bin, md5, fileType);
    }

    private static byte[] updateFile(int step, byte[] bin, byte[] md5, int fileType) {
        // 27 bytes: 25 header bytes followed by the 2-byte CRC over them.
        byte[] cmd = new byte[27];
        cmd[0] = (byte) 0x92;
        cmd[1] = (byte) step;
        cmd[2] = (byte) fileType;
        for (int i = 0; i < 4; i++) {
            // The file length is written little-endian: 70000 bytes (0x11170) gives 70 11 01 00.
            cmd[3 + i] = (byte) (bin.length >> (8 * i));
        }
        // At most 16 bytes are copied; a shorter md5 leaves the remaining bytes zero, and a longer
        // one is cut off.
        System.arraycopy(md5, 0, cmd, 7, Math.min(16, md5.length));
        putCrc(cmd, 23, SingleDealData.CalcCRC16(bin, bin.length));
        // The header CRC covers bytes 0-24, so it must be computed after the file CRC is written;
        // swapping these two calls would checksum zeros at 23-24.
        putCrc(cmd, 25, SingleDealData.CalcCRC16(cmd, 25));
        return cmd;
    }

    private static void putCrc(byte[] cmd, int index, int crc) {
        // Low byte first: 0xABCD stores CD at index and AB at index+1.
        cmd[index] = (byte) (crc & 0xff);
        cmd[index + 1] = (byte) ((crc >> 8) & 0xff);
    }

    private static int u16(byte[] v, int i) {
        // Little-endian: bytes 34 12 give 0x1234, which is 4660.
        return getValue(v[i], 0) + getValue(v[i + 1], 1);
    }

    private static int u32(byte[] v, int i) {
        // The fourth byte shifts into the sign bit, so a top byte of 0x80 or more yields a
        // negative int; points relies on this for signed coordinates.
        return u16(v, i) + getValue(v[i + 2], 2) + getValue(v[i + 3], 3);
    }

    private static int bcd(byte b) {
        // Reads a BCD byte as decimal, so 0x59 gives 59. A byte with a nibble above 9, such as
        // 0x1A, becomes "1a" and throws NumberFormatException.
        return Integer.parseInt(bcd2String(b));
    }

    private static String date(byte[] v, int i) {
        // Formats six BCD bytes starting at i: 24 03 05 14 07 00 gives "24.03.05 14:07:00". The
        // digits are not range-checked.
        return bcd2String(v[i]) + "." + bcd2String(v[i + 1]) + "." + bcd2String(v[i + 2]) + " "
                + bcd2String(v[i + 3]) + ":" + bcd2String(v[i + 4]) + ":" + bcd2String(v[i + 5]);
    }

    private static String hundredths(int value) {
        // 1234 gives "12.34"; the ENGLISH locale keeps the '.' separator.
        return String.format(Locale.ENGLISH, "%.2f", value / 100f);
    }

    private static String tenths(int value) {
        // 365 gives "36.5".
        return String.format(Locale.ENGLISH, "%.1f", value / 10f);
    }

    private static String ascii(byte[] v, int from, int to) {
        // Scanning stops at the first zero byte, at to, or at the end of v, whichever comes first;
        // the kept bytes are decoded as UTF-8.
        int end = from;
        while (end < Math.min(to, v.length) && v[end] != 0) {
            end++;
        }
        return new String(v, from, end - from, StandardCharsets.UTF_8);
    }

    private static boolean isEnd(byte[] v) {
        // Frames shorter than three bytes also count as the end, so history parsers return before
        // reading any fields from them.
        return v.length < 3 || v[1] == (byte) 0xFF;
    }

    /**
     * One history page: its record (keys then values), or none and finished on the end frame.
     */
    private static DeviceBean page(byte[] v, Object... keysAndValues) {
        DeviceBean bean = new DeviceBean();
        bean.setFinish(isEnd(v));
        // On the end frame no map is built, and the bean keeps DeviceBean's initial empty list.
        if (!bean.isFinish()) {
            Map<String, String> map = new HashMap<>();
            // Arguments alternate between String keys and their values, and each value becomes
            // text through String.valueOf, so a StringBuilder or a List arrives as its text. An
            // odd argument count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
            List<Map<String, String>> list = new ArrayList<>();
            list.add(map);
            bean.setDataList(list);
        }
        return bean;
    }

    private static String series(byte[] v, int countIndex) {
        StringBuilder sb = new StringBuilder();
        // A count byte comes first, then that many one-byte values, joined with spaces: count 3
        // followed by 60 62 61 gives "60 62 61", and count 0 gives "".
        for (int i = 0; i < getValue(v[countIndex], 0); i++) {
            sb.append(i == 0 ? "" : " ").append(getValue(v[countIndex + 1 + i], 0));
        }
        return sb.toString();
    }

    /**
     * 0x51: date yy MM dd at 2, steps u32 at 5, active minutes u16 at 9, distance u32 (10 m) at
     * 11, calories u32 (0.01 kcal) at 15, goal percent u16 at 19, exercise minutes u16 at 21.
     */
    public static DeviceBean getTotalStepData(byte[] v) {
        // On the end frame the result is a finished bean with an empty list, and no field is read.
        if (isEnd(v)) {
            return page(v);
        }
        // This date has only yy.MM.dd. Distance and calories both go through hundredths, so a
        // distance of 1234 gives "12.34" and calories of 12345 give "123.45".
        return page(v, "historyDate", bcd2String(v[2]) + "." + bcd2String(v[3]) + "." + bcd2String(v[4]),
                "historySteps", u32(v, 5), "historyTime", u16(v, 9), "historyDistance", hundredths(u32(v, 11)),
                "historyCalories", hundredths(u32(v, 15)), "historyGoal", u16(v, 19), "KHistoryExerciseTime", u16(v, 21));
    }

    /**
     * 0x52: ten minutes from the date at 2: steps u16 at 8, calories u16 at 10, distance u16 at 12,
     * then the steps of each minute at 14-23.
     */
    public static DeviceBean getDetailData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        StringBuilder minutes = new StringBuilder();
        // The ten one-byte minute counts at 14-23 are joined with spaces in minute order.
        for (int i = 0; i < 10; i++) {
            minutes.append(i == 0 ? "" : " ").append(getValue(v[14 + i], 0));
        }
        return page(v, "detailDate", date(v, 2), "detailSteps", u16(v, 8), "detailCalories", hundredths(u16(v, 10)),
                "detailDistance", hundredths(u16(v, 12)), "detailMinterStep", minutes);
    }

    /**
     * 0x53: start date at 2, one-minute flag at 8, value count at 9, values from 10 (one per five
     * minutes, or per minute).
     */
    public static DeviceBean getSleepData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // The minute flag is passed through raw; series reads the count at 9, so a full frame
        // needs 10 + count bytes.
        return page(v, "sleepDate", date(v, 2), "OneMinute", getValue(v[8], 0), "sleepQuantity", series(v, 9));
    }

    /**
     * 0x54: start date at 2, count at 8, one heart rate per minute from 9.
     */
    public static DeviceBean getHeartData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // The count is at 8 and the heart rates follow from 9, joined with spaces.
        return page(v, "heartDate", date(v, 2), "heartData", series(v, 8));
    }

    public static DeviceBean getOnceHeartData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // A single reading: the date at 2 and one unsigned heart-rate byte at 8.
        return page(v, "onceHeartDate", date(v, 2), "onceHeartValue", getValue(v[8], 0));
    }

    /**
     * 0x56: date at 2, then HRV, blood value, heart rate, tiredness, high and low pressure, mood,
     * and on hrvLength 17 models the breath rate, one byte each from 8.
     */
    public static DeviceBean getHrvTestData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        DeviceBean bean = page(v, "hrvDate", date(v, 2), "hrvValue", getValue(v[8], 0), "hrvBloodValue", getValue(v[9], 0),
                "hrvHeartValue", getValue(v[10], 0), "hrvTired", getValue(v[11], 0), "KHrvBloodHighPressure", getValue(v[12], 0),
                "KHrvBloodLowPressure", getValue(v[13], 0), "KHrvMoodValue", getValue(v[14], 0));
        // The byte at 15 is read only when hrvLength exceeds 15; v.length itself is not checked
        // here.
        if (hrvLength > 15) {
            // get(0) exists because end frames have already returned, so page has built exactly
            // one map.
            bean.getDataList().get(0).put("KHrvBreathRate", String.valueOf(getValue(v[15], 0)));
        }
        return bean;
    }

    /**
     * 0x57: alarm id at 2, enabled at 3, type at 4, hour and minute (BCD) at 5-6, week bits at 7,
     * text length at 8 and text from 9.
     */
    public static DeviceBean getClockData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // alarmWeek holds the eight week bits, lowest first. The text runs for the length at 8 but
        // stops early at a zero byte or at the end of v.
        return page(v, "alarmId", getValue(v[2], 0), "KAlarmEnable", getValue(v[3], 0), "alarmType", getValue(v[4], 0),
                "alarmHour", bcd(v[5]), "alarmMinter", bcd(v[6]), "alarmWeek", getByteString(v[7]),
                "alarmContent", ascii(v, 9, 9 + getValue(v[8], 0)));
    }

    /**
     * 0x5C: date at 2, mode at 8, heart at 9, seconds u16 at 10, steps u16 at 12, pace (s/km) u16
     * at 14, kcal u16 at 16, distance u16 (10 m) at 18.
     */
    public static DeviceBean getExerciseData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // Seconds per km: 345 becomes 5'45" in sportModelSpeed, while KSportSpeedSeconds keeps
        // 345.
        int pace = u16(v, 14);
        return page(v, "sportModelDate", date(v, 2), "sportModel", getValue(v[8], 0), "sportModelHeart", getValue(v[9], 0),
                "sportModelTime", u16(v, 10), "sportModelSteps", u16(v, 12),
                "sportModelSpeed", String.format(Locale.ENGLISH, "%d'%02d\"", pace / 60, pace % 60), "KSportSpeedSeconds", pace,
                "sportModelCalories", u16(v, 16), "sportModelDistance", hundredths(u16(v, 18)));
    }

    /**
     * The order matches the u16 slots from byte 8: index i is read at 8 + 2i, so BodyFatSBC (index
     * 13) sits at 34-35 and a full frame needs 36 bytes.
     */
    private static final String[] BODY_FAT = {"BodyFatPercentage", "BodyFatSlm", "BodyFatBwp", "BodyFatBmc", "BodyFatPP",
            "BodyFatVFR", "BodyFatSBW", "BodyFatBMI", "BodyFatMC", "BodyFatControl", "BodyFatWC", "BodyFatBMR",
            "BodyFatBody_age", "BodyFatSBC"};

    /**
     * 0x5D: date at 2, then the BODY_FAT values as u16 from 8, in tenths up to BodyFatWC.
     */
    public static DeviceBean getBodyFatData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        DeviceBean bean = page(v, "BodyFatDate", date(v, 2));
        for (int i = 0; i < BODY_FAT.length; i++) {
            int value = u16(v, 8 + 2 * i);
            // Indices 0-10, up to BodyFatWC, are tenths (235 gives "23.5"); BMR, body age and SBC
            // stay whole numbers.
            bean.getDataList().get(0).put(BODY_FAT[i], i < 11 ? tenths(value) : String.valueOf(value));
        }
        return bean;
    }

    /**
     * 0x60/0x66: date at 2, SpO2 percent at 8.
     */
    public static DeviceBean getSPO2Data(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // SpO2 is taken as one unsigned byte.
        return page(v, "KDate", date(v, 2), "KSpoValue", getValue(v[8], 0));
    }

    /**
     * 0x60/0x62/0x65: date at 2, temperature u16 in 0.1 °C at 8.
     */
    public static DeviceBean getTempData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // A value of 365 gives "36.5".
        return page(v, "KDate", date(v, 2), "KTemp", tenths(u16(v, 8)));
    }

    public static DeviceBean getManualTempData(byte[] v) {
        // Manual readings share the same layout, so this method only forwards.
        return getTempData(v);
    }

    private static void points(byte[] v, int countIndex, Map<String, String> map, String latKey, String lonKey) {
        StringBuilder lat = new StringBuilder(), lon = new StringBuilder();
        // Each point takes eight bytes, latitude then longitude, starting right after the count
        // byte: point i sits at countIndex + 1 + 8i.
        for (int i = 0; i < getValue(v[countIndex], 0); i++) {
            int at = countIndex + 1 + 8 * i;
            // Signed millionths of a degree: 31230416 gives 31.230416. Values are joined with
            // commas, and a count of 0 leaves both strings empty.
            lat.append(i == 0 ? "" : ",").append(u32(v, at) / 1e6);
            lon.append(i == 0 ? "" : ",").append(u32(v, at + 4) / 1e6);
        }
        map.put(latKey, lat.toString());
        map.put(lonKey, lon.toString());
    }

    /**
     * 0x5A: record id u16 at 2, records per request at 4, date at 5, track-start flag at 11, point
     * count at 12, then latitude and longitude (signed, 1e-6 degree) one second apart from 13.
     */
    public static DeviceBean getHistoryGpsData(byte[] v) {
        if (isEnd(v)) {
            return page(v);
        }
        // These fields sit later than in the other history records because the record id takes
        // bytes 2-3 and the per-request count takes byte 4.
        DeviceBean bean = page(v, "KDataID", u16(v, 2), "KDataIndex", getValue(v[4], 0), "locationTIme", date(v, 5),
                "KIsLocationStart", getValue(v[11], 0));
        // The point count is at 12, so the first point starts at 13.
        points(v, 12, bean.getDataList().get(0), "locationLatitude", "locationLongitude");
        return bean;
    }

    /**
     * 0x34 during a workout: date at 1, point count at 7, points from 8.
     */
    public static Map<String, String> getActivityGpsData(byte[] v) {
        Map<String, String> map = new HashMap<>();
        map.put("ActivityLocationTIme", date(v, 1));
        // The count is stored here, and points reads the same byte 7 to walk the points that
        // follow.
        map.put("KActivityLocationCount", String.valueOf(getValue(v[7], 0)));
        points(v, 7, map, "ActivityLocationLatitude", "ActivityLocationLongitude");
        return map;
    }

    /**
     * 0x18 during a workout: heart at 1, steps u32 at 2, seconds u32 at 6, calories u32 (0.01
     * kcal) at 10.
     */
    public static Map<String, String> getActivityExerciseData(byte[] v) {
        Map<String, String> map = new HashMap<>();
        map.put("KExerciseHeart", String.valueOf(getValue(v[1], 0)));
        map.put("KExerciseStep", String.valueOf(u32(v, 2)));
        map.put("ExerciseTime", String.valueOf(u32(v, 6)));
        map.put("KExerciseCal", hundredths(u32(v, 10)));
        return map;
    }

    /**
     * 0x09 live activity: steps u32 at 1, calories u32 (0.01 kcal) at 5, distance u32 (10 m) at 9,
     * active minutes u32 at 13, heart at 17, exercise minutes u32 at 18, then on 24-byte models the
     * temperature u16 (0.1 °C) at 22.
     */
    public static String[] getActivityData(byte[] v) {
        // Seven slots: steps, calories, distance, active minutes, heart rate, exercise minutes and
        // temperature.
        String[] data = new String[7];
        data[0] = String.valueOf(u32(v, 1));
        data[1] = hundredths(u32(v, 5));
        data[2] = hundredths(u32(v, 9));
        data[3] = String.valueOf(u32(v, 13));
        data[4] = String.valueOf(getValue(v[17], 0));
        data[5] = String.valueOf(u32(v, 18));
        // Temperature needs both a model length above 22 and a frame that actually holds bytes
        // 22-23; otherwise data[6] stays null.
        if (activityLength > 22 && v.length > 23) {
            data[6] = tenths(u16(v, 22));
        }
        return data;
    }

    /**
     * 0x01 acknowledges the time set.
     */
    public static Map<String, String> setTimeSuccessful(byte[] v) {
        // v is not read; the result is always a new empty map.
        return new HashMap<>();
    }

    /**
     * 0x23 acknowledges the alarms set.
     */
    public static Map<String, String> updateClockSuccessful(byte[] v) {
        return new HashMap<>();
    }

    public static String getDeviceTime(byte[] v) {
        // The device clock is read as BCD from byte 1 into the same "yy.MM.dd HH:mm:ss" text.
        return date(v, 1);
    }

    /**
     * Date (yy MM dd, BCD) of the AGPS data the watch holds, at 9-11 of the 0x41 reply.
     */
    public static String getGpsTime(byte[] v) {
        // Only a date is sent, so the time part is fixed at midnight.
        return bcd2String(v[9]) + "." + bcd2String(v[10]) + "." + bcd2String(v[11]) + " 00:00:00";
    }

    /**
     * 0x42, as 0x02 sets it: sex, age, height, weight, step length at 1-5, device id (6 ASCII) at 6.
     */
    public static String[] getUserInfo(byte[] v) {
        // The six values come in the order listed; the device id stops early at a zero byte.
        return new String[]{String.valueOf(getValue(v[1], 0)), String.valueOf(getValue(v[2], 0)), String.valueOf(getValue(v[3], 0)),
                String.valueOf(getValue(v[4], 0)), String.valueOf(getValue(v[5], 0)), ascii(v, 6, 12)};
    }

    /**
     * 0x04, at the places 0x03 sets them: distance unit, 12-hour, lift to wake, left hand, screen,
     * ANCS at 1-6, base heart rate at 9, brightness at 11, face at 12, the display bits (u16) at 13.
     */
    public static String[] getDeviceInfo(byte[] v) {
        String[] info = new String[10];
        // Bytes 1-6 fill info[0]-info[5]; bytes 7, 8 and 10 are not read.
        for (int i = 0; i < 6; i++) {
            info[i] = String.valueOf(getValue(v[1 + i], 0));
        }
        info[6] = String.valueOf(getValue(v[9], 0));
        info[7] = String.valueOf(getValue(v[11], 0));
        info[8] = String.valueOf(getValue(v[12], 0));
        // The low byte comes first, then the high byte, each lowest bit first, joined into one
        // 16-digit dashed string.
        info[9] = getByteString(v[13]) + "-" + getByteString(v[14]);
        return info;
    }

    /**
     * 0x2B, as 0x2A sets it: mode at 1, start and end (BCD) at 2-5, week bits at 6, interval u16 at 7.
     */
    public static String[] getAutoHeart(byte[] v) {
        // Hours and minutes are read as BCD (0x23 gives 23), and the interval as a little-endian
        // u16.
        return new String[]{String.valueOf(getValue(v[1], 0)), String.valueOf(bcd(v[2])), String.valueOf(bcd(v[3])),
                String.valueOf(bcd(v[4])), String.valueOf(bcd(v[5])), getByteString(v[6]), String.valueOf(u16(v, 7))};
    }

    /**
     * 0x26, as 0x25 sets it: start and end (BCD) at 1-4, week bits at 5, interval at 6, least
     * steps at 7.
     */
    public static String[] getActivityAlarm(byte[] v) {
        return new String[]{String.valueOf(bcd(v[1])), String.valueOf(bcd(v[2])), String.valueOf(bcd(v[3])), String.valueOf(bcd(v[4])),
                getByteString(v[5]), String.valueOf(getValue(v[6], 0)), String.valueOf(getValue(v[7], 0))};
    }

    public static String getDeviceVersion(byte[] v) {
        // Three unsigned bytes joined with dots: 1 2 10 gives "1.2.10".
        return getValue(v[1], 0) + "." + getValue(v[2], 0) + "." + getValue(v[3], 0);
    }

    public static String getDeviceBattery(byte[] v) {
        return String.valueOf(getValue(v[1], 0));
    }

    public static String getGoal(byte[] v) {
        // Bytes 10 27 00 00 give "10000".
        return String.valueOf(u32(v, 1));
    }

    public static String getDeviceName(byte[] v) {
        // Up to 14 name bytes (1-14), cut at the first zero.
        return ascii(v, 1, 15);
    }

    public static String getDeviceAddress(byte[] v) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // Bytes 1-6 in the order received, as upper-case hex joined with colons, e.g.
            // "0A:1B:2C:3D:4E:5F".
            sb.append(i == 1 ? "" : ":").append(String.format("%02X", v[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * 0x16, a button on the watch: 1 find phone, 2 camera, 3 answer, 4 reject a call, 5 music
     * (byte 2: 0 pause, 1 play, 2 previous, 3 next, 4 volume down, 5 up).
     */
    public static Map<String, String> function(byte[] v) {
        Map<String, String> map = new HashMap<>();
        // Index 0 is null so the button code can index keys directly.
        String[] keys = {null, "KFunction_FindPhone", "KFunction_Carmra", "KFunction_tel", "KFunction_reject_tel", "KFunction_Music"};
        int code = getValue(v[1], 0);
        // Codes 0 and anything above 5 give an empty map.
        if (code > 0 && code < keys.length) {
            // Every button except music reports "1"; music reports its action byte from 2.
            map.put(keys[code], String.valueOf(code == 5 ? getValue(v[2], 0) : 1));
        }
        return map;
    }

    public static Map<String, String> Devices2206Blestatus(byte[] v) {
        Map<String, String> map = new HashMap<>();
        map.put("Devices2206Blestatus", String.valueOf(getValue(v[1], 0)));
        return map;
    }

    /**
     * 0x78 (1770 blood-sugar test): the watch's state at 1 (2: it ended the test).
     */
    public static Map<String, String> getBloodSugarResult1770(byte[] v) {
        Map<String, String> map = new HashMap<>();
        map.put("KBloodSugarResult1770", String.valueOf(getValue(v[1], 0)));
        return map;
    }

    /**
     * 0x33 (1770): frame number u16 at 1, then PPG samples u16, high byte first, up to the checksum.
     */
    public static Map<String, String> getPPG1770(byte[] v) {
        Map<String, String> map = new HashMap<>();
        // The frame number is low byte first, even though the samples that follow are high byte
        // first.
        map.put("KBloodSugarDataNumber1770", String.valueOf(getValue(v[1], 0) + getValue(v[2], 1)));
        StringBuilder sb = new StringBuilder();
        // The last byte is left out as the checksum. Samples are unsigned (bytes 01 2C give 300),
        // and each one is followed by a comma, so the string ends with one.
        for (int i = 3; i + 1 < v.length - 1; i += 2) {
            sb.append(getValue(v[i], 1) + getValue(v[i + 1], 0)).append(",");
        }
        map.put("KBloodSugarDataArray1770", sb.toString());
        return map;
    }

    public static Map<String, String> getEcgPPGResult(byte[] v) {
        Map<String, String> map = new HashMap<>();
        map.put("ECGPPGResult", String.valueOf(getValue(v[1], 0)));
        return map;
    }

    /**
     * 0x71, kind at 1: 0 record head (date at 2, HRV, heart rate, mood at 8-10); 1 samples; 2 last
     * samples; 0xFF no record. Samples are signed u16, high byte first, from 2 to the checksum.
     */
    public static Map<String, String> getEcgHistoryData(byte[] v) {
        Map<String, String> map = new HashMap<>();
        int kind = getValue(v[1], 0);
        // Kinds 2 and 0xFF both mark the end; kinds 0 and 1 do not.
        map.put("finish", kind >= 2 ? "1" : "0");
        if (kind == 0) {
            map.put("hrvDate", date(v, 2));
            map.put("hrvValue", String.valueOf(getValue(v[8], 0)));
            map.put("hrvHeartValue", String.valueOf(getValue(v[9], 0)));
            map.put("KHrvMoodValue", String.valueOf(getValue(v[10], 0)));
        } else if (kind != 0xFF) {
            StringBuilder sb = new StringBuilder();
            for (int i = 2; i + 1 < v.length - 1; i += 2) {
                // The short cast makes each sample signed: FF 38 gives -200. The checksum byte is
                // skipped, and a trailing comma remains.
                sb.append((short) (getValue(v[i], 1) + getValue(v[i + 1], 0))).append(",");
            }
            map.put("KEcgDataString", sb.toString());
        }
        return map;
    }

    /**
     * 0x1C, as SetWomenHealth sets it: start (BCD year - 2000, month, day) at 1-3, length at 4,
     * cycle at 5.
     */
    public static Map<String, String> FindWomenHealth(byte[] v) {
        Map<String, String> map = new HashMap<>();
        // The year is two BCD digits added to 2000, and month and day are not zero-padded: 24 03
        // 05 gives "2024-3-5".
        map.put("MenstrualPeriod_StartTime", (2000 + bcd(v[1])) + "-" + bcd(v[2]) + "-" + bcd(v[3]));
        map.put("MenstrualPeriod_Lenth", String.valueOf(getValue(v[4], 0)));
        map.put("MenstrualPeriod_Period", String.valueOf(getValue(v[5], 0)));
        return map;
    }

    /**
     * The watch took the setting (0x1C or 0xAC).
     */
    public static DeviceBean SetSportMode(byte[] v) {
        DeviceBean bean = new DeviceBean();
        // v is not read; the result is always finished, with an empty list.
        bean.setFinish(true);
        return bean;
    }

    /**
     * 0xAC, as SportModeSet sets it: count at 2, sport types from 3.
     */
    public static DeviceBean FindSportModeFind(byte[] v) {
        List<Integer> types = new ArrayList<>();
        // Reading stops at the count given by byte 2 or at the end of v, whichever comes first.
        for (int i = 0; i < getValue(v[2], 0) && 3 + i < v.length; i++) {
            types.add(getValue(v[3 + i], 0));
        }
        // A new three-byte frame with byte 1 set to zero makes page build the record even when
        // v[1] is 0xFF. The list becomes text such as "[1, 5, 7]".
        DeviceBean bean = page(new byte[]{v[0], 0, 0}, "FindSportModeFind_list", types);
        // finish is forced to true, so one call yields both the record and the end.
        bean.setFinish(true);
        return bean;
    }
}
