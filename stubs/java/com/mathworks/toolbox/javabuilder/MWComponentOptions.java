/* Stand-in for javabuilder's MWComponentOptions, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

/** Where a component's CTF archive is read from and extracted to. */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    public MWComponentOptions(MWComponentOptions other)
    {
        this(other.fExtractLocation, other.fCtfSource);
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }
}
