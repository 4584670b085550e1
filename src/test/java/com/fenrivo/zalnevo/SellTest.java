/*
 * Robolectric tests drive the app's sell-side screens against the ApiServer that online() returns
 * before each test. Each test then checks what the screens show and which requests the server
 * recorded under a path. Pictures answers media-store queries from a static list of file paths, so
 * the image picker shows a fixed set of files. page and rows reach the list behind one tab of the
 * sold-list pager, and lists flattens list texts into one searchable string. picked and parceled
 * pass results and intents between activities. Because answers arrive asynchronously, most checks
 * wait with await, and request counts are read before an action and compared after it.
 */
package com.fenrivo.zalnevo;

import static com.fenrivo.zalnevo.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.activity.SellCarActivity;
import com.fenrivo.zalnevo.soldlist.activity.MySoldListActivity;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import android.widget.EditText;
import com.google.android.material.tabs.TabLayout;

import android.app.Application;
import androidx.viewpager.widget.ViewPager;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Sell side: picking photos, the sell tab, publishing and editing a machine, my machines, the sold list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.fenrivo.zalnevo.searchlist.MainApp.class)
public class SellTest {

    /** The phone's pictures as the media store lists them, newest first. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads what a test put here. The
         * list persists from test to test, which is why each test clears it before filling it. Its
         * order is the row order every query returns.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so setupContentProvider can hand it
            // queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection, args and sort are ignored. Each query returns one DATA column
            // with one row per path, in list order, which is the order the picker receives.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri gets the same type, whatever it names.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The picker only reads, so inserting stores nothing and returns no uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed, so the count of deleted rows is always zero.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is ever changed, so the count of updated rows is always zero.
            return 0;
        }
    }

    /**
     * Set anew before each test. Tests read its recorded requests with received(path), where each
     * entry is a map whose "params" entry holds the values sent.
     */
    private ApiServer server;

    @org.junit.Before
    public void up() {
        // Runs before every test, so each test holds the handle of the server it talks to.
        server = online();
    }

    /** Signs out, closes the screens and gives the app's first instance back to the tests that come after. */
    @org.junit.After
    public void down() throws Exception {
        closeScreens();
    }

    /** The page of the given tab. */
    private static android.view.View page(Activity a, int tab) {
        // Goes through the pager's adapter rather than the visible child, so a tab's page can be
        // reached by index.
        ViewPager pager = a.findViewById(R.id.view_pager);
        // instantiateItem returns the item for the tab index, cast to a Fragment. Callers rely on
        // that fragment having already created its view.
        return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    /** The rows the list of the given tab shows. */
    private static int rows(Activity a, int tab) {
        RecyclerView list = page(a, tab).findViewById(R.id.fenrivo_recycleview);
        // A list not yet bound counts as zero rows, so await conditions can poll it before any
        // answer arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theSoldListShowsMyMachinesByStatus() throws Exception {
        // The row counts asserted below are the ones the server gives this signed-in number.
        signedIn("13800000001");
        Activity sold = Robolectric.buildActivity(MySoldListActivity.class).setup().get();
        TabLayout tabs = sold.findViewById(R.id.tl_viewpager_indicator);
        // The labels of tab 0 and tab 4 are checked first, because the counts below pick tabs by
        // index.
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("已售", tabs.getTabAt(4).getText().toString());
        // Rows alone could show up before answered() holds, so the wait needs both.
        await(() -> rows(sold, 0) > 0 && answered());
        // Tab 0 lists all eight of this user's machines.
        assertEquals(8, rows(sold, 0));
        tabs.getTabAt(4).select();
        await(() -> rows(sold, 4) > 0 && answered());
        // Tab 4 lists the one machine in the status that tab filters on.
        assertEquals(1, rows(sold, 4));
        // a sold machine can no longer be edited; one on sale can
        assertEquals(android.view.View.GONE, bound(page(sold, 4).findViewById(R.id.fenrivo_recycleview), 0).findViewById(R.id.tv_status_edit).getVisibility());
        // Row 0 of tab 0 is a machine whose edit action stays visible.
        assertEquals(android.view.View.VISIBLE, bound(page(sold, 0).findViewById(R.id.fenrivo_recycleview), 0).findViewById(R.id.tv_status_edit).getVisibility());
        // Selecting tab 4 must have sent at least one /me/list/1 request whose params carry status
        // "sold". The list is therefore filtered by the server, not on the phone.
        assertTrue(server.received("/me/list/1").stream().anyMatch(r -> "sold".equals(((java.util.Map<?, ?>) r.get("params")).get("status"))));
    }

    @Test
    public void theSellTabBooksASaleForTheNumberGiven() throws Exception {
        signedIn("13800000002");
        // buildIntent is given the application context, not an activity.
        Activity sell = Robolectric.buildActivity(SellCarActivity.class, SellCarActivity.buildIntent(ApplicationProvider.getApplicationContext())).setup().get();
        EditText mobile = sell.findViewById(R.id.et_input_mobile);
        // Seven digits are too short for a mobile number.
        mobile.setText("1380000");
        // The count is taken before the click, so the checks below ignore requests from earlier
        // tests.
        int booked = server.received("/user/helpPublish").size();
        sell.findViewById(R.id.btn_tv_next).performClick();
        // The refusal shows a toast and sends nothing.
        assertEquals("请输入正确的手机号", lastToast());
        // The request count is unchanged, so the check runs before any request is made.
        assertEquals(booked, server.received("/user/helpPublish").size());

        // The same digits with spaces are accepted. The params show "13912345678", so the spaces
        // are removed before sending.
        mobile.setText("139 1234 5678");
        sell.findViewById(R.id.btn_tv_next).performClick();
        // The first request after the saved count is the one this click sent, which is why
        // get(booked) reads it.
        await(() -> server.received("/user/helpPublish").size() > booked);
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) server.received("/user/helpPublish").get(booked).get("params");
        assertEquals("13912345678", sent.get("mobile"));
        // The test expects type "3" on every booking made from this tab.
        assertEquals("3", sent.get("type"));
    }

