package com.drakeet.purewriter;

/**
 * Holds a transform value as its matrix; write sets it from transform text.
 */
public class MatrixWriter {
    /**
     * The identity matrix until the first write.
     */
    private double[] value = {1, 0, 0, 1, 0, 0};

    public void write(String text) throws ParseException {
        value = TransformParser.parse(text);
    }

    public double[] getValue() {
        return value;
    }
}
