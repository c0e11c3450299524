package com.seltebex.texaspoker.ar.hd.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the portrait at the given URL off the UI thread and sends it to the handler as
 * message 10 with the Bitmap as obj; the bitmap is null when the download or decoding fails.
 */
public class AsyncPhotoDownload extends AsyncTask<String, Void, Bitmap> {

    private final Handler mHandler;

    public AsyncPhotoDownload(Context context, Handler handler) {
        mHandler = handler;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, and that null reaches the
                // handler just like a failed download.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the UI thread. The handler must check obj for null before using it as a Bitmap.
        Message msg = mHandler.obtainMessage(10, bitmap);
        mHandler.sendMessage(msg);
    }
}
