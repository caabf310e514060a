/*
 * Notified when something finishes, such as an OK dialog; no result is passed.
 */
package com.dradatix.tidy.domain.interfaces;

public interface OnCompleteListener {
    void complete();
}
