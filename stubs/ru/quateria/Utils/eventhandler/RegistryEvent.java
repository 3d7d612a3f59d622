// Stand-in for the maker's utility mod ru.quateria.Utils (not served): marks an event handler class.
package ru.quateria.Utils.eventhandler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegistryEvent {
}
