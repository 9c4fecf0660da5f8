package uk.daldetro.android.fasteroute;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The driver of ./run: starts the app from LaunchActivity and plays the user and the device, reading commands from
 * standard input, one a line (see README), and printing the screen after each. Not a test: {@link #main} runs it
 * through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Driver.UpNavigation.class)
public class Driver {
    private static final AppRunner runner = new AppRunner();
    private final Rect rect = new Rect();
    private AutoCompleteTextView typed;
    private ShadowActivity.PermissionsRequest answered;
    private Bitmap frame;

    /**
     * Navigates up as the system does (under Robolectric it does nothing): finishes the activities above the parent in
     * the task and relaunches a standard-mode parent; a parent not in the task is started.
     */
    @Implements(Activity.class)
    public static class UpNavigation extends ShadowActivity {
        @RealObject private Activity activity;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            List<Activity> task = runner.activities();
            int at = 0;
            while (at < task.size() && !task.get(at).getClass().getName().equals(upIntent.getComponent().getClassName())) at++;
            for (int i = 0; i < at; i++) task.get(i).finish();
            if (at == task.size() || upIntent.resolveActivityInfo(activity.getPackageManager(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                if (at < task.size()) task.get(at).finish();
                activity.startActivity(upIntent);
            }
            return true;
        }
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Driver.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void drive() throws Exception {
        // View animations run on the frames that pass() draws, as on a display (Robolectric's own runner skips the
        // views' onAnimationStart and onAnimationEnd, which e.g. the board's pull to refresh waits for).
        ShadowView.setUseRealViewAnimations(true);
        runner.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 2);
            try {
                focus();
                command(words[0], words.length > 1 ? words[1] : "");
                pass(300);
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
            } catch (Exception | Error e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
            screen();
        }
        runner.close();
    }

