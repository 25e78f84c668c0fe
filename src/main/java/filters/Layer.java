package filters;

/**
 * One item of a canvas view's layer stack.
 */
public abstract class Layer {
}
