package submenu;

/**
 * Whoever a sub-menu reports its picks to.
 */
public interface SubMenuCallback {
}
