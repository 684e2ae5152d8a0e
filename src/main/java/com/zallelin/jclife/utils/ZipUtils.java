/*
 * File helpers for update packages: whole-file reads that give empty data on error, MD5 hex to
 * bytes, a check for the font resource, and extraction that keeps every entry inside the target
 * folder.
 */
package com.zallelin.jclife.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    public static byte[] readFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Log.e("ZipUtils", "read " + file + ": " + e.getMessage());
            // An empty result on failure means callers cannot tell an unreadable file from an
            // empty one.
            return new byte[0];
        }
    }

    public static String loadFromSDFile(String path) {
        File file = new File(path);
        return file.exists() ? new String(readFile(file), StandardCharsets.UTF_8) : "";
    }

    //32位十六进制MD5转16字节
    public static byte[] getMd5Byte(String md5) {
        byte[] bytes = new byte[md5.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Two hex digits make one byte: "0aff" gives 0x0a and 0xff (-1 as a byte). An odd last
            // digit is dropped, and a non-hex digit throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(md5.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    //升级包内带有字库资源(color565.bin)时需要先解压
    public static boolean needResUpdate(String zipPath) {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            // Only the base name is compared, so the file matches in any folder of the archive. An
            // unreadable archive counts as no update.
            return zipFile.stream().anyMatch(entry -> new File(entry.getName()).getName().equals("color565.bin"));
        } catch (IOException e) {
            return false;
        }
    }

    public static void upZipFile(String zipPath, String outDir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // The trailing separator stops a sibling such as outDir2 from passing as inside
                // outDir. Entries that resolve outside it, or to outDir itself, are skipped.
                if (!file.getCanonicalPath().startsWith(new File(outDir).getCanonicalPath() + File.separator)) {
                    Log.e("ZipUtils", "skip entry outside " + outDir + ": " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // copy stops at the end of this entry, and closing out leaves the zip stream
                    // open for the next one. Any IOException ends the whole extraction, and files
                    // already written stay.
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            Log.e("ZipUtils", "unzip " + zipPath + ": " + e.getMessage());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) > 0) out.write(buffer, 0, length);
    }
}
