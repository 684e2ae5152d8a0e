/*
 * Round-trip tests for the watch protocol. Each test loads records or settings into a Watch, sends
 * a request built by SingleDealData, and checks the fields of the maps the parser returns. ask
 * connects the watch's output to SingleDealData.receiveUpdateValue with a DataListener that logs
 * every callback, so assertions index calls by arrival order. The last test ties enum ordinals to
 * command bytes and checks the checksum helpers. Runs under Robolectric.
 */
package com.zallelin.blesdk.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zallelin.blesdk.callback.DataListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBaseParameter;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.stub.watch.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Frames the stand-in watch builds from known values come back as those values through
 * SingleDealData.receiveUpdateValue and ResolveUtil; plus the command order and checksums.
 */
@RunWith(RobolectricTestRunner.class)
public class ResolveUtilTest {
    /**
     * JUnit makes a new test instance for every test method, so each test starts with a new watch
     * holding no data.
     */
    private final Watch watch = new Watch("c0:11:22:33:44:55");
    /**
     * Shared by all asks: each ask clears and returns this list, so the next ask overwrites an
     * earlier result.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /**
     * Writes the command to the watch; returns the callbacks (state, map of the first record or
     * of the reply, whether the page finished) its replies produced.
     */
    private List<Object[]> ask(byte[] command) {
        calls.clear();
        // The link is replaced on each ask. The assertions read calls right after write, so they
        // rely on the replies arriving during write.
        watch.setLink(frame -> SingleDealData.receiveUpdateValue(frame, new DataListener() {
            @Override
            public void dataCallback(Map<String, String> map, SendCmdState state) {
                calls.add(new Object[]{state, map, null});
            }

            @Override
            public void dataCallback(DeviceBean bean, SendCmdState state) {
                // Only the first record of a page is kept, or null for an empty page; the third
                // slot is the page's finish flag.
                calls.add(new Object[]{state, bean.getDataList().isEmpty() ? null : bean.getDataList().get(0), bean.isFinish()});
            }
        }));
        watch.write(command);
        return calls;
    }

    @SuppressWarnings("unchecked")
    private String get(int call, String key) {
        return ((Map<String, String>) calls.get(call)[1]).get(key);
    }

    /**
     * Step summary, then per-minute detail. Raw values come back scaled: distance 250 as 2.50 and
     * calories 12345 as 123.45. The detail's steps are the sum 1+…+10 = 55, and its calories 150
     * read as 1.50.
     */
    @Test
    public void stepHistoryPagesEndWithFinish() {
        watch.addSteps("24.05.01", 4000, 30, 250, 12345, 20);
        watch.addDetail("24.05.01 10:00:00", new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, 150, 4);
        ask(SingleDealData.getTotalDataWithDate(0, "24.05.01 00:00:00"));
        assertEquals(SendCmdState.GET_STEP_DATA, calls.get(0)[0]);
        assertEquals("24.05.01 4000 30 2.50 123.45 40 20", get(0, "historyDate") + " " + get(0, "historySteps") + " " + get(0, "historyTime") + " "
                + get(0, "historyDistance") + " " + get(0, "historyCalories") + " " + get(0, "historyGoal") + " " + get(0, "KHistoryExerciseTime"));
        assertEquals(true, calls.get(1)[2]);
        ask(SingleDealData.getDetailDataWithDate(0, "24.05.01 09:50:00"));
        assertEquals("24.05.01 10:00:00 55 1.50 1 2 3 4 5 6 7 8 9 10", get(0, "detailDate") + " " + get(0, "detailSteps") + " "
                + get(0, "detailCalories") + " " + get(0, "detailMinterStep"));
        // Asking from the record's own time yields a single callback.
        assertEquals(1, ask(SingleDealData.getDetailDataWithDate(0, "24.05.01 10:00:00")).size());
    }

    /**
     * 55 once-heart records, one minute apart, with values 60 to 114.
     */
    @Test
    public void historyStopsAfterFiftyPagesUntilContinued() {
        for (int i = 0; i < 55; i++) {
            watch.addOnceHeart(String.format("24.05.01 %02d:%02d:00", i / 60, i % 60), 60 + i);
        }
        // The first callback carries 114, the value of the last record added, and the fiftieth
        // callback is not finished, so the page stops at 50.
        assertEquals(50, ask(SingleDealData.getStaticHeartDataWithDate(0, "")).size());
        assertEquals("114", get(0, "onceHeartValue"));
        assertEquals(false, calls.get(49)[2]);
        // Passing 2 instead of 0 continues where the first request stopped, and this request ends
        // with a finished callback.
        assertEquals(6, ask(SingleDealData.getStaticHeartDataWithDate(2, "")).size());
        assertEquals(true, calls.get(5)[2]);
    }

