package glfilter;

/**
 * Chains two TexelOffsetFilter stages, first then second, each built from its own fragment-shader
 * pair.
 */
public class DualFilterGroup extends FilterGroup {

    public TexelOffsetFilter firstFilter, secondFilter;

    public DualFilterGroup(String firstFragmentShader1, String firstFragmentShader2, String secondFragmentShader1, String secondFragmentShader2) {
        super(null);
        firstFilter = new TexelOffsetFilter(firstFragmentShader1, firstFragmentShader2);
        addFilter(firstFilter);
        secondFilter = new TexelOffsetFilter(secondFragmentShader1, secondFragmentShader2);
        addFilter(secondFilter);
    }
}
