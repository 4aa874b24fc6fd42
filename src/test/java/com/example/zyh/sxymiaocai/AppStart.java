/*
 * Runs the app under Robolectric against a local stub server, starting one activity built from
 * system properties and printing the visible texts of each screen. After each screen it runs the
 * main looper so replies get handled, then follows the next activity that screen started, for at
 * most five screens. The server is stopped in the finally block even if building an activity
 * throws.
 */
package com.example.zyh.sxymiaocai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zyh.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command's host part (see README): starts the stub server, launches an activity as
 * Android would (the launcher by default, or -Dactivity=class with -Dextras=key=value,... or
 * am start's "--ez key true --ei key 7 --ed key 1.5 --es key text"), lets
 * the main looper answer its requests and prints the visible texts of each screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = ServerTestBase.newServer();
        server.start();
        try {
            // An empty activity property means the package's launch intent, as the home screen
            // would start the app.
            String name = System.getProperty("activity", "");
            Intent intent = name.isEmpty() ? RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // key=value,... puts strings; am start's --es, --ez, --ei and --ed key value put typed extras
            String[] words = System.getProperty("extras", "").trim().split("\\s+");
            for (int i = 0; i < words.length; i++) {
                // A flag needs both a key and a value after it: for "--ei count 7" i is 0 and 2 <
                // 3; a trailing flag without them falls to the else branch and, having no '=', is
                // ignored.
                if (words[i].matches("--e[szid]") && i + 2 < words.length) {
                    String key = words[i + 1];
                    String value = words[i + 2];
                    switch (words[i]) {
                        case "--ez":
                            intent.putExtra(key, Boolean.parseBoolean(value));
                            break;
                        case "--ei":
                            intent.putExtra(key, Integer.parseInt(value));
                            break;
                        case "--ed":
                            intent.putExtra(key, Double.parseDouble(value));
                            break;
                        // Only --es reaches here, so its value is put as plain text.
                        default:
                            intent.putExtra(key, value);
                    }
                    // Skips the key and value so they are not read again as key=value pairs.
                    i += 2;
                } else {
                    // Each comma-separated part splits at its first '=', so a=b=c gives key a and
                    // value b=c; parts without '=' are dropped.
                    for (String pair : words[i].split(",")) {
                        if (pair.contains("=")) {
                            intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                        }
                    }
                }
            }
            // Stops when a screen starts no activity, or after five screens, so screens that start
            // each other cannot loop forever.
            for (int screens = 0; intent != null && screens < 5; screens++) {
                // setup() takes the activity through create, start and resume and makes it
                // visible, as a launch would.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                // About three seconds of real time, with the main looper idled every 30 ms, lets
                // replies in flight arrive and their callbacks run.
                for (int i = 0; i < 100; i++) {
                    Thread.sleep(30);
                    shadowOf(android.os.Looper.getMainLooper()).idle();
                }
                System.out.println("== " + activity.getClass().getSimpleName());
                print(activity.getWindow().getDecorView());
                // The next activity this screen started, or null, which ends the loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first, printing each non-empty TextView with its resource entry
     * name.
     */
    private static void print(View view) {
        // A hidden view skips its whole subtree, matching what the user would see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id print '-' instead of a resource name.
            String id = view.getId() <= 0 ? "-" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
