package com.quaratia.gamesdk.model.exit;

public interface ExitCallback {

    /**
     * The channel's own exit was confirmed: the game quits.
     */
    void onChannelExit();

    /**
     * The channel has no exit screen: the game asks the player itself.
     */
    void onGameExit();
}
