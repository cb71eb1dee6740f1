// Stands in for NoHttp's tools.IOUtils (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.tools;

import java.io.File;

public class IOUtils {

    /**
     * Creates the folder and its missing parents.
     *
     * @return true when the folder exists afterwards
     */
    public static boolean createFolder(String folderPath) {
        File folder = new File(folderPath);
        return folder.isDirectory() || folder.mkdirs();
    }
}
