// Stand-in for the Egret runtime's player interface (not served by any registry): only the
// nested callback type the game shell registers.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /** A native function the game's JS can call by the name it is registered under. */
    interface INativeInterface {
        void callback(String message);
    }
}
