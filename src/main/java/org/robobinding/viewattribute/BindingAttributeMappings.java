/*
 * Declares one operation that pairs a property name with a view class.
 */
package org.robobinding.viewattribute;

public interface BindingAttributeMappings<ViewType>
{
    void mapProperty(Class<? extends Object> viewClass, String propertyName);
}
