package com.renlarex.jdk.datastruct;

/**
 * One preview frame handed to the native detector: its NV21 bytes and size.
 */
public class JBitmap {
    public byte[] data;
    public int width;
    public int height;
}
