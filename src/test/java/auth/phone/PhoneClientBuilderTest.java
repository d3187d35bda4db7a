/*
 * Checks that buildClient returns a client when the options are Api.ApiOptions.NoOptions and
 * throws ClassCastException for any other options object, with every other argument null.
 */
package auth.phone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.common.api.Api;

import org.junit.Test;

public class PhoneClientBuilderTest {
    @Test
    public void buildsOnlyWithNoOptions() {
        PhoneClientBuilder builder = new PhoneClientBuilder();
        assertNotNull(builder.buildClient(null, null, null, new Api.ApiOptions.NoOptions(), null, null));
        assertThrows(ClassCastException.class, () -> builder.buildClient(null, null, null, new Object(), null, null));
    }
}
