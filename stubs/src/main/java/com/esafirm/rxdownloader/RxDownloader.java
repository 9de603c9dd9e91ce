// Stand-in for RxDownloader (com.esafirm.rxdownloader): downloads a URL into the app's external Downloads directory.
// No notification is shown (showCompletedNotification is taken and not used).
package com.esafirm.rxdownloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxDownloader {
    private final Context context;

    public RxDownloader(Context context) {
        this.context = context;
    }

    /** Emits the downloaded file's {@code file://} path on the main thread, or an error. */
    public Observable<String> download(String url, String fileName, boolean showCompletedNotification) {
        return Observable.fromCallable(() -> {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) throw new IOException("No external files directory");
            File file = new File(dir, fileName);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return "file://" + file.getAbsolutePath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
