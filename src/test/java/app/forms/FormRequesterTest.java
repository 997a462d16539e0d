/*
 * Runs FormRequester against a local server that echoes the request path, a ?, and the body, and
 * answers 500 for paths containing fail. The constructor points the shared base URL and field list
 * at this setup. await then waits for the callback.
 */
package app.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FormRequesterTest {
    /**
     * Port 0 lets the system pick a free port, which is read back for the base URL.
     */
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    FormRequester requester = new FormRequester(RuntimeEnvironment.getApplication());

    public FormRequesterTest() throws Exception {
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path + "?" + new String(exchange.getRequestBody().readAllBytes())).getBytes();
            exchange.sendResponseHeaders(path.contains("fail") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        FormRequester.ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The field list is static, so it is cleared to drop fields left by earlier instances.
        FormRequester.forms.clear();
        FormRequester.forms.add(FormRequester.createField("user", "a b"));
        FormRequester.forms.add(FormRequester.createField("code", "x&y"));
    }

    String await(Consumer<ResultCallback<String>> request) throws Exception {
        String[] result = {""};
        request.accept(answer -> result[0] = answer);
        // The empty string means no answer yet, because null is a real answer. The loop waits
        // about 5 seconds at most, idling the main looper so onPostExecute can run.
        for (int i = 0; i < 500 && "".equals(result[0]); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        return result[0];
    }

    @Test
    public void requestDnsPostsEveryFieldToTheDnsPage() throws Exception {
        assertEquals("/dns.php?user=a+b&code=x%26y", await(requester::requestDns));
    }

    @Test
    public void requestNotePostsEveryFieldToTheNotePage() throws Exception {
        assertEquals("/note.php?user=a+b&code=x%26y", await(requester::requestNote));
    }

    @Test
    public void failedRequestsReachTheCallbackAsNull() throws Exception {
        // The added segment puts fail in every path, so each request gets 500.
        FormRequester.ApiEndpoints.baseUrl += "fail/";
        assertNull(await(requester::requestDns));
        assertNull(await(requester::requestNote));
    }
}
