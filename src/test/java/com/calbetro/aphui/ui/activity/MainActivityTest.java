/*
 * Robolectric tests of how MainActivity launches: the permission request, the agree prompt and the
 * saved record that lets later launches skip it, the privacy link span, the light status bar and
 * tab navigation. Each launch builds a fresh activity through setup. MainActivity's static
 * username, userId and avatarIndex and the app's private file named agree all carry over from one
 * launch to the next within a test.
 */
package com.calbetro.aphui.ui.activity;

import static com.calbetro.aphui.ui.activity.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.calbetro.aphui.R;
import com.calbetro.aphui.common.ui.CustomUrlSpan;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private boolean promptShown(MainActivity activity) {
        return activity.findViewById(R.id.prompt_layer).isShown();
    }

    @Test
    public void requestsAllPermissionsUntilAllAreGranted() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
        // With only the first permission granted, the request still lists all three, so the
        // activity asks again for the whole list, not just the missing ones.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions[0]);
        assertArrayEquals(permissions, shadowOf(launch()).getLastRequestedPermission().requestedPermissions);
        assertEquals(100, shadowOf(launch()).getLastRequestedPermission().requestCode);
        // Once all three are granted, a further launch must not request anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void agreeStoresUserAndNextLaunchSkipsPrompt() {
        MainActivity activity = launch();
        assertTrue(promptShown(activity));
        activity.findViewById(R.id.agree).performClick();
        assertFalse(promptShown(activity));
        assertTrue(avatarIndex >= 1 && avatarIndex <= 21);
        assertTrue(Usernames.contains(username));
        // The record is captured, then the statics are cleared, so the next launch can only get
        // them back from storage; matching values show the saved record was read back.
        String record = userId + "," + avatarIndex + "," + username;
        username = "";
        userId = avatarIndex = 0;
        assertFalse(promptShown(launch()));
        assertEquals(record, userId + "," + avatarIndex + "," + username);
    }

    @Test
    public void unreadableRecordShowsPrompt() throws Exception {
        // An empty record, a non-numeric second field and a record with only two fields must each
        // count as unreadable and bring the prompt back.
        for (String record : new String[]{"", "1,x,name", "1,2"}) {
            Files.write(RuntimeEnvironment.getApplication().getFileStreamPath("agree").toPath(), record.getBytes());
            assertTrue(record, promptShown(launch()));
        }
    }

    @Test
    public void privacyLinkOpensItsAddress() {
        MainActivity activity = launch();
        TextView tips = activity.findViewById(R.id.prompt_tips);
        Spanned text = (Spanned) tips.getText();
        CustomUrlSpan span = text.getSpans(0, text.length(), CustomUrlSpan.class)[0];
        // The span must cover exactly the bracketed policy title, and clicking it must start an
        // ACTION_VIEW intent for the policy address.
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        span.onClick(tips);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/privacy", intent.getDataString());
        // After the text is replaced by a plain Html link, rerunning setupPromptWindow must leave
        // exactly one CustomUrlSpan touching the first character.
        tips.setText(android.text.Html.fromHtml("<a href=https://a>b</a>", 0));
        activity.setupPromptWindow();
        assertEquals(1, ((Spanned) tips.getText()).getSpans(0, 1, CustomUrlSpan.class).length);
    }

    @Test
    public void launchSetsLightStatusBarAndTabNavigates() {
        MainActivity activity = launch();
        // controller is the one BaseActivity stores in onCreate.
        assertTrue(activity.controller.isAppearanceLightStatusBars());
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        // The click goes through BottomNavigationView's item listener, and the nav controller's
        // current destination must follow it.
        navView.findViewById(R.id.navigation_plan).performClick();
        assertEquals(R.id.navigation_plan, navView.getSelectedItemId());
        assertEquals(R.id.navigation_plan,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestinationId());
    }
}
