/*
 * Checks the file browser's size sort: four entries, three files and one folder, go through
 * RecentFiles.sortEntries with option 2, and their names joined in order show the result.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.FileEntry;
import app.ui.RecentFiles;

/** The file browser's "sort by size" (option 2): files by size, largest first, then folders. */
@RunWith(RobolectricTestRunner.class)
public class FileSortTest {
    /**
     * Sets the size after construction because the constructor used here takes no size; every
     * entry gets the same parent folder.
     */
    private static FileEntry entry(String name, boolean folder, long size) {
        FileEntry entry = new FileEntry(name, "/Drive/", folder);
        entry.size = size;
        return entry;
    }

    @Test
    public void sortsBySizeLargestFirst() {
        FileEntry[] sorted = RecentFiles.sortEntries(new FileEntry[]{
                entry("a.m", false, 10), entry("data", true, 0), entry("b.txt", false, 3000), entry("c.png", false, 200)}, 2);
        StringBuilder names = new StringBuilder();
        for (FileEntry e : sorted) names.append(e.name).append(' ');
        // Each name is followed by a space, so the expected string ends with one; the folder comes
        // last even though a.m is only 10.
        assertEquals("b.txt c.png a.m data ", names.toString());
    }
}
