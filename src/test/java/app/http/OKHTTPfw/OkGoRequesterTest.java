/*
 * Drives OkGoRequester against a local MockWebServer, under Robolectric so that Android types such
 * as Bitmap work. Most calls to executeRequest pass thirteen positional arguments: URL, method
 * code, params, headers, cache mode, retry count, tag, two body switches, then body sources. Each
 * test then checks both the returned Response and what the server recorded. Further tests cover
 * listener dispatch, the null results for bad input or failed connections, retry counts and cache
 * modes.
 */
package app.http.OKHTTPfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkGoRequesterTest {
    /**
     * JUnit makes a new instance per test, and start and shutdown bracket each test, so every test
     * gets its own port and request queue.
     */
    private final MockWebServer server = new MockWebServer();
    private final OkGoRequester requester = new OkGoRequester();

    @Before
    public void startServer() throws IOException {
        server.start();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * Two query pairs, the second a non-ASCII character, so the tests can check that it is sent as
     * UTF-8 percent-encoding, %E6%AD%8C.
     */
    private static HttpParams params() {
        HttpParams params = new HttpParams();
        params.put("a", "1", false);
        params.put("b", "歌", false);
        return params;
    }

    /**
     * Plain request to a path on the test server, with no params, headers, tag or body; the caller
     * chooses only the method, cache mode and retry count.
     */
    private Response send(String path, int method, int cacheMode, int retryCount) {
        return requester.executeRequest(server.url(path).toString(), method, null, null, cacheMode, retryCount,
                null, false, false, null, null, null, null);
    }

    /** The method and the path with its query, as the server received them. */
    private static String line(RecordedRequest request) {
        return request.getMethod() + " " + request.getPath();
    }

    @Test
    public void executeRequestSendsEachMethod() throws Exception {
        // Eight queued answers, one per method code 0 to 7; the answer for code 4, HEAD, is empty
        // because a HEAD response carries no body.
        for (int i = 0; i < 8; i++) {
            server.enqueue(new MockResponse().setBody(i == 4 ? "" : "answer " + i));
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Test", "yes");
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
        String url = server.url("/r").toString();

        // Code 0 is GET: the params go into the query string, the header is sent, and the tag "t0"
        // ends up on the underlying okhttp request.
        Response get = requester.executeRequest(url, 0, params(), headers, -1, -1, "t0", false, false, null, null, null, null);
        assertEquals("answer 0", get.body());
        assertEquals("t0", get.getRawCall().request().tag());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET /r?a=1&b=%E6%AD%8C", line(request));
        assertEquals("yes", request.getHeader("X-Test"));

        // With the first switch on, POST sends the params both in the query and as a form-encoded
        // body.
        assertEquals("answer 1", requester.executeRequest(url, 1, params(), null, -1, -1, null, true, false, null, null, null, null).body());
        request = server.takeRequest();
        assertEquals("POST /r?a=1&b=%E6%AD%8C", line(request));
        assertEquals("a=1&b=%E6%AD%8C", request.getBody().readUtf8());

        // With the second switch on, the params form a multipart body and leave the query string;
        // the length of 3 is the UTF-8 size of the one character.
        requester.executeRequest(url, 2, params(), null, -1, -1, null, false, true, null, null, null, null);
        request = server.takeRequest();
        assertEquals("PUT /r", line(request));
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(request.getBody().readUtf8().contains("name=\"b\"\r\nContent-Length: 3\r\n\r\n歌"));

        // A JSON string becomes the body with a JSON content type, sent here with OPTIONS and no
        // query string.
        requester.executeRequest(url, 3, params(), null, -1, -1, null, false, false, null, "{\"k\":1}", null, null);
        request = server.takeRequest();
        assertEquals("OPTIONS /r", line(request));
        assertEquals("application/json;charset=utf-8", request.getHeader("Content-Type"));
        assertEquals("{\"k\":1}", request.getBody().readUtf8());

        assertEquals("", requester.executeRequest(url, 4, params(), null, -1, -1, null, false, false, null, null, null, null).body());
        assertEquals("HEAD /r?a=1&b=%E6%AD%8C", line(server.takeRequest()));

        // DELETE and PATCH carry a raw body, taken either from a byte array (two bytes here) or
        // from the temp file's content.
        requester.executeRequest(url, 5, null, null, -1, -1, null, false, false, "text", null, new byte[]{1, 2}, null);
        request = server.takeRequest();
        assertEquals("DELETE /r", line(request));
        assertEquals(2, request.getBody().size());

        requester.executeRequest(url, 6, null, null, -1, -1, null, false, false, "text", null, null, file);
        request = server.takeRequest();
        assertEquals("PATCH /r", line(request));
        assertEquals("file body", request.getBody().readUtf8());

        assertEquals("answer 7", requester.executeRequest(url, 7, params(), null, -1, -1, null, false, false, null, null, null, null).body());
        assertEquals("TRACE /r?a=1&b=%E6%AD%8C", line(server.takeRequest()));
    }

    /**
     * Each setter stores a listener with a tag. Each dispatch call passes the listener the
     * requester, that tag and its own arguments, then returns whatever the listener returns. In
     * the first case, 10 + 3 (the length of "abc") + 5 (the index tag) + 1000 (for a non-null tag)
     * gives 1018.
     */
    @Test
    public void listenersGetRequesterTagAndArgumentsAndReturnTheirResult() {
        Response<String> response = new Response<>("abc", null);
        requester.setStringSuccessListener((trigger, triggerTag, content, r, tag, indexTag) -> {
            assertSame(requester, trigger);
            assertSame(response, r);
            return triggerTag + content.length() + indexTag + (tag == null ? 0 : 1000);
        }, 10);
        assertEquals(10 + 3 + 5 + 1000, requester.dispatchStringSuccess("abc", response, "tag", 5));

        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        requester.setBitmapSuccessListener((trigger, triggerTag, content, r, tag, indexTag) -> content == bitmap ? triggerTag : -1, 20);
        assertEquals(20, requester.dispatchBitmapSuccess(bitmap, response, null, 0));

        Throwable failure = new IOException();
        // The trigger tag 30 plus the index tag 7 gives 37.
        requester.setBytesErrorListener((trigger, triggerTag, throwable, r, tag, indexTag) -> throwable == failure ? triggerTag + indexTag : -1, 30);
        assertEquals(37, requester.dispatchBytesError(failure, response, null, 7));

        Progress progress = new Progress();
        requester.setFileDownloadProgressListener((trigger, triggerTag, p, tag, indexTag) -> p == progress ? triggerTag : -1, 40);
        assertEquals(40, requester.dispatchFileDownloadProgress(progress, null, 0));

        // Without a listener, a dispatch returns 0; the file-finish dispatch, whose listener was
        // never set, returns 0 as well.
        requester.setFileDownloadProgressListener(null, 40);
        assertEquals(0, requester.dispatchFileDownloadProgress(progress, null, 0));
        assertEquals(0, requester.dispatchFileFinish(1));
    }

    @Test
    public void executeRequestGivesNullForEmptyUrlUnknownMethodAndRefusedConnection() throws IOException {
        assertNull(requester.executeRequest("", 0, null, null, -1, -1, null, false, false, null, null, null, null));
        assertNull(requester.executeRequest(null, 0, null, null, -1, -1, null, false, false, null, null, null, null));
        // Code 8 maps to no method: null comes back, and the queued answer is never requested.
        server.enqueue(new MockResponse().setBody("never"));
        assertNull(send("/r", 8, -1, -1));
        assertEquals(0, server.getRequestCount());
        String url = server.url("/r").toString();
        // Once shut down, the port refuses connections, and that failure also gives null rather
        // than an exception.
        server.shutdown();
        assertNull(requester.executeRequest(url, 1, null, null, -1, -1, null, false, false, null, null, null, null));
    }

    /**
     * Retry count 0 makes no second attempt, so a dropped connection gives null and the next
     * queued answer waits for the following call. With count 1, the dropped first attempt is
     * retried and succeeds. The OkGo client has okhttp's own connection-failure retry turned off,
     * so only this count retries.
     */
    @Test
    public void retryCountRetriesAFailedConnection() {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.enqueue(new MockResponse().setBody("second"));
        assertNull(send("/r", 0, -1, 0));
        assertEquals("second", send("/r", 0, -1, -1).body());

        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        server.enqueue(new MockResponse().setBody("after retry"));
        assertEquals("after retry", send("/r", 0, -1, 1).body());
    }

    /**
     * Cache mode 2 keeps a good response and answers from it when the next read fails. Mode 3
     * answers its second call without contacting the server. Mode 1 does not fall back on a failed
     * read and gives null.
     */
    @Test
    public void cacheModesAnswerFromStoredResponses() {
        server.enqueue(new MockResponse().setBody("stored"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertEquals("stored", send("/failed-read", 1, 2, -1).body());
        assertEquals("stored", send("/failed-read", 1, 2, -1).body());

        server.enqueue(new MockResponse().setBody("kept"));
        assertEquals("kept", send("/if-none", 1, 3, -1).body());
        assertEquals("kept", send("/if-none", 1, 3, -1).body());
        // Two requests went to /failed-read and one to /if-none; the second /if-none call sent
        // nothing.
        assertEquals(3, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("fresh"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertEquals("fresh", send("/none", 1, 1, -1).body());
        assertNull(send("/none", 1, 1, -1));
    }
}
