/*
 * Keeps app data as files in the directory named by CAHCHEDIR: Java-serialized objects stored by
 * name, and per-city transfer and search JSON text in transfer_<cityId>.json and
 * search_<cityId>.json. I/O failures are printed and swallowed, so writers return silently and
 * readers fall back to null or "". The cache cleaners empty the external or internal cache
 * directory but skip files that sit directly in CAHCHEDIR. Every stream is closed through close,
 * which accepts null.
 */
package com.it0791.dudubus.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * 文件工具: 默认路径CAHCHEDIR下的序列化对象和各城市的换乘、线路搜索记录(json)
 */
public final class FileUtil {

    /** 默认路径, 由MyApplication设置 */
    public static String CAHCHEDIR;

    private FileUtil(){}

    public static void writeSerializableForDefaultPath(String name, Serializable object) {
        ObjectOutputStream out = null;
        try {
            // Overwrites any earlier file of the same name; a failure is only printed, so the
            // caller cannot tell the write failed.
            out = new ObjectOutputStream(new FileOutputStream(new File(CAHCHEDIR, name)));
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 文件不存在或无法读取时返回null
     */
    public static Object readSerializableFromDefaultPath(String name) {
        File file = new File(CAHCHEDIR, name);
        // A missing file returns null without opening a stream; an unreadable stream or an unknown
        // class also yields null through the catch below.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public static void deleteSerializableFileForDefaultPath(String name) {
        // The result of delete is ignored, so deleting a missing file is not an error.
        new File(CAHCHEDIR, name).delete();
    }

    public static boolean isTransferJson(Context context, long cityId) {
        // The Context is not consulted; the file name depends only on cityId, so each city keeps
        // exactly one transfer record and one search record.
        return transferFile(cityId).exists();
    }

    public static void saveTransferJson(Context context, String json, long cityId) {
        // Replaces the city's previous record entirely; the text is written as UTF-8, which
        // readText uses to decode it.
        writeText(transferFile(cityId), json);
    }

    /**
     * 没有记录时返回""
     */
    public static String getTransferJson(Context context, long cityId) {
        return readText(transferFile(cityId));
    }

    public static boolean isSearchJson(Context context, long cityId) {
        return searchFile(cityId).exists();
    }

    public static void saveSearchJson(Context context, String json, long cityId) {
        writeText(searchFile(cityId), json);
    }

    /**
     * 没有记录时返回""
     */
    public static String getSearchJson(Context context, long cityId) {
        return readText(searchFile(cityId));
    }

    public static void cleanExternalCacheFile(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static File transferFile(long cityId) {
        return new File(CAHCHEDIR, "transfer_" + cityId + ".json");
    }

    private static File searchFile(long cityId) {
        return new File(CAHCHEDIR, "search_" + cityId + ".json");
    }

    private static void writeText(File file, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static String readText(File file) {
        if (!file.exists()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length at open time, and the loop continues
            // because a single read may return fewer bytes than requested.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // A negative count means the stream ended early, e.g. the file shrank; only the
                // bytes actually read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 清空目录. CAHCHEDIR下的文件(User.cache, 换乘和线路记录)是保存的数据而不是缓存,
     * CAHCHEDIR为缓存目录(或在其中)时保留这些文件, 清理缓存后仍保持登录和记录.
     */
    private static void deleteContents(File dir) {
        // getExternalCacheDir can return null, and listFiles returns null for a path that is not a
        // readable directory, so both cases just return.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The subdirectory is emptied first because File.delete fails on a non-empty
                // directory, so one that still holds saved data stays.
                deleteContents(file);
                file.delete();
            } else if (!isSavedData(file)) {
                file.delete();
            }
        }
    }

    private static boolean isSavedData(File file) {
        // Compares absolute paths of CAHCHEDIR and the file's parent, so only direct children of
        // CAHCHEDIR are kept; files in its subdirectories are deleted. With CAHCHEDIR null,
        // nothing is kept.
        return CAHCHEDIR != null
                && new File(CAHCHEDIR).getAbsolutePath().equals(file.getParentFile().getAbsolutePath());
    }

    private static void close(Closeable closeable) {
        // The null check lets callers close in finally even when opening the stream threw before
        // assignment.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
