package com.vivo.unionsdk.open;

/**
 * Stand-in: how a vivo payment ended.
 */
public interface VivoPayCallback {

    int SUCCESS = 0;
    int FAIL = 1;
    int CANCEL = 2;

    void onPayResult(int code, String message);
}
