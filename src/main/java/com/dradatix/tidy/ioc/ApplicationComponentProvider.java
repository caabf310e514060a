/*
 * Lets a holder hand out its ApplicationComponent to code that needs it.
 */
package com.dradatix.tidy.ioc;

import com.dradatix.tidy.ioc.components.ApplicationComponent;

public interface ApplicationComponentProvider {
    ApplicationComponent getApplicationComponent();
}