    @Test
    public void aMachineWithoutItsDeviceInfoIsRefused() throws Exception {
        signedIn("13800000003");
        // The form is opened straight from its own intent, with no device ever picked.
        Activity form = Robolectric.buildActivity(EquipmentHomeActivity.class,
                EquipmentHomeActivity.buildIntent(ApplicationProvider.getApplicationContext())).setup().get();
        ((EditText) form.findViewById(R.id.v_et_base_price)).setText("30");
        ((EditText) form.findViewById(R.id.v_et_user_phone)).setText("13800000003");
        // Price and phone are filled in, so the missing device info is the only gap.
        form.findViewById(R.id.v_btn_submit_equipment).performClick();
        assertEquals("请选择设备信息", lastToast());
        // The form does not move on: its title is still the one it opened with.
        assertEquals("设备信息", ((TextView) form.findViewById(R.id.t_title)).getText().toString());
    }

    @Test
    public void aMachineTakenOffSaleFromItsProgressPageMovesToTheOffSaleTab() throws Exception {
        signedIn("13800000003");
        Activity sold = Robolectric.buildActivity(MySoldListActivity.class).setup().get();
        TabLayout tabs = sold.findViewById(R.id.tl_viewpager_indicator);
        // Tab 2 is the on-sale list whose machine is taken off sale below.
        tabs.getTabAt(2).select();
        await(() -> rows(sold, 2) > 0 && answered());
        android.view.View first = bound(page(sold, 2).findViewById(R.id.fenrivo_recycleview), 0);
        // The machine's number is kept so that it can be found again in the off-sale tab.
        String number = ((TextView) first.findViewById(R.id.tv_equ_num)).getText().toString();
        // The row count is saved so the check after the refresh can expect exactly one fewer row.
        int before = rows(sold, 2);

        // the machine's middle opens its sale progress page, whose script asks the app to take it off sale
        first.findViewById(R.id.mid).performClick();
        // The click starts the progress page, and its intent is taken from the application's queue
        // of started activities.
        Intent progress = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(NewBrowserActivity.class, progress).setup().get();
        // The id comes from the page URL's eqId parameter, the same id the page's script would
        // send.
        String eqId = Uri.parse(progress.getStringExtra("browser_url")).getQueryParameter("eqId");
        // bridgeOf(page).execute gets the JSON message the page's script sends to the app.
        bridgeOf(page).execute("{\"method\":\"pullOff\",\"content\":{\"eqId\":\"" + eqId + "\"}}");
        // The latest dialog is the one the pullOff call opened to ask for a reason.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) ask.findViewById(R.id.rb_user_cancel)).setChecked(true);
        // The count before the click lets get(unshelved) pick out the request this click makes.
        int unshelved = server.received("/me/equipment/Unshelve").size();
        ask.findViewById(R.id.btn_dialog_action).performClick();
        await(() -> server.received("/me/equipment/Unshelve").size() > unshelved && answered());
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) server.received("/me/equipment/Unshelve").get(unshelved).get("params");
        assertEquals(eqId, sent.get("eqId"));
        assertEquals("4", sent.get("takenOffReason"));

