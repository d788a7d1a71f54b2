/*
 * Checks three shared rules against real objects: that the server accepts a request signed by
 * RequestSigner and refuses it once the body changes, the TextUtil length and format checks, and
 * when XListView's footer asks for more rows. Only the signature test starts the app and its
 * server; the list test builds a bare activity to host the view.
 */
package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.soldaria.mobileshow.widgets.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** The shared rules the jobs rest on: the request signature, the text checks, the list footer. */
@RunWith(RobolectricTestRunner.class)
public class SharedTest {

    @After
    public void tearDown() {
        // Stops any server a test started, so the next test begins from its seed.
        StandInServer.stop();
    }

    // The server answers what RequestSigner signs, and refuses the same headers on a changed body.
    @Test
    public void serverAcceptsTheSignedRequestAndRefusesATamperedOne() throws Exception {
        // Brings the app up to its main screen, logged out, so the server is running before
        // anything is posted to it.
        Launch.main(Launch.host(), null, null);
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", "舞");
        params.put("pageNO", "1");
        // The body is the JSON of the same map that gets signed, so headers and body match.
        String body = new Gson().toJson(params);
        HashMap<String, String> headers = RequestSigner.getInstance().buildSignedParams("", params);
        // A status of "0" means the server accepted the signed request.
        assertEquals("0", status(body, headers));
        // One character of the body changed under unchanged headers turns the status to "1", so
        // the signature covers the body.
        assertEquals("1", status(body.replace("舞", "歌"), headers));
    }

    private static String status(String body, Map<String, String> headers) throws Exception {
        // Reads the "status" field of the server's JSON answer as a string.
        return Launch.post(ApiConfig.keywordSearchIndexUrl, body, headers).get("status").getAsString();
    }

    // A CJK character counts two; mobile numbers, passwords and SMS codes have their forms.
    @Test
    public void textLengthsAndChecks() {
        // "ab中" counts 1 + 1 + 2 = 4.
        assertEquals(4, TextUtil.getCharLength("ab中"));
        assertEquals(0, TextUtil.getCharLength(null));
        assertTrue(TextUtil.isMobileNumber("13800000001"));
        // A wrong second digit fails, as does a ten-digit number.
        assertFalse(TextUtil.isMobileNumber("12800000001"));
        assertFalse(TextUtil.isMobileNumber("1380000000"));
        // Lengths 5 and 17 fail while 6 and 16 pass, so passwords run from 6 to 16 characters.
        assertFalse(TextUtil.isValidPassword("12345"));
        assertTrue(TextUtil.isValidPassword("123456"));
        assertTrue(TextUtil.isValidPassword("1234567890123456"));
        assertFalse(TextUtil.isValidPassword("12345678901234567"));
        assertTrue(TextUtil.isVerifyCode("1234"));
        assertFalse(TextUtil.isVerifyCode("12a4"));
    }

    // The last row in view asks for more only while the footer is idle; each state shows its row.
    @Test
    public void listAsksForMoreAtItsEndOnlyWhileIdle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array, so the anonymous listener can count into it.
        final int[] asked = new int[1];
        XListView list = new XListView(activity);
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            public void onLoadMore() {
                asked[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        // Position 2, after the two rows, is the footer row the list adds.
        View footer = list.getAdapter().getView(2, null, list);
        list.setFooterViewState(FooterState.Loading);
        // With 3 of 3 rows in view, the last row shows, yet Loading asks for nothing.
        list.onScroll(list, 0, 3, 3);
        assertEquals(0, asked[0]);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.footer_loading_layout).getVisibility());
        list.setFooterViewState(FooterState.TheEnd);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.footer_end_text).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.footer_loading_layout).getVisibility());
        list.setFooterViewState(FooterState.Idle);
        // Only 2 of 3 rows in view leaves the footer out of sight, so nothing is asked.
        list.onScroll(list, 0, 2, 3);
        assertEquals(0, asked[0]);
        // Idle with the last row in view asks exactly once.
        list.onScroll(list, 0, 3, 3);
        assertEquals(1, asked[0]);
    }
}
