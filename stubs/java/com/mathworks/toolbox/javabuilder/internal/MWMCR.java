/*
 * Stand-in for javabuilder's MWMCR, the proxy of the MATLAB Runtime, which is a host program that no
 * registry serves. It extracts the component's CTF archive and runs each call in GNU Octave (octave-cli).
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Runs the functions of one extracted CTF archive in octave-cli, one process per call. */
public class MWMCR
{
    /** The folder holding the extracted functions; it is put on Octave's path. */
    private final File fFunctionDir;

    private volatile boolean fDisposed;

    private MWMCR(File functionDir)
    {
        fFunctionDir = functionDir;
    }

    /**
     * Extracts the CTF archive named by the options' source into the folder
     * <code>componentName</code> inside the options' extract location.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        File dir = new File(componentOptions.getExtractLocation().getPath(), componentName);
        try (ZipInputStream zip = new ZipInputStream(componentOptions.getCtfSource().open(componentName))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                file.getParentFile().mkdirs();
                if (!entry.isDirectory())
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("cannot extract the CTF archive to " + dir + ": " + e.getMessage());
        }
        return new MWMCR(dir);
    }

    /** The inputs of a varargs call as a list. */
    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature)
    {
        return Arrays.asList(args);
    }

    /**
     * Calls the function with the inputs in rhs and as many outputs as lhs holds, and sets each
     * output into lhs as a double[][].
     */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        if (rhs.size() > signature.fMaxInputs && !signature.fTakesVarargin)
            throw new MWException(signature.fName + " takes at most " + signature.fMaxInputs
                                  + " inputs, not " + rhs.size());
        if (lhs.size() > signature.fMaxOutputs && !signature.fHasVarargout)
            throw new MWException(signature.fName + " returns at most " + signature.fMaxOutputs
                                  + " outputs, not " + lhs.size());
        double[][][] outputs = run(signature.fName, rhs, lhs.size(), ";");
        for (int i = 0; i < outputs.length; i++)
            lhs.set(i, outputs[i]);
    }

    /** Calls the function on the strings as char inputs, showing what it returns, like MATLAB's command line. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        run(signature.fName, Arrays.asList((Object[]) args), 0, "");
    }

    public void dispose()
    {
        fDisposed = true;
    }

    /**
     * Runs <code>[o0,...] = function(rhs...)</code> in one octave-cli process, whose printing goes to
     * System.out, and reads the outputs back from a file.
     */
    private double[][][] run(String function, List<?> rhs, int nargout, String terminator) throws MWException
    {
        if (fDisposed)
            throw new MWException("the runtime of " + function + " was disposed");
        StringJoiner call = new StringJoiner(",", function + "(", ")" + terminator + "\n");
        for (Object arg : rhs)
            call.add(toOctave(arg));
        File out = null;
        File err = null;
        try {
            out = File.createTempFile("mcr", ".out");
            err = File.createTempFile("mcr", ".err");
            StringBuilder script = new StringBuilder("addpath(" + toOctave(fFunctionDir.getPath()) + ");\n");
            StringBuilder save = new StringBuilder("fid = fopen(" + toOctave(out.getPath()) + ", 'w');\n");
            StringJoiner names = new StringJoiner(",", "[", "] = ");
            for (int i = 0; i < nargout; i++) {
                names.add("o" + i);
                // size, then the values row by row, as big-endian doubles
                save.append("fwrite(fid, size(o" + i + "), 'double', 0, 'b');\n")
                    .append("fwrite(fid, double(o" + i + ").', 'double', 0, 'b');\n");
            }
            script.append(nargout > 0 ? names.toString() : "").append(call).append(save).append("fclose(fid);\n");

            Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet").redirectError(err).start();
            try (OutputStream in = octave.getOutputStream()) {
                in.write(script.toString().getBytes("UTF-8"));
            }
            try (InputStream printed = octave.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = printed.read(buffer)) > 0; )
                    System.out.write(buffer, 0, n);
                System.out.flush();
            }
            if (octave.waitFor() != 0)
                throw new MWException(new String(Files.readAllBytes(err.toPath()), "UTF-8").trim());

            double[][][] outputs = new double[nargout][][];
            try (DataInputStream data = new DataInputStream(new FileInputStream(out))) {
                for (int i = 0; i < nargout; i++) {
                    outputs[i] = new double[(int) data.readDouble()][(int) data.readDouble()];
                    for (double[] row : outputs[i])
                        for (int j = 0; j < row.length; j++)
                            row[j] = data.readDouble();
                }
            }
            return outputs;
        } catch (IOException | InterruptedException e) {
            throw new MWException("cannot run " + function + " in octave-cli: " + e.getMessage());
        } finally {
            if (out != null)
                out.delete();
            if (err != null)
                err.delete();
        }
    }

    /** String -> char, Number -> scalar, double[] -> row, double[][] -> matrix. */
    private static String toOctave(Object arg) throws MWException
    {
        if (arg instanceof String)
            return "'" + ((String) arg).replace("'", "''") + "'";
        if (arg instanceof Number)
            return toOctave(((Number) arg).doubleValue());
        if (arg instanceof double[])
            return toOctave(new double[][] { (double[]) arg });
        if (arg instanceof double[][]) {
            StringJoiner matrix = new StringJoiner(";", "[", "]");
            for (double[] row : (double[][]) arg) {
                StringJoiner values = new StringJoiner(",");
                for (double value : row)
                    values.add(toOctave(value));
                matrix.add(values.toString());
            }
            return matrix.toString();
        }
        throw new MWException("cannot pass a " + arg.getClass().getName() + " to the runtime");
    }

    private static String toOctave(double value)
    {
        return Double.toString(value).replace("Infinity", "Inf");
    }
}
