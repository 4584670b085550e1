/*
 * Groups the callback interfaces shared by the uploaders, chiefly GeneralCallback.
 */
package com.fenrivo.imageupload;

public class PublishListener {

	public interface GeneralCallback {
		/**
		 * The uploaders here use -2 for no file, -1 for failure, 0 for success and 1000 when a
		 * batch finishes.
		 */
		void onGeneralCallback(int returnCode, int returnValue, Object Value);
	}
	
	public interface DataReadListener {
		int readData(final int partIndex);
	}
	public static int TAG_MONTH = 1;
	public static int TAG_YEAR = 0;
}
