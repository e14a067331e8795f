/*
 * Checks the two m overloads against a fresh temporary folder: the four-argument call, given null
 * as its third argument, yields a path ending in .tmp directly inside that folder, while the
 * three-argument call creates a directory directly inside it.
 */
package com.google.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import org.junit.Test;

public class TempFileHelperTest {
    @Test
    public void makesTmpFileAndFolderInGivenFolder() throws Exception {
        Path folder = Files.createTempDirectory("helper");
        Path file = Internal$$ExternalSyntheticApiModelOutline0.m(folder, "a", null, new FileAttribute[0]);
        assertEquals(folder, file.getParent());
        assertTrue(file.toString().endsWith(".tmp"));
        Path made = Internal$$ExternalSyntheticApiModelOutline0.m(folder, "b", new FileAttribute[0]);
        assertEquals(folder, made.getParent());
        assertTrue(Files.isDirectory(made));
    }
}
