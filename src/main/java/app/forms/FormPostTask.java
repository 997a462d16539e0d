/*
 * Sends name-value fields as a URL-encoded body to a page under the shared base URL on a
 * background thread, then gives the response text to the callback on the main thread. If any step
 * throws, the callback gets null instead. doInBackground builds the body and makes the request;
 * onPostExecute only passes its result on.
 */
package app.forms;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * This posts forms to a page and hands the answer, or null on failure, to the callback.
 * Context, mode, tag and flag have no known use.
 */
public class FormPostTask extends AsyncTask<Void, Void, String> {
    public String page;
    public ResultCallback<String> callback;
    public List<NameValuePair> forms;

    public FormPostTask(Context context, String page, int mode, ResultCallback<String> callback, String tag, List<NameValuePair> forms, boolean flag) {
        this.page = page;
        this.callback = callback;
        this.forms = forms;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String body = "";
            for (NameValuePair field : forms) {
                // Each name and value is encoded as UTF-8, and pairs are joined by & with none in
                // front: user "a b" and code "x&y" give user=a+b&code=x%26y.
                body += (body.isEmpty() ? "" : "&") + URLEncoder.encode(field.name, "UTF-8") + "=" + URLEncoder.encode(field.value, "UTF-8");
            }
            // Plain string concatenation, so the slash between base and page must come from one of
            // them.
            HttpURLConnection connection = (HttpURLConnection) new URL(FormRequester.ApiEndpoints.baseUrl + page).openConnection();
            // Enabling output makes HttpURLConnection send the body as a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes("UTF-8"));
            // getInputStream throws on error statuses such as 500, so those replies reach the
            // catch and become null.
            return new String(connection.getInputStream().readAllBytes(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onResult(result);
    }
}
