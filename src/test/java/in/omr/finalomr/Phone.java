/*
 * Runs the app inside Robolectric against a local test server and drives it from one-line script
 * actions. start() resets the shared server and rebuilds the app's API client; perform() parses a
 * line and acts on the views. settle() then advances the main looper, draws the windows and calls
 * follow(), which opens activities the app started and closes those that finished, until nothing
 * moves and no HTTP call is under way. The stack of Screen entries mirrors the task: its top is
 * resumed and the ones below are paused and stopped. The resumed flag and the stopped list record
 * lifecycle state, so no controller step is repeated. screen() renders the top activity, the
 * newest unseen toast and the showing dialogs as text for tests to match.
 */
package in.omr.finalomr;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import in.omr.finalomr.api.APIClient;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import omrserver.Server;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: plays the phone the app runs on. It starts the replacement server, points the
 * app at it, launches the launcher activity and then acts as a user: types, taps, picks, presses
 * Back. It starts the activities the app asks for, finishes the ones that finish, hands results
 * back, and waits for the server's replies before it reads the screen.
 *
 * Run it by hand: mvn -B test -Dtest=Phone [-Dscript=FILE]; the README lists the script's lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    /**
     * Shared by every Phone in the JVM and started only once; start() resets its data instead of
     * starting a new one.
     */
    private static Server server;
    /**
     * The server that answers with a fixed error code, kept so that pointAt can stop it once the
     * app is pointed at another port.
     */
    private static HttpServer failing;

    /**
     * Activities in the order they were opened; the last one is on screen, and top() reads it.
     */
    private final List<Screen> stack = new ArrayList<>();
    /**
     * The toast count screen() has already reported, so each toast appears in one dump only.
     */
    private int toastsSeen;

    private static class Screen {
        ActivityController<? extends Activity> controller;
        /**
         * -1 when the activity was not started for a result; follow() hands a result back only for
         * codes of 0 or more.
         */
        int requestCode;
        /**
         * True from the start because setup() runs the activity through onResume.
         */
        boolean resumed = true;

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * Entry point for runs by hand: prints the launch screen, then runs each script line that is
     * not blank or a # comment, and prints the screen after each one.
     */
    @Test
    public void run() throws Exception {
        Phone phone = start();
        System.out.println(phone.screen());
        String script = System.getProperty("script");
        if (script != null) {
            for (String line : Files.readAllLines(Paths.get(script))) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                phone.perform(line.trim());
                System.out.println(phone.screen());
            }
        }
    }

    /** The server as the seed has it, and the app started from its launcher. */
    public static Phone start() {
        if (server == null) {
            server = Server.start(0);
        }
        // Re-pointing here also throws away a client left aimed at a failing server by an earlier
        // test.
        pointAt(server.port());
        // The reset happens before the launch, so the app's first calls already see the seeded
        // data.
        server.reset();
        Phone phone = new Phone();
        phone.launch();
        return phone;
    }

    /**
     * From now until the next start(): the app's calls find no server at all (code 0), or get HTTP
     * code with an empty body.
     */
    public Phone serverFails(int code) {
        try {
            // Port 0 asks the system for a free port, which is read back below.
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ex -> {
                ex.getRequestBody().readAllBytes();
                // A length of -1 sends no body, so the reply carries only the status code.
                ex.sendResponseHeaders(code, -1);
                ex.close();
            });
            int port = http.getAddress().getPort();
            http.start();
            if (code == 0) {
                http.stop(0); // the port is closed again: a call is refused at once
            } else {
                // Kept so that the next pointAt to a different port stops it.
                failing = http;
            }
            pointAt(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** The device has no network from now on: the app's isOnline() is false. */
    public Phone offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check finds no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        return this;
    }

    /** Points the app's client at localhost:port, dropping any failing server. */
    private static void pointAt(int port) {
        // A failing server is kept only while the app is pointed at its own port.
        if (failing != null && port != failing.getAddress().getPort()) {
            failing.stop(0);
            failing = null;
        }
        // The URL is passed through a system property. Clearing the cached instance then forces
        // the next getInstance() to build a client for the new URL instead of reusing the old one.
        System.setProperty("omr.api.url", "http://localhost:" + port + "/");
        try {
            Field instance = APIClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app from its launcher, as a tap on its icon does. */
    private void launch() {
        Context app = RuntimeEnvironment.getApplication();
        // -1 marks the launcher activity as not started for a result.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
    }

    /** Started and logged in, the notice popup answered. */
    public static Phone loggedIn(String username, String password) {
        Phone phone = start().run("type txt_username " + username, "type txt_password " + password, "tap btnSignin");
        // A notice popup shows only sometimes after login, so OK is pressed only when a dialog is
        // up. The text match ignores case, so "Ok" also finds an "OK" button.
        if (!dialogs().isEmpty()) {
            phone.run("press Ok");
        }
        return phone;
    }

    /** Runs script lines, one action each, waiting after each for the app to settle. */
    public Phone run(String... lines) {
        for (String line : lines) {
            perform(line);
        }
        return this;
    }

    public void perform(String line) {
        // Group 1 is the action word and group 2 is everything after it.
        Matcher m = Pattern.compile("(\\w+)\\s*(.*)").matcher(line);
        if (!m.matches()) {
            throw new IllegalArgumentException("not a line: " + line);
        }
        String rest = m.group(2).trim();
        // The split gives at most two parts, a view id and the remainder, so typed text may
        // contain spaces, as in "Vora Mobiles".
        String[] words = rest.split("\\s+", 2);
        switch (m.group(1)) {
            case "type":
                EditText edit = (EditText) enabled(find(words[0]));
                edit.requestFocus();
                // Clears any earlier error first, so the dump afterwards shows only errors raised
                // by the next action.
                edit.setError(null);
                // "type id" with no text empties the field.
                edit.setText(words.length > 1 ? words[1] : "");
                break;
            case "tap":
                // A quoted argument finds the view by its shown text; an unquoted one finds it by
                // id name.
                click(enabled(rest.startsWith("\"") ? findText(unquote(rest)) : find(rest)));
                break;
            case "row":
                // "row n" clicks the whole row, while "row n id" clicks the view with that id
                // inside the row.
                row(Integer.parseInt(words[0]), words.length > 1 ? words[1] : null);
                break;
            case "pick":
                ((Spinner) find(words[0])).setSelection(Integer.parseInt(words[1]));
                break;
            case "suggest":
                suggest((AutoCompleteTextView) find(words[0]), Integer.parseInt(words[1]));
                break;
            case "drawer":
                openDrawer();
                break;
            case "menu":
                menu(rest);
                break;
            case "press":
                // Only the showing dialogs are searched, newest first, so a button behind a dialog
                // cannot be pressed.
                click(findIn(topDialogs(), unquote(rest)));
                break;
            case "date":
                // "-2" means two days before today and "-0" means today; any other value is parsed
                // as MM/dd/yyyy.
                LocalDate day = rest.startsWith("-") ? LocalDate.now().plusDays(Integer.parseInt(rest))
                        : LocalDate.parse(rest, DateTimeFormatter.ofPattern("MM/dd/yyyy"));
                for (Dialog dialog : dialogs()) {
                    if (dialog instanceof DatePickerDialog) {
                        ((DatePickerDialog) dialog).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                    }
                }
                break;
            case "back":
                back();
                break;
            case "restart":
                // Closes from the top down, as the system does when a task is cleared, before
                // launching afresh.
                while (!stack.isEmpty()) {
                    close(stack.remove(stack.size() - 1));
                }
                launch();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
        // Each action is followed by a settle, so the next line and any screen() read see the app
        // at rest.
        settle();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    // ---- the activities: started, finished, results handed back ----

    private void open(Intent intent, int requestCode) {
        int flags = intent.getFlags();
        // When the class appears more than once on the stack, the last match wins, which is the
        // instance nearest the top.
        int found = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).activity().getClass().getName().equals(intent.getComponent().getClassName())) {
                found = i;
            }
        }
        // The whole stack is closed, and control falls through to create the new instance on an
        // empty stack.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        } else if (found >= 0 && (flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0) {
            Screen screen = stack.get(found);
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.size() > found + 1) {
                    close(stack.remove(stack.size() - 1));
                }
            } else {
                // Moves the found screen to the top without closing anything above it.
                pauseTop();
                stack.remove(found);
                stack.add(screen);
            }
            // The reused instance gets the intent through onNewIntent instead of being recreated.
            screen.controller.newIntent(intent);
            resumeTop();
            coverBelowTop();
            return;
        }
        // The current top is paused before the new activity is created, as on a device.
        pauseTop();
        Screen screen = new Screen();
        screen.requestCode = requestCode;
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screen.controller = Robolectric.buildActivity(type, intent);
        stack.add(screen);
        // setup() takes the activity through create, start and resume; only after that are the
        // screens below paused and stopped.
        screen.controller.setup();
        coverBelowTop();
    }

    /** What lies under the top activity is paused and, unless it is finishing, stopped. */
    private void coverBelowTop() {
        for (int i = 0; i < stack.size() - 1; i++) {
            Screen below = stack.get(i);
            if (below.resumed) {
                below.controller.pause();
                below.resumed = false;
            }
            // Finishing screens are skipped here because follow() closes them, and close() stops
            // them itself.
            if (!below.activity().isFinishing()) {
                stopIfNeeded(below);
            }
        }
    }

    private void pauseTop() {
        if (!stack.isEmpty() && stack.get(stack.size() - 1).resumed) {
            Screen screen = stack.get(stack.size() - 1);
            screen.controller.pause();
            screen.resumed = false;
        }
    }

    /**
     * Screens whose stop() has run and that have been neither restarted nor destroyed. The list
     * keeps stop() from running twice and tells resumeTop to call restart() first.
     */
    private final List<Screen> stopped = new ArrayList<>();

    private void stopIfNeeded(Screen screen) {
        if (!stopped.contains(screen)) {
            screen.controller.stop();
            stopped.add(screen);
        }
    }

    private void resumeTop() {
        Screen screen = stack.get(stack.size() - 1);
        // Only a stopped screen gets restart(), which runs onRestart and onStart before onResume.
        if (stopped.remove(screen)) {
            screen.controller.restart();
        }
        if (!screen.resumed) {
            screen.controller.resume();
            screen.resumed = true;
        }
    }

    private void close(Screen screen) {
        // Pause, stop and destroy always run in that order, each only when it has not run before.
        if (screen.resumed) {
            screen.controller.pause();
            screen.resumed = false;
        }
        stopIfNeeded(screen);
        screen.controller.destroy();
        // A destroyed screen is dropped from the list, so the list never holds closed screens.
        stopped.remove(screen);
    }

    /** Starts what the app asked to start and closes what finished; true when anything moved. */
    private boolean follow() {
        boolean moved = false;
        if (!stack.isEmpty()) {
            ShadowActivity shadow = shadowOf(top());
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            // Drains every start request recorded on the current top. An activity that starts
            // another during its own setup is picked up on a later settle round, once it is the
            // top.
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                started.add(next);
            }
            Collections.reverse(started);
            for (ShadowActivity.IntentForResult start : started) {
                open(start.intent, start.requestCode);
                moved = true;
            }
        }
        // Walks from the top down, so removing an entry does not shift the entries not yet
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.activity().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                close(screen);
                moved = true;
                if (wasTop && !stack.isEmpty()) {
                    Screen below = stack.get(stack.size() - 1);
                    // The screen below is restarted before it receives the result.
                    if (stopped.remove(below)) {
                        below.controller.restart();
                    }
                    // The result is delivered before the screen below resumes, matching the order
                    // onActivityResult and onResume have on a device.
                    if (screen.requestCode >= 0) {
                        ShadowActivity finished = shadowOf(screen.activity());
                        shadowOf(below.activity()).callOnActivityResult(screen.requestCode, finished.getResultCode(), finished.getResultIntent());
                    }
                    resumeTop();
                }
            }
        }
        return moved;
    }

    /**
     * Lets the app run, drawing its frames, until no reply is awaited and no activity moves for a few
     * rounds; it gives up after 20 s without a move.
     */
    public void settle() {
        // The 20 s limit is measured from the last move; each move pushes the deadline out again.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 50 ms and runs the tasks that are due, including
            // posted delays and callbacks from finished HTTP calls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!stack.isEmpty()) {
                for (View root : roots()) {
                    // Every window is drawn each round, as a device draws between frames.
                    root.draw(new Canvas());
                }
            }
            boolean moved = follow();
            if (moved) {
                deadline = System.currentTimeMillis() + 20000;
            }
            // Three quiet rounds in a row are needed; any move or call in flight resets the count
            // to 0.
            quiet = !moved && inFlight() == 0 ? quiet + 1 : 0;
            try {
                // A short real sleep gives OkHttp's own threads time to finish calls while the
                // main looper stands still.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Calls the app's HTTP client still has under way. */
    private static int inFlight() {
        try {
            // The Retrofit service is a dynamic proxy, and its handler keeps the Retrofit instance
            // in a field found here by type.
            Object handler = Proxy.getInvocationHandler(APIClient.getInstance().getApi());
            for (Field field : handler.getClass().getDeclaredFields()) {
                if (field.getType() == Retrofit.class) {
                    field.setAccessible(true);
                    // The call factory is cast to OkHttpClient, whose dispatcher counts the app's
                    // calls.
                    Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
                    // Queued calls count too, so a call that has not started yet still keeps
                    // settle() waiting.
                    return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no HTTP client found");
    }

    // ---- the user's actions ----

    private void click(View view) {
        View target = view;
        // Climbs to the nearest ancestor with a click listener, but stops at a CompoundButton
        // because a checkbox toggles itself on performClick.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View && !(target instanceof CompoundButton)) {
            target = (View) target.getParent();
        }
        if (!target.hasOnClickListeners() && !(target instanceof CompoundButton)) {
            // No listener above it: the nearest clickable view takes the tap (a TabLayout's tab).
            for (target = view; !target.isClickable() && target.getParent() instanceof View; ) {
                target = (View) target.getParent();
            }
        }
        target.performClick();
    }

    private void row(int n, String id) {
        View list = null;
        // Dialogs are searched before the activity, and only a list with at least one child
        // counts.
        for (View root : roots()) {
            list = firstList(root);
            if (list != null) {
                break;
            }
        }
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Scrolling first, and then settling, makes sure a view holder exists for position n.
            recycler.scrollToPosition(n);
            settle();
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalStateException("no row " + n);
            }
            click(id == null ? holder.itemView : holder.itemView.findViewById(idOf(id)));
        } else if (list instanceof AbsListView) {
            AbsListView rows = (AbsListView) list;
            // AbsListView child indexes start at the first visible position, so only rows
            // currently on screen can be clicked.
            View child = rows.getChildAt(n - rows.getFirstVisiblePosition());
            if (id == null) {
                // A whole-row click goes through the list's item-click path with the row's adapter
                // id, as a real tap would.
                rows.performItemClick(child, n, rows.getItemIdAtPosition(n));
            } else {
                click(child.findViewById(idOf(id)));
            }
        } else {
            throw new IllegalStateException("no list on the screen");
        }
    }

    /** Picks suggestion n of those a search box offers for the text typed into it, as a tap on its drop-down does. */
    private void suggest(AutoCompleteTextView box, int n) {
        ListAdapter adapter = box.getAdapter();
        // The box must hold enough characters to filter, and n must be within the adapter's
        // current count.
        if (!box.enoughToFilter() || n >= adapter.getCount()) {
            throw new IllegalStateException("no suggestion " + n + " for \"" + box.getText() + "\"\n" + screen());
        }
        // The real drop-down popup is not used; a throwaway ListView over the same adapter stands
        // in as the parent passed to the listener, and the row view is passed as null.
        ListView dropDown = new ListView(box.getContext());
        dropDown.setAdapter(adapter);
        AdapterView.OnItemClickListener listener = box.getOnItemClickListener();
        listener.onItemClick(dropDown, null, n, adapter.getItemId(n));
    }

    private void openDrawer() {
        DrawerLayout drawer = (DrawerLayout) find("drawer_layout");
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START, false);
        }
    }

    private void menu(String id) {
        NavigationView navigation = findType(top().getWindow().getDecorView(), NavigationView.class);
        // An id that the navigation drawer's menu holds is run from the drawer; any other id is
        // clicked as an options-menu item.
        if (navigation != null && navigation.getMenu().findItem(idOf(id)) != null) {
            openDrawer();
            // The settle lets the drawer's opening finish before the item runs.
            settle();
            navigation.getMenu().performIdentifierAction(idOf(id), 0);
        } else {
            shadowOf(top()).clickMenuItem(idOf(id));
        }
    }

    private void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // Back goes to the newest showing dialog first; only with no dialog up does it reach
            // the activity.
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    // ---- finding views ----

    private static int idOf(String name) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // getIdentifier returns 0 for an unknown name, which is turned into an error here.
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The showing dialogs, oldest first. */
    private static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog lists every dialog ever shown, so only those still showing are kept.
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private static List<View> topDialogs() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        // Collected newest first, so the newest dialog is searched first.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        return roots;
    }

    /** Where the user's finger can land: the dialogs, newest first, then the activity. */
    private List<View> roots() {
        List<View> roots = topDialogs();
        // The activity's window comes last, after every dialog.
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    public View find(String name) {
        int id = idOf(name);
        // A dialog's view with the same id wins over the activity's.
        for (View root : roots()) {
            View view = findShown(root, id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalStateException("no " + name + " on the screen\n" + screen());
    }

    /** A user's tap or typing reaches only a view that is enabled. */
    private View enabled(View view) {
        if (!view.isEnabled()) {
            throw new IllegalStateException("disabled: " + view + "\n" + screen());
        }
        return view;
    }

    private View findText(String text) {
        return findIn(roots(), text);
    }

    private View findIn(List<View> roots, String text) {
        for (View root : roots) {
            View view = findShownText(root, text);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalStateException("no \"" + text + "\" on the screen\n" + screen());
    }

    private static View findShown(View view, int id) {
        if (!visible(view)) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (View child : children(view)) {
            View found = findShown(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findShownText(View view, String text) {
        if (!visible(view)) {
            return null;
        }
        // Matches the whole trimmed text, ignoring case, so "Ok" finds "OK" but "Sha" does not
        // find "Shah".
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        for (View child : children(view)) {
            View found = findShownText(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T findType(View view, Class<T> type) {
        // Unlike findShown, this search ignores visibility, so a closed drawer's NavigationView is
        // still found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (View child : children(view)) {
            T found = findType(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View firstList(View view) {
        if (!visible(view)) {
            return null;
        }
        // An empty list is skipped, so it cannot hide a filled list further down.
        if ((view instanceof RecyclerView || view instanceof AbsListView) && ((ViewGroup) view).getChildCount() > 0) {
            return view;
        }
        for (View child : children(view)) {
            View found = firstList(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shown, and not laid out to no width (a label that takes its width from a hidden icon). */
    private static boolean visible(View view) {
        // A view not yet laid out still counts as visible, even though its width reads 0 before
        // layout.
        return view.getVisibility() == View.VISIBLE && !(view.isLaidOut() && view.getWidth() == 0);
    }

    /** The children a user can see: of a ViewPager only its current page. */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        // A Spinner's children are not walked; dump prints its selected item separately.
        if (view instanceof ViewGroup && !(view instanceof Spinner)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A ViewPager child counts only if its left edge matches the pager's scroll
                // offset, so only the page in view is walked.
                if (!(view instanceof ViewPager) || child.getLeft() - view.getScrollX() == 0) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    // ---- what the screen shows ----

    /** The top activity, its title, the texts a user sees, the newest toast and any dialog. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            return "== (the app is closed)\n";
        }
        Activity activity = top();
        // Takes the support action bar's title when there is one, because an AppCompat screen may
        // set its title only there.
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        out.append("== ").append(activity.getClass().getSimpleName()).append(" \"").append(title).append("\"\n");
        dump(activity.getWindow().getDecorView(), out, "  ");
        // Only a toast newer than the last one reported is printed.
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            toastsSeen = toasts;
        }
        for (Dialog dialog : dialogs()) {
            out.append("  dialog:\n");
            dump(dialog.getWindow().getDecorView(), out, "    ");
        }
        return out.toString();
    }

    private void dump(View view, StringBuilder out, String indent) {
        if (!visible(view)) {
            return;
        }
        // Each list row is flattened to one line, for example row 2: "Desai Telecom" | "RT1004",
        // and the row's children are not printed separately.
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                dump(list.getChildAt(i), row, "");
                // A RecyclerView row takes its position from the adapter; an AbsListView row takes
                // it from the first visible position plus its child index.
                int position = view instanceof RecyclerView ? ((RecyclerView) view).getChildAdapterPosition(list.getChildAt(i))
                        : ((AbsListView) view).getFirstVisiblePosition() + i;
                out.append(indent).append("row ").append(position).append(": ")
                        .append(row.toString().trim().replace("\n", " | ")).append('\n');
            }
            return;
        }
        // Only ids with 0x7f in the top byte, the app's own resource package, get a name;
        // framework and generated ids print without one.
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder selected = new StringBuilder();
            if (spinner.getSelectedView() != null) {
                dump(spinner.getSelectedView(), selected, "");
            }
            // Prints the selected item, then the number of choices in the spinner.
            out.append(indent).append(name).append(": <").append(selected.toString().trim().replace("\n", " | "))
                    .append("> (").append(spinner.getCount()).append(" items)\n");
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append(indent).append(name).append(" = \"").append(edit.getText()).append('"');
            // The hint is shown only when the field is empty, as on screen.
            if (edit.getText().length() == 0 && edit.getHint() != null) {
                out.append(" (").append(edit.getHint()).append(')');
            }
            if (edit.getError() != null) {
                out.append(" error: ").append(edit.getError());
            }
            out.append('\n');
        } else if (view instanceof CompoundButton) {
            // Checkboxes print their checked state as [x] or [ ].
            out.append(indent).append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ")
                    .append(((CompoundButton) view).getText()).append(name != null ? " (" + name + ")" : "").append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                // Continuation lines of multi-line text are indented one more space, so tests can
                // match a label followed by its value.
                out.append(indent).append('"').append(text.toString().replace("\n", "\n" + indent + " ")).append('"')
                        .append(name != null && view.hasOnClickListeners() ? " (" + name + ")" : "").append('\n');
            }
        } else if (view instanceof ImageView && name != null && view.hasOnClickListeners()) {
            out.append(indent).append('(').append(name).append(")\n");
        } else {
            // A container is printed by its id only when it takes clicks; its children are then
            // dumped at the same indent.
            if (name != null && view.hasOnClickListeners()) {
                out.append(indent).append('(').append(name).append(")\n");
            }
            for (View child : children(view)) {
                dump(child, out, indent);
            }
        }
    }

    private static String unquote(String text) {
        // Removes one leading and one trailing double quote, if present, and leaves inner quotes
        // alone.
        return text.replaceAll("^\"|\"$", "");
    }
}
