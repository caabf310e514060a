/*
 * Lets a holder hand out its ActivityComponent to code that needs injection.
 */
package com.dradatix.tidy.ioc;

import com.dradatix.tidy.ioc.components.ActivityComponent;

public interface ActivityComponentProvider {
    ActivityComponent getActivityComponent();
}
