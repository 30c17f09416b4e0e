/*
 * Runs HttpUtil against a local TestServer under Robolectric: it logs in, posts a form, sends a
 * query with awkward characters and requests a missing path. The calls share one session, so their
 * order matters. The login must come first, because the profile reply is checked against the
 * mobile number used to log in.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSON;
import com.zalnovex.gs.android.AppConfig;
import com.zalnovex.gs.android.testsupport.TestServer;
import com.zalnovex.gs.model.JsonResult;
import com.zalnovex.gs.model.Member;
import com.zalnovex.gs.model.Station;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilTest {

	@Test
	public void keepsTheSessionAndEncodesParameters() throws Exception {
		TestServer.start();
		HttpUtil.init(RuntimeEnvironment.getApplication());
		String server = AppConfig.getServerUrl(), mobile = "13900000001";
		assertEquals(1, JSON.parseObject(TestServer.login(mobile), JsonResult.class).getStatusCode());

		// the profile call needs the session: the reply is this member's, with the form value whole
		Map<String, String> form = new HashMap<String, String>();
		// A space, '#', '&', '=' or '+' would split or change the value if sent unencoded, so
		// getting the value back whole shows the form encoding works.
		form.put("name", "张 三 #1&a=b+c");
		JsonResult saved = JSON.parseObject(HttpUtil.postForm(server + "/member/profile", form), JsonResult.class);
		// After parsing, data is a generic JSON map, so it is written back to JSON and parsed
		// again as a Member.
		Member member = JSON.parseObject(JSON.toJSONString(saved.getData()), Member.class);
		assertEquals(mobile, member.getMobile());
		assertEquals("张 三 #1&a=b+c", member.getProfile().getName());

		// a query value with '#', a space and Chinese reaches the server whole
		Map<String, String> query = new HashMap<String, String>();
		query.put("name", "东单 #1");
		// With both parameters applied, exactly one station, id 1001, is expected in TestServer's
		// data.
		query.put("city", "226");
		JsonResult found = JSON.parseObject(HttpUtil.get(server + "/station", query), JsonResult.class);
		List<Station> stations = JSON.parseArray(JSON.toJSONString(found.getData()), Station.class);
		assertEquals(1, stations.size());
		assertEquals("1001", stations.get(0).getId());

		// a reply that isn't 2xx gives null
		assertNull(HttpUtil.get(server + "/no/such/path", null));
	}
}