    @Test
    public void healthRecords() {
        watch.addSleep("24.05.02 01:00:00", false, 0, 5, 50);
        watch.addHeart("24.05.02 02:00:00", 60, 61, 62);
        // hrvLength is static, so this value stays set for any later test in the same JVM.
        ResolveUtil.hrvLength = 17;
        watch.addHrv("24.05.02 04:00:00", 55, 1, 70, 30, 120, 80, 3, 16);
        watch.addSpo2("24.05.02 05:00:00", 97, true);
        watch.addTemp("24.05.02 05:10:00", 365, false);
        ask(SingleDealData.getSleepDataWithDate(0, ""));
        assertEquals("24.05.02 01:00:00|0 5 50|0", get(0, "sleepDate") + "|" + get(0, "sleepQuantity") + "|" + get(0, "OneMinute"));
        ask(SingleDealData.getHeartDataWithDate(0, ""));
        assertEquals("60 61 62", get(0, "heartData"));
        ask(SingleDealData.sendData(SendCmdState.GET_HRV_DATA, new GetData()));
        assertEquals("55 1 70 30 120 80 3 16", get(0, "hrvValue") + " " + get(0, "hrvBloodValue") + " " + get(0, "hrvHeartValue") + " "
                + get(0, "hrvTired") + " " + get(0, "KHrvBloodHighPressure") + " " + get(0, "KHrvBloodLowPressure") + " "
                + get(0, "KHrvMoodValue") + " " + get(0, "KHrvBreathRate"));
        ask(SingleDealData.getAutoSpoHistoryData(0, ""));
        assertEquals(SendCmdState.GetAutoSpoData, calls.get(0)[0]);
        assertEquals("97", get(0, "KSpoValue"));
        // The temperature 365 reads back as 36.5.
        ask(SingleDealData.getTempHistoryData((byte) 0x62, 0, ""));
        assertEquals("36.5 24.05.02 05:10:00", get(0, "KTemp") + " " + get(0, "KDate"));
    }

    /**
     * Sport speed 330 comes back both as 5'30" and as raw seconds, and distance 512 as 5.12. GPS
     * coordinates are joined with commas. The ECG gives an unfinished summary callback, then a
     * finished one with the samples, each followed by a comma.
     */
    @Test
    public void sportGpsAndEcg() {
        watch.addSport("24.05.02 06:00:00", 3, 120, 1800, 3000, 330, 250, 512);
        watch.addGps("24.05.02 06:00:00", true, new double[]{22.5, 22.500001}, new double[]{-113.9, -113.900002});
        watch.addEcg("24.05.02 07:00:00", 40, 75, 2, 100, -200, 300);
        ask(SingleDealData.GetSportDataWithDate(0, ""));
        assertEquals("3 120 1800 3000 5'30\" 330 250 5.12", get(0, "sportModel") + " " + get(0, "sportModelHeart") + " " + get(0, "sportModelTime") + " "
                + get(0, "sportModelSteps") + " " + get(0, "sportModelSpeed") + " " + get(0, "KSportSpeedSeconds") + " "
                + get(0, "sportModelCalories") + " " + get(0, "sportModelDistance"));
        ask(SingleDealData.GetGpsDataWithDate(0, ""));
        assertEquals("0 10 1 22.5,22.500001 -113.9,-113.900002", get(0, "KDataID") + " " + get(0, "KDataIndex") + " "
                + get(0, "KIsLocationStart") + " " + get(0, "locationLatitude") + " " + get(0, "locationLongitude"));
        ask(SingleDealData.getEcgHistoryData(0, ""));
        assertEquals("24.05.02 07:00:00 40 75 2 0", get(0, "hrvDate") + " " + get(0, "hrvValue") + " " + get(0, "hrvHeartValue") + " "
                + get(0, "KHrvMoodValue") + " " + get(0, "finish"));
        assertEquals("100,-200,300, 1", get(1, "KEcgDataString") + " " + get(1, "finish"));
    }

