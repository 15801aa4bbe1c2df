/*
 * Checks how AppUpdateInfo reads an update reply: a well-formed reply whose version code is above
 * this build's yields its url, names and tips. Every rejected reply leaves the url and the version
 * name null and the version code 0.
 */
package com.ixvevik.ai.picturetransistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import xcv.sde.dfa.update.AppUpdateInfo;

/** The update reply ("c" status 0, "d" with url, vc, vn, tips); this build is version code 1. */
public class AppUpdateInfoTest extends AppTest {

    @Test
    public void newerVersionWithUrlIsAnOffer() {
        AppUpdateInfo info = new AppUpdateInfo(context(),
                "{\"c\":0,\"d\":{\"url\":\"https://app-server.example/app.apk\",\"vc\":2,\"vn\":\"1.1\",\"tips\":\"修复已知问题\"}}");
        assertEquals("https://app-server.example/app.apk", info.getUrl());
        assertEquals(2, info.getVersionCode());
        assertEquals("1.1", info.getVersionName());
        assertEquals("修复已知问题", info.getUpdateTips());
    }

    @Test
    public void rejectedRepliesLeaveNoOffer() {
        // The five replies cover an empty string, text that is not JSON, a nonzero "c", a "d"
        // without a url, and a vc of 1, which equals this build rather than being newer.
        String[] replies = {"", "不是JSON",
                "{\"c\":1,\"d\":{\"url\":\"https://app-server.example/app.apk\",\"vc\":2}}",
                "{\"c\":0,\"d\":{\"vc\":2,\"vn\":\"1.1\"}}",
                "{\"c\":0,\"d\":{\"url\":\"https://app-server.example/app.apk\",\"vc\":1,\"vn\":\"1.0\"}}"};
        for (String reply : replies) {
            AppUpdateInfo info = new AppUpdateInfo(context(), reply);
            // The reply is the assertion message, so a failure names the reply that was taken as
            // an offer.
            assertNull(reply, info.getUrl());
            assertEquals(reply, 0, info.getVersionCode());
            assertNull(reply, info.getVersionName());
        }
    }
}
