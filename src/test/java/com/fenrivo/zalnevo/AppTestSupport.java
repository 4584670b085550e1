package com.fenrivo.zalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.fenrivo.apiserver.ApiServer;
import com.fenrivo.zalnevo.api.UserApiLogin;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.im.RongManager;
import com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface;
import com.fenrivo.zalnevo.searchlist.prdContrller.util.DBUtils;
import com.fenrivo.zalnevo.searchlist.utils.AMapLocationManagerUtil;
import com.fenrivo.zalnevo.searchlist.utils.LocationUtil;
import com.fenrivo.zalnevo.searchlist.utils.PopupController;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.http.RequestQueue;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.FileUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** What the test classes share: waiting on the main looper, screens, texts, the API stand-in, sign-in and the clean-up. */
final class AppTestSupport {
    /** The app's first instance, while a test points the process-wide holders at its own (see dictionary). */
    private static Object firstApp;
    /** Puts the stand-in's data back as the test found it online (run by closeScreens). */
    private static final List<Runnable> restore = new ArrayList<>();

    private AppTestSupport() {
    }

    /** The test's application. */
    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /**
     * The API stand-in up and the app's HTTP client set up as MainApp does once the user has agreed to the terms; what
     * the test adds or changes in the stand-in's data (shared by every test class in this JVM: machines, users and
     * passwords, codes sent, uploads, ...) goes back after it, all but the log of requests.
     */
    @SuppressWarnings("unchecked")
    static ApiServer online() {
        ApiServer server = ApiServer.start();
        Map<String, Object> db = (Map<String, Object>) System.getProperties().get("com.fenrivo.apiserver.db");
        synchronized (db) {
            if (restore.isEmpty()) {   // once a test
                Set<String> kinds = new HashSet<>(db.keySet());
                restore.add(() -> db.keySet().retainAll(kinds));   // a kind the test's requests made (the forum's pictures)
                for (Map.Entry<String, Object> kind : db.entrySet()) {
                    if (kind.getValue() instanceof Map) {   // the codes sent, the uploads, ...
                        Map<String, Object> map = (Map<String, Object>) kind.getValue(), entries = (Map<String, Object>) copy(map);
                        restore.add(() -> {
                            map.clear();
                            map.putAll((Map<String, Object>) copy(entries));
                        });
                    }
                    if (!(kind.getValue() instanceof List) || kind.getKey().equals("requests")) continue;
                    List<Object> list = (List<Object>) kind.getValue(), rows = new ArrayList<>(list), values = (List<Object>) copy(list);
                    restore.add(() -> {
                        list.clear();
                        list.addAll(rows);
                        for (int i = 0; i < rows.size(); i++) {
                            if (rows.get(i) instanceof Map) {   // the same row, with what it held (a user's sessions, ...)
                                ((Map<String, Object>) rows.get(i)).clear();
                                ((Map<String, Object>) rows.get(i)).putAll((Map<String, Object>) copy(values.get(i)));
                            }
                        }
                    });
                }
            }
        }
        RxVolley.setRequestQueue(RequestQueue.newRequestQueue(FileUtils.getExternalFileFolder(app())));
        FenrivoRequestClient.init(app(), new com.fenrivo.zalnevo.searchlist.api.FenriVoHttpErrorHandler(app()), false);
        return server;
    }