    /**
     * Each set command is written directly and its reply ignored; the matching get request must
     * then return the stored values.
     */
    @Test
    public void settingsComeBackAsSet() {
        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(8000);
        watch.write(SingleDealData.sendData(SendCmdState.SET_GOAL, goal));
        ask(SingleDealData.sendData(SendCmdState.GET_GOAL));
        assertEquals("8000", get(0, "stepGoal"));
        DeviceBaseParameter parameter = new DeviceBaseParameter();
        parameter.setDistanceUnit(true);
        parameter.setShowHour(true);
        watch.write(SingleDealData.setDeviceInfo(parameter));
        watch.write(SingleDealData.setBrightnessLevel(9));
        ask(SingleDealData.sendData(SendCmdState.GET_DEVICE_INFO));
        assertEquals("1 1 0 9", get(0, "distanceUnit") + " " + get(0, "hourState") + " " + get(0, "handleEnable") + " " + get(0, "KBrightnessLevel"));
        Clock clock = new Clock();
        clock.setNumber(1);
        clock.setEnable(true);
        clock.setHour(7);
        clock.setMinute(30);
        // 0x15 sets bits 0, 2 and 4, which read back low bit first as 1-0-1-0-1-0-0-0.
        clock.setWeek(0x15);
        clock.setContent("Run");
        watch.write(SingleDealData.setClockData(Arrays.asList(clock)));
        ask(SingleDealData.sendData(SendCmdState.GET_ALARM, new GetData()));
        assertEquals("1 1 7 30 1-0-1-0-1-0-0-0 Run", get(0, "alarmId") + " " + get(0, "KAlarmEnable") + " " + get(0, "alarmHour") + " "
                + get(0, "alarmMinter") + " " + get(0, "alarmWeek") + " " + get(0, "alarmContent"));
        // Calories 5678 and distance 91 come back divided by 100, and temperature 366 divided by
        // 10; the arguments 12 and 5 are not checked.
        watch.setLive(1234, 5678, 91, 12, 75, 5, 366);
        ask(SingleDealData.startGo());
        assertEquals("1234 56.78 0.91 75 36.6", get(0, "totalSteps") + " " + get(0, "calories") + " " + get(0, "distance") + " "
                + get(0, "heartValue") + " " + get(0, "KTemp"));
        watch.write(SingleDealData.SportModeSet(3, Arrays.asList(3, 0, 7)));
        ask(SingleDealData.FindSportModeSet());
        assertEquals("[3, 0, 7]", get(0, "FindSportModeFind_list"));
    }

    /**
     * The positions are ordinals of SendCmdState, so adding or reordering constants breaks this
     * test. Each request's first byte must be the listed command.
     */
    @Test
    public void commandOrderAndChecksums() {
        int[] positions = {0, 2, 4, 6, 10, 11, 12, 13, 14, 15, 18, 20, 25, 34, 36, 41, 46, 51, 54, 55};
        int[] commands = {0x03, 0x41, 0x42, 0x04, 0x4B, 0x13, 0x22, 0x27, 0x12, 0x2E, 0x3E, 0x2B, 0x26, 0x99, 0x98, 0x34, 0x34, 0x47, 0x20, 0x10};
        for (int i = 0; i < positions.length; i++) {
            byte[] frame = SingleDealData.sendData(SendCmdState.values()[positions[i]]);
            assertNotNull(SendCmdState.values()[positions[i]].name(), frame);
            assertEquals(commands[i], frame[0] & 0xff);
        }
        // The expected CRC-16 of the ASCII digits 1 to 9.
        assertEquals(0x4B37, ResolveData.CalcCRC16("123456789".getBytes(), 9));
        byte[] frame = {0x27, (byte) 0xF0, 0x20, 0};
        ResolveUtil.crcValue(frame);
        // 0x27+0xF0+0x20 = 0x137, and byte 3 must be its low byte.
        assertEquals(0x37, frame[3] & 0xff);
        byte[] check = ResolveUtil.checkUpdateFile(new byte[]{1, 2, 3}, new byte[16], 4);
        int crc = ResolveData.CalcCRC16(check, 25);
        // The update check frame carries the CRC-16 of its first 25 bytes in bytes 25 and 26, low
        // byte first.
        assertArrayEquals(new byte[]{(byte) crc, (byte) (crc >> 8)}, Arrays.copyOfRange(check, 25, 27));
        // Sending that frame gets exactly one reply, with KGpsResCheck1 set to 1.
        assertTrue(ask(check).size() == 1 && "1".equals(get(0, "KGpsResCheck1")));
    }
}
