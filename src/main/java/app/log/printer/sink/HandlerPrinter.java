/*
 * Hands log lines to an Android Handler instead of printing them. println posts a message whose
 * what is the priority and whose obj is the text, and drops the tag. FileLogHandler takes such
 * messages on its Looper's thread and appends each text to a rolling set of logs_N.csv files in
 * one directory.
 */
package app.log.printer.sink;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.api.printer.Printer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerPrinter implements Printer {

    private final Handler handler;


    public HandlerPrinter(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void println(int priority, String tag, String msg) {
        handler.sendMessage(handler.obtainMessage(priority, msg));
    }

    public static class FileLogHandler extends Handler {
        private final String logDir;
        private final int maxFileSize;

        public FileLogHandler(Looper looper, String logDir, int maxFileSize) {
            super(looper);
            this.logDir = logDir;
            this.maxFileSize = maxFileSize;
        }

        /**
         * Scans logs_0.csv, logs_1.csv and so on for the first missing name. It reuses the last
         * existing file while that file is under maxFileSize bytes, else returns the missing name.
         * With logs_0 and logs_1 present and maxFileSize 1024, a 500-byte logs_1 is reused, while
         * a 2000-byte one moves on to logs_2.
         */
        private File nextLogFile(String logDir, String namePrefix) {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, String.format("%s_%s.csv", namePrefix, 0));
            int index = 0;
            File last = null;
            while (target.exists()) {
                last = target;
                target = new File(dir, String.format("%s_%s.csv", namePrefix, ++index));
            }
            return last == null ? target : (
                    last.length() < this.maxFileSize ? last : target
            );
        }

        private void writeLine(FileWriter fileWriter, String line) throws IOException {
            // The text is appended as given; no line separator is added.
            fileWriter.append(line);
        }

        @Override
        public void handleMessage(Message msg) {
            String log = (String) msg.obj;
            File target = nextLogFile(this.logDir, "logs");
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(target, true);
                writeLine(fileWriter, log);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException ignored) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException ignored1) {

                    }
                }
            }
        }
    }

}
