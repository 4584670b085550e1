/*
 * Robolectric tests for the app's shared building blocks: a list adapter with a header row, two
 * kinds of centred dialogs, the popup queue, the toast helper and the stored user record. Most
 * tests build a bare Activity, drive real views through clicks, and idle the main looper wherever
 * work is posted before they assert. The popup test uses the process-wide PopupController instance
 * rather than a fresh one, and it drains that queue before it ends.
 */
package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app-wide bases: list adapter callbacks, centred dialogs and their queue, toasts, the stored user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTest {

    /** Items after a header report their index in the list, not the adapter position. */
    @Test
    public void recyclerItemClickGivesListIndexPastTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = Arrays.asList("a", "b", "c");
        // Because a header layout is supplied, the adapter counts one extra row ahead of the three
        // items.
        ZalneVoRecycleViewBaseAdapter<String> adapter = new ZalneVoRecycleViewBaseAdapter<String>(activity, items) {
            @Override
            protected int getViewResource() {
                // The root of this layout is a TextView, so the casts in dataRead and in the
                // assertions hold.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            protected int getViewHeaderResource() {
                return android.R.layout.simple_list_item_2;
            }

            @Override
            protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
                return new RecyclerView.ViewHolder(view) {
                };
            }

            // The adapter hands dataRead an index into mList: the row at adapter position 2 shows
            // "b", the second item, so the header has already been subtracted.
            @Override
            protected void dataRead(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(mList.get(position));
            }
        };
        // Each click appends the position and then the data, so one click must leave exactly two
        // entries.
        final List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                clicked.add(position);
                clicked.add(data);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out by hand forces a layout pass now, so view holders exist before
        // findViewHolderForAdapterPosition is called.
        activity.setContentView(list, new FrameLayout.LayoutParams(1000, 2000));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // Three items plus one header row.
        assertEquals(4, adapter.getItemCount());
        // Position 0 is the header, 1 is "a" and 2 is "b", so the listener should receive index 1,
        // not 2.
        TextView third = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("b", third.getText().toString());
        third.performClick();
        assertEquals(Arrays.<Object>asList(1, "b"), clicked);
    }

    /** A centred dialog applies its texts when shown; the action button reports and closes it. */
    @Test
    public void tipDialogShowsTextAndActionCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyTipDialog dialog = new MyTipDialog(activity);
        dialog.setText("确定删除吗", "删除");
        final List<String> calls = new ArrayList<>();
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                calls.add("positive");
            }

            @Override
            public void onNegativeClick() {
                calls.add("negative");
            }
        });
        // Idling the looper lets any work that show posts finish before the texts are checked.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // mContentView is read directly as a field, not looked up by id.
        assertEquals("确定删除吗", dialog.mContentView.getText().toString());
        TextView action = dialog.findViewById(com.fenrivo.zalnevo.R.id.btn_dialog_action);
        assertEquals("删除", action.getText().toString());
        // The action button maps to onPositiveClick, and the dialog must dismiss itself after
        // reporting it.
        action.performClick();
        assertEquals(Collections.singletonList("positive"), calls);
        assertFalse(dialog.isShowing());
    }

    /** The permission note built without a layout of its own shows the app's permission text; its button closes it. */
    @Test
    public void permDescDialogWithoutLayoutShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two PermDescDialog classes live in different packages and are built differently, the
        // second with a view passed in, yet both must show the same button.
        Dialog[] dialogs = {new com.fenrivo.zalnevo.searchlist.widget.PermDescDialog(activity),
                new com.fenrivo.zalnevo.widget.PermDescDialog(activity, new View(activity))};
        for (Dialog dialog : dialogs) {
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            TextView action = dialog.findViewById(com.fenrivo.zalnevo.R.id.btn_dialog_action);
            // The button text comes from the str_perm_allow resource rather than from a setText
            // call.
            assertEquals(activity.getString(com.fenrivo.zalnevo.R.string.str_perm_allow), action.getText().toString());
            action.performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /** A queued popup that decides not to show hands on to the next one at once. */
    @Test
    public void popupThatSkipsItselfHandsOnToTheNext() {
        final List<String> shown = new ArrayList<>();
        PopupController queue = PopupController.getInst();
        for (final String name : new String[]{"first", "skipped", "third"}) {
            // add shows the first popup at once when nothing else is showing; the later ones wait,
            // as the assertion below checks.
            queue.add(new PopupController.Show() {
                @Override
                public void onShow(PopupController controller) {
                    shown.add(name);
                    if (name.equals("skipped")) {
                        // Calling next from inside onShow advances the queue straight away, within
                        // the same next call.
                        controller.next();
                    }
                }
            });
        }
        assertEquals(Collections.singletonList("first"), shown);
        // Dropping "first" shows "skipped", which calls next itself, so "third" appears before
        // this call returns.
        queue.next();
        assertEquals(Arrays.asList("first", "skipped", "third"), shown);
        // Only "third" is still held, since it is the popup now showing.
        assertEquals(1, queue.objectList.size());
        queue.next();
        assertTrue(queue.objectList.isEmpty());
    }

    /** A toast asked for on a worker thread shows on the main thread, and the worker goes on. */
    @Test
    public void toastFromWorkerThreadShowsAndReturns() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(activity, "已复制");
            }
        });
        // As a daemon the worker cannot keep the test JVM alive, and join waits at most five
        // seconds.
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        // The worker has finished, so showToast returned without waiting for the main thread to
        // run anything.
        assertFalse(worker.isAlive());
        // The toast is posted to the main looper, so it only exists once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // The helper uses a custom view and writes the text into its tv_content field.
        assertEquals("已复制", ((TextView) toast.getView().findViewById(com.fenrivo.zalnevo.R.id.tv_content)).getText().toString());
    }

    /** The user read from a login result survives being stored as a string and read back. */
    @Test
    public void userEntityBoxesAndUnboxes() throws Exception {
        UserEntity user = UserEntity.newInstance(new JSONObject(
                "{\"uId\":42,\"sign\":\"s-1\",\"mobile\":\"13800000000\",\"bbsId\":7,\"isWeChatBundle\":1}"));
        // boxing turns the list into a single string, and unBoxing parses it back into a list.
        String stored = UserEntity.boxing(Collections.singletonList(user));
        UserEntity back = UserEntity.unBoxing(stored).get(0);
        assertEquals(42, back.getuId());
        assertEquals("s-1", back.getSign());
        assertEquals("13800000000", back.getMobile());
        assertEquals(7, back.getBbsId());
        assertEquals(1, back.getIsWeChatBundle());
        // An empty stored string reads back as an empty list rather than throwing.
        assertTrue(UserEntity.unBoxing("").isEmpty());
    }
}
