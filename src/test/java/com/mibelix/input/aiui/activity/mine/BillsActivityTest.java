/*
 * Checks the bills screen and its invoice sheet against the shared server. open() resets the
 * server, signs in the first seed user and waits until the list holds exactly one bill. A tap on
 * that bill shows the sheet as a dialog, and applyAsPerson() fills its personal form and applies,
 * after which the screen finishes. The assertions read both the request the server received and
 * the bill it then stored. The second test checks that the invoice type sent matches the one the
 * reopened sheet highlights, after an earlier sheet was changed and closed.
 */
package com.mibelix.input.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.mibelix.input.R;
import com.mibelix.input.SessionSupport;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BusinessServer;
import server.Received;

/** The bills list (1030) and an invoice request for a bill (1177). */
@RunWith(RobolectricTestRunner.class)
public class BillsActivityTest {

    private static BusinessServer server;

    @BeforeClass
    public static void startServer() {
        server = BusinessServer.shared();
    }

    /**
     * Sets a field of the dialog by view id; the view must be an EditText, or the cast fails.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The bills of seed user 10001, once the list shows its one bill. */
    private static BillsActivity open() {
        server.reset();
        SessionSupport.signIn("13800000001");
        BillsActivity activity = Robolectric.buildActivity(BillsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), BillsActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.m_bill_lv);
        // Waits for exactly one row, which is what this seed user has; any other count keeps the
        // wait from ending.
        SessionSupport.await(() -> list.getAdapter().getCount() == 1);
        return activity;
    }

    /** Fills the personal form of the invoice sheet and applies. */
    private static void applyAsPerson(Dialog dialog) {
        type(dialog, R.id.person_name_et, "张三");
        type(dialog, R.id.person_num_et, "13800000001");
        type(dialog, R.id.person_mailbox_et, "zhangsan@example.com");
        dialog.findViewById(R.id.apply_for).performClick();
    }

    @Test
    public void aBillOfTheListGetsAPersonalInvoiceRequested() throws Exception {
        BillsActivity activity = open();
        ListView list = activity.findViewById(R.id.m_bill_lv);
        // The row is made straight from the adapter and passed to performItemClick, with the
        // position used as both position and id.
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(SessionSupport.withText(row, "开通周卡会员"));
        assertNotNull(SessionSupport.withText(row, "18.00元"));

        list.performItemClick(row, 0, 0);
        // Settling lets the sheet appear, so getLatestDialog returns this dialog and not an
        // earlier one.
        SessionSupport.settle(200);
        // A bill without a header opens on the personal form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.person_ll).getVisibility());
        applyAsPerson(dialog);
        // The screen finishing after a successful apply is the sign that the request was answered.
        SessionSupport.await(activity::isFinishing);

        Received request = server.lastReceived("1177");
        assertEquals("B1001", request.param("bill_id"));
        // header_type 2 goes with the personal form used here.
        assertEquals("2", request.param("header_type"));
        assertEquals("张三", request.param("header_title"));
        JSONObject bill = server.state().bills("10001").get(0);
        // The server stores state 1 and the entered email on the bill, which shows the request was
        // applied and not only received.
        assertEquals("1", bill.getString("state"));
        assertEquals("zhangsan@example.com", bill.getString("email"));
    }

    @Test
    public void aReopenedInvoiceSheetSendsTheTypeItHighlights() {
        BillsActivity activity = open();
        ListView list = activity.findViewById(R.id.m_bill_lv);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        SessionSupport.settle(200);
        // 专票 picked, then the sheet closed without applying
        Dialog closed = ShadowDialog.getLatestDialog();
        // Picking 专票 and then closing sends no request; the reopened sheet must again highlight
        // ordinary_invoice_tv, and invoice_type 1 is what is sent with that highlight.
        closed.findViewById(R.id.special_invoice_tv).performClick();
        closed.findViewById(R.id.close_iv).performClick();

        list.performItemClick(row, 0, 0);
        SessionSupport.settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.ordinary_invoice_tv).isSelected());
        applyAsPerson(dialog);
        SessionSupport.await(activity::isFinishing);

        assertEquals("1", server.lastReceived("1177").param("invoice_type"));
    }
}
