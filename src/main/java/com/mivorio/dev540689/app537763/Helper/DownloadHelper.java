/*
 * Downloads one URL into a given file on a background thread and reports to an optional listener.
 * The constructor starts the task at once; doInBackground streams the body to disk in 1 KB chunks
 * and publishes a percentage whenever the server sent a length, onProgressUpdate forwards that
 * percentage with the file size, and onPostExecute reports success with the file's name and path
 * or failure with the error text. The listener field is the only link from these steps to the
 * caller, and each callback checks it for null.
 */
package com.mivorio.dev540689.app537763.Helper;

import android.os.AsyncTask;
import android.os.Build;

import com.mivorio.dev540689.app537763.Interfaces.OnDownloadListListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DownloadHelper extends AsyncTask<String, String, String> {

    private final String trackUrl;
    private final File fileOutput;
    private OnDownloadListListener onDownloadListListener;
    private int sizeFile;

    public DownloadHelper(String trackUrl, File fileOutput) {
        this.trackUrl = trackUrl;
        this.fileOutput = fileOutput;
        // AsyncTask.execute has to be called from the main thread, so this constructor does too;
        // the listener is set only after construction, and any callback that runs while it is
        // still null is skipped.
        this.execute();
    }


    @Override
    protected String doInBackground(String... strings) {
        String result = "failed";

        try {
            URL url = new URL(this.trackUrl);
            URLConnection connection = url.openConnection();
            // This first connection is used only to read the length header; url.openStream below
            // makes a second request for the body.
            connection.connect();

            // this will be useful so that you can show a typical 0-100% progress bar
            sizeFile = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output;
            // Both branches create the file, or overwrite an existing one from its start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                output = Files.newOutputStream(Paths.get(this.fileOutput.getAbsolutePath()));
            } else {
                output = new FileOutputStream(this.fileOutput.getAbsolutePath());
            }

            byte[] data = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // getContentLength gives -1 when unknown, and then no progress is sent. With a
                // length of 2048, after the first 1024-byte chunk total*100/2048 gives 50; total
                // is a long, so total*100 cannot overflow for large files.
                total += count;
                // publishing the progress, when the server gave the size....
                if (sizeFile > 0)
                    publishProgress("" + (int) ((total * 100) / sizeFile));
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

            result = "done";

        } catch (Exception e) {
            // Yields text such as "failed : " plus the message; onPostExecute treats anything not
            // starting with "done" as failure.
            result = "failed : " + e.getMessage();
        }

        return result;
    }


    @Override
    protected void onProgressUpdate(String... values) {
        // The percentage travels through publishProgress as a String and is parsed back to int
        // here.
        if (onDownloadListListener != null)
            onDownloadListListener.onDownloadedStatus(
                    Utils.convertFileSize(sizeFile),
                    Integer.parseInt(values[0])
            );

        //values[0] is progress
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result.startsWith("done")) {
            if (onDownloadListListener != null)
                onDownloadListListener.onDownloadedSuccessful(
                        fileOutput.getName(),
                        fileOutput.getAbsolutePath()
                );
        } else {
            if (onDownloadListListener != null)
                onDownloadListListener.onDownloadedFailed(result);
        }
    }

    public void setOnDownloadListListener(OnDownloadListListener onDownloadListListener) {
        this.onDownloadListListener = onDownloadListListener;

    }
}
