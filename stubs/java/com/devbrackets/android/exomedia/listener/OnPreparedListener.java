/*
 * Stand-in for ExoMedia's OnPreparedListener (com.devbrackets.android.exomedia), not served:
 * called when the VideoView stand-in has its video ready.
 */
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
