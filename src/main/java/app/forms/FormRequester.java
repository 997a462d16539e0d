/*
 * Sends form posts to fixed server pages on a background thread and hands each result back through
 * a callback. Both request methods send the same static forms list, so fields placed in it are
 * shared by every instance and every request until someone clears it. ApiEndpoints supplies the
 * page names the tasks target.
 */
package app.forms;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for making application requests to the server and storing form data.
 */
public class FormRequester {

    /**
     * This holds the shared list of form fields passed with each request.
     */
    public static List<NameValuePair> forms = new ArrayList<>();
    /**
     * This stores the context for this class.
     */
    public Context context;
    /**
     * This holds the reusable object instance of the class.
     */
    public static FormRequester instance;

    /**
     * This is the base constructor used for this class.
     * @param context The context.
     */
    public FormRequester(Context context) {
        // The context is kept so each request can pass it on to FormPostTask.
        this.context = context;
    }

    /**
     * This only builds a pair; it is sent only once the caller adds it to forms.
     */
    public static NameValuePair createField(String key, String value) {
        return new NameValuePair(key, value);
    }

    /**
     * THREAD_POOL_EXECUTOR lets requests run in parallel instead of queuing one after another.
     */
    public void requestDns(ResultCallback<String> callback) {
        new FormPostTask(context, ApiEndpoints.dnsPage, 1, callback, "Form", forms, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This matches requestDns except for the target page, so both send the same forms list.
     */
    public void requestNote(ResultCallback<String> callback) {
        new FormPostTask(context, ApiEndpoints.notePage, 1, callback, "Form", forms, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * This nested static class contains the API base URL and endpoint page names.
     */
    public static class ApiEndpoints {
        /**
         * These are mutable statics, so any code can change an endpoint while the app runs.
         */
        public static String dnsPage = "dns.php";
        public static String notePage = "note.php";
        public static String introPage = "intro.php";
        public static String vpnPage = "vpn.php";
        public static String updatePage = "update.php";
        public static String baseUrl = "https://panel.stream-host.example/app/api/";
    }
}
