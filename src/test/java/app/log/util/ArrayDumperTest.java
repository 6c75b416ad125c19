/*
 * Checks that a 2-D int array dumps one row per line, indented two spaces, with columns padded to
 * the widest entry: "1," is followed by two spaces so that it lines up with "30,".
 */
package app.log.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArrayDumperTest {

    @Test
    public void nestedArraysDumpOneRowPerLineWithAlignedColumns() {
        String dump = ArrayDumper.dump(new int[][]{{1, 2}, {30, 4}}, 2);
        assertEquals("[\n  [1,  2]\n  [30, 4]\n]", dump);
    }
}
