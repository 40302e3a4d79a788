/*
 * Measures storage use in bytes by adding up the sizes of regular files, walking any
 * subdirectories recursively. Size is the file length for one file extension and the stream's
 * available() count for all others.
 */
package com.garneza.ani.account;

import com.garneza.ani.util.RemoteStringProvider;

import java.io.File;
import java.io.FileInputStream;

public class FileSizes {
    public static long fileSize(File file) {
        long dataSize = 0;
        FileInputStream fis = null;
        if (file.exists()) {
            try {
                // files with this extension are measured by their length instead of a stream
                if(file.getAbsolutePath().contains("."+ RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))){
                    return file.length();
                }
                fis = new FileInputStream(file);
                // The available() count comes back as an int, so this path cannot report more than
                // Integer.MAX_VALUE bytes. A missing file, or any exception while opening, leaves
                // the result at 0.
                dataSize = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dataSize;
    }

    /**
     * Recurses into every subdirectory. For example, a folder holding a 10-byte file and a
     * subfolder with a 5-byte file totals 15.
     */
    public static long directorySize(File filePath) {

        long datasize = 0;

        File f[] = filePath.listFiles();
        // listFiles() returns null when the path is not a directory or cannot be read, so such a
        // path counts as 0.
        if (f==null) {
            return 0;
        }
        for (int i = 0; f!=null && i < f.length; i++) {
            long size = f[i].isDirectory() ? directorySize(f[i]) : fileSize(f[i]);
            datasize += size;
        }

        return datasize;

    }
}
