/*
 * Fetches a printer access token with the printer's client id and secret, then reads it back from
 * preferences under the print_access_token string. It sends a print job using that token, and the
 * printer must then hold exactly one job with the machine code that was given.
 */
package com.ji.sell.helper;

import static org.junit.Assert.assertEquals;

import android.text.TextUtils;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.UiUtils;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.dispatcher.Dispatcher;
import com.ji.sell.model.request.RequestPrint;

import org.junit.Test;

import stubs.PrinterServer;

public class PrintClientTest extends AppTest {

    @Test
    public void fetchedTokenIsStoredWhereThePrintPreviewReadsItAndPrints() {
        PrintClient.getInstance().fetchAccessToken(app(), PrinterServer.CLIENT_ID, PrinterServer.CLIENT_SECRET);
        // Read as PrintPreviewFragment reads it.
        String[] token = new String[1];
        // The token is read and tested in one step, so the value that ended the wait stays in the
        // array.
        waitFor("the stored token", () -> !TextUtils.isEmpty(token[0] = PreferenceHelper.getInstance()
                .getString(app(), UiUtils.getStringById(app(), R.string.print_access_token))));
        // The printer takes a job sent with it.
        PrintClient.getInstance().sendPrintRequest(app(), token[0], "4004000001", "<center>旧自行车</center>",
                ActionDispatcher.getInstance(Dispatcher.get()), new RequestPrint(), 0);
        waitFor("the printed job", () -> printer.jobs().size() == 1);
        // The machine code passed to sendPrintRequest must be the one recorded on the job.
        assertEquals("4004000001", printer.jobs().get(0).machineCode);
    }
}
