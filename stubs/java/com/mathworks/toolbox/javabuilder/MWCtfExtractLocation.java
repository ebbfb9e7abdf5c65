/* Stand-in for javabuilder's MWCtfExtractLocation, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder that a component's CTF archive is extracted into. */
public class MWCtfExtractLocation
{
    /** A cache folder under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcr_cache").getPath());

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
