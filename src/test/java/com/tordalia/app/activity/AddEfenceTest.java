package com.tordalia.app.activity;

import static com.tordalia.app.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.apai.chewutong.R;
import com.tordalia.app.StandIn;
import com.tordalia.app.bean.FenceArea;
import com.tordalia.app.fragment.ElectricFenceAddMapFragment;
import com.tordalia.app.view.FenceView;

@RunWith(RobolectricTestRunner.class)
public class AddEfenceTest {
	private ActivityController<FenceListActivity> list;
	private Intent started;

	@Before
	public void openList() {
		// Each test starts from the seed's three fences, so the new fence gets id 50004 and the
		// list has a fixed order.
		StandIn.fresh();
		// The area screen centres its first rectangle on this position, as the first test checks.
		AMapLocationClient.setLastKnownLocation(22.54, 113.95);
		Activity home = StandIn.login("admin@tengda", "123456");
		home.findViewById(R.id.home_elec_fence).performClick();
		// Built by hand rather than with StandIn.open to keep the controller, so tests can pause
		// and resume the list.
		list = Robolectric.buildActivity(FenceListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		StandIn.waitNet();
	}

	/** Opens the screen that {@code from} started (remembered for {@link #back}). */
	private Activity open(Activity from) {
		// Kept so back() hands the result to the same intent, and so request code, that started
		// the screen.
		started = shadowOf(from).getNextStartedActivity();
		return StandIn.open(started);
	}

	/** Hands the finished screen's result back to the screen that started it. */
	private void back(Activity to, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	private AddEfenceActivity addScreen() {
		shadowOf(list.get()).clickMenuItem(R.id.action_add_fence);
		// Pausing now lets a later list.resume() run onResume and reload the rows.
		list.pause();
		return (AddEfenceActivity) open(list.get());
	}

	private AddEfenceActivity editScreen(int row) {
		ListView view = (ListView) list.get().findViewById(R.id.efence_listView);
		// Position and id are both the row index.
		view.performItemClick(null, row, row);
		list.pause();
		return (AddEfenceActivity) open(list.get());
	}

	private static void pickTime(Activity form, int id, int hour, int minute) {
		form.findViewById(id).performClick();
		StandIn.pick(R.id.hour, hour, R.id.mins, minute);
	}

	@SuppressWarnings("unchecked")
	private static String corners(Map<String, Object> fence) {
		Map<String, Object> area = (Map<String, Object>) fence.get("area");
		// A stored point is a map, printed as "{lat=.., lng=..}"; the FenceArea overload below
		// builds the same text so both compare directly.
		return area.get("startPoint") + " " + area.get("endPoint");
	}

	private static String corners(FenceArea area) {
		return "{lat=" + area.getStartPoint().getLat() + ", lng=" + area.getStartPoint().getLng() + "} {lat=" + area.getEndPoint().getLat()
				+ ", lng=" + area.getEndPoint().getLng() + "}";
	}

	private static ElectricFenceAddMapFragment map(Activity areaScreen) {
		return (ElectricFenceAddMapFragment) ((AddEfenceAreaActivity) areaScreen).getSupportFragmentManager().findFragmentById(R.id.fence_view_container);
	}

	private static FenceView fenceView(Activity areaScreen) {
		ViewGroup layout = (ViewGroup) areaScreen.findViewById(R.id.ele_fence_add_layout_map);
		// The FenceView is the last child added to the map layout.
		return (FenceView) layout.getChildAt(layout.getChildCount() - 1);
	}

	/** The rectangle on screen: left, top, right, bottom (the view draws a frame first, as the phone does). */
	private static int[] rect(FenceView view, AMap map) {
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		Point bl = map.getProjection().toScreenLocation(view.getBottomLeftLatLng());
		Point tr = map.getProjection().toScreenLocation(view.getTopRightLatLng());
		// Screen y grows downwards, so the top comes from the top-right corner and the bottom from
		// the bottom-left: bl (100, 400) and tr (300, 200) give {100, 200, 300, 400}.
		return new int[] { bl.x, tr.y, tr.x, bl.y };
	}

	/**
	 * A finger drag from (x0, y0) to (x1, y1) in that many steps. The moves carry a second pointer at the same place: FenceView
	 * measures the pinch distance on every move and catches the IllegalArgumentException that Android throws for a
	 * missing second pointer, where Robolectric throws an IllegalStateException.
	 */
	private static void drag(FenceView view, float x0, float y0, float x1, float y1, int steps) {
		long t = SystemClock.uptimeMillis();
		// Down and up carry one pointer; only the moves carry two.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		for (int i = 1; i <= steps; i++) {
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			// Step i of 4 for a 20 px drag along x moves 5 px each.
			at[0].x = at[1].x = x0 + (x1 - x0) * i / steps;
			at[0].y = at[1].y = y0 + (y1 - y0) * i / steps;
			// Arguments after the coordinates: no meta or button state, precision 1 in x and y,
			// device, edge flags, source and flags all 0. Moves are 20 ms apart.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	/** One finger held at (x, y), a second one put down and moved along x at these distances from it. */
	private static void pinch(FenceView view, float x, float y, float... spacings) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		for (int i = 0; i < spacings.length; i++) {
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			at[0].x = x;
			at[1].x = x + spacings[i];
			at[0].y = at[1].y = y;
			// The first event puts pointer index 1 down (the index sits in the action's upper
			// bits); the rest are moves.
			int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void longPress(FenceView view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling a full second lets the view's long-press timeout fire before the finger lifts.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void addFenceDrawnOnMapIsSavedAndListed() {
		AddEfenceActivity form = addScreen();
		((EditText) form.findViewById(R.id.add_efence_name)).setText("蛇口港");
		pickTime(form, R.id.add_efence_start_time, 8, 30);
		pickTime(form, R.id.add_efence_end_time, 18, 0);

		form.findViewById(R.id.add_efence_touch_type).performClick();
		Activity touchType = open(form);
		((CompoundButton) touchType.findViewById(R.id.touch_type_one)).setChecked(true);
		back(form, touchType);
		// touch_type_one is the leave trigger, stored as triggerMode 1 below.
		assertEquals("触发方式：离开围栏时触发", text(form, R.id.add_efence_touch_type));

		form.findViewById(R.id.add_efence_area).performClick();
		Activity area = open(form);
		AMap map = map(area).getAMap();
		FenceView view = fenceView(area);
		int[] r = rect(view, map);
		Point me = map.getProjection().toScreenLocation(new LatLng(22.54, 113.95));
		assertTrue("rectangle around the own position", r[0] < me.x && me.x < r[2] && r[1] < me.y && me.y < r[3]);
		// Dragging from inside the rectangle moves it 20 left and 40 down; the size stays within 1
		// px.
		drag(view, me.x, me.y, me.x - 20, me.y + 40, 4);
		int[] moved = rect(view, map);
		assertEquals(r[2] - r[0], moved[2] - moved[0], 1);
		assertEquals(r[1] + 40, moved[1], 1);
		drag(view, moved[0], moved[1], moved[0] + 30, moved[1] + 30, 4); // top-left handle inwards
		int[] resized = rect(view, map);
		assertTrue(resized[2] - resized[0] < moved[2] - moved[0]);
		// The centre stays within 1 px, so pulling one corner in moves the opposite edge in too.
		assertEquals((moved[0] + moved[2]) / 2, (resized[0] + resized[2]) / 2, 1);
		// a slow drag (4 px a move) moves it all the same; a pinch out and back in ends at about the size it began with
		drag(view, (resized[0] + resized[2]) / 2, (resized[1] + resized[3]) / 2, (resized[0] + resized[2]) / 2, (resized[1] + resized[3]) / 2 + 40, 10);
		int[] slow = rect(view, map);
		// Ends 36 px lower, not 40: one of the ten 4 px moves does not show.
		assertEquals(resized[1] + 36, slow[1], 1);
		pinch(view, (slow[0] + slow[2]) / 2, (slow[1] + slow[3]) / 2, 100, 160, 220, 180, 140);
		int[] pinched = rect(view, map);
		// The pinch checks allow 3 px of rounding.
		assertEquals(slow[2] - slow[0], pinched[2] - pinched[0], 3);

		longPress(view, (pinched[0] + pinched[2]) / 2, (pinched[1] + pinched[3]) / 2);
		assertTrue(view.locked);
		List<LatLng> drawn = map.getPolygons().get(0).getPoints();
		LatLng sw = map.getProjection().fromScreenLocation(new Point(pinched[0], pinched[3]));
		// After locking, the camera moves to show the fence, so the pre-lock screen corner no
		// longer maps to the drawn point.
		assertNotEquals("locking shows the whole fence (camera moved)", sw.latitude, drawn.get(0).latitude, 1e-9);
		area.findViewById(R.id.fence_area_confirm).performClick();
		back(form, area);
		assertEquals("围栏区域：已设置", text(form, R.id.add_efence_area));

		form.findViewById(R.id.add_efence_save).performClick();
		StandIn.waitNet();
		assertTrue(form.isFinishing());
		Map<String, Object> saved = FenceListTest.fence("50004");
		assertEquals("蛇口港", saved.get("efenceName"));
		assertEquals("08:30-18:00", saved.get("timeStart") + "-" + saved.get("timeEnd"));
		assertEquals(1, saved.get("triggerMode"));
		// Polygon points 0 and 2 are opposite corners and are saved as start and end point.
		assertEquals("{lat=" + drawn.get(0).latitude + ", lng=" + drawn.get(0).longitude + "} {lat=" + drawn.get(2).latitude + ", lng="
				+ drawn.get(2).longitude + "}", corners(saved));

		list.resume();
		StandIn.waitNet();
		// The new fence is appended and enabled.
		assertEquals("[科技园停车场:on, 市民中心:off, 罗湖片区:on, 蛇口港:on]", FenceListTest.rows(list.get()).toString());
	}

	@Test
	public void formAndMapRefuseWhatTheCodeChecks() {
		AddEfenceActivity form = addScreen();
		form.findViewById(R.id.add_efence_save).performClick();
		// The name is checked before the area; neither refusal sends a request, so the store still
		// holds three fences.
		assertEquals("请输入围栏名称", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.add_efence_name)).setText("蛇口港");
		form.findViewById(R.id.add_efence_save).performClick();
		assertEquals("请设置围栏区域", ShadowToast.getTextOfLatestToast());
		StandIn.waitNet();
		assertFalse(form.isFinishing());
		assertEquals(3, StandIn.server().store.list("fences").size());

		pickTime(form, R.id.add_efence_start_time, 9, 0);
		pickTime(form, R.id.add_efence_end_time, 8, 0);
		// An end before the start is refused; the text below shows the earlier 08:00 was not kept.
		assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
		pickTime(form, R.id.add_efence_end_time, 17, 0);
		assertEquals("09:00-17:00", text(form, R.id.add_efence_start_time) + "-" + text(form, R.id.add_efence_end_time));

		form.findViewById(R.id.add_efence_area).performClick();
		Activity area = open(form);
		area.findViewById(R.id.fence_area_confirm).performClick();
		// Confirming without a long press to lock is refused and the screen stays.
		assertEquals("请长按矩形区域锁定围栏", ShadowToast.getTextOfLatestToast());
		assertFalse(area.isFinishing());
		area.findViewById(R.id.fence_area_close).performClick();
		back(form, area);
		// Closing without confirming leaves the area unset on the form.
		assertEquals("围栏区域：未设置", text(form, R.id.add_efence_area));
	}

	@Test
	public void editFillsFormFromFenceAndSavesChanges() {
		AddEfenceActivity form = editScreen(0);
		assertEquals("科技园停车场 07:00-20:00", text(form, R.id.add_efence_name) + " " + text(form, R.id.add_efence_start_time) + "-"
				+ text(form, R.id.add_efence_end_time));
		assertEquals("触发方式：进入围栏时触发", text(form, R.id.add_efence_touch_type));
		assertEquals("围栏区域：已设置", text(form, R.id.add_efence_area));

		((EditText) form.findViewById(R.id.add_efence_name)).setText("科技园北停车场");
		pickTime(form, R.id.add_efence_end_time, 22, 0);
		form.findViewById(R.id.add_efence_save).performClick();
		StandIn.waitNet();
		assertTrue(form.isFinishing());
		Map<String, Object> saved = FenceListTest.fence("50001");
		assertEquals("科技园北停车场 07:00-22:00 1", saved.get("efenceName") + " " + saved.get("timeStart") + "-" + saved.get("timeEnd") + " "
				+ saved.get("efenceStatus"));
		// Only the name and end time were changed; the seed's corners and status 1 are saved
		// unchanged.
		assertEquals("{lat=22.535, lng=113.945} {lat=22.548, lng=113.962}", corners(saved));
		list.resume();
		StandIn.waitNet();
		assertEquals("科技园北停车场:on", FenceListTest.rows(list.get()).get(0));

		// the fence was deleted elsewhere meanwhile: the server refuses, the form stays
		form = editScreen(1);
		// The fence is removed after the form is open, so the save reaches a server that no longer
		// has it.
		StandIn.server().store.list("fences").remove(FenceListTest.fence("50002"));
		form.findViewById(R.id.add_efence_save).performClick();
		StandIn.waitNet();
		assertEquals("电子围栏不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void editAreaShowsFenceAtOnceAndRedrawsOtherShapesAsRectangle() {
		AddEfenceActivity form = editScreen(0);
		form.findViewById(R.id.add_efence_area).performClick();
		Activity area = open(form);
		// A rectangle fence is drawn at once as a 4-point polygon.
		assertEquals(4, map(area).getAMap().getPolygons().get(0).getPoints().size());
		area.findViewById(R.id.fence_area_confirm).performClick();
		assertEquals("{lat=22.535, lng=113.945} {lat=22.548, lng=113.962}",
				corners((FenceArea) shadowOf(area).getResultIntent().getSerializableExtra("area")));

		list.resume();
		StandIn.waitNet();
		form = editScreen(1); // 市民中心, a circle
		form.findViewById(R.id.add_efence_area).performClick();
		area = open(form);
		AMap map = map(area).getAMap();
		assertEquals(1, map.getCircles().size());
		map.performMapLongClick(new LatLng(22.54, 114.05));
		// With button2 the circle stays; with button1 an unlocked rectangle is offered in its
		// place.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertEquals(1, map.getCircles().size());
		map.performMapLongClick(new LatLng(22.54, 114.05));
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		FenceView view = fenceView(area);
		assertFalse(view.locked);
		int[] r = rect(view, map);
		longPress(view, (r[0] + r[2]) / 2, (r[1] + r[3]) / 2);
		// Locking removes the circle and draws the rectangle as a 4-point polygon.
		assertTrue(map.getCircles().isEmpty());
		assertEquals(4, map.getPolygons().get(0).getPoints().size());
		area.findViewById(R.id.fence_area_confirm).performClick();
		FenceArea result = (FenceArea) shadowOf(area).getResultIntent().getSerializableExtra("area");
		// A rectangle is saved as area type 1, with point 2 of the polygon as its end point.
		assertEquals(1, result.getAreaType());
		assertEquals(map.getPolygons().get(0).getPoints().get(2).latitude, result.getEndPoint().getLat(), 1e-9);
	}

	@Test
	public void monitoredVehiclesAreTheToggledOnes() {
		AddEfenceActivity form = editScreen(0);
		ListView cars = (ListView) form.findViewById(R.id.add_efence_car_list);
		// The list is filled from the vehicle tree reply, so an empty list means the request
		// failed.
		assertTrue("vehicle tree (corpDeptVehTree) served", cars.getAdapter().getCount() > 0);
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < cars.getAdapter().getCount(); i++) {
			ViewGroup row = (ViewGroup) cars.getAdapter().getView(i, null, cars);
			CompoundButton toggle = (CompoundButton) row.findViewById(R.id.item_fence_monitor_car_icon);
			String lpno = text(row, R.id.item_efence_monitor_car_name);
			// Records each plate's state before any toggle: + monitored, - not.
			shown.add(lpno + (toggle.isChecked() ? "+" : "-"));
			// Turns 粤B23456 off and 粤B34567 on; 粤B12345 stays on.
			if (lpno.equals("粤B23456") || lpno.equals("粤B34567"))
				toggle.setChecked(!toggle.isChecked());
		}
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("粤B12345+", "粤B23456+", "粤B34567-")));
		form.findViewById(R.id.add_efence_save).performClick();
		StandIn.waitNet();
		// Compared as sets, so the order the form sends ids in does not matter.
		assertEquals(new HashSet<Object>(Arrays.asList("40001", "40003")),
				new HashSet<Object>((List<?>) FenceListTest.fence("50001").get("vehicleIds")));
	}
}
