/*
 * Computes size once, as the product of the axes: shape {2, 3} gives 6, an empty shape gives 1,
 * and any 0 axis gives an empty array. Reassigning shape later doesn't update size.
 */
package app.tensor;

/**
 * A float tensor in row-major order: shape gives the axes, data holds size elements.
 */
public final class Tensor {
    public int[] shape;
    public float[] data;
    public int size;

    /**
     * Sizes data from the product of the shape's axes, all elements zero.
     */
    public Tensor(int[] shape) {
        this.shape = shape;
        int count = 1;
        for (int dim : shape) {
            count *= dim;
        }
        this.size = count;
        this.data = new float[count];
    }
}
