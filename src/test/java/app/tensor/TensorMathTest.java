/*
 * Exercises TensorMath on small hand-built tensors: matrix product, a biased linear layer, 1-D
 * convolution, max pooling, row softmax and shape operations. A failing call returns null and
 * flags TensorMath for the rest of the run. The a_ to z_ prefixes together with NAME_ASCENDING
 * keep the failure test last.
 */
package app.tensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The failure test flags TensorMath for the rest of the run, so it goes last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TensorMathTest {
    /**
     * Builds a zero-filled tensor of the given shape and copies the values in row-major order.
     * Elements past values.length stay zero.
     */
    private static Tensor tensor(int[] shape, float... values) {
        Tensor t = new Tensor(shape);
        System.arraycopy(values, 0, t.data, 0, values.length);
        return t;
    }

    @Test
    public void a_matmulAndLinearOnSmallMatrices() {
        Tensor x = tensor(new int[]{2, 2}, 1, 2, 3, 4);
        Tensor w = tensor(new int[]{2, 2}, 5, 6, 7, 8);
        // Row 0 is 1*5+2*7=19 and 1*6+2*8=22; row 1 is 3*5+4*7=43 and 3*6+4*8=50.
        assertArrayEquals(new float[]{19, 22, 43, 50}, TensorMath.matmul(x, w).data, 0f);
        // The bias is added per column of each row: 19+1, 22-1, 43+1, 50-1.
        Tensor out = TensorMath.linear(x, w, tensor(new int[]{2}, 1, -1));
        assertArrayEquals(new int[]{2, 2}, out.shape);
        assertArrayEquals(new float[]{20, 21, 44, 49}, out.data, 0f);
    }

    @Test
    public void b_conv1dAndMaxPoolGiveLengthMinusWindowPlusOne() {
        // Batch 1, length 10, 2 channels, filled in order with 0, -1, ..., -19.
        Tensor x = new Tensor(new int[]{1, 10, 2});
        for (int i = 0; i < 20; i++) {
            x.data[i] = -i;
        }
        // Window 3, 2 input channels and 4 output channels, all ones. Each output is the sum of
        // the 3x2 inputs under the window, and the length becomes 10-3+1=8.
        Tensor w = new Tensor(new int[]{3, 2, 4});
        java.util.Arrays.fill(w.data, 1f);
        Tensor conv = TensorMath.conv1d(x, w);
        assertArrayEquals(new int[]{1, 8, 4}, conv.shape);
        // position 0 sums inputs 0..5: -(0+1+2+3+4+5)
        assertEquals(-15f, conv.data[0], 0f);
        // data[1] is position 0, channel 1, whose window holds -1, -3 and -5. The pooled length is
        // again 10-3+1=8, with both channels kept.
        Tensor pooled = TensorMath.maxPool1d(x, 3);
        assertArrayEquals(new int[]{1, 8, 2}, pooled.shape);
        // all values negative: the window maximum is the first element, not 0
        assertEquals(-1f, pooled.data[1], 0f);
    }

    @Test
    public void c_softmaxRowsSumToOne() {
        // In the second row, exp(-1000) alone would be zero in float. The rows still summing to 1,
        // and equal inputs giving equal outputs, show the row stays well defined at such values.
        Tensor t = tensor(new int[]{2, 3}, 1, 2, 3, -1000, -1000, -1001);
        TensorMath.softmax(t);
        for (int r = 0; r < 2; r++) {
            assertEquals(1f, t.data[r * 3] + t.data[r * 3 + 1] + t.data[r * 3 + 2], 1e-5f);
        }
        assertEquals(t.data[3], t.data[4], 0f);
    }

    @Test
    public void d_shapeOps() {
        Tensor t = tensor(new int[]{2, 3}, 0, 1, 2, 3, 4, 5);
        // Transposing the 2x3 tensor reads it by columns: 0,3 then 1,4 then 2,5.
        assertArrayEquals(new float[]{0, 3, 1, 4, 2, 5}, TensorMath.transpose(t).data, 0f);
        // Joins along the last axis, appending each row's single extra value, so 2x3 plus 2x1
        // gives 2x4.
        Tensor cat = TensorMath.concat(new Tensor[]{t, tensor(new int[]{2, 1}, 9, 8)});
        assertArrayEquals(new float[]{0, 1, 2, 9, 3, 4, 5, 8}, cat.data, 0f);
        Tensor cube = new Tensor(new int[]{2, 3, 4});
        // Index 6 of the 2x3x4 cube is [0][1][2]. Reading the result as the reversed 4x3x2 layout,
        // [2][1][0] is at 2*6+1*2=14, which matches the assertion.
        cube.data[6] = 7f;
        assertEquals(7f, TensorMath.permute(cube).data[14], 0f);
        // flatten works in place from axis 1, merging 3 and 4 into 12 on cube's own shape.
        TensorMath.flatten(cube, 1);
        assertArrayEquals(new int[]{2, 12}, cube.shape);
        // One string, size 2 and a table with rows of width 3 give shape 1x2x3.
        Tensor e = TensorMath.embed(new String[]{"a"}, 2, new Tensor(new int[]{257, 3}));
        assertArrayEquals(new int[]{1, 2, 3}, e.shape);
    }

    @Test
    public void z_failingCallReturnsNullAndFlagsTheClass() {
        // Concatenating an empty array fails. After that, even a valid 1x1 product returns null,
        // showing the flag left by the first failure.
        assertNull(TensorMath.concat(new Tensor[0]));
        Tensor x = tensor(new int[]{1, 1}, 2);
        assertNull(TensorMath.matmul(x, x));
        // relu's result is not checked; the call only has to complete without throwing once the
        // class is flagged.
        TensorMath.relu(tensor(new int[]{1}, -1));
    }
}
