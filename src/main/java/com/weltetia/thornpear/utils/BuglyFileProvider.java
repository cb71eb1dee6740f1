package com.weltetia.thornpear.utils;

import androidx.core.content.FileProvider;

/**
 * A FileProvider subclass with its own name, so it can be declared as a separate provider entry.
 */
public class BuglyFileProvider extends FileProvider {
}
