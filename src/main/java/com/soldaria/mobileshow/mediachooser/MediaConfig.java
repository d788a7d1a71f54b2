/*
 * Holds process-wide chooser settings and counters as mutable statics, plus a size check against
 * them.
 */
package com.soldaria.mobileshow.mediachooser;

import java.io.File;

public class MediaConfig {
	public static String defaultFolderName = "mediaPicker";
	public static int maxSelectCount =100;
	public static int selectedCount = 0;
	public static boolean showCameraEntry = true;
	public static boolean allowVideoPreview = true;
	public static boolean thumbnailsEnabled = true;
	public static int smallLimitMb = 3;
	public static int largeLimitMb = 100;

	public static long getOversizeMb(File file, boolean isVideo) {
		// Integer division truncates twice: a file just under 4 MB counts as 3 MB and does not
		// exceed the 3 MB limit. The size is returned only when strictly over the limit, otherwise
		// 0.
		long fileSizeKb = file.length() / 1024;
		long fileSizeMb = fileSizeKb / 1024;
		long maxSizeLimit = smallLimitMb;
		if (isVideo) {
			maxSizeLimit = largeLimitMb;
		}
		if (fileSizeMb > maxSizeLimit) {
			return fileSizeMb;
		}
		return 0;
	}
}
