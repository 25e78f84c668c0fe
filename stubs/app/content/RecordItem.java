package app.content;

/**
 * Stand-in for Lottie's ShapeGroup, the shapes that draw one font character.
 */
public class RecordItem {
}
