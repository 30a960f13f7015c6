/*
 * Robolectric tests of utils: the size text at unit boundaries, and getduration on a file with no
 * media data.
 */
package com.zenlavex.ccc.hdvideo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class utilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sizeTextAtItsUnitEdges() {
        assertEquals("0.00 KB", utils.getStringSizeLengthFile(0));
        // Units switch on the byte count: 1048575 is below 1 MiB, so it stays in KB even though it
        // rounds to 1024.00. Sizes of 1 TiB and above give an empty string.
        assertEquals("1024.00 KB", utils.getStringSizeLengthFile(1048575));
        assertEquals("1.00 MB", utils.getStringSizeLengthFile(1048576));
        assertEquals("1.00 GB", utils.getStringSizeLengthFile(1073741824L));
        assertEquals("", utils.getStringSizeLengthFile(1099511627776L));
    }

    @Test
    public void durationOfAFileWithoutOneIsNull() throws Exception {
        assertNull(utils.getduration(folder.newFile("plain.mp4").getPath()));
    }
}
