package app.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.tahoe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewTagFinderTest {
    @Test
    public void j41_depthFirstFirstStringTagMatch() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        FrameLayout branch = new FrameLayout(context);
        View deep = new View(context);
        View later = new View(context);
        View numbered = new View(context);
        branch.addView(deep);
        root.addView(numbered);
        root.addView(branch);
        root.addView(later);
        deep.setTag(R.id.autohintElementIdKey, "email");
        later.setTag(R.id.autohintElementIdKey, "email");
        numbered.setTag(R.id.autohintElementIdKey, 7);

        assertSame(deep, ViewTagFinder.findViewByTag(root, "email"));
        assertNull(ViewTagFinder.findViewByTag(root, "7"));
    }
}
