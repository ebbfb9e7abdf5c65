/* Stand-in for javabuilder's MWCtfDirectorySource, which ships with the MATLAB Runtime (not served here). */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/** Reads the CTF archive from the file <code>componentName.ctf</code> in a folder. */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    public InputStream open(String componentName) throws MWException
    {
        File file = new File(fPath, componentName + ".ctf");
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new MWException("CTF archive not found: " + file.getAbsolutePath());
        }
    }
}
