/*
 * Stand-in for com.androidworks.ProcessProfilePhotoTask, which no package registry serves: a task
 * that decodes the given photo file off the main thread and hands the bitmap to onPostExecute.
 */
package com.androidworks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

public class ProcessProfilePhotoTask extends AsyncTask<File, Void, Bitmap> {

	@Override
	protected Bitmap doInBackground(File... files) {
		return BitmapFactory.decodeFile(files[0].getAbsolutePath());
	}
}
