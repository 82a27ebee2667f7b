/*
 * Abstract Glide app module whose subclasses must supply a set of classes.
 */
package thirdparty.loader.core;

import java.util.Set;

import com.bumptech.glide.module.AppGlideModule;

public abstract class ComponentRegistry extends AppGlideModule {
    public abstract Set<Class<?>> getRegisteredClasses();
}
