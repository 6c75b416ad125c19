/*
 * Exercises label printing from a product's detail screen; openPreview waits for the detail to
 * load, taps its print action and returns the preview view. The single test wraps the backend's
 * printer server so every access token it issues is counted. It prints once, reopens the preview,
 * expires the tokens and prints again. It then checks that the machine code was remembered, that
 * both jobs reached the printer and that exactly one extra token was fetched.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;

import stubs.PrinterServer;

public class PrintPreviewFragmentTest extends AppTest {

    private View openPreview() {
        View detail = screen(ProductDetailFragment.class).getView();
        // The interaction-count header shows that the detail has finished loading before the print
        // action is tapped.
        waitFor("the detail", () -> texts(detail).contains("互动("));
        click(detail.findViewById(R.id.tvRight));
        return screen(PrintPreviewFragment.class).getView();
    }

    @Test
    public void labelIsPrintedAndAnExpiredTokenIsFetchedAgainOnce() throws Exception {
        // counts the print tokens the backend hands out
        int[] tokens = {0};
        backend.setPrinterServer(new PrinterServer() {
            @Override
            public synchronized String issueAccessToken() {
                // Counts the token and then delegates to printer, so the token handed out is a
                // real one.
                tokens[0]++;
                return printer.issueAccessToken();
            }
        });
        startLoggedIn(SELLER_PHONE);
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the products", () -> home.getAdapter().getItemCount() > 1);
        click(rowWith(home, "羽绒服").findViewById(R.id.ll_parent));
        View preview = openPreview();
        assertTrue(texts(preview).contains("羽绒服\n寄卖价格：300元"));
        ((EditText) preview.findViewById(R.id.et_print_no)).setText("4004567890");
        click(preview.findViewById(R.id.tv_print));
        waitFor("the printed label", () -> printer.jobs().size() == 1);
        PrinterServer.Job job = printer.jobs().get(0);
        assertEquals("4004567890", job.machineCode);
        assertTrue(job.content, job.content.contains("羽绒服") && job.content.contains("寄卖价格：300元"));
        waitFor("the result", () -> "打印成功".equals(latestToast()));

        activity.onBackPressed();
        View again = openPreview();
        // A fresh preview shows again the machine code typed in for the first print.
        assertEquals("4004567890", ((EditText) again.findViewById(R.id.et_print_no)).getText().toString());
        printer.expireTokens();
        click(again.findViewById(R.id.tv_print));
        waitFor("the label printed with a new token", () -> printer.jobs().size() == 2);
        // After the second job arrives, a further wait checks that no retry sends a third job.
        run(500);
        assertEquals(2, printer.jobs().size());
        // Two tokens in all: one for the first print and one fetched again after the expiry; any
        // extra retry would raise this count.
        assertEquals(2, tokens[0]);
        waitFor("the second result", () -> "打印成功".equals(latestToast()));
        assertEquals("打印成功", latestToast());
    }
}
