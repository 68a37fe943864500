/*
 * Launches the redirect activity through create, start and resume, and checks the one intent it
 * starts: a VIEW intent whose data is the grownups PushPreferences URI.
 */
package com.amazon.tahoe.grownups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRedirectActivityTest {
    @Test
    public void opensTheRedirectUriItsManifestEntryNames() {
        DeepLinkRedirectActivity activity = Robolectric.buildActivity(DeepLinkRedirectActivity.class).setup().get();

        // This is null if nothing was started, so a missing redirect fails on the next line.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("grownups://PushPreferences", opened.getDataString());
    }
}
