package thirdparty.loader.core;

import java.util.Set;

import thirdparty.loader.core.modules.BaseModule;

/**
 * Subclasses report the classes they register through getRegisteredClasses.
 */
public abstract class ComponentRegistry extends BaseModule {
    public abstract Set<Class<?>> getRegisteredClasses();
}
