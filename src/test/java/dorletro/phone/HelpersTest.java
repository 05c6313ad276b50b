/*
 * Pins worked values for the byte, number and time helpers of Constants, for Utils.stringIsEmpty
 * and for the application's task runners. In the escape case, edByte writes 0x7E as 0x7D 0x5E and
 * 0x7D as 0x7D 0x5D, and RedByte undoes this. A trailing lone 0x7D passes through unchanged, and
 * an empty frame gives null.
 */
package dorletro.phone;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dorletro.phone.app.LwOaPhoneApplication;
import dorletro.phone.util.Constants;
import dorletro.phone.util.Utils;

/** The helpers: conversions, emptiness, the single thread and the pools. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private static byte[] b(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void escapeAndUnescape() {
        byte[] frame = b(0x7E, 0x01, 0x7D, 0x02);
        byte[] escaped = Constants.edByte(frame);
        assertArrayEquals(b(0x7D, 0x5E, 0x01, 0x7D, 0x5D, 0x02), escaped);
        assertArrayEquals(frame, Constants.RedByte(escaped));
        assertArrayEquals(b(0x05, 0x7D), Constants.RedByte(b(0x05, 0x7D)));
        assertNull(Constants.edByte(new byte[0]));
    }

    @Test
    public void hexAndNumberConversions() {
        assertArrayEquals(b(0x1A, 0xFF, 0x00), Constants.strToHexbytes("1AFF00"));
        // The two ASCII hex digits at the offset, '1' and 'F', give 0x1F, which is 31; the 0x00
        // after them does not change the result.
        assertEquals(31, Constants.Bytes16ToInt10(b(0x31, 0x46, 0x00), 0));
        assertArrayEquals(b(0x12, 0x34, 0x56, 0x78), Constants.intToBytes(0x12345678));
        assertEquals(-2, Constants.bytesToInt(Constants.intToBytes(-2)));
        assertEquals(511, Constants.bytesToInt(b(0, 0, 0x01, 0xFF)));
        assertArrayEquals(b(0x12, 0x34), Constants.shortToBytes((short) 0x1234));
        assertEquals(-1, Constants.bytesToShort(b(0xFF, 0xFF)));
        // Bytes are paired big-endian: 0x0102 is 258 and 0xFFFF is -1. The odd last byte 0x07 is
        // dropped.
        assertArrayEquals(new short[] {258, -1}, Constants.bytesToShorts(b(0x01, 0x02, 0xFF, 0xFF, 0x07)));
        assertEquals(-5L, Constants.bytesToLong(Constants.longToBytes(-5)));
        // Both results agree with the low byte of the sum: 0x10 + 0x20 is 0x30, and 0x01 + 0xFF is
        // 0x100, whose low byte is 0.
        assertEquals(0x30, Constants.checkCode(b(0x10, 0x20)));
        assertEquals(0, Constants.checkCode(b(0x01, 0xFF)));
        assertArrayEquals(b(3, 4), Constants.cutByte(b(1, 2, 3, 4), 2));
        // -103 is 0x99 read as a signed byte, so only the low eight bits of each channel count;
        // alpha comes out as 0xFF.
        assertEquals(0xFF336699, Constants.RGBToColor(0x33, 0x66, -103));
        assertArrayEquals(b(0x33, 0x66, 0x99), Constants.colorGetRGB(0xFF336699));
    }

    @Test
    public void timeAndEmptiness() {
        String now = Constants.getNowTime();
        assertTrue(Math.abs(System.currentTimeMillis() - Constants.changeTime(now)) < 2000);
        assertEquals(0, Constants.changeTime("not a time"));
        assertTrue(Utils.stringIsEmpty(null));
        assertTrue(Utils.stringIsEmpty(""));
        // A single space counts as not empty, so nothing is trimmed.
        assertFalse(Utils.stringIsEmpty(" "));
    }

    @Test
    public void tasksRunOnThreadsAndPools() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        thread.Thread.mySingleThread(done::countDown);
        LwOaPhoneApplication app = (LwOaPhoneApplication) RuntimeEnvironment.getApplication();
        app.addTaskToFastThreadPool(done::countDown);
        app.addTaskToSlowThreadPool(done::countDown);
        // A null task must neither throw nor stop the others; the latch counts only the three real
        // tasks.
        app.addTaskToFastThreadPool(null);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
