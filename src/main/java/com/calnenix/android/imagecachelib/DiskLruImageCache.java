/*
 * Keeps bitmaps as compressed files named by key in a subdirectory of the app cache dir, and
 * bounds the total size of that directory. A file's modification time serves as its last use: put
 * writes a file, which gets the newest time, and getBitmap refreshes the time on each successful
 * read. trimToSize, run after every put, therefore deletes the least recently used files first.
 * The public methods are synchronized on the instance, so reads and writes through one cache do
 * not interleave.
 */
package com.calnenix.android.imagecachelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 磁盘图片缓存: 图片压缩后存放在缓存目录的uniqueName子目录下, 以key为文件名.
 * 读取时更新文件的修改时间, 超过maxBytes时先删除最久未使用的文件.
 */
public class DiskLruImageCache {

	private static final String TAG = "DiskLruImageCache";

	private final File directory;
	private final int maxBytes;
	private final Bitmap.CompressFormat compressFormat;
	private final int quality;

	public DiskLruImageCache(Context context, String uniqueName, int maxBytes,
			Bitmap.CompressFormat compressFormat, int quality) {
		// The directory is created by put, not here.
		this.directory = new File(context.getCacheDir(), uniqueName);
		this.maxBytes = maxBytes;
		this.compressFormat = compressFormat;
		this.quality = quality;
	}

	/** 未缓存时返回null */
	public synchronized Bitmap getBitmap(String key) {
		File file = getFile(key);
		if (!file.exists()) {
			// Missing file; a file that fails to decode also yields null below.
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null) {
			// Only a file that decodes counts as used.
			file.setLastModified(System.currentTimeMillis());
		}
		return bitmap;
	}

	public synchronized void put(String key, Bitmap bitmap) {
		// No-op when the directory exists; needed before the first write.
		directory.mkdirs();
		File file = getFile(key);
		OutputStream out = null;
		try {
			// A key that is already cached is overwritten.
			out = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(compressFormat, quality, out);
		} catch (IOException e) {
			CacheLog.e(TAG, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					CacheLog.e(TAG, e);
				}
			}
		}
		// Runs after the stream is closed, so the new file's full length is counted.
		trimToSize();
	}

	private File getFile(String key) {
		return new File(directory, key);
	}

	/** 总大小超过maxBytes时, 按修改时间从旧到新删除 */
	private void trimToSize() {
		final File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		// 修改时间先取出, 排序时不再逐个读取文件
		final long[] times = new long[files.length];
		// Boxed indexes, because Arrays.sort takes a Comparator only for object arrays.
		Integer[] order = new Integer[files.length];
		long size = 0;
		for (int i = 0; i < files.length; i++) {
			times[i] = files[i].lastModified();
			order[i] = i;
			size += files[i].length();
		}
		if (size <= maxBytes) {
			return;
		}
		Arrays.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer a, Integer b) {
				return Long.compare(times[a], times[b]);
			}
		});
		// Oldest first: with maxBytes 100 and files of 40 (oldest), 30 and 50 bytes, total 120,
		// the 40-byte file goes, 80 remains and the loop stops.
		for (Integer i : order) {
			if (size <= maxBytes) {
				break;
			}
			long length = files[i].length();
			// A failed delete leaves size unchanged, and the loop moves on to the next file.
			if (files[i].delete()) {
				size -= length;
			}
		}
	}
}
