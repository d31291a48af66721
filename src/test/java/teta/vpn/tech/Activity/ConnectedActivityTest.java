/*
 * Checks what the connected screen shows from the IP lookup served by the test backend. On success
 * it shows the address, the country name and the flag drawable. When the lookup host is made to
 * fail, it shows "Unreachable" labels instead.
 */
package teta.vpn.tech.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelio.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import teta.vpn.tech.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ConnectedActivityTest {

    @Test
    public void showsTheLookedUpIpCountryAndFlag() {
        TestHost.backend();
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        TextView ip = activity.findViewById(R.id.txt_ip);
        // The lookup answers asynchronously, so the IP text is polled for up to 10 s before the
        // country and flag are read; reading them first would race the response.
        assertTrue(TestHost.waitFor(() -> ip.getText().toString().equals("127.0.0.1"), 10000));
        assertEquals("Germany", ((TextView) activity.findViewById(R.id.txt_location)).getText().toString());
        ImageView flag = activity.findViewById(R.id.imgFlag);
        assertEquals(R.drawable.flag_germany, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsUnreachableWhenTheLookupFails() {
        BackendServer backend = TestHost.backend();
        // Set before the activity is built, so its very first lookup already fails.
        backend.fail("ip-api.com");
        ConnectedActivity activity = Robolectric.buildActivity(ConnectedActivity.class).setup().get();
        TextView ip = activity.findViewById(R.id.txt_ip);
        assertTrue(TestHost.waitFor(() -> ip.getText().toString().equals("ip: Unreachable"), 10000));
        assertEquals("Location: Unreachable", ((TextView) activity.findViewById(R.id.txt_location)).getText().toString());
    }
}
