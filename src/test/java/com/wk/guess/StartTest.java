/*
 * Robolectric test of the app start: it launches MainActivity under WKApplication and checks the
 * SDK init logs under "WKK", the level counter, the hidden navigation bar and the permissions
 * requested. It then prints a one-line summary of the menu.
 */
package com.wk.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.wk.guess.CaiXieHouYu.GameDataXieHouYu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the launcher opens the main menu under WKApplication. Run alone, it prints the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainMenuAfterBothSdksAreReady() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, so WKApplication has run
        // by this point.
        assertTrue(app instanceof WKApplication);

        MainActivity main = AppFlow.launch();

        String logs = ShadowLog.getLogsForTag("WKK").toString();
        assertTrue(logs, logs.contains("WKApplication init completed."));
        assertTrue(logs, logs.contains("mediation config init success"));
        // The counter reads "1/N", where N is the number of questions in GameDataXieHouYu.
        assertEquals("1/" + GameDataXieHouYu.TiMuStrArry.length, AppFlow.text(main, R.id.tv_menu_1));
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        List<String> asked = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            // A started intent with no component is the system permission request, whose extra
            // lists the names being asked for.
            if (started.getComponent() == null) {
                asked.addAll(Arrays.asList(
                        started.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
            }
        }
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(asked.contains(Manifest.permission.READ_PHONE_STATE));

        // Music state 1 is printed as on, any other value as off.
        System.out.println(app.getString(R.string.app_name) + " main menu: 猜歇后语 "
                + AppFlow.text(main, R.id.tv_menu_1) + " | 猜电视剧 | 音乐 "
                + (DataTools.loadMusicState(main) == 1 ? "on" : "off") + " | "
                + AppFlow.text(main, R.id.tv_yinsi) + " " + AppFlow.text(main, R.id.tv_xieyi));
    }
}
