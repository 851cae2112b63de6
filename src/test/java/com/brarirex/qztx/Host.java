package com.brarirex.qztx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.sdk.SDKManager;
import com.base.sdk.SDKService;
import com.base.sdk.domain.RequestBuilder;
import com.base.sdk.floatview.FloatViewManager;
import com.base.sdk.util.ApiClient;
import com.base.sdk.util.ResourceUtil;
import com.calbefen.middleware.JsBaseSDK;
import com.calbefen.plugin.ConUser;
import com.standin.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

// Plays the host's part for the start and the tests: starts the stand-in server, launches AppActivity, lets the main
// looper run while background tasks answer, builds each activity the program starts and hands results back to the
// activity that asked for them, as Android would.
public final class Host {

    public final List<Activity> activities = new ArrayList<>();
    public final List<Activity> built = new ArrayList<>(); // every activity the program has run, in order

    /**
     * Starts the game the way a new process would; the singleton reset must come before
     * AppActivity is set up, or it would reuse an earlier test's state.
     */
    public static Host launch() throws Exception {
        // each start of the game is a new process: drop what an earlier test of this JVM left in the singletons
        ReflectionHelpers.setStaticField(JsBaseSDK.class, "instance", null);
        ReflectionHelpers.setStaticField(SDKManager.class, "instance", null);
        ReflectionHelpers.setStaticField(FloatViewManager.class, "instance", null);
        SDKService.isLogin = false;
        StandInServer.start();
        Application application = RuntimeEnvironment.getApplication();
        PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Every permission the manifest requests is granted before AppActivity is set up, so no
        // check during the start is refused.
        shadowOf(application).grantPermissions(info.requestedPermissions);
        Host host = new Host();
        // activities.get(0) is AppActivity from here on; game() relies on that.
        host.activities.add(Robolectric.buildActivity(AppActivity.class).setup().get());
        host.built.add(host.game());
        host.run();
        return host;
    }

    // An account made on the platform beforehand, through the program's own client
    public static String register(String name, String password) {
        Context context = RuntimeEnvironment.getApplication();
        RequestBuilder account = new RequestBuilder();
        account.username = name;
        account.password = password;
        // The name is returned so a test can register and log in with the same value.
        ApiClient.getInstance(context).register(account.buildLoginParams(context).toString());
        return name;
    }

    // The game asks for a login; the user logs in on the login screen and puts off binding a mail
    public void logIn(String name, String password) throws Exception {
        ConUser.getInstance().login();
        // run() builds the login activity the call starts; without it the views typed into below
        // would not exist.
        run();
        type("et_username", name);
        type("et_pwd", password);
        click("btn_login");
        click("tv_no_bind");
    }

    // A view by its id name in the window shown last that holds it (a popup or the float view over the activities)
    public static View find(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        int id = ResourceUtil.getResourceId(app, "id", idName);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Searched from the last window down, so a popup shown over another window wins when both
        // hold the id.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(id) != null) return windows.get(i).findViewById(id);
        }
        return null;
    }

    // The float view shown over the game opens the user centre
    public Activity openUserCentre() throws Exception {
        find("float_view_imageView").performClick();
        return run();
    }

    public AppActivity game() {
        return (AppActivity) activities.get(0);
    }

    // Lets the program run until nothing new happens for a while and no background task is busy (at most a minute);
    // returns the activity on top
    public Activity run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // quiet counts rounds in a row with no start, no finish and no busy AsyncTask; ten end the
        // loop. 2000 rounds of a 30 ms sleep cap it at about a minute of real time.
        for (int quiet = 0, rounds = 0; quiet < 10 && rounds < 2000; rounds++) {
            // The sleep gives background threads real time to answer; idleFor only moves the
            // paused main looper's clock.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            boolean changed = false;
            // Robolectric logs every start once for the whole app in two queues: with its request code (-1: a plain
            // start), and without; the caller of a start for a result is the activity on top
            ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
            if (forResult != null) {
                // The same start is dropped from the application's queue, so both queues stay in
                // step.
                shadowOf(application).getNextStartedActivity();
                // A request code of -1 is a plain start: there is no caller to hand a result back
                // to.
                start(forResult.intent, forResult.requestCode >= 0 ? top() : null, forResult.requestCode);
                changed = true;
            }
            // Iterates over a copy because deliverResult removes from activities.
            for (Activity activity : new ArrayList<>(activities)) {
                if (activity.isFinishing() && activities.contains(activity)) {
                    deliverResult(activity);
                    changed = true;
                }
            }
            quiet = changed || tasks.getActiveCount() > 0 ? 0 : quiet + 1;
        }
        return top();
    }

    private void start(Intent intent, Activity caller, int requestCode) throws Exception {
        // An intent without a component is not built; an activity that waits for its result gets
        // none.
        if (intent.getComponent() == null) {
            return; // camera, album, crop, browser: outside the program
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (caller != null) {
            // Entries are never removed; a finished activity leaves activities, so its result goes
            // back only once.
            callers.add(new Object[] {activity, caller, intent, requestCode});
        }
        activities.add(activity);
        built.add(activity);
    }

    private final List<Object[]> callers = new ArrayList<>();

    private void deliverResult(Activity finished) {
        activities.remove(finished);
        for (Object[] entry : callers) {
            if (entry[0] == finished) {
                ShadowActivity shadow = shadowOf(finished);
                // The original intent lets Robolectric match the result to the request code the
                // caller started with.
                shadowOf((Activity) entry[1]).receiveResult((Intent) entry[2], shadow.getResultCode(), shadow.getResultIntent());
            }
        }
    }

    public Activity top() {
        // The activity built last and not yet finished; an empty list throws.
        return activities.get(activities.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        Activity top = top();
        // Looks only in the top activity's window, unlike find, which searches every window the
        // window manager holds.
        return (T) top.getWindow().getDecorView().findViewById(ResourceUtil.getResourceId(top, "id", idName));
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    public Activity click(String idName) throws Exception {
        view(idName).performClick();
        return run();
    }

    // The texts a user sees on the activity on top
    public String texts() {
        StringBuilder out = new StringBuilder();
        collect(top().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds no
        // text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
