/*
 * Creates a RideArrivedView in code with the app's context and checks its first child. The child
 * must show the ride_arrived string looked up through R, and that string must read Arrived.
 */
package com.cybedex.driver2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.cybedex.driver2.view.RideArrivedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's chain: aapt's R and packaged resources, loaded by Robolectric, used by a compiled view. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void compiledViewInflatesItsPackagedLayout() {
        Context context = RuntimeEnvironment.getApplication();
        RideArrivedView view = new RideArrivedView(context, null);

        // The label has to be the view's first child; the cast fails if the layout puts anything
        // else there.
        TextView label = (TextView) view.getChildAt(0);
        assertEquals(context.getString(R.string.ride_arrived), label.getText().toString());
        // Also compared with the literal, so a wrong resource still fails even when both lookups
        // agree with each other.
        assertEquals("Arrived", label.getText().toString());
    }
}
