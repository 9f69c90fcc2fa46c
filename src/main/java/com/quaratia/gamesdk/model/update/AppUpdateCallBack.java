package com.quaratia.gamesdk.model.update;

/**
 * What an update manager reports to the game.
 */
public interface AppUpdateCallBack {
}
