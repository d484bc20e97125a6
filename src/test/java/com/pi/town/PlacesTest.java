package com.pi.town;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pi.town.activity.ReleaseActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeo.class)
public class PlacesTest {
    private Application app;

    @Before
    public void setUp() {
        AppHost.backend();
        app = RuntimeEnvironment.getApplication();
        SessionManager.user = null;
        SessionManager.token = null;
        // The device stands at an office building in Chaozhou; the host knows a few places nearby.
        HostGeo.place("金山写字楼", "环城西路1号", "广东省", "潮州市", "湘桥区", 23.6618, 116.6223);
        HostGeo.place("韩江写字楼", "新洋路8号", "广东省", "潮州市", "湘桥区", 23.6660, 116.6240);
        HostGeo.place("牌坊街", "太平路", "广东省", "潮州市", "湘桥区", 23.6700, 116.6350);
        HostGeo.place("中信写字楼", "潮州大道99号", "广东省", "潮州市", "枫溪区", 23.6900, 116.6500);
        HostGeo.place("金砂写字楼", "金砂路5号", "广东省", "汕头市", "龙湖区", 23.3700, 116.7000);
        HostGeo.fix(23.6618, 116.6223);
    }

    private ReleaseActivity openRelease() throws Exception {
        LoginResponse user = new LoginResponse();
        user.setUserId(1L);
        user.setNickname("老王");
        user.setMobile("13800000001");
        SessionManager.saveUser(user, app);
        return AppHost.open(new Intent(app, ReleaseActivity.class));
    }

    @Test
    public void theReleaseScreenLocatesTheDeviceAndShowsWhereItIs() throws Exception {
        ReleaseActivity release = openRelease();
        assertEquals("广东省潮州市湘桥区环城西路1号金山写字楼",
                ((TextView) release.findViewById(R.id.location_name)).getText().toString());
    }
}
