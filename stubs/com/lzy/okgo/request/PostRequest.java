// Stand-in for OkGo 3.x: a POST sent form-encoded, or multipart once files are added.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lacks OkGo's upJson, upString and isMultipart; the body type depends only on whether files were
 * added.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        return addFileParams(key, Collections.singletonList(file));
    }

    public PostRequest<T> addFileParams(String key, List<File> list) {
        if (key != null && list != null) {
            if (!files.containsKey(key)) files.put(key, new ArrayList<File>());
            files.get(key).addAll(list);
        }
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet()) for (String v : e.getValue()) b.add(e.getKey(), v);
            body = b.build();
        } else {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File f : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mt, f));
                }
            }
            body = b.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
