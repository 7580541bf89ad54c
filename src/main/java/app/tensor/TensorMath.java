/*
 * Float tensor operations over flat row-major arrays: arithmetic, convolution and pooling,
 * embedding lookup, reshaping, axis reordering and activations. Each routine reads its dimensions
 * from the shape array and computes flat offsets itself, so it assumes data holds exactly the
 * product of the shape in row-major order. addBroadcast, flatten, relu and softmax change the
 * tensor they are given in place. The other routines allocate and return a new Tensor, and linear
 * builds on matmul. A null return means the routine was skipped or its body threw.
 */
package app.tensor;

import app.instrument.Tracer;
import kotlin.jvm.internal.Intrinsics;

// Every operation is skipped once the class has been flagged as crashing; failures are reported, not thrown.
public final class TensorMath {
    /**
     * Adds bias element c to every element whose last index is c in a [batch, rows, cols] tensor,
     * in place, so bias needs at least cols values. The offset of (n, r, c) is n*rows*cols +
     * r*cols + c; with rows 2 and cols 3, element (1, 0, 2) sits at 6 + 0 + 2 = 8.
     */
    public static final void addBroadcast(Tensor tensor, Tensor bias) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            Intrinsics.checkNotNullParameter(bias, "b");
            int[] shape = tensor.shape;
            int batch = shape[0];
            int rows = shape[1];
            int cols = shape[2];
            float[] data = tensor.data;
            float[] biasData = bias.data;
            for (int n = 0; n < batch; n++) {
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < cols; c++) {
                        int index = (n * rows * cols) + (r * cols) + c;
                        data[index] = data[index] + biasData[c];
                    }
                }
            }
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
        }
    }

    /**
     * Joins 2-D tensors side by side along columns and takes the row count from the first tensor,
     * so every part must have at least that many rows. An empty array fails on tensors[0] and
     * yields null through the catch.
     */
    public static final Tensor concat(Tensor[] tensors) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensors, "tensors");
            int rows = tensors[0].shape[0];
            int totalCols = 0;
            for (Tensor tensor : tensors) {
                totalCols += tensor.shape[1];
            }
            Tensor result = new Tensor(new int[]{rows, totalCols});
            float[] out = result.data;
            // Each output row is filled by copying that row of each part in argument order. For
            // parts [2,3] and [2,1], output row 1 receives part one's elements 3..5 at offset 4
            // and part two's element 1 at offset 7.
            for (int r = 0; r < rows; r++) {
                int offset = r * totalCols;
                for (Tensor part : tensors) {
                    float[] partData = part.data;
                    int cols = part.shape[1];
                    System.arraycopy(partData, r * cols, out, offset, cols);
                    offset += cols;
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Computes an unpadded, stride-one convolution of a [batch, length, channels] input with
     * weights laid out [kernel, channels, filters], giving [batch, length - kernel + 1, filters].
     * The channel count is read from the input, so the middle dimension of the weights must match
     * it, and kernel must not exceed length.
     */
    public static final Tensor conv1d(Tensor tensor, Tensor weights) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            Intrinsics.checkNotNullParameter(weights, "w");
            int[] shape = tensor.shape;
            int batch = shape[0];
            int length = shape[1];
            int channels = shape[2];
            int[] weightShape = weights.shape;
            int kernel = weightShape[0];
            int outLength = (length - kernel) + 1;
            int filters = weightShape[2];
            Tensor result = new Tensor(new int[]{batch, outLength, filters});
            float[] input = tensor.data;
            float[] out = result.data;
            float[] kernelData = weights.data;
            for (int n = 0; n < batch; n++) {
                for (int f = 0; f < filters; f++) {
                    for (int p = 0; p < outLength; p++) {
                        float sum = 0.0f;
                        for (int k = 0; k < kernel; k++) {
                            for (int c = 0; c < channels; c++) {
                                // The input offset is (n*length + p + k)*channels + c, which is
                                // the window starting at position p. The weight offset is
                                // (k*channels + c)*filters + f. With length 5 and kernel 3,
                                // outLength is 3, and output position 2 reads input positions 2, 3
                                // and 4.
                                sum += input[((k + p) * channels) + (n * length * channels) + c] * kernelData[(((k * channels) + c) * filters) + f];
                            }
                        }
                        out[(p * filters) + (n * outLength * filters) + f] = sum;
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Computes x times w through matmul, then adds b to each row. The row count comes from x and
     * the column count from b, so b's length must equal w's column count. If matmul returns null,
     * reading its data throws and the catch turns that into a null result.
     */
    public static final Tensor linear(Tensor tensor, Tensor weights, Tensor b) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            Intrinsics.checkNotNullParameter(weights, "w");
            Intrinsics.checkNotNullParameter(b, "b");
            int rows = tensor.shape[0];
            int cols = b.shape[0];
            Tensor result = matmul(tensor, weights);
            float[] bias = b.data;
            float[] out = result.data;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    int index = (r * cols) + c;
                    out[index] = out[index] + bias[c];
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Builds a [texts, maxLength, dim] tensor by tokenizing each text and, for each position,
     * copying the row of the weights table indexed by that token id, reading weights as [vocab,
     * dim]. The encoded array must hold at least maxLength ids, each below the table's row count,
     * or the copy throws and null is returned.
     */
    public static final Tensor embed(String[] texts, int maxLength, Tensor weights) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(texts, "texts");
            Intrinsics.checkNotNullParameter(weights, "w");
            int count = texts.length;
            int dim = weights.shape[1];
            Tensor result = new Tensor(new int[]{count, maxLength, dim});
            float[] out = result.data;
            float[] table = weights.data;
            for (int t = 0; t < count; t++) {
                int[] tokens = Tokenizer.INSTANCE.encode(texts[t], maxLength);
                for (int p = 0; p < maxLength; p++) {
                    // Row tokens[p] starts at tokens[p]*dim in the table and lands at (t*maxLength
                    // + p)*dim in the output; with dim 4 and maxLength 8, text 1 at position 2
                    // lands at offset 40.
                    System.arraycopy(table, tokens[p] * dim, out, (dim * p) + (t * maxLength * dim), dim);
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Merges all dimensions from startDim onward into one, in place, and keeps the earlier ones;
     * shape [2, 3, 4] with startDim 1 becomes [2, 12]. A startDim at or past the rank leaves the
     * tensor unchanged.
     */
    public static final void flatten(Tensor tensor, int startDim) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            int[] shape = tensor.shape;
            if (startDim >= shape.length) {
                return;
            }
            int length = shape.length;
            int merged = 1;
            for (int d = startDim; d < length; d++) {
                merged *= tensor.shape[d];
            }
            int newRank = startDim + 1;
            int[] newShape = new int[newRank];
            for (int d = 0; d < startDim; d++) {
                newShape[d] = tensor.shape[d];
            }
            newShape[startDim] = merged;
            Intrinsics.checkNotNullParameter(newShape, "shape");
            tensor.shape = newShape;
            // Element count of the new shape
            if (newRank == 0) {
                throw new UnsupportedOperationException("Empty array can't be reduced.");
            }
            int size = newShape[0];
            for (int d = 1; d < newRank; d++) {
                size *= newShape[d];
            }
            // Replaces data with a new array of the new element count and copies as many leading
            // values as both lengths allow. Merging keeps the product of the dimensions, so when
            // size matched the old shape, every value is kept in the same order.
            float[] resized = new float[size];
            System.arraycopy(tensor.data, 0, resized, 0, Math.min(tensor.size, size));
            tensor.data = resized;
            tensor.size = size;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
        }
    }

    /**
     * Takes a sliding maximum with window poolSize and stride one along the length axis of a
     * [batch, length, channels] tensor, separately for each channel. The output length is length -
     * poolSize + 1, so length 5 with pool 2 gives 4 outputs.
     */
    public static final Tensor maxPool1d(Tensor tensor, int poolSize) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            int[] shape = tensor.shape;
            int batch = shape[0];
            int length = shape[1];
            int channels = shape[2];
            int outLength = (length - poolSize) + 1;
            Tensor result = new Tensor(new int[]{batch, outLength, channels});
            float[] input = tensor.data;
            float[] out = result.data;
            for (int n = 0; n < batch; n++) {
                for (int c = 0; c < channels; c++) {
                    for (int p = 0; p < outLength; p++) {
                        int outIndex = (p * channels) + (n * outLength * channels) + c;
                        int inIndex = (p * channels) + (n * length * channels) + c;
                        // Starting from the lowest finite float lets any real input win the first
                        // comparison, so the stored value ends as the window's true maximum.
                        out[outIndex] = -Float.MAX_VALUE;
                        for (int k = 0; k < poolSize; k++) {
                            // inIndex already points at the window start p, and each step k moves
                            // one position along the length axis, which is channels elements
                            // further.
                            out[outIndex] = Math.max(out[outIndex], input[(k * channels) + inIndex]);
                        }
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Multiplies x, read as [rows, inner], by w, read as [inner, cols], with inner taken from w,
     * so x's second dimension must match it. For rows 2, inner 3 and cols 4, output (1, 2) at
     * offset 6 sums x[3 + k] * w[4k + 2] for k from 0 to 2.
     */
    public static final Tensor matmul(Tensor tensor, Tensor weights) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            Intrinsics.checkNotNullParameter(weights, "w");
            int rows = tensor.shape[0];
            int[] weightShape = weights.shape;
            int inner = weightShape[0];
            int cols = weightShape[1];
            Tensor result = new Tensor(new int[]{rows, cols});
            float[] input = tensor.data;
            float[] weightData = weights.data;
            float[] out = result.data;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    int index = (r * cols) + c;
                    // Each output cell is reset before accumulating, so the sum never builds on
                    // whatever the new tensor held.
                    out[index] = 0.0f;
                    for (int k = 0; k < inner; k++) {
                        out[index] = out[index] + (input[(r * inner) + k] * weightData[(k * cols) + c]);
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Clamps negative values to zero in place over the whole data array, whatever the shape; NaN
     * compares false and stays as it is.
     */
    public static final void relu(Tensor tensor) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            float[] data = tensor.data;
            int length = data.length;
            for (int i = 0; i < length; i++) {
                if (data[i] < 0.0f) {
                    data[i] = 0.0f;
                }
            }
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
        }
    }

    /**
     * Normalizes each row of a [rows, cols] tensor in place so that the row sums to one.
     */
    public static final void softmax(Tensor tensor) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            int[] shape = tensor.shape;
            int rows = shape[0];
            int cols = shape[1];
            float[] data = tensor.data;
            for (int r = 0; r < rows; r++) {
                int start = r * cols;
                int end = start + cols;
                // Subtracting the row maximum before exp keeps every exponent at or below zero,
                // which avoids overflow. Row [1, 2] becomes exp(-1) and exp(0), that is 0.368 and
                // 1, with sum 1.368, giving 0.269 and 0.731.
                float max = -Float.MAX_VALUE;
                float sum = 0.0f;
                for (int k = start; k < end; k++) {
                    if (data[k] > max) {
                        max = data[k];
                    }
                }
                for (int k = start; k < end; k++) {
                    data[k] = (float) Math.exp(data[k] - max);
                    sum += data[k];
                }
                // start serves as the cursor for the division pass; this is harmless because it is
                // recomputed for the next row.
                while (start < end) {
                    data[start] = data[start] / sum;
                    start++;
                }
            }
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
        }
    }

    /**
     * Returns a new [cols, rows] tensor in which element (r, c) moves to (c, r); for a 2 by 3
     * input, (0, 2) moves from offset 2 to offset 2*2 + 0 = 4.
     */
    public static final Tensor transpose(Tensor tensor) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            int[] shape = tensor.shape;
            int rows = shape[0];
            int cols = shape[1];
            Tensor result = new Tensor(new int[]{cols, rows});
            float[] input = tensor.data;
            float[] out = result.data;
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    out[(c * rows) + r] = input[(r * cols) + c];
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }

    /**
     * Reverses all three axes, so input [d0, d1, d2] becomes [d2, d1, d0] and element (a0, a1, a2)
     * lands at (a2, a1, a0). For shape [2, 3, 4], input (0, 1, 3) at offset 7 moves to 3*6 + 1*2 +
     * 0 = 20.
     */
    public static final Tensor permute(Tensor tensor) {
        if (Tracer.isObjectCrashing(TensorMath.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(tensor, "x");
            int[] shape = tensor.shape;
            int dim0 = shape[0];
            int dim1 = shape[1];
            int dim2 = shape[2];
            Tensor result = new Tensor(new int[]{dim2, dim1, dim0});
            float[] input = tensor.data;
            float[] out = result.data;
            for (int a0 = 0; a0 < dim0; a0++) {
                for (int a1 = 0; a1 < dim1; a1++) {
                    for (int a2 = 0; a2 < dim2; a2++) {
                        out[(a1 * dim0) + (a2 * dim0 * dim1) + a0] = input[(a1 * dim2) + (a0 * dim1 * dim2) + a2];
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            Tracer.handleThrowable(e, TensorMath.class);
            return null;
        }
    }
}
