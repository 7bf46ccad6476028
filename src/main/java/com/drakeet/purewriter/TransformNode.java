package com.drakeet.purewriter;

import java.awt.geom.AffineTransform;

public class TransformNode extends TransformBase {
    public TransformNode(AnimationElement animation) throws ElementException {
        super(animation.getOwner(), animation);
    }

    @Override
    public boolean writeMatrix(MatrixWriter mw, double time) throws ParseException {
        AffineTransform at = computeTransform(new AffineTransform(), time);
        double arr[] = new double[6];
        at.getMatrix(arr);
        // getMatrix order is m00 m10 m01 m11 m02 m12, which matches the six values of matrix(a b c
        // d e f).
        mw.write("matrix(" + arr[0] + " " + arr[1] + " " +
                arr[2] + " " + arr[3] + " " +
                arr[4] + " " + arr[5] + ")");
        return true;
    }


    public AffineTransform computeTransform(AffineTransform at, double time)
            throws ParseException {
        // Any other type keeps the caller's transform as the base.
        switch (type) {
            case 0: {
                at.setTransform(ElementBase.toAffine(TransformParser.cachedMatrix(valueText).getValue()));
                break;
            }
            case 1: {
                at.setTransform(ElementBase.toAffine(TransformParser.createMatrix(valueText).getValue()));
                break;
            }
            case 2: {
                // Prefer the cached matrix, build a new one only when none is cached
                MatrixWriter mw = TransformParser.cachedMatrix(valueText);
                if (mw == null)
                    mw = TransformParser.createMatrix(valueText);
                at.setTransform(ElementBase.toAffine(mw.getValue()));
                break;
            }
        }
        // Both objects are reused for every element, and each update overwrites ed.value.
        AnimationTarget ed = new AnimationTarget();
        AffineTransform endAt = new AffineTransform();
        for (AnimationElement elem : elements) {
            TransformAnimation aelem = (TransformAnimation) elem;
            aelem.update(ed, time);
            // An element with no value at this time is skipped and leaves the transform as it
            // was.
            if (Double.isNaN(ed.value)) continue;
            // Additive mode 0 (replace) discards everything accumulated so far, while 1 (sum)
            // composes onto it, so element order matters.
            switch (aelem.getAdditiveMode()) {
                case 0:
                    at.setTransform(aelem.getTransform(endAt, ed.value));
                    break;
                case 1:
                    at.concatenate(aelem.getTransform(endAt, ed.value));
            }
        }
        return at;
    }
}
