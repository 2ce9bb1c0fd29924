// Stand-in for the B4X HttpUtils2 HttpJob class (com.mimenix.calendario.colombia.httpjob), on OkHttp.
package com.mimenix.calendario.colombia;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs each job on one shared OkHttpClient: send records a Request and posts the call to
 * BA.handler, and complete posts the outcome back there, sets the result fields and raises JobDone
 * on the target's BA.
 */
public class httpjob {
    private static final OkHttpClient client = new OkHttpClient();
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _tag;
    private Object target;
    private Request request;
    private String response;

    public static class Request {
        private String method, url, contentType = "application/x-www-form-urlencoded";
        private byte[] body;
        private Headers.Builder headers = new Headers.Builder();

        public void InitializeDelete(String url) {
            method = "DELETE";
            this.url = url;
            body = null;
            headers = new Headers.Builder();
        }

        public void SetHeader(String name, String value) { headers.set(name, value); }
        public void SetContentType(String type) { contentType = type; }

        okhttp3.Request build() {
            return new okhttp3.Request.Builder().url(url).headers(headers.build())
                    .method(method, body == null ? null : RequestBody.create(body, MediaType.get(contentType))).build();
        }
    }

    public String _initialize(BA ba, String name, Object target) {
        _jobname = name;
        this.target = target;
        return "";
    }

    public String _poststring(String url, String text) { return send("POST", url, text); }
    public String _putstring(String url, String text) { return send("PUT", url, text); }
    public String _download(String url) { return send("GET", url, null); }
    public Request _getrequest() { return request; }
    public String _getstring() { return response; }

    /**
     * Only clears the response text, whereas the real Release also deletes the job's downloaded
     * temporary file.
     */
    public String _release() {
        response = null;
        return "";
    }

    // The request can still be changed by the caller; it goes out once the main looper runs again.
    private String send(String method, String url, String text) {
        request = new Request();
        request.method = method;
        request.url = url;
        request.body = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        BA.handler.post(() -> {
            Call call;
            try {
                call = client.newCall(request.build());
            } catch (RuntimeException e) {
                complete(false, e.getMessage());
                return;
            }
            call.enqueue(new Callback() {
                public void onFailure(Call c, IOException e) { complete(false, e.getMessage()); }

                public void onResponse(Call c, Response r) throws IOException {
                    try (r) {
                        complete(r.isSuccessful(), r.body().string());
                    }
                }
            });
        });
        return "";
    }

    private void complete(boolean ok, String text) {
        BA.handler.post(() -> {
            _success = ok;
            if (ok) response = text;
            else _errormessage = text;
            BA.findBA(target).raiseEvent(this, "JobDone", this);
        });
    }
}
