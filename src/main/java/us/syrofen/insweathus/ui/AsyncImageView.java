package us.syrofen.insweathus.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.syrofen.insweathus.common.HttpUtils;

/**
 * An image view that loads its picture from a URL off the main thread.
 */
public class AsyncImageView extends ImageView {

	private String mUrl;

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		mUrl = url;
		setImageBitmap(null);
		if (url == null) return;
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					return HttpUtils.getImage(url);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// A recycled row may ask for another URL meanwhile; only the latest is shown.
				if (url.equals(mUrl)) {
					setImageBitmap(result);
				}
			}
		}.execute();
	}
}
