/*
 * Before the class runs, the shared server is replaced with one serving notices dated today, so
 * every notice counts as unread. The tests open the notice screen from the side menu and count
 * unread dots, drive a pull refresh and the next page, and open a detail that marks its notice
 * read. They also send NoticeReceiver a push, first while logged out and then while logged in, and
 * follow it into MainActivity. openNotices waits until the list shows the 12 notices of the first
 * page.
 */
package com.ralsadex.cloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ralsadex.cloud.AppTestBase;
import com.ralsadex.cloud.client.LoginActivity;
import com.ralsadex.cloud.client.MainActivity;
import com.ralsadex.cloud.client.MyApplication;
import com.ralsadex.cloud.client.NoticeDetailActivity;
import com.ralsadex.cloud.client.R;
import com.ralsadex.cloud.jpush.NoticeReceiver;
import com.ralsadex.cloud.stub.StubServer;
import com.ralsadex.cloud.widget.XListView;

/** 通知: the notice tabs, the detail with its read mark, and opening the app from a push. */
public class NoticeTest extends AppTestBase {

	/** Notices dated today (older ones count as read), 12 on the first page and 1 on the next. */
	@BeforeClass
	public static void noticesOfToday() throws Exception {
		// Dated today, so none of the generated notices count as read.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		StringBuilder page = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			// Builds the 12 notice objects N1 to N12, with a comma before each one but the first.
			page.append(i > 1 ? "," : "").append("{\"newId\":\"N").append(i).append("\",\"newTitle\":\"公告")
					.append(i).append("\",\"newContext\":\"内容").append(i).append("\",\"newTime\":\"")
					.append(today).append(" 09:00:00\"}");
		}
		// Request 58 has replies for firstRec 13, which carries N13, and 25, which is empty, plus
		// a reply with no condition that carries the 12 built above. Request 59 returns one notice
		// body.
		String data = "{\"58\":[{\"when\":{\"firstRec\":\"13\"},\"reply\":{\"returnCode\":\"0\",\"msgList\":"
				+ "[{\"newId\":\"N13\",\"newTitle\":\"公告13\",\"newContext\":\"内容13\",\"newTime\":\"" + today
				+ " 09:00:00\"}]}},{\"when\":{\"firstRec\":\"25\"},\"reply\":{\"returnCode\":\"0\",\"msgList\":[]}},"
				+ "{\"reply\":{\"returnCode\":\"0\",\"msgList\":[" + page + "]}}],"
				+ "\"59\":[{\"reply\":{\"returnCode\":\"0\",\"msgVo\":{\"newTitle\":\"公告标题\",\"message\":\"公告正文\"}}}]}";
		File file = File.createTempFile("notices", ".json");
		// The data file is removed when the JVM exits.
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		// Written as UTF-8 so the Chinese text survives.
		out.write(data.getBytes("UTF-8"));
		out.close();
		// The shared server is stopped and one on this data is started. serverUrl carries its url
		// to the app built in each test.
		server.stop();
		server = StubServer.start(0, file.getPath());
		System.setProperty("serverUrl", server.url());
	}

	/** The notice list on the pager's current page. */
	private static XListView noticeList(MainActivity main) {
		// currentTab gives the fragment of the pager's current page, so this is only the notice
		// list after the menu has switched to it.
		return (XListView) currentTab(main).getView().findViewById(R.id.list_view);
	}

	private MainActivity openNotices() throws Exception {
		loggedInAs("10001", "SALESMAN");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// row 5 is 通知 for a SALESMAN
		menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// 12 notices plus the pull header and the footer.
				return noticeList(main).getAdapter().getCount() == 12 + 2;
			}
		});
		return main;
	}

	private static int unreadDots(ListView list) {
		int dots = 0;
		ListAdapter adapter = list.getAdapter();
		// Positions 0 and the last are the header and footer, so only notice rows are counted.
		for (int i = 1; i < adapter.getCount() - 1; i++) {
			View row = adapter.getView(i, null, list);
			if (row.findViewById(R.id.bcStateIv).getVisibility() == View.VISIBLE) {
				dots++;
			}
		}
		return dots;
	}

	@Test
	public void tabListsNoticesWithUnreadDotsRefreshesAndPages() throws Exception {
		MainActivity main = openNotices();
		assertEquals("通知", ((TextView) main.findViewById(R.id.titleText)).getText().toString());
		final XListView list = noticeList(main);
		// All 12 are unread because they are dated today, and the default tab sends newType
		// company.
		assertEquals(12, unreadDots(list));
		assertEquals("company", server.lastRequest("58").get("newType"));

		// pull down from the top and let go
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400, 0));
		// The pull sends a second request that starts again at record 1.
		waitForRequests("58", 2);
		assertEquals("1", server.lastRequest("58").get("firstRec"));

		// the footer asks for the next page
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.findViewById(R.id.xlistview_footer_content).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// One more notice from the next page: 13 rows plus header and footer.
				return list.getAdapter().getCount() == 13 + 2;
			}
		});
		assertEquals("13", server.lastRequest("58").get("firstRec"));
	}

	@Test
	public void openedNoticeShowsItsTextAndStaysRead() throws Exception {
		MainActivity main = openNotices();
		XListView list = noticeList(main);
		View row = list.getAdapter().getView(1, null, list);
		list.performItemClick(row, 1, 1);
		Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals("N1", detail.getStringExtra("newId"));
		// The row passes its notice id and its unread status to the detail.
		assertEquals("N", detail.getStringExtra("status"));

		// Built from the captured intent, so the detail gets the same extras.
		final Activity screen = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return screenText(screen).contains("公告正文");
			}
		});
		// The detail asks for the notice by its id.
		assertEquals("N1", server.lastRequest("59").get("newId"));
		// the list binds its rows again: N1 is read now
		assertEquals(11, unreadDots(list));
	}

	@Test
	public void openedPushStartsTheNoticeTabs() throws Exception {
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.putExtra(JPushInterface.EXTRA_EXTRA, "business");
		// Marked as logged out, so the receiver sends the push to LoginActivity with notice set.
		MyApplication.loginOrout = false;
		new NoticeReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("notice", false));

		// Once logged in, the same push starts MainActivity directly.
		loggedInAs("10001", "SALESMAN");
		new NoticeReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
		started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started)
				.setup();
		final MainActivity main = controller.get();
		// The push lands on page 1, and its extra is the type sent with the first notice request.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.above_pager)).getCurrentItem());
		waitForRequests("58", 1);
		assertEquals("business", server.lastRequest("58").get("newType"));

		// back on 业务协同, a later resume stays there
		ListView menu = (ListView) main.findViewById(R.id.behind_list_show);
		// Menu row 0 is the business page.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		// The pause and resume must not bring back the notice page the push had opened.
		controller.pause().resume();
		assertEquals("业务协同", ((TextView) main.findViewById(R.id.titleText)).getText().toString());
	}
}
