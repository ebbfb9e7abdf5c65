/*
 * Calls Pwo as a Java client would, through plain arguments, lhs/rhs arrays and lists, and checks
 * results read back as double[][] rows. Each test gets a new instance before it runs, which is
 * disposed after it. Two helpers support the tests: one captures what a call prints to System.out,
 * the other requires an MWException whose message contains a given text. Further tests cover the
 * folder and options constructors, disposing all instances, signature limits, a missing archive,
 * and an error raised inside a function.
 */
package quavovo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Calls the component as a Java program does, on the stand-in functions of stubs/ctf run by Octave.
 */
public class PwoTest {
    /**
     * Gives each test an empty folder, removed afterwards, which serves as the CTF source or
     * extract location.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Pwo pwo;

    private interface Call {
        void run() throws Exception;
    }

    @Before
    public void create() throws MWException
    {
        pwo = new Pwo();
    }

    @After
    public void dispose()
    {
        pwo.dispose();
    }

    /** What the call prints to System.out. */
    private static String printed(Call call) throws Exception
    {
        // The original stream is kept so that the finally block can restore it even when the call
        // throws; otherwise later tests would print into a dead buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Octave's printing is copied to whatever System.out is at call time, so it lands in this
        // buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static void assertThrowsMWException(String expected, Call call) throws Exception
    {
        try {
            call.run();
            // fail throws an AssertionError rather than an MWException, so it escapes the catch
            // below.
            fail("no MWException");
        } catch (MWException e) {
            // The actual message is the assertion text, so a mismatch shows what was thrown.
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        }
    }

    @Test
    public void mainPrintsTheSumOfItsArguments() throws Exception
    {
        // trim drops the blank lines that Octave prints around the shown result.
        assertEquals("ans = 7", printed(() -> Pwo.main(new String[] {"4", "-1", "4"})).trim());
    }

    @Test
    public void quavovoMainReturnsImageGradientAndInputCount() throws Exception
    {
        Object[] out = pwo.QUAVOVO_main(3, 2, new double[] {3, 7});
        assertArrayEquals(new double[] {5, 9}, ((double[][]) out[0])[0], 0);
        assertArrayEquals(new double[] {1, 2.5, 4}, ((double[][]) out[1])[0], 0);
        assertEquals(2, ((double[][]) out[2])[0][0], 0);
    }

    @Test
    public void aerialImageFillsTheCallersArray() throws Exception
    {
        Object[] lhs = new Object[1];
        // The one slot of lhs sets how many outputs are asked for, and the string goes to Octave
        // as a quoted char value.
        pwo.Calculate_aerial_image_3D_v4(lhs, new Object[] {new double[][] {{1, 2}, {3, 4}}, 10, "0.5"});
        double[][] image = (double[][]) lhs[0];
        assertArrayEquals(new double[] {11.5, 12.5}, image[0], 0);
        assertArrayEquals(new double[] {13.5, 14.5}, image[1], 0);
    }

    @Test
    public void gradientFillsTheList() throws Exception
    {
        // Arrays.asList gives a fixed-size list that supports set but not add, so its size has to
        // match the output count.
        List<Object> lhs = Arrays.asList(new Object[1]);
        pwo.Calculate_gradient_Zer_Re_Img(lhs, Arrays.<Object>asList(new double[] {1, 4}, 9));
        assertArrayEquals(new double[] {3, 4, 5}, ((double[][]) lhs.get(0))[0], 0);
    }

    @Test
    public void parforPairComputesSquares() throws Exception
    {
        assertArrayEquals(new double[] {1, 4, 9}, ((double[][]) pwo.run_parfor_new(1, 3)[0])[0], 0);
        // run_parfor_old returns nothing, so its result is checked through what it prints.
        assertEquals("1    4    9   16", printed(() -> pwo.run_parfor_old(4)).trim());
    }

    @Test
    public void closepoolPrintsThatThePoolIsClosed() throws Exception
    {
        assertTrue(printed(() -> pwo.closepool()).contains("Parallel pool closed"));
    }

    @Test
    public void pathConstructorLoadsTheCtfInThatFolder() throws Exception
    {
        // Copying the class-path archive into the temporary folder lets the path constructor find
        // quavovo.ctf there.
        try (InputStream ctf = Pwo.class.getResourceAsStream("quavovo.ctf")) {
            Files.copy(ctf, new File(folder.getRoot(), "quavovo.ctf").toPath());
        }
        Pwo fromPath = new Pwo(folder.getRoot().getPath());
        assertArrayEquals(new double[] {1, 4}, ((double[][]) fromPath.run_parfor_new(1, 2)[0])[0], 0);
        // The archive is extracted into a subfolder named after the component.
        assertTrue(new File(folder.getRoot(), "quavovo/run_parfor_new.m").exists());
        fromPath.dispose();
    }

    @Test
    public void optionsWithoutCtfSourceFallBackToTheClassPath() throws Exception
    {
        // The null CTF source makes the constructor read the archive from the class path, while
        // extraction still goes to the temporary folder.
        Pwo fromOptions = new Pwo(new MWComponentOptions(new MWCtfExtractLocation(folder.getRoot().getPath()), null));
        assertArrayEquals(new double[] {1}, ((double[][]) fromOptions.run_parfor_new(1, 1)[0])[0], 0);
        assertTrue(new File(folder.getRoot(), "quavovo/run_parfor_new.m").exists());
        fromOptions.dispose();
    }

    @Test
    public void disposeAllInstancesLeavesEveryInstanceUnusable() throws Exception
    {
        Pwo other = new Pwo();
        Pwo.disposeAllInstances();
        // "disposed" matches the message MWMCR.run throws before it starts any process.
        assertThrowsMWException("disposed", () -> pwo.closepool());
        assertThrowsMWException("disposed", () -> other.run_parfor_new(1, 2));
    }

    @Test
    public void callsBeyondTheSignatureThrow() throws Exception
    {
        assertThrowsMWException("at most 3 outputs", () -> pwo.QUAVOVO_main(4));
        // A one-slot lhs asks for one output from a function that returns none.
        assertThrowsMWException("at most 0 outputs", () -> pwo.closepool(new Object[1], new Object[0]));
        assertThrowsMWException("at most 1 inputs", () -> pwo.run_parfor_old(1, 2));
    }

    @Test
    public void missingCtfThrows() throws Exception
    {
        // MWCtfDirectorySource puts the absolute path of the missing file in its message, and the
        // temporary root is already absolute, so the text matches.
        assertThrowsMWException(folder.getRoot().getPath(), () -> new Pwo(folder.getRoot().getPath()));
    }

    @Test
    public void failingFunctionThrowsWithOctavesMessage() throws Exception
    {
        // octave-cli exits with a nonzero status, and its stderr text becomes the MWException
        // message.
        assertThrowsMWException("nonconformant",
                                () -> pwo.Calculate_aerial_image_3D_v4(1, new double[] {1, 2}, new double[] {1, 2, 3}));
    }
}