    /** A copy of the stand-in's data, its maps and lists copied all the way down. */
    @SuppressWarnings("unchecked")
    private static Object copy(Object data) {
        if (data instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) data).entrySet()) out.put(e.getKey(), copy(e.getValue()));
            return out;
        }
        if (!(data instanceof List)) return data;
        List<Object> out = new ArrayList<>();
        for (Object o : (List<Object>) data) out.add(copy(o));
        return out;
    }

    /** Runs the main looper, its clock going on (timers), until the condition holds; fails after 30 s (the stand-in's answers arrive on it). */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean held;
        for (long end = System.currentTimeMillis() + 30000; !(held = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waited in vain; last toast: " + lastToast(), held);
    }

    /**
     * Whether every request the app has sent (RxVolley's queue) is answered and the answers have run on the main looper.
     * A request the stand-in received, a list's first rows or a toast can be there before the answer a test reads: a
     * wait joins them with this.
     */
    static boolean answered() {
        RequestQueue queue = RxVolley.getRequestQueue();
        ThreadPoolExecutor senders = ReflectionHelpers.getField(queue, "mExecutor");
        return ((Set<?>) ReflectionHelpers.getField(queue, "mCurrent")).isEmpty() && senders.getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Lets app time pass on the main looper (timers, animations, answers that background threads hand back). */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** The text of the last toast the app's MyToast showed (its own view), "" if none. */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView content = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_content);
        return content != null ? content.getText().toString() : toast == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** The params of the last request the stand-in received on a path, empty if none (other classes share it: counts start anywhere). */
    static Map<?, ?> lastSent(String path) {
        List<Map<String, Object>> all = ApiServer.start().received(path);
        return all.isEmpty() ? Collections.emptyMap() : params(all.get(all.size() - 1));
    }

    /** The params of a request the stand-in received. */
    static Map<?, ?> params(Map<String, Object> request) {
        return (Map<?, ?>) request.get("params");
    }

    /** What the API stand-in keeps of a kind (the map shared by every test class in this JVM). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> kept(String kind) {
        return (List<Map<String, Object>>) ((Map<String, Object>) System.getProperties().get("com.fenrivo.apiserver.db")).get(kind);
    }

    /** Signs in with the app's own login call (password 123456) and keeps the user in the app's holders as LoginController does. */
    static UserEntity signedIn(String mobile) throws InterruptedException {
        AtomicReference<FenrivoBasicResponse> answer = new AtomicReference<>();
        FenrivoRequestClient.execute(new UserApiLogin(mobile, "123456"), answer::set);
        await(() -> answer.get() != null);
        ZalneVoGlobal.newInst(app());
        ZalneVoGlobalExtend.newInst(app());
        com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal.newInst(app());
        UserEntity user = ((UserApiLogin.UserApiLoginResponse) answer.get()).entity;
        ZalneVoGlobalExtend.getInst().setUser(user);   // hands it to the other two holders
        return user;
    }

    /** Types into the login screen's password form and submits it with the terms ticked. */
    static void submitPassword(Activity login, String mobile, String password) {
        ((TextView) login.findViewById(R.id.et_pwd_login_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pwd_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        login.findViewById(R.id.btn_pwd_login).performClick();
    }

    /** Signs out as the settings screen does: the IM session and the user holders. */
    static void signOut() {
        RongManager.getInstance().logout();
        if (ZalneVoGlobalExtend.getInst() != null) ZalneVoGlobalExtend.getInst().logout();
        if (ZalneVoGlobal.getInst() != null) ZalneVoGlobal.getInst().logout();
    }

    /**
     * After a test: the answers still on their way arrive, every screen still open is closed as the user leaves it (an
     * open home screen answers the app's bus and shows its prompts in later test classes), the stand-in's data is put
     * back (see online), the app's first instance is given back, the position lookup stops and the area it found is
     * forgotten, the double-tap guard forgets the last tap, the popup queue and the IM's user names are emptied, and
     * the user is signed out.
     */
    static void closeScreens() throws Exception {
        // answers still on their way reach the screens of this test, not what the next test opens (or stores)
        for (long end = System.currentTimeMillis() + 30000; !answered() && System.currentTimeMillis() < end; ) settle(100);
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(a), "controller");
                if (stage == Stage.RESUMED) screen.pause();
                if (stage != Stage.STOPPED && stage != Stage.CREATED) screen.stop();
                screen.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Object db = System.getProperties().get("com.fenrivo.apiserver.db");
        if (db != null) {
            synchronized (db) {
                for (Runnable r : restore) r.run();
            }
        }
        restore.clear();
        if (firstApp != null) {
            appField().set(null, firstApp);
            firstApp = null;
        }
        stopLocating();
        noRecentTap();
        // the popup queue (process-wide): a prompt left on a closed screen would hold back every later one
        ReflectionHelpers.setStaticField(PopupController.class, "inst", ReflectionHelpers.callConstructor(PopupController.class));
        // the IM's names of users: the next test's chat asks for them again (the user's own is the forum name, once loaded)
        ((Map<?, ?>) ReflectionHelpers.getField(io.rong.imkit.userinfo.RongUserInfoManager.getInstance(), "mUsers")).clear();
        for (String name : new String[]{"locProvinc", "locCity", "multiArea"}) {
            ReflectionHelpers.setField(LocationUtil.getInst(), name, null);
        }
        signOut();
    }

    /** Forgets the last tap the app's double-tap guard saw (process-wide: a tap on the same view within 0.5 s, even on another screen, is dropped). */
    static void noRecentTap() {
        ReflectionHelpers.setStaticField(com.fenrivo.zalnevo.searchlist.utils.FastClickUtil.class, "sLastClickTarget", 0);
    }

    /** Stops the position lookup (the helper keeps its first caller's listener until stopped; a null one would be told too). */
    static void stopLocating() {
        AMapLocationManagerUtil lookup = AMapLocationManagerUtil.getInstance(app(), null);
        lookup.mGetAMapLocations.remove(null);
        lookup.stopLocation();
    }

    private static Field appField() throws Exception {
        Field field = com.fenrivo.zalnevo.searchlist.MainApp.class.getDeclaredField("sInst");
        field.setAccessible(true);
        return field;
    }

    /**
     * Copies the product dictionary out as the launcher does, into this test's app (see appHolders).
     */
    static void dictionary() throws Exception {
        appHolders();
        if (DBUtils.copyRawDBToAPK(app(), false)) {
            DBUtils.copyRawDBToAPK(app(), false);
        }
    }

    /**
     * Robolectric starts a new app with a new data folder for each test in one JVM, while the app keeps its first
     * instance, its folder, dictionary session and cache for the life of its process: those are set to this test's
     * app (the first instance is given back by closeScreens).
     */
    static void appHolders() throws Exception {
        if (firstApp == null) firstApp = appField().get(null);
        Object[][] kept = {{com.fenrivo.zalnevo.searchlist.MainApp.class, "sInst", app()},
                {com.fenrivo.zalnevo.searchlist.utils.PackageInfoUtil.class, "packInfo", null},
                {DBUtils.class, "targetFile", null}, {DBUtils.class, "tempFile", null}};
        for (Object[] f : kept) {
            Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(null, f[2]);
        }
        com.fenrivo.zalnevo.searchlist.prdContrller.util.DaoOutSessionUtil.disconnectDaoSession();
        com.fenrivo.zalnevo.searchlist.prdContrller.cache.FenrivoCache.getInstance().clearCache();
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the activity started last, as Android would. */
    static <T extends Activity> T next(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the screen the activity started last, which must be of this type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(started);
    }

    /** The bridge object a web page reaches under the name the app gives it. */
    static MyJavaScriptInterface bridgeOf(Activity page) {
        return (MyJavaScriptInterface) shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getJavascriptInterface("appHandler");
    }

    /** A native screen a page opens by class name through its bridge's execute (openPage), with the page's params. */
    static <T extends Activity> T openPage(Activity page, Class<T> type, String... keysAndValues) {
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.append(i == 0 ? "" : ",").append("{\"key\":\"").append(keysAndValues[i])
                    .append("\",\"value\":\"").append(keysAndValues[i + 1]).append("\"}");
        }
        bridgeOf(page).execute("{\"method\":\"openPage\",\"content\":{\"native\":true,\"className\":\""
                + type.getName() + "\",\"params\":[" + params + "]}}");
        return next(page, type);
    }

    /** The address a page's web view loaded last (Robolectric's WebView runs no page). */
    static String loadedUrl(Activity page) {
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The text of a view of the screen. */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text under a view, each followed by "|". */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Whether the screen, laid out on a phone-sized window, shows an upload's progress wheel (a picture or video still going up). */
    static boolean uploading(Activity a) {
        shown(a);
        return wheel(a.getWindow().getDecorView());
    }

    private static boolean wheel(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.getId() == R.id.progress_wheel || v.getId() == R.id.v_progress_wheel) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (wheel(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Everything the screen shows now: the texts of its visible views, each followed by "|", laid out on a phone-sized window. */
    static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return visibleTexts(root, new StringBuilder()).toString();
    }

    private static StringBuilder visibleTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The first view of that type under a view. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A list laid out on a phone-sized window (4000 px tall, so that the rows below the first screen are there too). */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row a laid-out list shows at a position. */
    static View row(RecyclerView list, int position) {
        return laidOut(list).getLayoutManager().findViewByPosition(position);
    }

    /** The row at a position as the list's adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of a view in the row a laid-out list shows at a position. */
    static String textAt(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The position of the row showing a text (the list's other rows may be what other tests posted). */
    static int rowWith(RecyclerView list, String text) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)));
            if (("|" + rows.get(i)).contains("|" + text + "|")) return i;
        }
        throw new AssertionError("no row shows " + text + ": " + rows);
    }

    /** The newest dialog on screen that holds the view (a home screen's own prompt may be up too), or null. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) return dialogs.get(i);
        return null;
    }

    /** The drawer a form shows its pickers in. */
    static Fragment drawer(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.drawer_stub);
    }

    /** Waits for the drawer to list the row, then taps it. */
    static void choose(FragmentActivity a, String row) throws InterruptedException {
        boolean[] picked = {false};
        await(() -> picked[0] || (picked[0] = drawer(a) != null && drawer(a).getView() != null && pick(drawer(a).getView(), row)));
        settle(300);
    }

    /** Taps the row showing the given text in the first list of the view (list or recycler). */
    static boolean pick(View root, String text) {
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 1; i >= 0; i--) {
                View row = list.getAdapter().getView(i, null, list);
                if (("|" + texts(row)).contains("|" + text + "|")) return list.performItemClick(row, i, list.getAdapter().getItemId(i)) || true;
            }
        } else if (root instanceof RecyclerView) {
            RecyclerView list = laidOut((RecyclerView) root);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (("|" + texts(list.getChildAt(i))).contains("|" + text + "|")) return list.getChildAt(i).performClick() || true;
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (pick(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A push message tapped: the push SDK hands its body to the app's handler, which opens what it names; the intent it started. */
    static Intent pushed(String body) throws InterruptedException {
        new com.fenrivo.zalnevo.utils.UmengUtils(app()).initUmeng(app());   // as the launcher does after consent
        Intent push = new Intent(app(), com.fenrivo.zalnevo.service.AppUMengMessageHandlerService.class).putExtra("body", body);
        Robolectric.buildService(com.fenrivo.zalnevo.service.AppUMengMessageHandlerService.class, push).create().startCommand(0, 1);
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }
}
