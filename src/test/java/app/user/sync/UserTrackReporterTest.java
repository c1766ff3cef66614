package app.user.sync;

import static org.junit.Assert.assertEquals;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.user.UserMarketHelper;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserTrackReporterTest {
    private final StubServer server = TestSupport.server();

    @Test
    public void trackIsPostedWithTheUsersFieldsOnlyWhenLoggedIn() throws Exception {
        List<com.alibaba.fastjson.JSONObject> tracks = server.table("user_tracks");
        int before = tracks.size();
        UserTrackReporter.trackUserAction("OPEN_VIP");
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        assertEquals(before, tracks.size());

        UserDO user = new UserDO();
        user.id = 7;
        user.phone = "13900002222";
        user.create_time = "2026-01-02 03:04:05";
        UserMarketHelper.saveCurrentUser(user);
        UserTrackReporter.trackUserAction("OPEN_VIP");
        TestSupport.waitFor(() -> tracks.size() == before + 1);
        com.alibaba.fastjson.JSONObject track = tracks.get(before);
        assertEquals("7", track.getString("user_id"));
        assertEquals("13900002222", track.getString("user_phone"));
        assertEquals("2026-01-02 03:04:05", track.getString("user_reg_time"));
        assertEquals("OPEN_VIP", track.getString("track_type"));
        assertEquals("com.taltazo.hand_keyuan", track.getString("app_package"));
    }
}
