/*
 * Exercises the attendee list on Home through Robolectric against a local backend that the tests
 * fill over HTTP before the screen asks for data. The first test checks that private entries are
 * left out, the case-insensitive sort on last name, search, pull-to-refresh, opening a profile and
 * the signed-out sign-up button. The second test drags the fast-scroll thumb and reads the section
 * bubble. That bubble is read by recording the text the list draws onto a bitmap canvas. Each test
 * keeps the backend open in try-with-resources, so its port is free again for the next test.
 */
package com.codetroopers.festrooperAndroid.ui.attendee;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.attendee;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.await;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendeeListTest {

    @Test
    public void drawerListSearchesRefreshesAndOpensAProfileOrTheSignUp() throws Exception {
        // An empty whitelist and no login wall; the helper also signs out and turns attendees on
        // in the stored features.
        try (Backend ignored = Attendees.backend("", false)) {
            // Posted before Home is built, so the list's first fetch already sees all three; Eve
            // is private and must not appear.
            attendee("t1", "ann@example.org", "Ann", "Zola", false);
            attendee("t2", "bob@example.org", "Bob", "adams", false);
            attendee("t3", "eve@example.org", "Eve", "Martin", true);
            // setup() runs create, start and resume, so Home is in front before the drawer is
            // touched.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            DrawerLayout drawer = home.findViewById(R.id.drawer);
            NavigationView nav = home.findViewById(R.id.navigation_view);
            // No frames are drawn here: the drawer moves without its slide animation.
            drawer.openDrawer(nav, false);
            nav.getMenu().performIdentifierAction(R.id.nav_drawer_attendee, 0);
            // The second test reaches the same list by calling home.onDrawerClosed directly in
            // place of this open and close.
            drawer.closeDrawer(nav, false);

            // The private attendee is left out; the rows are sorted on the last name.
            await(() -> home.findViewById(R.id.attendee_recycler_view) != null && rows(home).getChildCount() == 2);
            // Rows read last name then first name. A plain code-point sort would put "Zola" ('Z' =
            // 90) before "adams" ('a' = 97), so this order shows the sort ignores case.
            assertEquals("adams Bob", name(home, 0));
            assertEquals("Zola Ann", name(home, 1));

            SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.attendee_action_search).getActionView();
            // Passing false only changes the query text without submitting it; "zol" still matches
            // "Zola".
            search.setQuery("zol", false);
            await(() -> rows(home).getChildCount() == 1 && name(home, 0).equals("Zola Ann"));
            // Cleared so that the refresh below counts every public attendee again.
            search.setQuery("", false);

            // Pull-to-refresh: what the gesture ends in, the layout's refresh listener.
            attendee("t4", "cid@example.org", "Cid", "Berg", false);
            SwipeRefreshLayout swipe = home.findViewById(R.id.attendee_swipe_ctnr);
            // The private listener field is read by reflection so that the refresh is started
            // without a drag; if the field is renamed, getDeclaredField throws
            // NoSuchFieldException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // Waiting for the spinner to stop as well as the count makes sure the refresh has
            // really finished.
            await(() -> rows(home).getChildCount() == 3 && !swipe.isRefreshing());
            // Berg falls between adams and Zola, so Cid takes index 1.
            assertEquals("Berg Cid", name(home, 1));

            // Child 0 is Bob adams, the first row in the sort.
            rows(home).getChildAt(0).performClick();
            Intent profile = shadowOf(home).getNextStartedActivity();
            assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals("Bob", ((AttendeeDTO) profile.getParcelableExtra("attendee")).getFirstName());

            // Signed out, the button opens the sign-up tab.
            click(home, R.id.attendee_list_signup_btn);
            // getNextStartedActivity takes intents off a queue, so the profile intent is already
            // gone and this one is the sign-up.
            Intent signUp = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), signUp.getComponent().getClassName());
            assertTrue(signUp.getBooleanExtra("signup", false));
        }
    }

    @Test
    public void thumbDraggedToTheBottomShowsTheLastAttendeeAndTheSectionBubble() throws Exception {
        try (Backend ignored = Attendees.backend("", false)) {
            // The loop makes 26 last names from "Aster" (i = 0) to "Zster" (i = 25), each with its
            // own section initial.
            for (int i = 0; i < 26; i++) attendee("f" + i, i + "@example.org", "Al", (char) ('A' + i) + "ster", false);
            // An empty last name sorts first, giving 27 items in all.
            attendee("f26", "26@example.org", "Al", "", false);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            NavigationView nav = home.findViewById(R.id.navigation_view);
            nav.getMenu().performIdentifierAction(R.id.nav_drawer_attendee, 0);
            home.onDrawerClosed(nav);
            // Only visible rows are children, so the wait uses the adapter's count.
            await(() -> home.findViewById(R.id.attendee_recycler_view) != null && rows(home).getAdapter().getItemCount() == 27);
            RecyclerView list = rows(home);
            // Two pixels inside the right edge, where the thumb sits.
            int x = list.getWidth() - 2;

            // the thumb starts at the top right; dragged to the bottom, the list follows
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
            // the first row, without a last name, has an empty section
            assertEquals("", lastText(list));
            // The pointer moves to the last pixel row, which drags the thumb to the bottom.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, list.getHeight() - 1, 0));
            // no frames are drawn here: the list is laid out as the next frame would
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            // The layout uses the same bounds, but it rebinds the children at the new scroll
            // offset so that they can be read.
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            assertEquals("Zster Al", name(home, list.getChildCount() - 1));
            // While dragging, the bubble shows the section initial of the top visible row.
            String initial = name(home, 0).substring(0, 1);
            assertEquals(initial, lastText(list));

            list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, list.getHeight() - 1, 0));
            // After release the bubble is no longer the last thing drawn.
            assertNotEquals(initial, lastText(list));
        }
    }

    /** The last text that the list draws: the bubble's, over the rows. */
    private static String lastText(RecyclerView list) {
        // Each drawText(String, float, float, Paint) call is recorded in order; text drawn through
        // other overloads is not captured.
        List<String> texts = new ArrayList<>();
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // Null when the list drew no text through that overload.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /**
     * Null while Home shows another screen.
     */
    private static RecyclerView rows(HomeActivity home) {
        return home.findViewById(R.id.attendee_recycler_view);
    }

    /**
     * The row is a child index, so it counts visible rows rather than adapter positions.
     */
    private static String name(HomeActivity home, int row) {
        return ((TextView) rows(home).getChildAt(row).findViewById(R.id.attendee_list_fullName)).getText().toString();
    }
}
