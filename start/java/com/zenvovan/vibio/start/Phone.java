package com.zenvovan.vibio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovan.vibio.stubs.VibioDevice;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The phone the app runs on under Robolectric: launches the app as the launcher does, starts each
 * activity the app asks for (and hands back results), closes finished ones, and reads and taps
 * what the screen shows. Intents for other apps (browser, mail) are kept in {@link #outside}.
 */
public class Phone {
    /**
     * outside holds intents with no component or for another package, in the order started. seen()
     * clears it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Intent> outside = new ArrayList<>();
    /** The intents the app started its services with, in order. */
    public final List<Intent> serviceIntents = new ArrayList<>();
    /** Services (class names) the system is slow to run: started, but not run yet. */
    public final java.util.Set<String> heldServices = new java.util.HashSet<>();
    /**
     * Screens from bottom to top; the last one is on screen.
     */
    private final List<Screen> stack = new ArrayList<>();
    private int toastsSeen;
    /**
     * Set by home(). While it is true, new screens start without focus and the one below is
     * neither paused nor stopped.
     */
    private boolean background;

    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** How far the test clock has run ahead of the wall clock. */
    private long aheadMs;

    /** A phone with Bluetooth on that lets apps set exact alarms. */
    public Phone() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }
    }

    /** Taps the app's icon. */
    public Phone launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launch);
    }

    /** Closes every screen of the app, as when its process ends. */
    public void quit() {
        // The top screen closes first, as the system closes a task.
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).controller.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        // Cleared so that later starts build new service instances.
        services.clear();
    }

    /** Starts an activity of the app with this intent, as the system would, and settles. */
    public Phone open(Intent intent) {
        start(intent);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        Activity top = top();
        if (!cls.isInstance(top)) {
            throw new AssertionError("on screen: " + (top == null ? "nothing" : top.getClass().getSimpleName())
                    + ", not " + cls.getSimpleName());
        }
        return (T) top;
    }

    /** Runs what is due on the main thread and follows the activities the app starts or finishes. */
    public Phone settle() {
        // 50 rounds cap an app that keeps starting or finishing things; after them this returns
        // even if not idle.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            // Each drain can post more work, so any change runs another round.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            while ((next = shadowOf(app).getNextStoppedService()) != null) {
                // A stop for a service that was never built (held or unknown) is ignored.
                ServiceController<? extends Service> stopped = services.remove(next.getComponent().getClassName());
                if (stopped != null) {
                    stopped.destroy();
                }
                changed = true;
            }
            changed |= fireDueAlarms();
            // Goes from the top down so removing an index does not shift entries still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            if (!changed) {
                // work the app handed to other threads (image loading, Bluetooth) posts back soon
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Returns only when a round changed nothing and the looper is still idle after the
                // short sleep.
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    return this;
                }
            }
        }
        return this;
    }

    private TestScheduler testClock;

    /**
     * From now on the app's RxJava timers run on a test clock that only waitFor moves, so long
     * waits take no real time.
     */
    public Phone useTestClock() {
        testClock = new TestScheduler();
        // Only timers on RxJava's computation scheduler move with the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> testClock);
        return this;
    }

    /** Lets time pass: the main looper's clock and the app's timers (wall clock or test clock). */
    public Phone waitFor(Duration duration) {
        if (testClock != null) {
            // 100 ms steps interleave timers, looper tasks and the device stub as real time would.
            // For example, 250 ms runs as 100, 100 and 50.
            for (long left = duration.toMillis(); left > 0; left -= 100) {
                long step = Math.min(100, left);
                testClock.advanceTimeBy(step, TimeUnit.MILLISECONDS);
                // Keeps system-alarm times in step with the test clock.
                aheadMs += step;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                VibioDevice.get().settle();
                settle();
            }
            return settle();
        }
        // Wall-clock mode sleeps in slices of up to 50 ms and idles the looper by the same amount.
        // It stops early if interrupted.
        long end = System.currentTimeMillis() + duration.toMillis();
        long step = 50;
        for (long left = duration.toMillis(); left > 0; left = end - System.currentTimeMillis()) {
            try {
                Thread.sleep(Math.min(step, left));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, left)));
            settle();
        }
        return settle();
    }

    private Object answered;

    /** Answers the permission request the screen made last, as the user would in the system dialog. */
    public Phone answerPermissions(boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        // The same request cannot be answered twice; the screen must make a new one.
        if (request == null || request == answered) {
            throw new AssertionError("no permission request\n" + screen());
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting also records the permissions in the app, so later checks see them.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        answered = request;
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return settle();
    }

    /** The system alarms whose time has come (on the wall clock, or the test clock) go off. */
    private boolean fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        boolean fired = false;
        // Iterates over a copy because cancel() changes the scheduled list.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            if (alarm.getTriggerAtMs() <= System.currentTimeMillis() + aheadMs) {
                // Cancelled before delivery so it fires once, while an alarm the receiver sets
                // again is kept.
                app.getSystemService(AlarmManager.class).cancel(alarm.operation);
                deliver(alarm.operation);
                fired = true;
            }
        }
        return fired;
    }

    /**
     * Sends what a pending intent holds. A broadcast to a named receiver of the app goes to that
     * receiver alone, as on a device (Robolectric would also hand it to any receiver object of the
     * same class the app registered in code).
     */
    private void deliver(PendingIntent operation) {
        Intent intent = shadowOf(operation).getSavedIntent();
        // Only explicit broadcasts are built directly, and the receiver needs a no-argument
        // constructor.
        if (shadowOf(operation).isBroadcast() && intent.getComponent() != null) {
            try {
                Class.forName(intent.getComponent().getClassName()).asSubclass(BroadcastReceiver.class)
                        .getDeclaredConstructor().newInstance().onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError("no such receiver: " + intent.getComponent(), e);
            }
        } else {
            try {
                operation.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The system starts the service the app asked for (or hands it the new command). */
    private void startService(Intent intent) {
        // Recorded even for held services, so tests see every start.
        serviceIntents.add(intent);
        String name = intent.getComponent().getClassName();
        if (heldServices.contains(name)) {
            return;
        }
        ServiceController<? extends Service> running = services.get(name);
        if (running == null) {
            try {
                running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new AssertionError("no such service: " + name, e);
            }
            services.put(name, running);
        }
        // The start id passed is the number of services built so far.
        running.withIntent(intent).startCommand(0, services.size());
    }

    /**
     * Lets time pass (up to 5 s, on the wall clock and the test clock alike) until work on the
     * app's other threads makes this true.
     */
    public Phone until(java.util.function.BooleanSupplier condition) {
        // The deadline uses the wall clock even when the test clock runs.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still not so after 5 s\n" + screen());
            }
            // With the test clock, waitFor takes no real time, so a real sleep gives other threads
            // time to post back.
            if (testClock != null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            waitFor(Duration.ofMillis(20));
        }
        return this;
    }

    public Phone back() {
        // Back goes to the top dialog when one is showing.
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        return settle();
    }

    /** Taps the view showing this text, id name or description (a link inside a text too). */
    public Phone tap(String what) {
        View view = find(what);
        if (view == null) {
            ClickableSpan link = findLink(what);
            if (link == null) {
                throw new AssertionError("nothing to tap: " + what + "\n" + screen());
            }
            // The link's onClick needs the TextView holding it, which findLink recorded.
            link.onClick(linkView);
        } else {
            clickable(view).performClick();
        }
        return settle();
    }

    /** Swipes the list (or wheel) showing this id by some rows, as a finger would, and lets it settle. */
    public Phone scroll(String what, int rows) {
        View view = find(what);
        // At least one laid-out row is needed to measure the distance.
        if (!(view instanceof androidx.recyclerview.widget.RecyclerView) || ((ViewGroup) view).getChildCount() == 0) {
            throw new AssertionError("no list: " + what + "\n" + screen());
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
        View row = list.getChildAt(0);
        boolean vertical = list.getLayoutManager().canScrollVertically();
        // All rows are taken to be the size of the first. For example, 3 rows of 40 px scroll 120
        // px.
        int distance = rows * (vertical ? row.getHeight() : row.getWidth());
        list.smoothScrollBy(vertical ? 0 : distance, vertical ? distance : 0);
        int still = 0;
        // Stops after three idle checks of 50 ms in a row, or after 100 checks (5 s of looper
        // time).
        for (int i = 0; i < 100 && still < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            still = list.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE ? still + 1 : 0;
        }
        return settle();
    }

    public Phone longTap(String what) {
        View view = find(what);
        if (view == null) {
            throw new AssertionError("nothing to press: " + what + "\n" + screen());
        }
        View target = view;
        // The press goes to the nearest ancestor that takes long clicks, otherwise to the view
        // itself.
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isLongClickable() ? target : view).performLongClick();
        return settle();
    }

    /** A touch lands on the view, or on the nearest view around it that takes taps (a list row). */
    private static View clickable(View view) {
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable() || target.hasOnClickListeners()) {
                return target;
            }
        }
        return view;
    }

    public Phone type(String what, String text) {
        View view = find(what);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field: " + what + "\n" + screen());
        }
        ((EditText) view).setText(text);
        return settle();
    }

    /** The visible view showing this text, id name or description, dialogs first. */
    public View find(String what) {
        // Dialogs are searched before the activity, topmost dialog first.
        for (View root : roots()) {
            View found = find(root, what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean shows(String text) {
        return screen().contains(text);
    }

    /** What the screen shows: the activity, its dialogs, new toasts and pages opened outside. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append(" ==\n");
        if (top != null) {
            print(top.getWindow().getDecorView(), out);
        }
        for (Dialog dialog : dialogs()) {
            out.append("-- dialog --\n");
            print(dialog.getWindow().getDecorView(), out);
        }
        if (shadowOf(app).getShownToasts().size() > toastsSeen) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            out.append("notification: ").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        for (Intent intent : outside) {
            out.append("opened outside the app: ").append(intent.getAction()).append(' ')
                    .append(intent.getData() != null ? intent.getData() : intent.getType()).append('\n');
        }
        return out.toString();
    }

    /** Marks the toasts and outside pages shown so far as seen. */
    public void seen() {
        toastsSeen = shadowOf(app).getShownToasts().size();
        outside.clear();
    }

    private void start(Intent intent) {
        // An intent with no component, or one for another package, leaves the app and is only
        // recorded.
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no such activity: " + intent.getComponent(), e);
        }
        Screen previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // When the same class is on top and reused single-top, it gets the new intent instead of a
        // new screen.
        if (previous != null && previous.controller.get().getClass() == cls && singleTop(intent)) {
            previous.controller.newIntent(intent);
            return;
        }
        if (previous != null && !background) {
            previous.controller.pause();
        }
        // setup() takes the activity through create, start and resume.
        ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
        if (!background) {
            // in the background the screen starts behind the home screen, without the user's focus
            started.windowFocusChanged(true);
        }
        stack.add(new Screen(started, intent));
        // A previous screen that finished meanwhile is not stopped here; settle() closes it.
        if (previous != null && !previous.controller.get().isFinishing() && !background) {
            previous.controller.stop();
        }
    }

    /** Whether the activity the intent starts is reused when it is on top (single-top). */
    private boolean singleTop(Intent intent) {
        try {
            return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The home button: the app's screens go to the background (stopped, not closed). */
    public Phone home() {
        if (!background && top() != null) {
            stack.get(stack.size() - 1).controller.pause().stop();
            background = true;
        }
        return settle();
    }

    private void close(int index) {
        Screen closing = stack.remove(index);
        Activity activity = closing.controller.get();
        // The index equals the new size only when the removed screen was the last one.
        boolean wasTop = index == stack.size();
        if (wasTop && !stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
            try {
                shadowOf(below.controller.get()).receiveResult(closing.intent,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code: nothing to hand back
            }
        }
        closing.controller.pause().stop().destroy();
        if (wasTop && !stack.isEmpty()) {
            // The screen below is on top again, so it restarts and resumes.
            stack.get(stack.size() - 1).controller.restart().resume();
        }
    }

    private List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private Dialog topDialog() {
        List<Dialog> showing = dialogs();
        return showing.isEmpty() ? null : showing.get(showing.size() - 1);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> showing = dialogs();
        // Reverse order puts the dialog shown last first.
        for (int i = showing.size() - 1; i >= 0; i--) {
            roots.add(showing.get(i).getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private static View find(View view, String what) {
        // Hidden views and everything under them never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched before the view itself, so the deepest match wins, first in
            // child order.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof TextView && what.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (what.equals(idName(view)) || what.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        return null;
    }

    private View linkView;

    private ClickableSpan findLink(String what) {
        for (View root : roots()) {
            ClickableSpan span = findLink(root, what);
            if (span != null) {
                return span;
            }
        }
        return null;
    }

    private ClickableSpan findLink(View view, String what) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ClickableSpan found = findLink(group.getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                String linked = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
                // Span text is compared after trimming surrounding spaces.
                if (linked.trim().equals(what)) {
                    linkView = view;
                    return span;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Ids not found in the resources throw here and count as having no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view is marked tappable when it or an ancestor takes taps.
        String tapped = clickable(view).isClickable() || clickable(view).hasOnClickListeners() ? "*" : "";
        // CompoundButton and EditText are tested before TextView because both are TextViews.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            out.append(button.isChecked() ? "[x] " : "[ ] ").append(label(view)).append('\n');
        } else if (view instanceof EditText) {
            out.append("<").append(idName(view)).append(": ").append(((EditText) view).getText())
                    .append(">\n");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts print nothing.
            if (text.length() > 0) {
                out.append(tapped.isEmpty() ? "" : "[").append(text).append(tapped.isEmpty() ? "" : "]").append('\n');
            }
        } else if (view instanceof WebView) {
            out.append("web page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof ImageView && idName(view) != null && shows((ImageView) view)) {
            out.append("(").append(tapped).append("image ").append(label(view)).append(")\n");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }

    /** An image with nothing in it (no drawable, or a transparent colour) shows nothing. */
    private static boolean shows(ImageView image) {
        Drawable drawable = image.getDrawable();
        return drawable != null && !(drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getAlpha() == 0);
    }

    private static String label(View view) {
        CharSequence description = view.getContentDescription();
        // The label prefers the text, then the description, then the id name ("null" when there is
        // none).
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        return description != null ? description.toString() : String.valueOf(idName(view));
    }
}
