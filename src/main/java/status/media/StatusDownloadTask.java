/*
 * Downloads one file over HTTP into an app-named folder under the public Pictures directory, then
 * offers it in a share chooser. onPreExecute shows a horizontal progress dialog, and
 * doInBackground streams the response in 1 KB chunks while publishing percent progress.
 * onPostExecute dismisses the dialog and, if outputFile is still set, launches an ACTION_SEND
 * chooser for the file. When the volume is not larger than the reported length, or the connection
 * fails, nothing is written and errorHandler shows a toast. The context must be an Activity,
 * because onPostExecute casts it.
 */
package status.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vellarex.statusdownloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class StatusDownloadTask extends AsyncTask {
    @SuppressLint("HandlerLeak")
    public Handler errorHandler = new Handler() {
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message message) {
            if(message.what == 1) {
                Toast.makeText(context, "FileNotFoundException ", Toast.LENGTH_LONG).show();
            }
        }
    };
    /**
     * This field carries the response stream from the connect block into the copy loop and the
     * cleanup.
     */
    public InputStream inputStream;

    public Context context;
    /**
     * Set just before writing, and cleared again if the copy fails.
     */
    public File outputFile;


    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // UI work is skipped if the Activity has been destroyed while the download was running.
        if (context != null && !((Activity) context).isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // outputFile is set only when the size check passed. Otherwise no share chooser is
            // shown.
            // A download that broke off partway has cleared it again.
            if (outputFile != null) {
                String path = outputFile.toString();
                String type = "";
                // The MIME type comes from ".mp4" appearing anywhere in the path, and every other
                // path is treated as an image.
                if (path.contains(".mp4")) {
                    type = "video/mp4";

                } else {
                    type = "image/*";

                }

                // starting intent to share in this.
                Intent intent = new Intent(Intent.ACTION_SEND);

                // within this we are calling a method to get the saved image uri.
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 a content URI comes from a FileProvider whose authority equals
                    // the package name. That provider must be declared in the manifest.
                    uri = FileProvider.getUriForFile(context, context.getPackageName(), new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }


                // on below line we are setting type to our intent.
                intent.setType(type);
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                // and then starting our activity.
                String name = context.getResources().getString(R.string.app_name);

                context.startActivity(Intent.createChooser(intent, "Share Video via " + name));
            }
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // The casts work because publishProgress is handed an Integer[] as its whole varargs
        // array.
        super.onProgressUpdate((Integer[])values);
        int progress = ((Integer[])values)[0];
        progressDialog.setProgress(progress);
    }


    public ProgressDialog progressDialog = null;

    public StatusDownloadTask(Context callerContext) {
        new Handler() {
            @SuppressLint("WrongConstant")
            @Override
            public void handleMessage(Message message) {
                if(message.what == 1) {
                    Toast.makeText(context, "You don't have SD Card", Toast.LENGTH_LONG).show();
                }
            }
        };
        context = callerContext;     }

    @Override
    public Object doInBackground(Object[] params) {
        // params must be a String[] holding the URL and then the target file name.
        String fileUrl = ((String[]) params)[0];
        String fileName = ((String[]) params)[1];
        if (fileUrl.contains(".mp4")){}
        else if (fileUrl.contains(".jpg")){}
        else if (fileUrl.contains(".png")){}
        else if (fileUrl.contains(".gif")){}
        int totalSize = 0;
        HttpURLConnection urlConnection = null;
        URL url = null;
        try {
            url = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        StatFs statFs = null;
        long storageSize = 0L;
        long blockSize = 0L;
        long totalBlocks;

        // the storage size is only measured once the connection is open
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            // getContentLength returns -1 when the server gives no length, and the size check
            // below then passes for any positive storageSize.
            totalSize = urlConnection.getContentLength();
            statFs = new StatFs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            blockSize = (long) statFs.getBlockSize();
            totalBlocks = (long) statFs.getBlockCount();
            // This is the volume's total capacity, not its free space. For example, 1,000,000
            // blocks of 4,096 bytes gives 4,096,000,000 bytes.
            storageSize = totalBlocks * blockSize;
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        // If the connection or StatFs fails, storageSize stays 0 and nothing is written.
        if (storageSize > totalSize) {

            OutputStream outputStream = null;
            // The target folder sits under public Pictures and is named after the app label, and
            // mkdirs creates any missing parents.
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES),context.getResources().getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file;
            file = new File(folder, ((String[]) params)[1]);
            this.outputFile = file;
            try {
                outputStream = new FileOutputStream(file);

                int read = 0;
                int downloaded = 0;
                byte[] bytes = new byte[1024];

                // Reading stops at end of stream, when read returns -1.
                while ((read = inputStream.read(bytes)) > 0) {
                    downloaded += read;

                    // Whole-percent progress. For example, 524,288 of 2,097,152 bytes gives 25.
                    // Only a known length (not -1) gives progress; the product is taken in long.
                    if (totalSize > 0) {
                        publishProgress(new Integer[]{(int) (downloaded * 100L / totalSize)});
                    }
                    outputStream.write(bytes, 0, read);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // a partial file is not offered for sharing
                this.outputFile = null;
            } finally {
                // The output is closed even when closing the input throws. disconnect also closes
                // the input, and runs even when the output file could not be opened.
                if (outputStream != null) {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        } else {
            // The message has what = 1, which is the only field the handler checks, so the values
            // 2 and 0 are not used by it.
            this.errorHandler.sendMessage(this.errorHandler.obtainMessage(1, 2, 0));
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage("Downloading...");
        // A cancelable dialog can be dismissed with Back. No cancel listener is set, so the
        // download keeps running in the background.
        progressDialog.setCancelable(true);
        if (context != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                return;
            }
        }
        progressDialog.show();
    }

}
