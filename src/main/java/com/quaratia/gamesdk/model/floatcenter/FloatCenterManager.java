/*
 * Contract for showing or hiding a floating center, chosen by the boolean.
 */
package com.quaratia.gamesdk.model.floatcenter;

public interface FloatCenterManager {

    void showFloatCenter(boolean show);
}
