/*
 * Checks that OrdinalMappings.mapping holds the branch numbers 1, 2 and 3.
 */
package reflection;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class OrdinalMappingsTest {
    @Test
    public void mapsOrdinalsToBranches() {
        assertArrayEquals(new int[] {1, 2, 3}, OrdinalMappings.mapping);
    }
}
