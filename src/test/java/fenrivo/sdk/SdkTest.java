/*
 * Robolectric tests that build each SDK widget or fragment helper inside a plain activity, drive
 * it as a user would (fragment switches, drags, clicks, list updates, hide and show), and assert
 * what it then shows or reports. After an action, the tests idle the main looper so that posted
 * work has run before the asserts read views. That work includes fragment transactions, layout
 * passes and spring-back animations. The nested classes are minimal subclasses and listeners that
 * the tests hand to the widgets under test. The tests share no state, and each builds its own
 * activity.
 */
package fenrivo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import fenrivo.sdk.fragment.FragmentGroupActivity;
import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListAdapter;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;
import fenrivo.sdk.uiview.tagcloud.TagBaseAdapter;
import fenrivo.sdk.uiview.tagcloud.TagCloudLayout;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleViewBaseAdapter;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /**
     * These are empty fragments whose classes alone matter, so the tests can tell by instanceof
     * which page a container holds.
     */
    public static class PageA extends Fragment {
    }

    public static class PageB extends Fragment {
    }

    public static class Drawer extends Fragment {
    }

    /**
     * Maps page ids to fragments for FragmentGroupActivity. Primary id 0 gives PageA and any other
     * id gives PageB. Every secondary id gives Drawer, and each fragment gets its id in a bundle
     * under the key "id".
     */
    public static class GroupActivity extends FragmentGroupActivity {
        /**
         * These are the ids of the two containers built in onCreate. The stub-id methods return
         * them, and the test looks fragments up by the same ids.
         */
        static final int PRIMARY = 1;
        static final int SECONDARY = 2;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            FrameLayout primary = new FrameLayout(this);
            primary.setId(PRIMARY);
            FrameLayout secondary = new FrameLayout(this);
            secondary.setId(SECONDARY);
            root.addView(primary);
            root.addView(secondary);
            // Both containers must be in the content view before the fragment manager executes
            // transactions that target their ids.
            setContentView(root);
        }

        @Override
        protected void initPrimaryFragment() {
            // Page 0 is the one the first test expects in the primary container once setup has
            // run.
            switchPrimaryFragment(0);
        }

        @Override
        protected Class<? extends Fragment> getPrimaryFragmentClass(int id) {
            // Any id other than 0, negatives included, maps to PageB.
            return id == 0 ? PageA.class : PageB.class;
        }

        @Override
        protected Bundle getPrimaryFragmentArguments(int id) {
            Bundle bundle = new Bundle();
            // The test reads this key back to check that a reused fragment keeps the arguments it
            // was first created with.
            bundle.putInt("id", id);
            return bundle;
        }

        @Override
        protected int getPrimaryFragmentStubId(int id) {
            // One container serves every primary id, so each switch changes what PRIMARY shows.
            return PRIMARY;
        }

        @Override
        protected Class<? extends Fragment> getSecondaryFragmentClass(int id) {
            return Drawer.class;
        }

        @Override
        protected Bundle getSecondaryFragmentArguments(int id) {
            // Secondary fragments get the same one-key bundle, so a Drawer opened for id 1 carries
            // id 1.
            return getPrimaryFragmentArguments(id);
        }

        @Override
        protected int getSecondaryFragmentStubId(int id) {
            return SECONDARY;
        }
    }

    @Test
    public void fragmentGroupActivitySwitchesAndReusesFragments() {
        // setup() takes the activity through create, start, resume and visible, so the initial
        // page has been requested before the first lookup.
        org.robolectric.android.controller.ActivityController<GroupActivity> controller =
                Robolectric.buildActivity(GroupActivity.class).setup();
        GroupActivity activity = controller.get();
        // Fragment transactions can be posted to the main looper, and idling runs them before
        // findFragmentById looks.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = activity.getSupportFragmentManager().findFragmentById(GroupActivity.PRIMARY);
        assertTrue(first instanceof PageA);

        activity.switchPrimaryFragment(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(GroupActivity.PRIMARY) instanceof PageB);
        // The old page must end up detached rather than removed; that keeps the instance in the
        // manager for the switch back below.
        assertTrue(first.isDetached());

        activity.switchPrimaryFragment(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching back must return the very same PageA object, with its original id 0 argument,
        // rather than a new fragment.
        assertSame(first, activity.getSupportFragmentManager().findFragmentById(GroupActivity.PRIMARY));
        assertEquals(0, first.getArguments().getInt("id"));

        activity.switchSecondaryFragment(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment secondary = activity.getSupportFragmentManager().findFragmentById(GroupActivity.SECONDARY);
        assertTrue(secondary instanceof Drawer);
        // Drawer was created for secondary id 1, so getSecondaryFragmentArguments put 1 in its
        // bundle.
        assertEquals(1, secondary.getArguments().getInt("id"));

        // Recreated (e.g. on rotation) and finished: the group shows its page again and tears down.
        controller.recreate();
        // controller.get() now returns the new activity instance, whose own fragment manager must
        // again hold PageA in the primary container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(GroupActivity.PRIMARY) instanceof PageA);
        controller.pause().stop().destroy();
    }

    /**
     * A minimal FenrivoRecycleViewBaseAdapter whose rows are the single TextView of the platform
     * layout simple_list_item_1, bound from mList by position.
     */
    static class RowAdapter extends FenrivoRecycleViewBaseAdapter<String> {
        RowAdapter(android.content.Context context, List<String> list) {
            super(context, list);
        }

        @Override
        protected int getViewResource() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected RecyclerView.ViewHolder getRecycleViewHolder(View v) {
            // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract;
            // dataRead needs nothing but the row view.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        /**
         * The cast to TextView holds because simple_list_item_1 inflates to a lone TextView.
         */
        @Override
        protected void dataRead(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mList.get(position));
        }

        @Override
        protected int getMoreLoadLayoutResId() {
            return 0;
        }
    }

    /**
     * Counts listener calls, so the test can check how many refreshes and load-mores a sequence of
     * drags triggered.
     */
    static class Counter implements SpringView.OnFreshListener {
        int refresh;
        int loadMore;

        @Override
        public void onRefresh() {
            refresh++;
        }

        @Override
        public void onLoadmore() {
            loadMore++;
        }
    }

    /**
     * Simulates a vertical drag at x=50. It sends one DOWN at fromY, ten MOVEs 10 ms apart, then
     * an UP at toY 120 ms after the start, and idles the looper so that spring-back or refresh
     * work settles. For example, drag(v, 100, 400) moves in 30-pixel steps: 130, 160, up to 400.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // This is linear interpolation: step i lies i/10 of the way, so the tenth MOVE already
            // sits at toY and the UP adds no distance.
            float y = fromY + (toY - fromY) * i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void springViewRefreshAndLoadMoreReachTheListener() {
        // A bare AppCompatActivity hosts each widget, and setContentView later attaches the widget
        // so that it is measured and laid out.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SpringView springView = new SpringView(activity);
        FenrivoRecycleView list = new FenrivoRecycleView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowAdapter(activity, new ArrayList<>(Arrays.asList("挖掘机", "装载机"))));
        springView.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliHeader(activity, 0, true));
        springView.setFooter(new AliFooter(activity, true));
        Counter counter = new Counter();
        springView.setListener(counter);
        activity.setContentView(springView);
        shadowOf(Looper.getMainLooper()).idle();

        // A short pull springs back without refreshing.
        drag(springView, 100, 130);
        assertEquals(0, counter.refresh);
        // getTop() of 0 means the list sits back at rest; the idle at the end of drag lets the
        // spring-back finish first.
        assertEquals(0, list.getTop());

        // A 300-pixel pull, against the 30 pixels above, is expected to start exactly one refresh.
        drag(springView, 100, 400);
        assertEquals(1, counter.refresh);
        // ali_header_text is a view id from the SDK's own resources, and after the long pull it
        // must hold the header's refreshing label.
        TextView headerText = springView.findViewById(R.id.ali_header_text);
        assertEquals("正在刷新…", headerText.getText().toString());
        // While refreshing, further pulls are ignored.
        drag(springView, 100, 400);
        assertEquals(1, counter.refresh);

        // Ending the refresh and idling must bring the list back to the top, with getTop() at 0.
        springView.onFinishFreshAndLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getTop());

        // The upward 300-pixel drag is expected to reach the footer and call onLoadmore once; the
        // refresh count stays at 1.
        drag(springView, 400, 100);
        assertEquals(1, counter.loadMore);
        springView.onFinishFreshAndLoad();

        // While the view is disabled, even a full pull must leave the refresh count at 1.
        springView.setEnable(false);
        drag(springView, 100, 400);
        assertEquals(1, counter.refresh);
        springView.setEnable(true);
        // callFresh starts a refresh from code and calls onRefresh before any idle, giving a count
        // of 2. Once idled, the list stays pushed down below the header, so getTop() is above 0.
        springView.callFresh();
        assertEquals(2, counter.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getTop() > 0);
    }

    @Test
    public void recycleViewShowsAdapterRowsOrItsEmptyView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FenrivoRecycleView list = new FenrivoRecycleView(activity);
        TextView empty = new TextView(activity);
        root.addView(list);
        root.addView(empty);
        activity.setContentView(root);
        List<String> rows = new ArrayList<>();
        RowAdapter adapter = new RowAdapter(activity, rows);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // setEmptyView is called after setAdapter with zero rows, and the swap must be immediate:
        // the empty view is visible and the list GONE before any idle.
        list.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The test changes the list object it gave the adapter, and relies on notifyDataSetChanged
        // plus an idle to hide the empty view and lay out two children.
        rows.add("挖掘机");
        rows.add("起重机");
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, list.getChildCount());
        // Child 1 is the second row, so it shows the second item added.
        assertEquals("起重机", ((TextView) list.getChildAt(1)).getText().toString());
    }

    /**
     * Groups names by their first character, and every name needs at least one character.
     * getHeaderId returns that char as a long, so both "A" rows share id 65 and both "B" rows
     * share id 66.
     */
    static class LetterAdapter extends ArrayAdapter<String> implements StickyHeaderListAdapter {
        LetterAdapter(android.content.Context context, List<String> names) {
            super(context, android.R.layout.simple_list_item_1, names);
        }

        @Override
        public long getHeaderId(int position) {
            return getItem(position).charAt(0);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list passes one back, and otherwise builds a new
            // TextView. The header text is the first character, e.g. "B".
            TextView header = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            header.setText(getItem(position).substring(0, 1));
            return header;
        }
    }

    @Test
    public void stickyHeaderListShowsOneHeaderPerSectionAndKeepsPositions() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StickyHeaderListView list = new StickyHeaderListView(activity);
        list.setAdapter(new LetterAdapter(activity, Arrays.asList("A 卡特", "A 阿特拉斯", "B 宝马格", "B 博世")));
        final Object[] clicked = {null};
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = parent.getAdapter().getItem(position);
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, list.getChildCount());
        // Each list child wraps the row, with the header view as its child 0. A header must be
        // visible only on the first row of each section, which here means rows 0 and 2.
        boolean[] headerShown = new boolean[4];
        for (int i = 0; i < 4; i++) {
            headerShown[i] = ((ViewGroup) list.getChildAt(i)).getChildAt(0).getVisibility() == View.VISIBLE;
        }
        assertTrue(headerShown[0] && !headerShown[1] && headerShown[2] && !headerShown[3]);
        // The click uses position 2, and the listener must read the adapter's item at that same
        // position, the third name, with no shift for header views.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        assertEquals("B 宝马格", clicked[0]);
    }

    @Test
    public void tagCloudReportsTheTappedTag() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TagCloudLayout tags = new TagCloudLayout(activity);
        final int[] tapped = {-1};
        // setAdapter alone must create one child per tag, as the count of 3 checks with no layout
        // pass or idle in between.
        tags.setAdapter(new TagBaseAdapter(activity, new String[]{"快修", "保养", "配件"}));
        tags.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                tapped[0] = position;
            }
        });
        assertEquals(3, tags.getChildCount());
        assertEquals("配件", ((TextView) tags.getChildAt(2)).getText().toString());
        // Clicking child 2 must report position 2 to the TagItemClickListener.
        tags.getChildAt(2).performClick();
        assertEquals(2, tapped[0]);
    }

    /**
     * Exposes the protected flags of FragmentWithStatus. onResume copies isInited and isVisible as
     * they stand at resume, and visible() reads isVisible as it is now.
     */
    public static class StatusPage extends FragmentWithStatus {
        boolean initedAtResume;
        boolean visibleAtResume;

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            // The flags are read after super.onResume, so any change the base class makes there is
            // already included.
            initedAtResume = isInited;
            visibleAtResume = isVisible;
        }

        boolean visible() {
            return isVisible;
        }
    }

    /** Pages reload in onResume only once their view is built, and react to events only while shown. */
    @Test
    public void fragmentWithStatusTracksInitedAndVisible() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(3);
        activity.setContentView(root);
        StatusPage page = new StatusPage();
        // commitNow runs the add synchronously, and because the activity is already resumed, the
        // page reaches onResume before the asserts run.
        activity.getSupportFragmentManager().beginTransaction().add(3, page).commitNow();
        assertTrue(page.initedAtResume);
        assertTrue(page.visibleAtResume);

        // Hiding and then showing the page through transactions must flip isVisible each time.
        activity.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        assertFalse(page.visible());
        activity.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertTrue(page.visible());
    }
}
