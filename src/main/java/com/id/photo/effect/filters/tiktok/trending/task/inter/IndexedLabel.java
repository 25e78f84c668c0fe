/*
 * Holds a mutable pair of an integer index and a string label, both set at construction.
 */
package com.id.photo.effect.filters.tiktok.trending.task.inter;

public class IndexedLabel
{
    public int index;
    public String label;

    public IndexedLabel(int index, String label)
    {
        this.index = index;
        this.label = label;
    }
}
