package com.mibelix.input.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sdcard helper class
 */
public class SDCardHelper {

	private static final String TAG = "iflytts_SDCardHelper";

	private static String mSecondStoragePath = null;

	/**
	 * Check sdcard status
	 * 
	 * @return true if exist and can read/write
	 */
	public static boolean checkSDCardStatus() {

		// Defaults to unmounted, so a thrown exception reads as no usable card.
		String state = Environment.MEDIA_UNMOUNTED;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			Log.d(TAG, "", e);
		}
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * Detect secondary storage, result cached in mSecondStoragePath
	 * 
	 * @param ctx
	 * @throws NoSuchMethodException
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public static void detectSecondStorage(Context ctx) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		String primaryStorage = getExternalStorageDirectory();
		StorageManager sm = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);

		// getVolumePaths is called by reflection; if the method is absent the exception goes to
		// the caller.
		Method getVolumePathsMethod = sm.getClass().getMethod("getVolumePaths");
		String[] paths = (String[]) getVolumePathsMethod.invoke(sm);
		if (paths != null) {
			for (String vol : paths) {
				// The first mounted volume other than the primary one wins; the cached path is
				// left as is when none match.
				if (checkSDCardStatus(sm, vol) && !vol.equals(primaryStorage)) {
					mSecondStoragePath = vol;
					break;
				}
			}
		}
		Log.d(TAG, "detectSecondStorage:" + mSecondStoragePath);
	}

	/**
	 * Get system available space
	 * 
	 * @param rootFile
	 *            : dir or file under the partition (use
	 *            Environment.getExternalStorageDirectory().getAbsolutePath()to
	 *            query the primary storage)
	 * @return available space, in bytes.
	 */
	public static long getAvailableSpace(String rootFile) {
		long ret = 0;
		try {
			StatFs sf = new StatFs(rootFile);
			int blockSize = sf.getBlockSize();
			int availableBlocks = sf.getAvailableBlocks();
			Log.d(TAG, rootFile + " blockSize=" + blockSize + " availableBlocks=" + availableBlocks);
			// Reserve a few blocks of the partition.
			ret = (blockSize) * ((long) availableBlocks - 4);
			// Fewer than four free blocks would give a negative size, so it is clamped to 0.
			if (ret < 0)
				ret = 0;
		} catch (Exception e) {
			Log.d(TAG, "getAvailableSpace", e);
			ret = 0;
		}
		return ret;
	}

	public static String getExternalStorageDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getSecondStorageDirectory() {
		// The SECONDARY_STORAGE environment variable takes precedence; the cached value from
		// detectSecondStorage is used only when it is unset, and may still be null.
		String path = System.getenv("SECONDARY_STORAGE");
		if (path == null)
			path = mSecondStoragePath;
		return path;
	}

	@SuppressWarnings("unchecked")
	private static boolean checkSDCardStatus(StorageManager sm, String path) {
		// A null volume path counts as not mounted, and any reflection failure also returns false.
		if (path == null) {
			return false;
		}
		try {
			Class sme = sm.getClass();
			Method getStateMethod = sme.getMethod("getVolumeState", new Class[] { String.class });
			String state = (String) getStateMethod.invoke(sm, path);
			return Environment.MEDIA_MOUNTED.equals(state);
		} catch (Exception e) {
			Log.d(TAG, "", e);
		}
		return false;
	}

}
