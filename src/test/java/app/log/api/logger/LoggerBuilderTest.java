/*
 * Robolectric tests of the logging library. The first test formats a Bundle with the default
 * printers and checks the line LoggerImpl writes to logcat, which ShadowLog captures. The second
 * test sends three lines through a file handler with a limit of 20 and reads the files back.
 */
package app.log.api.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.log.core.LoggerImpl;
import app.log.printer.format.DefaultPrinters;
import app.log.printer.sink.HandlerPrinter;
import app.log.util.LogHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerBuilderTest {

    @Test
    public void logcatLineStartsAtTheCallerAndShowsTheChainsFormatting() {
        // Installed through a static call, so these printers apply wherever LogHolder is used
        // afterwards.
        LogHolder.setDelegate(new DefaultPrinters());
        Bundle order = new Bundle();
        order.putIntArray("ids", new int[]{3001, 7});
        // The expected text shows the format: the name on its own line, then the class and its
        // size, then one indented key -> value line per entry, with arrays shown by their
        // elements.
        String text = LogHolder.formatObject("order", order, 0);
        assertEquals("order\nandroid.os.Bundle (size = 1) [\n    ids -> [3001, 7]\n]", text);

        // The last argument lists classes to skip when looking for the caller, so the logged
        // location points at this test, not into LoggerImpl.
        new LoggerImpl("app", true).log(Log.INFO, null, text, null, new Class[]{LoggerImpl.class});
        // With false as the second argument this logger writes nothing, which the size check of 1
        // below confirms.
        new LoggerImpl("app", false).log(Log.INFO, null, "not shown", null, new Class[]{LoggerImpl.class});
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("app");
        assertEquals(1, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        // \Q…\E quotes the text, so its brackets and newlines match literally after the
        // [(File.java:line)#method] prefix.
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("\\[\\(LoggerBuilderTest\\.java:\\d+\\)"
                + "#logcatLineStartsAtTheCallerAndShowsTheChainsFormatting] \\Q" + text + "\\E"));
    }

    @Test
    public void fileHandlerAppendsUntilTheFileReachesItsSizeThenStartsTheNext() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        Logger logger = LoggerBuilder.newBuilder()
                .printer(new HandlerPrinter(new HandlerPrinter.FileLogHandler(Looper.getMainLooper(), dir.getPath(), 20)))
                .build();
        logger.log(Log.DEBUG, null, "first line 12345;", null);
        logger.log(Log.DEBUG, null, "second;", null);
        logger.log(Log.DEBUG, null, "third;", null);
        // The handler runs on the main looper, so nothing is written until the shadow looper runs
        // the queued messages.
        shadowOf(Looper.getMainLooper()).idle();
        // The size is checked before each write. The file holds 17 characters, under 20, so
        // "second;" is still appended and brings it to 24. From then on the file is at or over 20,
        // so "third;" starts logs_1.
        assertEquals("first line 12345;second;", new String(Files.readAllBytes(new File(dir, "logs_0.csv").toPath())));
        assertEquals("third;", new String(Files.readAllBytes(new File(dir, "logs_1.csv").toPath())));
    }
}
