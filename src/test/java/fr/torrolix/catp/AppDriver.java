package fr.torrolix.catp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Does the phone's part: starts the manifest's launcher activity, follows the activities the app
 *  starts and finishes, and plays script steps (tap, tap-text, type, scroll, back, wait, dump, shot, push). */
public final class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final PrintStream out;
    private final List<Intent> outside = new ArrayList<>();
    private CharSequence lastToast;
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();
    private final java.util.Map<Activity, Intent> startedWith = new java.util.HashMap<>();
    private Object[] pickerFor;   // a camera or file picker outside the app, waiting for an answer: its intent, the caller

    public AppDriver(PrintStream out) {
        this.out = out;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in servers of stubs/ on 127.0.0.1, where the app's base-URL settings point. */
    public static void startServers() {
        stubs.transit.TransitServer.start();
        stubs.ticket.TicketServer.start();
    }

    /** Launches the activity the manifest names as launcher; false if it is not in the build. */
    public boolean launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (launcher == null) {
            out.println("no launcher activity in the manifest");
            return false;
        }
        out.println("application: " + app().getClass().getName());
        return start(launcher);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Makes the top activity again from its saved state, as after a rotation: a new instance, with its fragments restored. */
    public void recreate() {
        stack.peek().recreate();
        settle();
    }

    /** The intents started that no activity of the app handles (a web page, another app, a store). */
    public List<Intent> outsideIntents() {
        return outside;
    }

    @SuppressWarnings("unchecked")
    private boolean start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app().getPackageName().equals(info.activityInfo.packageName))
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null) {
            outside.add(intent);
            out.println("intent: " + intent + (intent.getData() != null ? " " + intent.getData() : ""));
            return false;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            out.println("intent: " + intent + " (" + component.getClassName() + " is not in the build yet)");
            return false;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(intent));   // a copy: the started intent stays as recorded
        stack.push(controller);
        controller.setup();
        out.println("started: " + type.getName());
        return true;
    }

    /** Runs the main looper and lets background work go on for about ms, following activity changes. */
    public void waitFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (View root : windows()) frame(root);
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** What a frame's draw pass does for views that slide (a drawer opening): their computeScroll. */
    private void frame(View v) {
        if (!v.isShown()) return;
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) frame(g.getChildAt(i));
        }
    }

    private void settle() {
        for (int guard = 0; guard < 20; guard++) {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app()).getNextStartedActivity();
                if (start(next.intent)) {
                    requestCodes.put(current(), next.requestCode);
                    startedWith.put(current(), next.intent);   // the intent as started (an implicit one stays so)
                }
                else pickerFor = new Object[]{next.intent, current()};
                continue;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c != stack.peek() && c.get().isFinishing()) {   // finished under the top one
                    stack.remove(c);
                    c.destroy();
                    out.println("finished: " + c.get().getClass().getName());
                }
            }
            Activity top = current();
            if (top != null && top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                int code = shadowOf(top).getResultCode();
                Intent data = shadowOf(top).getResultIntent();
                Integer request = requestCodes.remove(top);
                done.pause().stop().destroy();
                out.println("finished: " + top.getClass().getName());
                if (!stack.isEmpty()) {
                    Intent started = startedWith.remove(top);
                    if (request != null && request >= 0) shadowOf(current()).receiveResult(started != null ? started : top.getIntent(), code, data);
                    stack.peek().start().resume();
                }
                continue;
            }
            break;
        }
        browse();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            out.println("toast: " + toast);
        }
    }

    private final java.util.Map<android.webkit.WebView, String> webLoaded = new java.util.WeakHashMap<>();

    /** Robolectric's WebView loads nothing: the driver is its engine for this machine's pages. It
     *  fetches a newly loaded 127.0.0.1 URL and hands a redirect to the WebViewClient, as a browser
     *  does (the client may take it over; else it is loaded in turn). */
    private void browse() {
        List<View> webViews = new ArrayList<>();
        for (View root : windows()) collect(root, webViews);
        for (View v : webViews) {
            if (!(v instanceof android.webkit.WebView)) continue;
            android.webkit.WebView web = (android.webkit.WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url == null || url.equals(webLoaded.get(web))) continue;
            webLoaded.put(web, url);
            android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
            out.println("web: " + url);
            if (!url.startsWith("http://127.0.0.1:")) continue;
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                int status = c.getResponseCode();
                String location = c.getHeaderField("Location");
                c.disconnect();
                if (client == null) continue;
                if (status / 100 == 3 && location != null) {
                    if (!client.shouldOverrideUrlLoading(web, location)) web.loadUrl(location);
                } else {
                    client.onPageFinished(web, url);
                }
            } catch (java.io.IOException e) {
                out.println("web: " + e);
            }
        }
    }

    /** The windows on screen, the top one last: activity, dialogs, popups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> hidden = new ArrayList<>();   // the windows of the activities under the top one
            for (ActivityController<? extends Activity> c : stack) if (c != stack.peek()) hidden.add(c.get().getWindow().getDecorView());
            for (View v : (List<View>) views.get(instance)) if (v.isShown() && !hidden.contains(v) && !underTop(v)) roots.add(v);
        } catch (ReflectiveOperationException e) {
            // fall back to the activity's window
        }
        if (roots.isEmpty() && current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    /** A dialog of an activity under the top one: hidden with its activity. */
    private boolean underTop(View root) {
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        for (ActivityController<? extends Activity> a : stack) if (a.get() == c) return c != current();
        return false;
    }

    public String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public View find(String idName) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), v -> idName.equals(idName(v)));
            if (found != null) return found;
        }
        return null;
    }

    /** The n-th visible view (from 1, in screen order) with that id, for rows of a list; null if fewer. */
    public View findNth(String idName, int n) {
        List<View> views = new ArrayList<>();
        for (View root : windows()) collect(root, views);
        for (View v : views) if (idName.equals(idName(v)) && --n == 0) return v;
        return null;
    }

    public View findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
            if (found == null) found = find(roots.get(i), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
            // a button showing no word (the toolbar's drawer button): its content description
            if (found == null) found = find(roots.get(i), v -> v.getContentDescription() != null && text.contentEquals(v.getContentDescription()));
            if (found != null) return found;
        }
        return null;
    }

    private View find(View v, java.util.function.Predicate<View> test) {
        if (!v.isShown()) return null;
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), test);
                if (f != null) return f;
            }
        }
        return null;
    }

    public void tap(View v) {
        // a row of a list (a spinner's dropdown): the list's item click
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        if (row.getParent() instanceof android.widget.AdapterView && !v.isClickable()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            waitFor(300);
            return;
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (!target.isClickable()) target = v;
        if (!target.isEnabled()) {   // a disabled button takes no tap
            out.println("not enabled: " + (idName(target) == null ? target.getClass().getSimpleName() : idName(target)));
            return;
        }
        target.performClick();
        waitFor(300);
    }

    public void type(View v, String text) {
        ((EditText) v).setText(text);
        waitFor(300);
    }

    public void back() {
        Activity a = current();
        if (a == null) return;
        List<View> roots = windows();
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (top != null && top != a.getWindow().getDecorView()) {
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            a.onBackPressed();
        }
        waitFor(300);
    }

    /** The foreground activity, its fragments, then each visible view with an id or a text, in screen order. */
    public String dump() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "none" : a.getClass().getName()).append('\n');
        if (a instanceof FragmentActivity) fragments(((FragmentActivity) a).getSupportFragmentManager(), sb, "  ");
        List<View> roots = windows();
        for (View root : roots) {
            if (a == null || root != a.getWindow().getDecorView()) sb.append("window: ").append(root.getClass().getSimpleName()).append('\n');
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                String id = idName(v);
                String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
                if (id == null && (text == null || text.isEmpty())) continue;
                sb.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
                if (text != null && !text.isEmpty()) sb.append(" \"").append(text.replace("\n", "\\n")).append('"');
                if (v instanceof EditText && ((EditText) v).getHint() != null && text.isEmpty())
                    sb.append(" hint=\"").append(((EditText) v).getHint()).append('"');
                if (v instanceof android.widget.Checkable) sb.append(((android.widget.Checkable) v).isChecked() ? " [on]" : " [off]");
                if (v instanceof android.webkit.WebView) sb.append(" html=\"").append(webText((android.webkit.WebView) v)).append('"');
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    private void fragments(FragmentManager fm, StringBuilder sb, String indent) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) continue;
            sb.append(indent).append("fragment: ").append(f.getClass().getName()).append(f.isVisible() ? "" : " (hidden)").append('\n');
            fragments(f.getChildFragmentManager(), sb, indent + "  ");
        }
    }

    private void collect(View v, List<View> into) {
        if (!v.isShown()) return;
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }

    /** Opens the side menu (the toolbar's drawer button) of the foreground activity. */
    public void openDrawer() {
        View root = current() == null ? null : current().getWindow().getDecorView();
        View drawer = root == null ? null : find(root, v -> v instanceof androidx.drawerlayout.widget.DrawerLayout);
        if (drawer == null) throw new IllegalStateException("no side menu on this screen");
        ((androidx.drawerlayout.widget.DrawerLayout) drawer).openDrawer(androidx.core.view.GravityCompat.START, false);
        waitFor(300);
    }

    /** Answers the camera or file picker that the app opened outside itself with a picture file, as the user would. */
    public void pick(File picture) throws java.io.IOException {
        if (pickerFor == null) throw new IllegalStateException("no camera or file picker is open");
        Intent request = (Intent) pickerFor[0];
        Intent data = new Intent();
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null && "file".equals(output.getScheme())) {
            Files.copy(picture.toPath(), Path.of(output.getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } else if (output != null) {
            try (OutputStream o = app().getContentResolver().openOutputStream(output)) {
                Files.copy(picture.toPath(), o);
            }
        } else {
            data.setData(android.net.Uri.fromFile(picture));
        }
        shadowOf((Activity) pickerFor[1]).receiveResult(request, Activity.RESULT_OK, data);
        pickerFor = null;
        waitFor(300);
    }

    /** The text of the page a WebView was given (its tags dropped). */
    public static String webText(android.webkit.WebView web) {
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
        String html = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : shadow.getLastLoadedUrl();
        if (shadow.getLastLoadData() != null && "base64".equals(shadow.getLastLoadData().encoding))   // loadData(base64) as the app's loadHtml does
            html = new String(android.util.Base64.decode(html, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    /** Writes the top window as a PNG (the test runs under NATIVE graphics). */
    public void shot(File png) throws Exception {
        List<View> roots = windows();
        View root = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (png.getParentFile() != null) png.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        out.println("shot: " + png.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** Plays one script step. */
    public void step(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        out.println("> " + line);
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
            case "tap": {
                View v = p.length > 2 ? findNth(p[1], Integer.parseInt(p[2])) : find(p[1]);
                if (v == null) throw new IllegalStateException("no visible view with id " + p[1]);
                tap(v);
                break;
            }
            case "tap-text": {
                String text = line.substring("tap-text".length()).trim();
                View v = findText(text);
                if (v == null) throw new IllegalStateException("no visible view with text " + text);
                tap(v);
                break;
            }
            case "type": {
                View v = find(p[1]);
                // a date picker (a date dialog) takes yyyy-MM-dd
                if (v instanceof android.widget.DatePicker) {
                    java.time.LocalDate d = java.time.LocalDate.parse(p[2]);
                    ((android.widget.DatePicker) v).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
                    waitFor(300);
                    break;
                }
                if (!(v instanceof EditText)) throw new IllegalStateException("no visible text field with id " + p[1]);
                type(v, p.length > 2 ? p[2] : "");
                break;
            }
            case "scroll-by": {
                // a list or scroll view moved on by its own height, as a swipe up does
                View v = find(p[1]);
                if (v == null) throw new IllegalStateException("no visible view with id " + p[1]);
                v.scrollBy(0, v.getHeight());
                waitFor(300);
                break;
            }
            case "scroll": {   // scrolls the visible lists until a view showing that text is laid out (as a finger would)
                String text = line.substring("scroll".length()).trim();
                List<View> views = new ArrayList<>();
                for (View root : windows()) collect(root, views);
                for (View v : views) {
                    if (!(v instanceof androidx.recyclerview.widget.RecyclerView) || ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() == null) continue;
                    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
                    for (int i = 0; i < list.getAdapter().getItemCount() && findText(text) == null; i++) {
                        list.scrollToPosition(i);
                        waitFor(20);
                    }
                }
                if (findText(text) == null) throw new IllegalStateException("no list shows " + text);
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                waitFor(Long.parseLong(p[1]));
                break;
            case "dump":
                out.print(dump());
                break;
            case "shot":
                shot(new File(p[1]));
                break;
            case "pick":
                pick(new File(p[1]));
                break;
            case "drawer":
                openDrawer();
                break;
            case "grant":
                grant(p[1]);
                break;
            case "push":   // a push message with these data (key=value …), as the system hands it to the app
                push(line.substring("push".length()).trim());
                break;
            case "tap-notification":   // the user taps the notification the last push showed
                if (notification == null) throw new IllegalStateException("no notification shown");
                notification.contentIntent.send();
                waitFor(1000);
                break;
            case "database":
                database(new File(p[1]));
                break;
            case "type-sms": {   // types the code of the last text message to the phone (the code a sign-in service sent)
                View v = find(p[1]);
                if (!(v instanceof EditText)) throw new IllegalStateException("no visible text field with id " + p[1]);
                type(v, smsCode());
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private android.app.Notification notification;   // the one the last push showed

    /** Hands the manifest's messaging service (MESSAGING_EVENT) a message with these data (key=value …),
     *  as Firebase's receiver does, and prints the notification it shows; null if none. */
    @SuppressWarnings("unchecked")
    public android.app.Notification push(String data) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(event, 0);
        if (services.isEmpty()) throw new IllegalStateException("no messaging service in the manifest");
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "network@fcm.googleapis.com");   // the message the service then takes
        for (String pair : data.split("\\s+(?=[\\w.]+=)")) message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        android.app.NotificationManager manager = (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> before = shadowOf(manager).getAllNotifications();
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service =
                Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(services.get(0).serviceInfo.name), event).create();
        ((com.google.firebase.messaging.FirebaseMessagingService) service.get()).handleIntent(message);
        service.destroy();
        notification = null;
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) if (!before.contains(n)) notification = n;
        if (notification != null) out.println("notification: " + shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
        waitFor(300);
        return notification;
    }

    /** A database of the app as an earlier version left it on the phone: databases/NAME.db built from the SQL file NAME.sql. */
    public static void database(File sql) throws java.io.IOException {
        String name = sql.getName().replaceFirst("\\.sql$", ".db");
        app().deleteDatabase(name);
        app().getDatabasePath(name).getParentFile().mkdirs();
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath(name), null)) {
            for (String statement : Files.readString(sql.toPath()).replaceAll("(?m)^--.*$", "").split(";\\s*\\n"))
                if (!statement.isBlank()) db.execSQL(statement);
        }
    }

    /** The user allows the app a permission (android.permission.CAMERA, ...), as in the system's dialog. */
    public void grant(String permission) {
        shadowOf(app()).grantPermissions(permission);
    }

    /** The digits of the last text message sent to the phone (a sign-in code). */
    public static String smsCode() {
        org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sms == null) throw new IllegalStateException("no text message");
        return sms.getText().replaceAll("\\D+", "");
    }

    public void play(Path script) throws Exception {
        for (String line : Files.readAllLines(script)) step(line);
    }

    public static Context context() {
        return app();
    }

    /** The data set's test account: stubs/com/google/firebase/auth/accounts.txt and stubs/stubs/ticket/ticket-data.json. */
    public static final String TEST_EMAIL = "alice@example.com";
    public static final String TEST_PASSWORD = "Alice-secret1";

    /** From the start, signed in inside the ticket space: launches the app, goes home, opens the ticket
     *  space (home's ticket button) and logs in through its login screen with the test account. */
    public void signIn() {
        signIn(TEST_EMAIL, TEST_PASSWORD);
    }

    /** From the start to the home screen: launches the app, closes the splash's promotion and accepts the terms. */
    public void home() {
        startServers();
        if (!launch()) throw new IllegalStateException("the app did not start");
        waitFor(1500);
        if (find("im_close") != null) tap(find("im_close"));   // the splash's promotion
        waitFor(2000);
        View accept = findText("J'accepte");   // the terms asked at start
        if (accept != null && find("tv_ok") != null) {
            tap(accept);
            tap(find("tv_ok"));
        }
    }

    /** From the app's picture sheet: the camera's picture (stubs/data/camera/picture.png), cropped as the cropper frames it. */
    public void cameraPicture() throws Exception {
        step("tap cameraButton");
        waitFor(500);
        step("pick stubs/data/camera/picture.png");
        waitFor(1500);
        step("tap crop_image_menu_crop");
        waitFor(1500);
    }

    /** Opens an item of the home screen's side menu (scrolled to if needed), as a user does. */
    public void openMenu(String item) throws Exception {
        step("tap-text Navigate up");
        step("scroll " + item);
        step("tap-text " + item);
        waitFor(1500);
    }

    /** From the start to the ticket space (home's ticket button), signed out: its login screen. */
    public void ticketSpace() {
        home();
        View ticket = find("ticket_access");
        if (ticket == null) throw new IllegalStateException("no ticket button on the home screen:\n" + dump());
        tap(ticket);
        waitFor(2000);
        if (find("et_login") == null) throw new IllegalStateException("no login screen:\n" + dump());
    }

    public void signIn(String email, String password) {
        ticketSpace();
        type(find("et_login"), email);
        type(find("et_password"), password);
        tap(find("btn_login"));
        waitFor(3000);
        if (find("et_login") != null) throw new IllegalStateException("not signed in:\n" + dump());
    }

    /** The signed-in user as the ticket server holds it. */
    public static String userOnServer() throws Exception {
        String token = app.session.SessionManager.INSTANCE.getCurrentUser().getTorrolixToken();
        try (java.io.InputStream in = new java.net.URL(stubs.ticket.TicketServer.BASE_URL + "users/me?userToken=" + token).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
