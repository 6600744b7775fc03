/*
 * Starts the play-progress upload service with course, chapter, catalog, play index and progress
 * extras. It checks that each one reaches the ONLINE_COURSE_RELATED request, together with the
 * saved token and type "2".
 */
package sym.com.cn.businesscat.utils.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class UploadPlayNodeServiceTest extends AppTestBase {

    @Test
    public void uploadsTheCourseProgressItIsStartedWith() throws Exception {
        server.answer(AppApi.ONLINE_COURSE_RELATED, "2", "{\"respcode\":\"000\"}");
        Intent intent = new Intent().putExtra("courseId", 11).putExtra("chapterId", 22).putExtra("catalogId", 33)
                .putExtra("playIndex", 1).putExtra("playProgress", 95);
        UploadPlayNodeService service = Robolectric.buildService(UploadPlayNodeService.class, intent).create().get();
        // The token is saved before onHandleIntent runs, so the request can carry it as the token
        // field checked below.
        SharedPrefTool.putString(service, "personal", "token", "t");
        service.onHandleIntent(intent);
        waitFor(() -> server.last(AppApi.ONLINE_COURSE_RELATED) != null);
        assertEquals("2", server.last(AppApi.ONLINE_COURSE_RELATED).get("type"));
        assertEquals("t", server.last(AppApi.ONLINE_COURSE_RELATED).get("token"));
        assertEquals("11", server.last(AppApi.ONLINE_COURSE_RELATED).get("course_id"));
        assertEquals("22", server.last(AppApi.ONLINE_COURSE_RELATED).get("chapter_id"));
        assertEquals("33", server.last(AppApi.ONLINE_COURSE_RELATED).get("catalog_id"));
        // playIndex travels as current_key and playProgress as duration, so the extras 1 and 95
        // come back as the strings "1" and "95".
        assertEquals("1", server.last(AppApi.ONLINE_COURSE_RELATED).get("current_key"));
        assertEquals("95", server.last(AppApi.ONLINE_COURSE_RELATED).get("duration"));
    }
}
