/*
 * Read at run time by TaskManager through reflection, so every task it handles needs this
 * annotation; without it the lookup returns null and the manager throws NullPointerException when
 * sorting or when that task acts.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a task and tells the {@link TaskManager} where it stands in a pass.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor
{
    String name();

    /**
     * Tasks of higher priority run first.
     */
    int priority() default 0;

    /**
     * A blocking task that acted ends the pass.
     */
    boolean blocking() default false;
}
