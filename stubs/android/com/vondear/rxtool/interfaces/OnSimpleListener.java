// Stands in for RxTool's OnSimpleListener (com.vondear.rxtool.interfaces), which no registry serves.
package com.vondear.rxtool.interfaces;

/**
 * A task without arguments, run by RxTool.delayToDo.
 */
public interface OnSimpleListener {
    void doSomething();
}
