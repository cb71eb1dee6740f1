// Stands in for RxTool's RxConstTool (com.vondear.rxtool), which no registry serves.
package com.vondear.rxtool;

/**
 * Constants.
 */
public class RxConstTool {

    /**
     * Time units of RxTimeTool, each with its length in milliseconds.
     */
    public enum TimeUnit {
        MIN(60000);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
