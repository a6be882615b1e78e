/*
 * Boots the app from SplashActivity under Robolectric and opens the first activity it starts. It
 * then writes that screen's class name to standard output, followed by every visible non-empty
 * text, one line per view, each tagged with the view's simple class name. print walks the view
 * tree depth first and skips a hidden view together with all of its children.
 */
package com.elsarex.werewolf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsarex.werewolf.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the launcher opens in Robolectric with the stand-in server and IM running,
 * and the screen it leads to is printed with its visible texts. Not a test: run it by name.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // setup takes the splash through its lifecycle, far enough that it starts the next screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity screen = open(nextActivity());
        StringBuilder out = new StringBuilder("Screen: " + screen.getLocalClassName() + "\n");
        print(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void print(View view, StringBuilder out) {
        // Returning here drops the whole subtree, because the children of a view that is not
        // VISIBLE are not on screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews too, so their text is printed as well; views with
        // empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
