/*
 * Checks the network stack against a MockWebServer. The Retrofit service is created while
 * NetModule.host points at the server, and then the host is changed. The request reaching the
 * server must carry the new host name with the server's port. It must also carry an empty
 * Authorization header when no user is logged in and no url_name header. The JSON body must parse
 * into a Result of Feeback.
 */
package com.ixrerix.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixrerix.common.Config;
import com.ixrerix.common.base.BaseApplication;
import com.ixrerix.common.module.Feeback;
import com.ixrerix.common.module.Result;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Read when the test instance is created, so tearDown can restore the static host for later
     * tests.
     */
    private final String savedHost = NetModule.host;

    @After
    public void tearDown() throws Exception {
        NetModule.host = savedHost;
        server.shutdown();
    }

    @Test
    public void swapsInConfiguredHostAndAddsEmptyTokenWhenLoggedOut() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"data\":{\"recordsTotal\":3,\"aaData\":[{\"feedbackContent\":\"a\"}]}}"));
        server.start();
        // Retrofit is built on first use, with the base URL's port; the interceptor then swaps
        // the host for the one NetModule.host names at request time.
        NetModule.host = "http://127.0.0.1:" + server.getPort() + "/";
        ApiService api = BaseApplication.get().getAppComponent().apiService();
        NetModule.host = "http://localhost:1/";
        // No user info sets up the logged-out case that the empty Authorization assertion expects.
        Config.userInfo = null;

        // blockingFirst waits for the first emission, so the response is already parsed before the
        // recorded request is checked.
        Result<Feeback> result = api.feedbackList("0", "10").blockingFirst();

        RecordedRequest request = server.takeRequest();
        // The host name comes from the changed NetModule.host, while the port is still the one the
        // service was built with.
        assertEquals("localhost:" + server.getPort(), request.getHeader("Host"));
        assertEquals("", request.getHeader("Authorization"));
        assertNull(request.getHeader("url_name"));
        assertEquals(3, result.data.getRecordsTotal());
        assertEquals("a", result.data.getAaData().get(0).getFeedbackContent());
    }
}
