package com.vivo.unionsdk.open;

/**
 * Stand-in: the player confirmed the vivo channel's exit.
 */
public interface VivoExitCallback {

    void onExitConfirm();
}
