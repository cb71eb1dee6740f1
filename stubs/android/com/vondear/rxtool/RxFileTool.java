// Stands in for RxTool's RxFileTool (com.vondear.rxtool), which no registry serves.
package com.vondear.rxtool;

import java.io.File;

/**
 * File checks.
 */
public class RxFileTool {

    /**
     * Whether a file exists at filePath; false for a null or blank path.
     */
    public static boolean isFileExists(String filePath) {
        return filePath != null && !filePath.trim().isEmpty() && new File(filePath).exists();
    }
}
