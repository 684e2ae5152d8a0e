/*
 * Writes app files under the external files directory. Daily Bluetooth log lines and a GPS log are
 * appended under "log", and whole files overwrite older ones under "file". ECG history goes to the
 * ECG root with a name derived from the date. Every write goes through write, which returns the
 * absolute path, or "" on failure instead of throwing.
 */
package com.zallelin.jclife.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDUtil {
    private static File dir(Context context, String name) {
        File dir = new File(context.getExternalFilesDir(null), name);
        // The mkdirs result is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        return dir;
    }

    private static String write(File file, byte[] data, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("SDUtil", "write " + file + ": " + e.getMessage());
            return "";
        }
    }

    //蓝牙收发日志，每天一个文件
    public static void saveBTLog(Context context, String date, String line) {
        // Each call appends one line ending in CRLF, and the date string picks which day's file
        // grows.
        write(new File(dir(context, "log"), date + ".txt"), (line + "\r\n").getBytes(), true);
    }

    public static String saveBTLog(Context context, String fileName, byte[] data) {
        return write(new File(dir(context, "file"), fileName), data, false);
    }

    public static String saveBTLog(Context context, String content) {
        // The content is appended as given, so any line break has to be part of content.
        return write(new File(dir(context, "log"), "gps.txt"), content.getBytes(), true);
    }

    //心电历史，文件名与EcgShowFragment读取的一致
    public static void saveEcgFile(Context context, String date, String data) {
        String name = DateUtil.getEcgFormatTimeString(DateUtil.getDefaultLongMi(date));
        // The root path is joined by plain concatenation, so it has to end with a separator.
        write(new File(ImageUtils.getEcgRootPath(context) + name + ".ecg"), data.getBytes(), false);
    }

    public static String getFilesAllName(String path, String suffix) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                // Returns the first match in listFiles order, which is not sorted. Returns "" when
                // path is no directory or nothing matches.
                if (file.getName().endsWith(suffix)) return file.getName();
            }
        }
        return "";
    }
}
