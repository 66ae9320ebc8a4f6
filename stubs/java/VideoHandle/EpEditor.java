// Stand-in for EpMedia (VideoHandle.EpEditor): execCmd hands the command to Debian's ffmpeg (/usr/bin/ffmpeg) as a process and reports onSuccess/onFailure (and onProgress) on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private EpEditor() {
    }

    /**
     * Runs "ffmpeg " + cmd, the arguments split on spaces (as EpMedia splits them), on a
     * background thread. duration is the output's length in microseconds; 0 reports no progress.
     */
    public static void execCmd(String cmd, final long duration, final OnEditorListener onEditorListener) {
        final List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        for (String arg : cmd.split(" ")) {
            if (!arg.isEmpty()) {
                command.add(arg);
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    Process process = new ProcessBuilder(command)
                            .redirectErrorStream(true)
                            .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                            .start();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            if (duration > 0) {
                                Matcher m = TIME.matcher(line);
                                if (m.find()) {
                                    double seconds = Integer.parseInt(m.group(1)) * 3600d
                                            + Integer.parseInt(m.group(2)) * 60d + Double.parseDouble(m.group(3));
                                    final float progress = (float) Math.min(1d, seconds * 1000000d / duration);
                                    main.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onEditorListener.onProgress(progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    ok = process.waitFor() == 0;
                } catch (IOException e) {
                    ok = false;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            onEditorListener.onSuccess();
                        } else {
                            onEditorListener.onFailure();
                        }
                    }
                });
            }
        }, "EpEditor-ffmpeg");
        worker.setDaemon(true);
        worker.start();
    }
}