    private void command(String name, String rest) throws Exception {
        String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        Activity activity = runner.current();
        if (activity == null && !name.equals("screen") && !name.equals("wait")) throw new IllegalArgumentException("the app has closed");
        switch (name) {
            case "screen": break;
            case "type": type(arg(a, 0), rest.substring(a[0].length()).trim()); break;
            case "pick": pick((int) num(a, 0)); break;
            case "click": click(rest); break;
            case "row": case "longpress": row(arg(a, 0), (int) num(a, 1), name.equals("longpress")); break;
            case "drag": case "swipe": gesture(find(arg(a, 0)), num(a, 1), num(a, 2), num(a, 3), num(a, 4), name.equals("drag")); break;
            case "menu": menu(activity, rest); break;
            case "back": back(); break;
            case "up": activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new ActionMenuItem(activity, 0, android.R.id.home, 0, 0, "Up")); break;
            case "wait": pass(Math.round(num(a, 0) * 1000)); break;
            case "location": location(num(a, 0), num(a, 1)); break;
            case "allow": case "deny": answer(activity, name.equals("allow")); break;
            case "map": map(find(MapView.class)).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(num(a, 0), num(a, 1)))); break;
            case "marker": marker((int) num(a, 0)); break;
            case "mylocation": map(find(MapView.class)).clickMyLocationButton(); break;
            case "rotate": rotate(); break;
            case "shot": shot(activity, Paths.get(System.getProperty("driver.dir", ".")).resolve(rest).toFile()); break;
            default: throw new IllegalArgumentException("unknown command: " + name);
        }
        runner.settle();
    }

    private static String arg(String[] a, int i) {
        if (i >= a.length) throw new IllegalArgumentException("missing argument " + (i + 1));
        return a[i];
    }

    private static float num(String[] a, int i) {
        return Float.parseFloat(arg(a, i));
    }

    // The user.

    /** Focuses the box and enters the text a character at a time, as a keyboard does, so watchers and filters run. */
    private void type(String id, String text) {
        View view = find(id);
        if (!(view instanceof EditText)) throw new IllegalArgumentException(id + " is not a text box");
        EditText box = (EditText) view;
        box.requestFocus();
        box.getText().clear();
        for (char c : text.toCharArray()) box.getText().append(String.valueOf(c));
        if (box instanceof AutoCompleteTextView) typed = (AutoCompleteTextView) box;
    }

    /** Taps suggestion n of the dropdown: the popup's item click, as the real list does on a tap. */
    private void pick(int n) throws Exception {
        View focus = runner.current().getCurrentFocus();
        AutoCompleteTextView box = focus instanceof AutoCompleteTextView ? (AutoCompleteTextView) focus : typed;
        if (box == null || !box.isPopupShowing()) throw new IllegalArgumentException("no suggestions are showing");
        if (n < 0 || n >= box.getAdapter().getCount()) throw new IllegalArgumentException("no suggestion " + n);
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(box)).performItemClick(n);
    }

    /** The Back key: it closes a showing dropdown first, as the text box does, else goes to the activity. */
    private void back() {
        if (typed != null && typed.isPopupShowing()) typed.dismissDropDown();
        else runner.back();
    }

    /** Clicks the view with that id name or text; in a list row that is not clickable itself, the row is clicked. */
    private void click(String what) {
        View view = find(what, false);
        if (view == null) view = find(what, true);
        if (view == null) throw new IllegalArgumentException("no view " + what);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            boolean clickable = v.isClickable() || v.hasOnClickListeners();
            if (!clickable && v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (clickable) {
                if (!v.isEnabled()) throw new IllegalArgumentException(what + " is disabled");
                v.performClick();
                return;
            }
        }
        throw new IllegalArgumentException(what + " is not clickable");
    }

    /** Clicks row n of the list; a long press holds a finger still on the row past the long-press timeout. */
    private void row(String id, int n, boolean longPress) {
        View view = find(id);
        if (!(view instanceof AdapterView)) throw new IllegalArgumentException(id + " is not a list");
        AdapterView<?> list = (AdapterView<?>) view;
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        if (row == null) throw new IllegalArgumentException("row " + n + " of " + id + " is not on screen");
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        if (longPress) gesture(list, x, y, x, y, true);
        else list.performItemClick(row, n, list.getItemIdAtPosition(n));
    }

    /**
     * A finger from (x1, y1) to (x2, y2) in the view's own pixels: DOWN, ten MOVEs, UP. A drag first holds DOWN past
     * the long-press timeout, the main looper running, so the long press registers before it moves.
     */
    private void gesture(View view, float x1, float y1, float x2, float y2, boolean drag) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x1, y1, at);
        if (drag) idle(ViewConfiguration.getLongPressTimeout() + 200);
        for (int i = 1; i <= 10; i++) {
            idle(drag ? 30 : 10);
            touch(view, down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, at);
        }
        touch(view, down, MotionEvent.ACTION_UP, x2, y2, at);
    }

    /** One touch event at (x, y) in the view, (x, y) + at on the screen. */
    private static void touch(View view, long down, int action, float x, float y, int[] at) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + at[0], y + at[1], 0);
        event.offsetLocation(-at[0], -at[1]);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Chooses an item (by id name or title) of the menu that the action bar shows, as a tap on it does. */
    private void menu(Activity activity, String what) {
        Menu menu = menuOf(activity);
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && (what.equalsIgnoreCase(String.valueOf(item.getTitle())) || what.equals(idName(item.getItemId())))) {
                if (!item.isEnabled()) throw new IllegalArgumentException(what + " is disabled");
                menu.performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + what);
    }

    /** The action bar's menu (after the activity invalidates it, re-created on the next frame), or null. */
    private static Menu menuOf(Activity activity) {
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof Toolbar && v.isShown() && ((Toolbar) v).getMenu().size() > 0) return ((Toolbar) v).getMenu();
        }
        return null;
    }

    // The device.

    /** Gives the top activity's window the focus, as the device does (Robolectric gives none). */
    private void focus() {
        View decor = runner.current() == null ? null : runner.current().getWindow().getDecorView();
        if (decor != null && !decor.hasWindowFocus() && decor.getViewRootImpl() != null) {
            decor.getViewRootImpl().windowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass: the app's work and timers run, and the display draws a frame every 100 ms. */
    private void pass(long millis) throws ReflectiveOperationException {
        for (long t = 0; t < millis; t += 100) {
            runner.waitFor(Duration.ofMillis(Math.min(100, millis - t)));
            if (runner.current() != null) draw(runner.current());
        }
    }

    /**
     * Draws the window as the display does (Robolectric draws none), which also moves scrolling views on; the window's
     * drawing time is the frame's time, as the display's root view gives it, so view animations move on too.
     */
    private Bitmap draw(Activity activity) throws ReflectiveOperationException {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return null;
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(decor);
        if (info != null) {
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            drawingTime.setLong(info, SystemClock.uptimeMillis());
        }
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(0);
        decor.draw(new Canvas(frame));
        return frame;
    }

    private void shot(Activity activity, File file) throws Exception {
        Bitmap bitmap = draw(activity);
        if (bitmap == null) throw new IllegalArgumentException("the window is not laid out");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getCanonicalPath());
    }

    private static void location(double lat, double lon) {
        LocationManager manager = AppRunner.app().getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(manager).simulateLocation(location);
    }

    /** Answers the activity's pending runtime permission request, as the system's dialog does. */
    private void answer(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) throw new IllegalArgumentException("no permission request is pending");
        answered = request;
        if (allow) shadowOf(AppRunner.app()).grantPermissions(request.requestedPermissions);
        else shadowOf(AppRunner.app()).denyPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Taps marker n of the map shown (in the order the map holds them), as a finger on it does. */
    private void marker(int n) {
        GoogleMap map = map(find(MapView.class));
        List<Marker> markers = map.getMarkers();
        if (n < 0 || n >= markers.size()) throw new IllegalArgumentException("no marker " + n);
        map.clickMarker(markers.get(n));
    }

    private static GoogleMap map(MapView view) {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Turns the device between portrait and landscape: the top activity is recreated with its saved state. */
    private void rotate() {
        boolean portrait = AppRunner.app().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(portrait ? "+land" : "+port");
        runner.configurationChange();
    }

    // The screen.

    /** Prints the activity, its visible texts in layout order (list rows and suggestions numbered) and its menu. */
    private void screen() {
        Activity activity = runner.current();
        if (activity == null) {
            System.out.println("(the app has closed)\n");
            return;
        }
        System.out.println("[" + activity.getClass().getSimpleName() + "]");
        print(activity.getWindow().getDecorView());
        Menu menu = menuOf(activity);
        List<String> items = new ArrayList<>();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) items.add(menu.getItem(i).getTitle() + " (" + idName(menu.getItem(i).getItemId()) + ")");
        }
        if (!items.isEmpty()) System.out.println("menu: " + String.join(", ", items));
        System.out.println();
    }

    private void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) return;
        String id = idName(view.getId());
        if (view instanceof AdapterView && view instanceof ViewGroup) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println((id == null ? "list" : id) + ": " + list.getCount() + " rows");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.getGlobalVisibleRect(rect)) System.out.println("  [" + (list.getFirstVisiblePosition() + i) + "] " + texts(row));
            }
            return;
        }
        if (view instanceof MapView) {
            GoogleMap map = map((MapView) view);
            LatLng at = map.getCameraPosition().target;
            System.out.printf(Locale.UK, "%s: map at %.4f %.4f, %d markers%n", id == null ? "map" : id, at.latitude, at.longitude, map.getMarkers().size());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = clean(text.getText());
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) shown = "(hint: " + clean(text.getHint()) + ")";
            if (!shown.isEmpty() || view instanceof EditText) System.out.println((id == null ? "" : id + ": ") + shown);
            if (view instanceof AutoCompleteTextView && ((AutoCompleteTextView) view).isPopupShowing()) {
                ListAdapter adapter = ((AutoCompleteTextView) view).getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    System.out.println("  suggestion [" + i + "] " + texts(adapter.getView(i, null, (ViewGroup) view.getParent())));
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    /** The texts shown inside a row, joined by " | ". */
    private static String texts(View row) {
        List<String> parts = new ArrayList<>();
        for (View v : all(row)) {
            boolean shown = true;
            for (View p = v; p != row.getParent() && shown; p = (View) p.getParent()) shown = p.getVisibility() == View.VISIBLE;
            if (shown && v instanceof TextView && !clean(((TextView) v).getText()).isEmpty()) parts.add(clean(((TextView) v).getText()));
        }
        return String.join(" | ", parts);
    }

    private static String clean(CharSequence text) {
        return text == null ? "" : text.toString().trim().replaceAll("\\s*\n\\s*", " / ");
    }

    // Finding views.

    /** The view and every view inside it, in layout order. */
    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(i + 1 + j, ((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        return views;
    }

    private static String idName(int id) {
        try {
            return id == View.NO_ID || id == 0 ? null : AppRunner.app().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private View find(String id) {
        View view = find(id, false);
        if (view == null) throw new IllegalArgumentException("no view " + id);
        return view;
    }

    /** The first view on screen (e.g. on the pager's current page) with that id name, or else with that text. */
    private View find(String what, boolean byText) {
        for (View v : all(runner.current().getWindow().getDecorView())) {
            if ((byText ? v instanceof TextView && clean(((TextView) v).getText()).equalsIgnoreCase(what) : what.equals(idName(v.getId())))
                    && v.isShown() && v.getGlobalVisibleRect(rect)) return v;
        }
        return null;
    }

    private <T extends View> T find(Class<T> type) {
        for (View v : all(runner.current().getWindow().getDecorView())) if (type.isInstance(v)) return type.cast(v);
        throw new IllegalArgumentException("no " + type.getSimpleName() + " on screen");
    }
}