        // pulled down, the on-sale tab no longer lists it and the off-sale tab does
        ((fenrivo.sdk.uiview.springview.widget.SpringView) page(sold, 2).findViewById(R.id.fenrivo_springview)).callFresh();
        await(() -> rows(sold, 2) == before - 1);
        assertEquals(before - 1, rows(sold, 2));
        // The off-sale tab is index 5, and it too is refreshed before being read.
        tabs.getTabAt(5).select();
        ((fenrivo.sdk.uiview.springview.widget.SpringView) page(sold, 5).findViewById(R.id.fenrivo_springview)).callFresh();
        // The number is matched between bars because lists puts a bar before and after each row's
        // texts, so a longer number that only contains it does not match.
        await(() -> lists(page(sold, 5)).contains("|" + number + "|"));   // the tab may list other machines before the answer
        RecyclerView offSale = page(sold, 5).findViewById(R.id.fenrivo_recycleview);
        // Each off-sale row is bound in turn and its number compared. The assert message is the
        // number, so a failure names the machine that was missing.
        boolean shown = false;
        for (int i = 0; i < rows(sold, 5); i++) {
            shown |= number.equals(((TextView) bound(offSale, i).findViewById(R.id.tv_equ_num)).getText().toString());
        }
        assertTrue(number, shown);
    }

    private static String picture(String name) throws Exception {
        // The file goes in the app's cache dir so the path refers to a file that really exists.
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        // If an earlier test left the file there, createNewFile keeps it and the same path is
        // returned.
        file.createNewFile();
        return file.getAbsolutePath();
    }

    @Test
    public void picturesArePickedUpToTheLimitAndHandedBackInOrder() throws Exception {
        // Earlier tests may have left paths in the static list.
        Pictures.paths.clear();
        Pictures.paths.addAll(Arrays.asList(picture("a.jpg"), picture("b.jpg"), picture("c.jpg")));
        // Registering Pictures under MediaStore.AUTHORITY sends the picker's media-store queries
        // to it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // A bare Activity acts as the caller, so the picker's request and result can be caught on
        // its shadow.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();

        // as the photo pages ask for several pictures: multiple choice, at most 2, no camera tile
        ImageSelectorActivity.start(form, 2, ImageSelectorActivity.MODE_MULTIPLE, false, false, false, null);
        // The picker is started for a result, and this entry carries both its intent and its
        // request code.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.REQUEST_IMAGE, request.requestCode);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        // laidOut is used before findViewByPosition, because a RecyclerView that has not been laid
        // out has no child at any position.
        RecyclerView grid = laidOut(picker.findViewById(R.id.folder_list));
        // Taps go to positions 1, then 0, then 2. The third tap is over the limit of 2, so it
        // gives the toast and leaves the count at 2/2.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        grid.getLayoutManager().findViewByPosition(0).performClick();
        grid.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("最多选择2张", lastToast());
        assertEquals("完成(2/2)", ((TextView) picker.findViewById(R.id.done_text)).getText().toString());
        picker.findViewById(R.id.done_text).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result lists the picks in tap order, [paths[1], paths[0]], not in grid order.
        assertEquals(Arrays.asList(Pictures.paths.get(1), Pictures.paths.get(0)), result.getSerializableExtra("outputList"));

        // one picture for a named part: a tap hands it back at once
        ImageSelectorActivity.start(form, "铭牌", 40000);
        // The second request is read from the same caller's shadow, which now holds the next
        // started-for-result entry.
        picker = Robolectric.buildActivity(ImageSelectorActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        // The title shows the part name passed to start.
        assertEquals("铭牌", ((TextView) picker.findViewById(R.id.toolbar_title)).getText().toString());
        // In this mode position 3 holds paths[2], so the grid has one position before the first
        // picture. Handing the picture back takes this single tap.
        laidOut(picker.findViewById(R.id.folder_list)).getLayoutManager().findViewByPosition(3).performClick();
        assertEquals(Arrays.asList(Pictures.paths.get(2)), shadowOf(picker).getResultIntent().getSerializableExtra("outputList"));
    }

    static String lists(android.view.View root) {
        // Only lists contribute text. A list found here is not walked further, so a list inside a
        // row is seen only through texts of that row.
        StringBuilder b = new StringBuilder();
        if (root instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) root;
            b.append("{list |");
            // Each adapter row is built fresh with getView(i, null, list), so rows that are off
            // screen are included too.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) b.append(texts(list.getAdapter().getView(i, null, list))).append(" |");
            b.append('}');
        } else if (root instanceof RecyclerView) {
            // For a RecyclerView only the laid-out children are read, so only rows that fit on
            // screen are included.
            RecyclerView list = laidOut((RecyclerView) root);
            b.append("{recycler |");
            // With two rows A and B this appends "{recycler |" + texts(A) + " |" + texts(B) + "
            // |}".
            for (int i = 0; i < list.getChildCount(); i++) b.append(texts(list.getChildAt(i))).append(" |");
            b.append('}');
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // Any other group is walked for lists inside it. A plain view contributes nothing.
            for (int i = 0; i < g.getChildCount(); i++) b.append(lists(g.getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void aMachinePublishedFromTheSellTabShowsInMyMachines() throws Exception {
        signedIn("13800000004");
        dictionary();
        Activity sell = Robolectric.buildActivity(SellCarActivity.class, SellCarActivity.buildIntent(ApplicationProvider.getApplicationContext())).setup().get();
        // The publish button starts the equipment form, and the form is then built from the intent
        // the sell screen started.
        sell.findViewById(R.id.btn_equipment_publish).performClick();
        EquipmentHomeActivity form = Robolectric.buildActivity(EquipmentHomeActivity.class,
                shadowOf(sell).getNextStartedActivity()).setup().get();

        // the device, its year and where it stands, each picked in the drawer
        form.findViewById(R.id.v_tv_device_info_choose).performClick();
        // Five rows are picked in turn in the drawer that the device-info row opened.
        for (String row : new String[]{"挖掘机", "小型挖掘机", "三一", "SY75", "SY75C"}) {
            choose(form, row);
        }
        form.findViewById(R.id.v_tv_select_life_circle).performClick();
        choose(form, "2020年");
        form.findViewById(R.id.v_tv_machinese_address).performClick();
        for (String row : new String[]{"江苏", "南京", "玄武区"}) {
            choose(form, row);
        }
        // The label joins the first, third and fifth picks with dashes.
        assertEquals("挖掘机-三一-SY75C", ((TextView) form.findViewById(R.id.v_tv_device_info_choose)).getText().toString());
        // The year row shows 2020 alone, without the trailing character of the row picked.
        assertEquals("2020", ((TextView) form.findViewById(R.id.v_tv_select_life_circle)).getText().toString());
        // Province, city and district are joined with "、".
        assertEquals("江苏、南京、玄武区", ((TextView) form.findViewById(R.id.v_tv_machinese_address)).getText().toString());
        ((EditText) form.findViewById(R.id.v_tv_machinese_hours)).setText("3000");
        ((EditText) form.findViewById(R.id.v_et_base_price)).setText("30");
        // Submitting the filled form loads the photo template into v_cr, and the wait below is for
        // that list and answered().
        form.findViewById(R.id.v_btn_submit_equipment).performClick();
        await(() -> ((RecyclerView) form.findViewById(R.id.v_cr)).getAdapter() != null && answered());   // the photo template

        // the photo page refuses to go on while a required part has no picture
        int published = server.received("/me/publish").size();
        form.findViewById(R.id.v_btn_next).performClick();
        assertEquals("请上传必拍图片 左前45度", lastToast());
        assertEquals(published, server.received("/me/publish").size());

        // one picture from the phone for each required part of the photo template
        Pictures.paths.clear();
        Pictures.paths.addAll(Arrays.asList(picture("front.jpg"), picture("plate.jpg")));
        // The provider is registered again, this time for this test.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Tiles are collected anew for each part, because the list may be rebound after each
        // result.
        for (int part = 0; part < 2; part++) {
            java.util.List<android.view.View> tiles = new ArrayList<>();
            collect(laidOut(form.findViewById(R.id.v_cr)), R.id.v_sdv_img, tiles);
            if (part == 0) {
                // the capture screen first: the camera stand-in takes no picture, closing it leaves the part empty
                tiles.get(0).performClick();
                assertTrue(pick(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
                // The capture request is read from the form's shadow. Its intent is parceled
                // before building the camera screen, as a device would copy it.
                ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
                Activity camera = Robolectric.buildActivity(com.fenrivo.zalnevo.userequipment.activity.ImageCaptureActivity.class,
                        parceled(capture.intent)).setup().get();
                // The capture screen shows the name of the part it was opened for.
                assertEquals("左前45度", ((TextView) camera.findViewById(R.id.tv_dot_desc)).getText().toString());
                camera.findViewById(R.id.rl_capture).performClick();
                camera.findViewById(R.id.rl_close).performClick();
                // The camera's result, parceled too, goes back to the form under the original
                // request intent.
                shadowOf(form).receiveResult(capture.intent, shadowOf(camera).getResultCode(), parceled(shadowOf(camera).getResultIntent()));
                // settle(300) runs before the tiles are collected again.
                settle(300);
                tiles.clear();
                // The tiles are collected again after the result.
                collect(laidOut(form.findViewById(R.id.v_cr)), R.id.v_sdv_img, tiles);
            }
            tiles.get(part).performClick();
            android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(pick(menu.getWindow().getDecorView(), "选择相册图片"));
            ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
            ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
            // Position part+1 holds paths[part], so part 0 gets front.jpg and part 1 gets
            // plate.jpg.
            laidOut(picker.findViewById(R.id.folder_list)).getLayoutManager().findViewByPosition(part + 1).performClick();
            // The picker's result goes back to the form as the system would return it.
            shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // The next part is only tapped once the form is no longer uploading.
            await(() -> !uploading(form));
        }
        noRecentTap();   // the button drops a second tap within 0.5 s of the first (the refused one)
        form.findViewById(R.id.v_btn_next).performClick();
        // The form finishes after a successful publish.
        await(form::isFinishing);
        assertEquals("设备发布成功", lastToast());
        // The request's "parameter" entry is turned into a string and checked as JSON text, field
        // by field.
        String sent = String.valueOf(lastSent("/me/publish").get("parameter"));
        // Each expected field is matched as exact text. "position" is checked as a bare number,
        // while the other values are quoted strings.
        for (String field : new String[]{"\"modelIdStr\":\"10101\"", "\"countyId\":\"320102\"", "\"outDate\":\"2020\"",
                "\"hours\":\"3000\"", "\"dPrice\":\"30\"", "\"position\":2"}) {
            assertTrue(field, sent.contains(field));
        }
        // each picture went up through the UPYUN stand-in; the machine names it by the path the upload answered
        java.util.Set<?> uploads = ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) System.getProperties().get(
                "com.fenrivo.apiserver.db")).get("uploads")).keySet();
        // The pattern captures each "path" value up to its closing quote or a "!". Each value,
        // prefixed with "/img", must be a key in uploads.
        java.util.regex.Matcher photo = java.util.regex.Pattern.compile("\"path\":\"([^\"!]+)").matcher(sent);
        int photos = 0;
        for (; photo.find(); photos++) {
            assertTrue(photo.group(1), uploads.contains("/img" + photo.group(1)));
        }
        // Exactly two paths, one for each required part.
        assertEquals(2, photos);

        // the sell tab's latest machines and the sold list's first tab show it
        await(() -> lists(sell.findViewById(R.id.equipment_process_recycleview)).contains("|2020年 三一SY75C挖掘机|"));
        // After the wait the same condition is asserted again.
        assertTrue(lists(sell.findViewById(R.id.equipment_process_recycleview)).contains("|2020年 三一SY75C挖掘机|"));
        sell.findViewById(R.id.btn_goto_equipment_process).performClick();
        // The sold list is built from the intent the sell screen's button started.
        Activity sold = Robolectric.buildActivity(MySoldListActivity.class, shadowOf(sell).getNextStartedActivity()).setup().get();
        await(() -> lists(sold.getWindow().getDecorView()).contains("|2020年 三一SY75C挖掘机|"));
        assertTrue(lists(sold.getWindow().getDecorView()).contains("|2020年 三一SY75C挖掘机|"));

        // and buyers find it: the buy list of a search for its model, by a buyer who chose the whole country, lists it
        new com.fenrivo.zalnevo.searchlist.utils.AreaSharedPrefUtil().saveMultiArea("spLocationList",
                new com.fenrivo.zalnevo.searchlist.entity.MultiArea(0, new ArrayList<>()));
        // The search intent carries keyword SY75C and source SearchInput, built through
        // FilterParamBuilder's bundle.
        Activity buy = Robolectric.buildActivity(com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity.class,
                com.fenrivo.zalnevo.searchlist.activity.NewCarListBySearchActivity.buildIntent(sell,
                        new com.fenrivo.zalnevo.searchlist.utils.FilterParamBuilder().setSearchKeyword("SY75C")
                                .setSource("SearchInput").getBundle())).setup().get();
        await(() -> lists(buy.getWindow().getDecorView()).contains("|2020年 三一SY75C挖掘机|"));
        assertTrue(lists(buy.getWindow().getDecorView()), lists(buy.getWindow().getDecorView()).contains("|2020年 三一SY75C挖掘机|"));
    }

    @Test
    public void myBuyRequestsOpenFromAPageThatNamesTheirScreen() throws Exception {
        signedIn("13800000001");
        // a request the user left before, sent as the app's request form sends it
        AtomicReference<FenrivoBasicResponse> left = new AtomicReference<>();
        // left is filled by the callback once the server answers, and the await below polls it.
        FenrivoRequestClient.execute(new com.fenrivo.zalnevo.api.usercenter.UserApiPublishIntention(4, 1, 10101, 0, 0, 0, 0,
                32, 3201, "张伟", "13800000001", "", 1, ZalneVoGlobal.getInst().getUser().getSessionId()), left::set);
        await(() -> left.get() != null);
        // mStatus 0 is the status the test expects for a request that was accepted.
        assertEquals(0, left.get().mStatus);

        // nothing in the app names the list: a page in the app's browser opens it by its class name
        Activity browser = Robolectric.buildActivity(NewBrowserActivity.class,
                NewBrowserActivity.buildIntent(ApplicationProvider.getApplicationContext(), "https://h5.app.example/res/hweb/mine.html")).setup().get();
        // The bridge message names the list activity by its class name, with native "1".
        bridgeOf(browser).execute("{\"method\":\"openPage\",\"content\":{\"native\":\"1\",\"className\":\""
                + com.fenrivo.zalnevo.activity.usercenter.MySendBuyCarListActivity.class.getName() + "\"}}");
        // The list is built from the intent the browser started.
        Activity list = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.usercenter.MySendBuyCarListActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();
        await(() -> lists(list.getWindow().getDecorView()).contains("|求购三一SY75C挖掘机|"));
        assertTrue(lists(list.getWindow().getDecorView()), lists(list.getWindow().getDecorView()).contains("|求购三一SY75C挖掘机|"));

        // its edit action opens the request filled in; a new contact name reaches the stand-in under its id
        RecyclerView rows = list.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        // The order text is kept so the edit request's path can be built from it.
        String order = ((TextView) bound(rows, 0).findViewById(R.id.tv_intent_order)).getText().toString();
        // The edit action starts the edit screen for a result.
        bound(rows, 0).findViewById(R.id.btn_edit).performClick();
        Activity edit = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.SendBuyCarEditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The brand shows up once the request has loaded, so the wait is for its text.
        await(() -> "三一".equals(((TextView) edit.findViewById(R.id.tv_send_buy_brand)).getText().toString()));
        assertEquals("张伟", ((EditText) edit.findViewById(R.id.et_send_buy_contacts)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_send_buy_contacts)).setText("张先生");
        edit.findViewById(R.id.btn_buy_car).performClick();
        await(edit::isFinishing);
        assertEquals("求购信息已提交", lastToast());
        // The id is the text after the full-width colon, so an order text "x：123" gives the path
        // /intention/edit/123.
        java.util.List<java.util.Map<String, Object>> edits = server.received("/intention/edit/" + order.substring(order.indexOf('：') + 1));
        // The last request to that path is the one this submit sent.
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) edits.get(edits.size() - 1).get("params");
        assertEquals("张先生", sent.get("name"));
        assertEquals("10101", sent.get("model"));
    }

    @Test
    public void aBuyRequestEditedThroughItsPickersSendsTheCategoryBrandModelAndPlacePicked() throws Exception {
        signedIn("13800000001");
        AtomicReference<FenrivoBasicResponse> left = new AtomicReference<>();
        FenrivoRequestClient.execute(new com.fenrivo.zalnevo.api.usercenter.UserApiPublishIntention(4, 1, 10101, 0, 0, 0, 0,
                32, 3201, "张伟", "13800000001", "", 1, ZalneVoGlobal.getInst().getUser().getSessionId()), left::set);
        await(() -> left.get() != null);
        Activity browser = Robolectric.buildActivity(NewBrowserActivity.class,
                NewBrowserActivity.buildIntent(ApplicationProvider.getApplicationContext(), "https://h5.app.example/res/hweb/mine.html")).setup().get();
        // openPage opens the list the same way the earlier test does through the browser's bridge.
        Activity list = openPage(browser, com.fenrivo.zalnevo.activity.usercenter.MySendBuyCarListActivity.class);
        RecyclerView rows = list.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        // Row 0 is read only after the list has rows and answered() holds.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && answered());
        String order = ((TextView) bound(rows, 0).findViewById(R.id.tv_intent_order)).getText().toString();
        bound(rows, 0).findViewById(R.id.btn_edit).performClick();
        Activity edit = Robolectric.buildActivity(com.fenrivo.zalnevo.activity.SendBuyCarEditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        await(() -> "三一".equals(((TextView) edit.findViewById(R.id.tv_send_buy_brand)).getText().toString()));

        // a loader, a brand of it, a model of that brand and a city, each picked in the picker the form's row starts
        edit.findViewById(R.id.rl_category).performClick();
        picked(edit, "装载机");
        edit.findViewById(R.id.rl_brand).performClick();
        picked(edit, "柳工");
        edit.findViewById(R.id.rl_model).performClick();
        picked(edit, "CLG856");
        edit.findViewById(R.id.rl_construction_address).performClick();
        // Province and then city are tapped in the same picker.
        picked(edit, "江苏", "南京");
        assertEquals("装载机", ((TextView) edit.findViewById(R.id.tv_send_buy_category)).getText().toString());
        assertEquals("CLG856", ((TextView) edit.findViewById(R.id.tv_send_buy_model)).getText().toString());
        assertEquals("江苏-南京", ((TextView) edit.findViewById(R.id.tv_construction_address)).getText().toString());
        // the place was the request's own: picked again unchanged, the earlier picks stay unsaved, so leaving asks
        edit.onBackPressed();
        assertEquals(edit.getString(R.string.not_save_text),
                ((TextView) dialogWith(R.id.btn_dialog_cancel).findViewById(R.id.tv_dialog_content)).getText().toString());
        // Cancel closes the dialog, and the form stays open.
        dialogWith(R.id.btn_dialog_cancel).findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.btn_buy_car).performClick();
        await(edit::isFinishing);
        java.util.List<java.util.Map<String, Object>> edits = server.received("/intention/edit/" + order.substring(order.indexOf('：') + 1));
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) edits.get(edits.size() - 1).get("params");
        // The params carry the ids of the category, brand, model, province and city picked, not
        // their names.
        assertEquals("2", sent.get("category"));
        assertEquals("4", sent.get("brand"));
        assertEquals("401", sent.get("model"));
        assertEquals("32", sent.get("province"));
        assertEquals("3201", sent.get("city"));
    }

    /** Starts the picker the form asked for, taps its rows in turn and hands its answer back to the form. */
    private static void picked(Activity form, String... path) throws InterruptedException {
        // The form must already have started the picker. This takes its next request.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = open(asked.intent);
        for (String row : path) {
            boolean[] tapped = {false};
            // Rows can show up late, so each is retried until pick finds it. Once tapped[0] is
            // true the || stops the condition there, so no row is tapped twice.
            await(() -> tapped[0] || (tapped[0] = pick(picker.getWindow().getDecorView(), row)));
        }
        // The picker must finish by itself after the last tap, before its result is read.
        await(picker::isFinishing);
        // The result goes back to the form under the original request intent.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aMachineEditedFromMyMachinesShowsItsNewPrice() throws Exception {
        signedIn("13800000002");
        // The controller is kept so the list's lifecycle can be driven later.
        org.robolectric.android.controller.ActivityController<MySoldListActivity> back =
                Robolectric.buildActivity(MySoldListActivity.class).setup();
        Activity sold = back.get();
        await(() -> rows(sold, 0) > 0 && answered());
        RecyclerView list = page(sold, 0).findViewById(R.id.fenrivo_recycleview);
        // Row 0's price before the edit.
        assertEquals("54万", ((TextView) bound(list, 0).findViewById(R.id.tv_price)).getText().toString());

        // the row's edit action loads the machine into the equipment form
        bound(list, 0).findViewById(R.id.tv_status_edit).performClick();
        // peek leaves the request in the queue for getNextStartedActivityForResult below.
        await(() -> shadowOf(sold).peekNextStartedActivityForResult() != null);
        // The list is paused and stopped, as when another screen covers it.
        back.pause().stop();
        EquipmentHomeActivity form = Robolectric.buildActivity(EquipmentHomeActivity.class,
                shadowOf(sold).getNextStartedActivityForResult().intent).setup().get();
        EditText price = form.findViewById(R.id.v_et_base_price);
        // The form shows the price as a bare number, without the unit the list adds.
        assertEquals("54", price.getText().toString());
        price.setText("49.5");
        form.findViewById(R.id.v_btn_submit_equipment).performClick();
        // Submitting goes on to the photo page, which loads into v_cr.
        await(() -> ((RecyclerView) form.findViewById(R.id.v_cr)).getAdapter() != null && answered());

        // its photos are already in place: the photo page submits the change under the machine's id
        form.findViewById(R.id.v_btn_next).performClick();
        await(form::isFinishing);
        assertEquals("设备发布成功", lastToast());
        String sent = String.valueOf(lastSent("/me/publish").get("parameter"));
        // The sent JSON carries the machine's id 5002 and the new price.
        assertTrue(sent, sent.contains("\"id\":5002") && sent.contains("\"dPrice\":\"49.5\""));

        // back on the list, told the machines changed, it shows the new price for the same machine
        back.restart().start().resume();
        await(() -> "49.5万".equals(((TextView) bound(list, 0).findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("49.5万", ((TextView) bound(list, 0).findViewById(R.id.tv_price)).getText().toString());
        // The row is the same machine, because its number ends in 5002.
        assertTrue(((TextView) bound(list, 0).findViewById(R.id.tv_equ_num)).getText().toString().endsWith("5002"));
    }

    /** The intent as another activity gets it on a phone: its extras copied through a parcel (Robolectric hands on the objects). */
    private static Intent parceled(Intent intent) {
        // A Parcel from the pool, always recycled in the finally block.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The position must go back to 0 before reading, or createFromParcel would read past
            // what was written.
            parcel.setDataPosition(0);
            // The result is a new Intent whose extras went through the parcel.
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    static void collect(android.view.View v, int id, java.util.List<android.view.View> out) {
        // Depth-first, root first. The root is included when it has the id.
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are visited in order, so out lists matches in tree order.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    @Test
    public void aPushOpeningTheSoldListWithAnEmptyTabOpensItsFirstTab() throws Exception {
        signedIn("13800000001");
        // The application's shadow holds the queue of activities started.
        Application app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // pushed builds the intent from the push message JSON, with after_open go_activity naming
        // the sold list. curIndex in extra has no value.
        Activity sold = open(pushed("{\"msg_id\":\"s1\",\"body\":{\"title\":\"\",\"text\":\"\",\"after_open\":\"go_activity\","
                + "\"activity\":\"" + MySoldListActivity.class.getName() + "\"},\"extra\":{\"curIndex\":\"\"}}"));
        // With no tab index given, the pager is on item 0.
        assertEquals(0, ((ViewPager) sold.findViewById(R.id.view_pager)).getCurrentItem());
        await(() -> rows(sold, 0) > 0 && answered());   // and lists the user's machines
    }
}
