package glfilter;

/**
 * Chains two TexelOffsetFilter stages, first then second, each built from its own vertex and
 * fragment shader.
 */
public class DualFilterGroup extends FilterGroup {

    public TexelOffsetFilter firstFilter, secondFilter;

    public DualFilterGroup(String firstVertexShader, String firstFragmentShader, String secondVertexShader, String secondFragmentShader) {
        super(null);
        firstFilter = new TexelOffsetFilter(firstVertexShader, firstFragmentShader);
        addFilter(firstFilter);
        secondFilter = new TexelOffsetFilter(secondVertexShader, secondFragmentShader);
        addFilter(secondFilter);
    }
}
