/*
 * Static helpers that run the given callback at once on the calling thread and return the
 * supplier's result; they do not check the side themselves.
 */
package ru.ralnerix.cutter.invoke;

public class Invoke {

    
    public static void server(InvokeServer runnable) {
        runnable.run();
    }
    
    public static <T> T clientValue(InvokeClientValue<T> supplier) {
        return supplier.run();
    }

    public static void client(InvokeClient runnable) {
        runnable.run();
    }

    public static <T> T serverValue(InvokeServerValue<T> supplier) {
        return supplier.run();
    }
}
