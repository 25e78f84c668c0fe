/*
 * Describes one call-stack frame, its trace element, and its calling frame.
 */
package app.stack;

public interface StackFrame {

    StackTraceElement getStackTraceElement();

    StackFrame getCallerFrame();
}
