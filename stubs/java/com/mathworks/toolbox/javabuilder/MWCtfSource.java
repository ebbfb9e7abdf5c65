/* Stand-in for javabuilder's CTF source type, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** Where the runtime reads a component's CTF archive from. */
public interface MWCtfSource
{
    /**
     * Opens the archive <code>componentName.ctf</code>.
     *
     * @throws MWException naming where it looked, if the archive is not there
     */
    public InputStream open(String componentName) throws MWException;
}
